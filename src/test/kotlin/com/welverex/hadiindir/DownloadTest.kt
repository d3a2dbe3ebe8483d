/*
 * Runs MainActivity under Robolectric against the server from startStandIn and drives it like a
 * user: paste or type a link, press one of the three method buttons, then wait with waitFor until
 * enqueued() reports the expected download count. The results are compared as title and
 * folder-relative path pairs. Dialog checks read the latest dialog, so each step asserts before
 * opening another dialog.
 */
package com.welverex.hadiindir

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.DialogInterface.BUTTON_NEGATIVE
import android.content.DialogInterface.BUTTON_NEUTRAL
import android.content.DialogInterface.BUTTON_POSITIVE
import android.preference.PreferenceManager
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.stories.common.utils.InstagramApi
import com.stories.common.utils.InstagramPrefsStore
import com.welverex.hadiindir.activities.InstagramLoginActivity
import com.welverex.hadiindir.activities.MainActivity
import com.welverex.hadiindir.fragments.DownloadMainFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
class DownloadTest {
    /**
     * Null when no dialog has been shown or the latest one is not an AlertDialog.
     */
    private val dialog get() = ShadowDialog.getLatestDialog() as? AlertDialog
    private val message get() = dialog?.findViewById<TextView>(android.R.id.message)?.text?.toString()
    /**
     * In these tests pub downloads without a login, while priv downloads only after the login
     * cookies are saved.
     */
    private val pub = "https://www.instagram.com/p/pub/"
    private val priv = "https://www.instagram.com/p/priv/"

    private fun main() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /**
     * A null text clears the clipboard, which is how the empty clipboard case is reached; a given
     * method then presses that button of the chooser dialog.
     */
    private fun paste(main: MainActivity, text: String?, method: Int? = null) {
        val clipboard = main.getSystemService(ClipboardManager::class.java)
        if (text == null) clipboard.clearPrimaryClip() else clipboard.setPrimaryClip(ClipData.newPlainText("", text))
        main.findViewById<View>(R.id.btn_paste).performClick()
        if (method != null) dialog!!.getButton(method).performClick()
    }

    private fun fragmentDownload(main: MainActivity, link: String, method: Int) {
        main.findViewById<EditText>(R.id.edt_link).setText(link)
        main.findViewById<View>(R.id.btn_download).performClick()
        dialog!!.getButton(method).performClick()
    }

    /**
     * Expected download order for pub: two photos saved under images and one video under videos,
     * each titled "instagram_" plus the item id.
     */
    private val pubFiles = listOf(
        "instagram_pub_1" to "images/All_Video_Downloader_instagram_pub_1.jpg",
        "instagram_pub_2" to "images/All_Video_Downloader_instagram_pub_2.jpg",
        "instagram_pub_3" to "videos/All_Video_Downloader_instagram_pub_3.mp4"
    )

    /**
     * Cuts each destination down to what follows InstaStory/, for example
     * ".../InstaStory/images/a.jpg" becomes "images/a.jpg".
     */
    private fun saved() = enqueued().map { (title, dest) -> title to dest.substringAfter("InstaStory/") }

    @Test
    fun pasteDownloadsEveryFileOfThePostWithMethods0And2() {
        startStandIn()
        val main = main()
        // The positive button is method index 0 and the negative one index 2; each run adds three
        // downloads, so the counts to wait for are 3 and then 6.
        paste(main, pub, BUTTON_POSITIVE)
        waitFor { enqueued().size == 3 }
        paste(main, pub, BUTTON_NEGATIVE)
        waitFor { enqueued().size == 6 }
        assertEquals(pubFiles + pubFiles, saved())
        assertTrue(!main.getProgressDialog().isShowing)
    }

    @Test
    fun pasteRefusesEmptyClipboardPlainWordAndPrivatePost() {
        startStandIn()
        val main = main()
        paste(main, null)
        assertEquals(main.getString(R.string.empty_clipboard), message)
        paste(main, "hello")
        assertEquals(main.getString(R.string.invalid_link), message)
        // Without a login a private post pasted with any method ends in the generic error, and its
        // OK button clears it before the next method.
        for (method in listOf(BUTTON_POSITIVE, BUTTON_NEUTRAL, BUTTON_NEGATIVE)) {
            paste(main, priv, method)
            waitFor { message == main.getString(R.string.error_occ) }
            dialog!!.getButton(BUTTON_POSITIVE).performClick()
        }
        assertEquals(0, enqueued().size)
    }

    @Test
    fun downloadAreaDownloadsPublicPostAndRefusesNoLink() {
        startStandIn()
        val main = main()
        val fragment = main.supportFragmentManager.findFragmentById(R.id.download_fragment) as DownloadMainFragment
        fragmentDownload(main, pub, BUTTON_POSITIVE)
        waitFor { enqueued().size == 3 }
        fragmentDownload(main, pub, BUTTON_NEGATIVE)
        waitFor { enqueued().size == 6 }
        assertEquals(pubFiles + pubFiles, saved())
        assertTrue(!fragment.progressDralogGenaratinglink.isShowing)
        // A link with no post code ends in the generic error with the progress hidden and no new
        // download.
        fragmentDownload(main, "hello", BUTTON_POSITIVE)
        waitFor { message == main.getString(R.string.error_occ) }
        assertTrue(!fragment.progressDralogGenaratinglink.isShowing)
        assertEquals(6, enqueued().size)
        // The socket is bound but never accepts, so a request to that port gets no answer until
        // the socket closes; the activity is destroyed while that request is pending.
        val held = ServerSocket(0)
        PreferenceManager.getDefaultSharedPreferences(main).edit()
            .putString(InstagramApi.ADDRESS_SETTING, "http://127.0.0.1:" + held.localPort).commit()
        val gone = Robolectric.buildActivity(MainActivity::class.java).setup()
        fragmentDownload(gone.get(), pub, BUTTON_POSITIVE)
        waitFor { true }
        gone.pause().stop().destroy()
        held.close()
        // The pause gives the worker thread time to fail after the close, and waitFor then runs
        // its late callback against the destroyed activity.
        Thread.sleep(300)
        waitFor { true }
    }

    @Test
    fun privatePostAsksLoginThenDownloadsWithTheSavedCookies() {
        val standIn = startStandIn()
        val main = main()
        fragmentDownload(main, priv, BUTTON_NEGATIVE)
        // Through the download area, unlike paste, a private post without a login shows
        // urlisprivate, and its positive button starts the login screen for a result.
        waitFor { message == main.getString(R.string.urlisprivate) }
        dialog!!.getButton(BUTTON_POSITIVE).performClick()
        waitFor { true }
        val started = shadowOf(main).nextStartedActivityForResult.intent
        val login = Robolectric.buildActivity(InstagramLoginActivity::class.java, started).setup().get()
        val web = login.findViewById<WebView>(R.id.browser)
        val url = standIn.address() + "/accounts/login/"
        assertEquals(url, shadowOf(web).lastLoadedUrl)
        // With only ds_user_id set the login screen stays open; once sessionid is also set, the
        // next page load saves both, returns RESULT_OK and finishes.
        CookieManager.getInstance().setCookie(url, "ds_user_id=42")
        shadowOf(web).webViewClient.onPageFinished(web, url)
        assertTrue(!login.isFinishing)
        CookieManager.getInstance().setCookie(url, "sessionid=s1")
        shadowOf(web).webViewClient.onPageFinished(web, url)
        val pref = InstagramPrefsStore(login).load()!!
        assertEquals("42 s1", pref.PREFERENCE_USERID + " " + pref.PREFERENCE_SESSIONID)
        assertEquals(Activity.RESULT_OK, shadowOf(login).resultCode)
        assertTrue(login.isFinishing)
        // Handing the result back reaches onActivityResult, which loads the tray and ticks the
        // private media box.
        shadowOf(main).receiveResult(started, Activity.RESULT_OK, null)
        assertTrue(main.findViewById<CheckBox>(R.id.chkdownload_private_media).isChecked)
        // With the saved cookies each of the four method and entry point pairs adds one download
        // of priv_1.
        fragmentDownload(main, priv, BUTTON_POSITIVE)
        waitFor { enqueued().size == 1 }
        fragmentDownload(main, priv, BUTTON_NEGATIVE)
        waitFor { enqueued().size == 2 }
        paste(main, priv, BUTTON_POSITIVE)
        waitFor { enqueued().size == 3 }
        paste(main, priv, BUTTON_NEGATIVE)
        waitFor { enqueued().size == 4 }
        assertEquals(List(4) { "instagram_priv_1" to "images/All_Video_Downloader_instagram_priv_1.jpg" }, saved())
    }

    @Test
    fun formatsDialogDownloadsEachFormatWithItsExtensionOrMp4() {
        startStandIn()
        val main = main()
        // The neutral button is the formats method; the row's view is three levels below the
        // RecyclerView, so this parent chain depends on the row layout.
        fun formats(link: String): RecyclerView {
            paste(main, link, BUTTON_NEUTRAL)
            waitFor { dialog?.findViewById<View>(R.id.downloadID) != null }
            return dialog!!.findViewById<View>(R.id.downloadID)!!.parent.parent.parent as RecyclerView
        }
        val list = formats("https://www.instagram.com/p/fmt/")
        // The fmt link gives two formats; both rows are clicked, and each is saved as an .mp4
        // video.
        assertEquals(2, list.childCount)
        assertEquals("clip2 (com)", list.getChildAt(1).findViewById<TextView>(R.id.profileUserName).text.toString())
        for (i in 0..1) list.getChildAt(i).findViewById<View>(R.id.downloadID).performClick()
        dialog!!.dismiss()
        // The first format of pub is saved as a .jpg photo titled instagram_1.
        formats(pub).getChildAt(0).findViewById<View>(R.id.downloadID).performClick()
        assertEquals(listOf(
            "instagram_clip" to "videos/All_Video_Downloader_instagram_clip.mp4",
            "instagram_clip2" to "videos/All_Video_Downloader_instagram_clip2.mp4",
            "instagram_1" to "images/All_Video_Downloader_instagram_1.jpg"
        ), saved())
    }
}
