/*
 * Robolectric tests of the download fragment's story features, run against the InstagramStandIn
 * from startStandIn, which is started for each test and stopped after it. Field initialisers run
 * in order per test instance, so the server's address is stored before MainActivity and its
 * fragment are built. The app does network work on its own threads, so helpers poll with waitFor,
 * and rows binds list items by calling the adapter directly. Login state lives in
 * InstagramPrefsStore and FacebookSession, and each test checks both the screen and that stored
 * state.
 */
package com.welverex.hadiindir

import android.content.DialogInterface.BUTTON_NEGATIVE
import android.content.DialogInterface.BUTTON_POSITIVE
import android.content.Intent
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import android.webkit.CookieManager
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import coU.AUZ.aux.adapter.InstaStoryAdapter.InstaStoryHolder
import coU.AUZ.aux.adapter.UserSearchAdapter.UserHolder
import com.stories.common.facebook.session.FacebookSession
import com.stories.common.utils.InstagramApi
import com.stories.common.utils.InstagramPrefsStore
import com.welverex.hadiindir.activities.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class StoriesTest {
    /**
     * Must come before activity: startStandIn commits the address setting, which the fragment uses
     * once it is created.
     */
    private val standIn = startStandIn()
    /**
     * A getter, so every read returns the current application object.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    /**
     * requireView throws if the fragment has no view, failing setup early.
     */
    private val view = activity.supportFragmentManager.findFragmentById(R.id.download_fragment)!!.requireView()

    @After
    fun stop() = standIn.stop()

    private fun <T : View> v(id: Int) = view.findViewById<T>(id)
    /**
     * The cast fails the test if the latest dialog is not an AlertDialog.
     */
    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog
    private fun answer(button: Int) {
        dialog().getButton(button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Binds every row of the list [id] once it has an adapter, as a layout pass would. */
    @Suppress("UNCHECKED_CAST")
    private fun <H : RecyclerView.ViewHolder> rows(id: Int): List<H> {
        val list = v<RecyclerView>(id)
        // The adapter is only set once a network reply arrives, so rows polls until it appears.
        waitFor { list.adapter != null }
        val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        // Creates a holder with view type 0 for each position and binds it, so every row exists
        // even though no layout pass runs.
        return (0 until adapter.itemCount).map { i ->
            adapter.onCreateViewHolder(list!!, 0).also { adapter.onBindViewHolder(it, i) } as H
        }
    }

    /**
     * Stores the session pair ("u", "s"), which the tests treat as logged in; the last test stores
     * an empty second value to get a refused login.
     */
    private fun login() = InstagramPrefsStore(app).save("u", "s")

    /**
     * True only if the latest dialog is showing and its positive button reads logininsta.
     */
    private fun loginOffered() =
        dialog().isShowing && dialog().getButton(BUTTON_POSITIVE).text == activity.getString(R.string.logininsta)

    @Test
    fun privateStoriesTrayDownloadsOpensAndLogsOut() {
        val box = v<CheckBox>(R.id.chkdownload_private_media)
        // With no stored session, checking the box is refused: it stays unchecked and login is
        // offered.
        box.performClick()
        assertFalse(box.isChecked)
        assertTrue(loginOffered())

        login()
        box.performClick()
        assertEquals(View.VISIBLE, v<View>(R.id.linlayout_insta_stories).visibility)
        val tray = rows<UserHolder>(R.id.rec_user_list)
        // The tray lists the users from the server's story folders, alice and bob.
        assertEquals(listOf("alice", "bob"), tray.map { it.fullName.text.toString() })
        tray[0].row.performClick()
        // Opening alice loads her two stories, a.jpg and b.mp4.
        val stories = rows<InstaStoryHolder>(R.id.rec_stories_list)
        assertEquals(2, stories.size)
        stories.forEach { it.downloadButton.performClick() }
        // Each download is queued with title instastory_<user>_<name>, under InstaStory/images or
        // InstaStory/videos; the a.jpg story is saved as .png.
        assertEquals(
            listOf("instastory_alice_a" to "images/All_Video_Downloader_instastory_alice_a.png",
                "instastory_alice_b" to "videos/All_Video_Downloader_instastory_alice_b.mp4"),
            enqueued().map { (t, d) -> t to d.substringAfter("InstaStory/") })

        // Clicks, pops the started VIEW intent, and returns "type data" for a single comparison.
        val opened = { h: InstaStoryHolder, click: (InstaStoryHolder) -> Unit ->
            click(h)
            shadowOf(activity).nextStartedActivity.run { assertEquals(Intent.ACTION_VIEW, action); type + " " + data }
        }
        val media = standIn.address() + "/media/stories/alice/"
        assertEquals("video/* ${media}b.mp4", opened(stories[1]) { it.container.performClick() })
        assertEquals("image/* ${media}a.jpg", opened(stories[0]) { it.container.performClick() })
        assertEquals("image/* ${media}b.mp4", opened(stories[1]) { it.clickLayout.performClick() })

        box.performClick()
        // Declining the logout dialog keeps both the box and the stored session.
        answer(BUTTON_NEGATIVE)
        assertTrue(box.isChecked)
        assertTrue(InstagramPrefsStore(app).load() != null)
        box.performClick()
        // Confirming logs out: the session is cleared and the stories area is hidden.
        answer(BUTTON_POSITIVE)
        assertFalse(box.isChecked)
        assertNull(InstagramPrefsStore(app).load())
        assertEquals(View.GONE, v<View>(R.id.linlayout_insta_stories).visibility)
    }

    @Test
    fun userSearchListsMarksAndOpensStories() {
        // Clearing the adapter makes rows wait for the adapter this search sets, not the one from
        // the last search.
        val search = { q: String ->
            v<EditText>(R.id.edt_search).setText(q)
            v<View>(R.id.btn_search).performClick()
            v<RecyclerView>(R.id.rec_search_list).adapter = null
            rows<UserHolder>(R.id.rec_search_list)
        }
        // Gives [approved icon visible, private icon visible] for a row.
        val marks = { h: UserHolder -> listOf(h.approvedIcon, h.privateIcon).map { it.visibility == View.VISIBLE } }
        // bob, whose story folder holds a private entry, shows only the private mark.
        val bob = search("bob").single()
        assertEquals("bob", bob.detailText.text.toString())
        assertEquals(listOf(false, true), marks(bob))
        // The upper-case partial query "ALI" still finds alice, who is marked approved.
        val alice = search("ALI").single()
        assertEquals(listOf(true, false), marks(alice))

        // Opening a user's stories needs login; it is offered first and works after login().
        alice.row.performClick()
        assertTrue(loginOffered())
        login()
        alice.row.performClick()
        assertEquals(2, rows<InstaStoryHolder>(R.id.rec_stories_list).size)
        assertEquals(View.VISIBLE, v<View>(R.id.linlayout_insta_stories).visibility)
    }

    @Test
    fun facebookStoriesSwitchKeepsStateAndLogsOut() {
        val box = v<CheckBox>(R.id.chkdownload_fbstories)
        val session = FacebookSession(app)
        // Checking the Facebook box stores "true" without any dialog, and a new activity starts
        // with the box checked.
        box.performClick()
        assertEquals("true", session.loadState().value)
        val again = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(again.findViewById<CheckBox>(R.id.chkdownload_fbstories).isChecked)

        box.performClick()
        // Unchecking asks first; declining keeps both the box and the stored state.
        answer(BUTTON_NEGATIVE)
        assertTrue(box.isChecked)
        assertEquals("true", session.loadState().value)

        val cookies = CookieManager.getInstance()
        // Sets a Facebook cookie so the test can see logout clearing it.
        cookies.setCookie("https://www.facebook.com", "c_user=1")
        box.performClick()
        answer(BUTTON_POSITIVE)
        assertFalse(box.isChecked)
        assertNull(session.loadState().value)
        listOf(R.id.rec_user_fblist, R.id.rec_stories_fblist).forEach { assertEquals(View.GONE, v<View>(it).visibility) }
        assertNull(cookies.getCookie("https://www.facebook.com"))
    }

    @Test
    fun rejectedLoginOffersLoginAndUnreachableServerShowsError() {
        // A session with an empty second value; once the request finishes, login is offered and
        // the progress bar is hidden again.
        InstagramPrefsStore(app).save("u", "")
        v<View>(R.id.chkdownload_private_media).performClick()
        waitFor { ShadowDialog.getLatestDialog() != null }
        assertTrue(loginOffered())
        assertEquals(View.GONE, v<View>(R.id.progress_loading_bar).visibility)

        // Points the app at an unreachable address, so the search request fails.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(InstagramApi.ADDRESS_SETTING, "http://127.0.0.1:1").commit()
        v<View>(R.id.btn_search).performClick()
        // Safe call, because the latest dialog may not have a message view yet while the request
        // is still running.
        waitFor { dialog().findViewById<TextView>(android.R.id.message)?.text == activity.getString(R.string.error_occ) }
    }
}
