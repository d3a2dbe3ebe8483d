/*
 * Robolectric tests of helper code: the generated web-view bindings, the push-message dialog,
 * top-level story helpers for downloading, naming files, cookies and preferences, and
 * deleteMediaFile's request to the media store. FakeMediaStore is registered under the "media"
 * authority, so deleteMediaFile's query and call reach it. It answers every query with one row of
 * id 42 and records a call's extras, returning its own PendingIntent. Downloads are checked
 * through enqueued, which reads the requests handed to DownloadManager.
 */
package com.welverex.hadiindir

import android.app.*
import android.content.*
import android.content.pm.*
import android.database.MatrixCursor
import android.net.Uri
import android.os.*
import android.view.*
import android.widget.TextView
import app.bindings.*
import app.stories.aux.StoryUtils.*
import com.google.firebase.messaging.RemoteMessage
import com.welverex.hadiindir.services.MyFirebaseMessagingService
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*
import java.io.File

/**
 * Only query and call do real work; getType and insert give null, and delete and update give 0.
 */
class FakeMediaStore : ContentProvider() {
    /**
     * Holds the extras of the latest call; the delete test reads "clip_data" from it.
     */
    var asked: Bundle? = null
    /**
     * Lazy because the provider's context only exists once the provider has been created.
     */
    val request by lazy { PendingIntent.getActivity(context, 0, Intent(), PendingIntent.FLAG_IMMUTABLE) }
    override fun onCreate() = true
    override fun query(u: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
        MatrixCursor(arrayOf("_id")).apply { addRow(arrayOf("42")) }
    /**
     * Returns request under "result", so the caller receives this provider's PendingIntent.
     */
    override fun call(m: String, a: String?, e: Bundle?) = Bundle().apply { asked = e; putParcelable("result", request) }
    override fun getType(u: Uri) = null; override fun insert(u: Uri, v: ContentValues?) = null
    override fun delete(u: Uri, s: String?, a: Array<String>?) = 0; override fun update(u: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
}

@RunWith(RobolectricTestRunner::class)
class UtilitiesTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A plain Activity is enough for helpers that only need an Activity to work with.
     */
    private fun activity() = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun webViewBindingsBindTheirLayouts() {
        val i = LayoutInflater.from(app)
        // Pairs each binding field with an id by position and requires findViewById to return that
        // very view.
        fun bound(r: View, vs: List<View>, vararg ids: Int) = vs.forEachIndexed { n, v -> assertSame(v, r.findViewById(ids[n])) }
        FacebookWebViewBinding.inflate(i).run {
            bound(root, listOf(webView, btnBack, btnClose, btnHome, btnNext, btnPaste, btnLogout, txtLink, txtClipboard, statusBar),
                R.id.webViewFacebook, R.id.btnBackBrowse, R.id.btnCloseBrowse, R.id.btnHomeBrowse, R.id.btnNextBrowse,
                R.id.btnPasteUrl, R.id.btnlogoutfb, R.id.txtLinkWeb, R.id.txtNumberClipboard, R.id.view_status_bar)
        }
        LinkWebViewBinding.inflate(i).run { bound(root, listOf(browser), R.id.browser) }
        TikTokWebViewBinding.inflate(i).run {
            bound(root, listOf(webView, openTikTok, progress, toolbar), R.id.webViewscan, R.id.opentiktok, R.id.progressBar, R.id.tool12)
        }
    }

    @Test
    fun pushMessageDialogRatesOrCloses() {
        val s = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
        // Without overlay permission, a push message shows no dialog.
        s.onMessageReceived(RemoteMessage(mapOf("body" to "hi")))
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(ShadowDialog.getLatestDialog())
        // With overlay permission, each message shows a dialog whose first child is the text and
        // whose children 1 and 2 are buttons.
        ShadowSettings.setCanDrawOverlays(true)
        fun click(button: Int): Uri? {
            s.onMessageReceived(RemoteMessage(mapOf("body" to "hi")))
            shadowOf(Looper.getMainLooper()).idle()
            val d = ShadowDialog.getLatestDialog()
            val v = d.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
            assertEquals("hi", "${(v.getChildAt(0) as TextView).text}")
            v.getChildAt(button).performClick()
            assertFalse(d.isShowing)
            // Returns the data of the started intent, or null if nothing started.
            return shadowOf(app).nextStartedActivity?.data
        }
        val page = "details?id=com.welverex.hadiindir"
        assertEquals(Uri.parse("market://$page"), click(1))
        val web = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/$page"))
        shadowOf(app).checkActivities(true)
        shadowOf(app.packageManager).addResolveInfoForIntent(web, ResolveInfo())
        assertEquals(web.data, click(1))
        // Button 2 only closes the dialog and starts nothing.
        assertNull(click(2))
    }

    @Test
    fun downloadStorySortsByExtension() {
        val a = activity()
        val t = "a b:c's #d.e"
        // Pairs of file extension and the subfolder each type is expected to go to.
        val folders = ".jpg images .png images .gif images .jpeg images .mp4 videos .webm videos .mp3 audios .m4a audios .wav audios"
            .split(" ").chunked(2)
        // The URL is wrapped in quotes, and the download is still queued.
        folders.forEach { downloadStory(a, "\"https://h/f\"", t, it[0]) }
        val x = "x".repeat(90)
        // A 90-character title keeps its full title, but its file name is cut to 79 characters.
        downloadStory(a, "https://h/f", x, ".mp3")
        assertEquals("Download started", ShadowToast.getTextOfLatestToast())
        // Example: "a b:c's #d.e" becomes a-bcs-de, with spaces turned to '-', the ':', ''', '#'
        // and '.' dropped, the All_Video_Downloader_ prefix added and the extension appended.
        assertEquals(folders.map { (k, f) -> t to "$f/All_Video_Downloader_a-bcs-de$k" } +
            (x to "audios/All_Video_Downloader_" + x.take(79) + ".mp3"),
            enqueued().map { (title, to) -> title to to.substringAfter("InstaStory/") })
        // An ftp address is refused with the "Download failed" toast.
        downloadStory(a, "ftp://h/f", "t", ".jpg")
        assertEquals("Download failed", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun storyHelpersWork() {
        // extractVideoName keeps the last path segment and drops any query string.
        assertEquals(listOf("c.mp4", "b.jpg"), listOf("https://f.com/video/1/c.mp4?dl=1", "https://f/b.jpg").map(::extractVideoName))
        File(Environment.getExternalStoragePublicDirectory("Download"), "facebookStories/v.mp4")
            .apply { parentFile!!.mkdirs(); writeText("v") }
        // The Download/facebookStories lookup takes a bare name without extension; only the .mp4
        // exists.
        assertTrue(isMp4Downloaded("v") && !isJpgDownloaded("v"))
        // Only a cookie string that contains c_user counts as a logged-in user; null does not.
        assertEquals(listOf(false, false, true), listOf(null, "sessionid=1", "xs=2; c_user=5").map(::hasUserCookie))
        // setBooleanPref writes to the "pref_app_myprefs" file.
        setBooleanPref(app, "auto", true)
        assertTrue(app.getSharedPreferences("pref_app_myprefs", 0).getBoolean("auto", false))
        shadowOf(app).grantPermissions("android.permission.EXPAND_STATUS_BAR")
        // With the permission granted, expanding the status bar shows no toast.
        expandStatusBar(app)
        assertNull(ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun deleteMediaFileAsksMediaStore() {
        // create("media") registers the provider under the media store's authority.
        val store = Robolectric.buildContentProvider(FakeMediaStore::class.java).create("media").get()
        val a = activity()
        // Video files are looked up in the "video" table and other files in "images".
        listOf(true to "video", false to "images").forEach { (video, kind) ->
            deleteMediaFile(a, "/x", video)
            // The request most recently started through startIntentSenderForResult.
            val r = shadowOf(a).lastIntentSenderRequest
            assertEquals(123, r.requestCode)
            assertEquals(store.request.intentSender, r.intentSender)
            // The URI is built from the table kind plus the _id 42 that the query returned.
            assertEquals(Uri.parse("content://media/external/$kind/media/42"),
                store.asked!!.getParcelable<ClipData>("clip_data")!!.getItemAt(0).uri)
        }
    }
}
