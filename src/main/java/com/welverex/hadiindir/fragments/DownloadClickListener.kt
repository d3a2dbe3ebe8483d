/*
 * Dialog click handler that starts an Instagram media download for the URL in an AtomicReference.
 * The URL is read at click time, so a value set after construction is the one used. Kinds 0 and 2
 * look at the saved Instagram login: with a usable user ID they call the fragment's with-login
 * download and pass a cookie string built from the user ID and session ID, and otherwise they call
 * the anonymous variant. Kind 1 always calls downloadInstawitfintaApi. An exception thrown by
 * these calls dismisses the progress dialog and shows a generic error.
 */
package com.welverex.hadiindir.fragments

import android.content.DialogInterface
import com.stories.common.utils.AppUtils
import com.stories.common.utils.InstagramPrefsStore
import com.welverex.hadiindir.R
import java.util.concurrent.atomic.AtomicReference

/** Starts the Instagram download of [url]; [kind] picks the download method. */
internal class DownloadClickListener(
    private val kind: Int,
    private val fragment: DownloadMainFragment,
    private val url: AtomicReference<String?>
) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, i: Int) {
        // Any kind other than 0, 1 or 2 throws NullPointerException.
        when (kind) {
            0 -> try {
                System.err.println("workkkkkkkkk 4")
                val pref = InstagramPrefsStore(fragment.requireActivity()).load()
                // A null store, a null or empty user ID, or the literal "oopsDintWork" all count
                // as not logged in. The session ID is never checked.
                if (pref == null || pref.PREFERENCE_USERID == null || pref.PREFERENCE_USERID == "oopsDintWork" || pref.PREFERENCE_USERID == "") {
                    System.err.println("workkkkkkkkk 4.8")
                    fragment.downloadInstagramImageOrVideodata_old(url.get(), "")
                } else {
                    System.err.println("workkkkkkkkk 4.7")
                    // Cookie format: user ID 42 and session abc give "ds_user_id=42;
                    // sessionid=abc".
                    fragment.downloadInstagramImageOrVideodata_old_withlogin(url.get(), "ds_user_id=" + pref.PREFERENCE_USERID + "; sessionid=" + pref.PREFERENCE_SESSIONID)
                }
            } catch (e: Exception) {
                // The dialog is dismissed before the error is shown, so the spinner does not stay
                // up behind the message.
                fragment.progressDralogGenaratinglink.dismiss()
                System.err.println("workkkkkkkkk 5")
                e.printStackTrace()
                AppUtils.showError(fragment.requireActivity(), fragment.getString(R.string.error_occ))
            }
            1 -> try {
                System.err.println("workkkkkkkkk 4")
                fragment.downloadInstawitfintaApi(url.get(), "")
            } catch (e: Exception) {
                fragment.progressDralogGenaratinglink.dismiss()
                System.err.println("workkkkkkkkk 5")
                e.printStackTrace()
                AppUtils.showError(fragment.requireActivity(), fragment.getString(R.string.error_occ))
            }
            2 -> try {
                System.err.println("workkkkkkkkk 4")
                val pref = InstagramPrefsStore(fragment.requireActivity()).load()
                if (pref == null || pref.PREFERENCE_USERID == null || pref.PREFERENCE_USERID == "oopsDintWork" || pref.PREFERENCE_USERID == "") {
                    System.err.println("workkkkkkkkk 4.5")
                    // Unlike kind 0, the logged-out path here passes AppUtils.SOURCE_DEFAULT
                    // instead of an empty string.
                    fragment.downloadInstagramImageOrVideodata(url.get(), AppUtils.SOURCE_DEFAULT)
                } else {
                    System.err.println("workkkkkkkkk 5.2")
                    fragment.downloadInstagramImageOrVideodata_withlogin(url.get(), "ds_user_id=" + pref.PREFERENCE_USERID + "; sessionid=" + pref.PREFERENCE_SESSIONID)
                }
            } catch (e: Exception) {
                fragment.progressDralogGenaratinglink.dismiss()
                System.err.println("workkkkkkkkk 5.1")
                e.printStackTrace()
                AppUtils.showError(fragment.requireActivity(), fragment.getString(R.string.error_occ))
            }
            else -> throw NullPointerException()
        }
    }
}
