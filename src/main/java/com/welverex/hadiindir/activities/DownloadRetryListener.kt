/*
 * Starts one of three Instagram download routes on MainActivity when a dialog button is pressed,
 * chosen by the mode given at construction. Modes 0 and 2 load the saved login through
 * InstagramPrefsStore. If it holds a usable user id, they pass a cookie built from that id and the
 * session id. Otherwise mode 0 passes an empty string and mode 2 passes AppUtils.instagramCookie.
 * Mode 1 calls downloadInstawitfintaApi with an empty string. The URL is read from the shared
 * AtomicReference at click time, so it must be set before the button is pressed, and any exception
 * dismisses the activity's progress dialog and shows the error_occ message.
 */
package com.welverex.hadiindir.activities

import android.content.DialogInterface

import com.stories.common.utils.AppUtils
import com.stories.common.utils.InstagramPrefsStore

import com.welverex.hadiindir.R

import java.util.concurrent.atomic.AtomicReference

/**
 * Dialog click listener that starts the Instagram download chosen by [mode]
 * for the URL held in [urlRef] and shows an error message if it fails.
 */
internal class DownloadRetryListener(
    private val mode: Int,
    private val target: MainActivity,
    private val urlRef: AtomicReference<String?>
) : DialogInterface.OnClickListener {
    /**
     * Modes other than 0, 1 and 2 throw a NullPointerException that nothing here catches.
     */
    override fun onClick(dialog: DialogInterface, id: Int) {
        when(mode) {
            0 -> {
                try {
                    System.err.println("workkkkkkkkk 4")
                    val pref = InstagramPrefsStore(target).load()
                    // A null pref, a null or empty user id, or the literal "oopsDintWork" all
                    // count as not logged in. Example: user id 42 and session abc give the cookie
                    // "ds_user_id=42; sessionid=abc".
                    if (pref != null && pref.PREFERENCE_USERID != null && pref.PREFERENCE_USERID != "oopsDintWork" && pref.PREFERENCE_USERID != "") {
                        System.err.println("workkkkkkkkk 4.7")
                        target.downloadInstagramImageOrVideodata_old_withlogin(urlRef.get() as String, "ds_user_id=" + pref.PREFERENCE_USERID + "; sessionid=" + pref.PREFERENCE_SESSIONID)
                    } else {
                        System.err.println("workkkkkkkkk 4.8")
                        target.downloadInstagramImageOrVideodata_old(
                            urlRef.get() as String,
                            ""
                        )
                    }

                } catch (e: Exception) {
                    // A null URL makes the cast to String throw inside the try, so that case also
                    // ends here.
                    target.getProgressDialog().dismiss()
                    System.err.println("workkkkkkkkk 5")
                    e.printStackTrace()
                    AppUtils.showMessage(target, target.getString(R.string.error_occ))
                }
            }
            1 -> {
                try {
                    System.err.println("workkkkkkkkk 4")
                    target.downloadInstawitfintaApi(
                        urlRef.get() as String,
                        ""
                    )
                } catch (e: Exception) {
                    target.getProgressDialog().dismiss()
                    System.err.println("workkkkkkkkk 5")
                    e.printStackTrace()
                    AppUtils.showMessage(target, target.getString(R.string.error_occ))
                }
            }
            2 -> {
                try {
                    System.err.println("workkkkkkkkk 4")
                    val pref = InstagramPrefsStore(target).load()
                    if (pref != null && pref.PREFERENCE_USERID != null && pref.PREFERENCE_USERID != "oopsDintWork" && pref.PREFERENCE_USERID != "") {
                        System.err.println("workkkkkkkkk 5.2")
                        target.downloadInstagramImageOrVideodata_withlogin(urlRef.get() as String, "ds_user_id=" + pref.PREFERENCE_USERID + "; sessionid=" + pref.PREFERENCE_SESSIONID)
                    } else {
                        System.err.println("workkkkkkkkk 4.5")
                        target.downloadInstagramImageOrVideodata(urlRef.get() as String, AppUtils.instagramCookie)
                    }
                } catch (e: Exception) {
                    target.getProgressDialog().dismiss()
                    System.err.println("workkkkkkkkk 5.1")
                    e.printStackTrace()
                    AppUtils.showMessage(target, target.getString(R.string.error_occ))
                }

            }
            else -> throw NullPointerException()
        }
    }
}
