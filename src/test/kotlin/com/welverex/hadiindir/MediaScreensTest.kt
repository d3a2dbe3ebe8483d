/*
 * Robolectric tests of the gallery and status-saver screens, working on real files under the
 * emulated external storage. Before each test the public directories are pointed at the storage
 * root and FileProvider's cache is emptied, so content URIs resolve inside this test's folders.
 * Each test writes files with put or insta and launches an activity with an optional "frag" extra.
 * It then reads the bound row holders through rows and clicks row buttons, checking started
 * intents, dialog answers, toasts and the files left on disk.
 */
package com.welverex.hadiindir

import android.app.Activity
import android.content.DialogInterface.BUTTON_NEGATIVE
import android.content.DialogInterface.BUTTON_POSITIVE
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import coU.AUZ.aux.adapter.GalleryAdapter.GalleryHolder
import coU.AUZ.aux.adapter.ImageAdapter
import coU.AUZ.aux.adapter.SongAdapter.SongHolder
import coU.AUZ.aux.adapter.StatusAdapter
import com.welverex.hadiindir.activities.GalleryActivity
import com.welverex.hadiindir.activities.StatusSaverActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MediaScreensTest {
    /**
     * Every file the tests create lies under this root.
     */
    private val root = Environment.getExternalStorageDirectory()

    /** Robolectric keeps the public folders apart from external storage; a device has them inside it. */
    @Before
    fun sharedStorage() {
        // After this, Environment's public "Download" folder is the same folder that put writes
        // into under root.
        ShadowEnvironment.setExternalStoragePublicDirectory(root.toPath())
        // FileProvider keeps each authority's roots for the JVM; Robolectric gives each test new folders
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    /**
     * Each file's content is its own name, so a copy can later be identified by reading its text,
     * as with v.mp4.
     */
    private fun put(path: String) = File(root, path).apply { parentFile!!.mkdirs(); writeText(name) }
    private fun insta(path: String) = put("Download/InstaStory/$path")
    /**
     * The content URI the app is expected to hand out for a file in Download/InstaStory; intent
     * data and EXTRA_STREAM values are compared to it.
     */
    private fun uri(path: String) = Uri.parse("content://com.welverex.hadiindir.provider/external/Download/InstaStory/$path")

    /**
     * The gallery runs with a null "frag"; the status-saver tests pass "status" or "download" to
     * choose what is listed.
     */
    private fun launch(cls: Class<out Activity>, frag: String? = null) = Robolectric.buildActivity(
        cls, Intent(RuntimeEnvironment.getApplication(), cls).putExtra("frag", frag)).setup().get()

    /** The activity's list [i] and its row holders, after the looper ran. */
    private fun rows(a: Activity, i: Int = 0): List<RecyclerView.ViewHolder> {
        // Idling first lets posted loading work fill and bind the list before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        // The content view's first child is either the list itself or a container of lists, from
        // which index i picks one; songs are at index 1.
        var v = a.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        if (v !is RecyclerView) v = (v as ViewGroup).getChildAt(i)
        val list = v as RecyclerView
        // findViewHolderForAdapterPosition gives null for any row that is not laid out, so !!
        // fails the test unless every row was bound.
        return (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!! }
    }

    /**
     * Whichever button is pressed, the dialog must be closed once posted work has run.
     */
    private fun answer(button: Int) {
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun galleryListsOpensSendsAndDeletes() {
        val a = insta("images/a.jpg"); insta("images/b.jpg"); insta("videos/c.mp4")
        val gallery = launch(GalleryActivity::class.java)
        // Images and videos from InstaStory's subfolders share one list: a.jpg, b.jpg, then c.mp4.
        val rows = rows(gallery).map { it as GalleryHolder }
        assertEquals(listOf("a.jpg", "b.jpg", "c.mp4"), rows.map { it.name.text.toString() })
        // Only the video row shows its play button.
        assertEquals(listOf(View.INVISIBLE, View.INVISIBLE, View.VISIBLE), rows.map { it.playButton.visibility })

        val started = shadowOf(gallery)
        rows[0].image.performClick()
        started.nextStartedActivity.let {
            assertEquals(listOf(Intent.ACTION_VIEW, uri("images/a.jpg"), "image/*"), listOf(it.action, it.data, it.type))
        }
        rows[2].repostButton.performClick()
        started.nextStartedActivity.let {
            assertEquals(listOf(Intent.ACTION_SEND, "com.instagram.android", uri("videos/c.mp4"), "video/*"),
                listOf(it.action, it.`package`, it.getParcelableExtra<Uri>(Intent.EXTRA_STREAM), it.type))
        }
        // Share wraps its SEND intent in another intent, so the inner intent is read from
        // EXTRA_INTENT.
        rows[1].shareButton.performClick()
        started.nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.let {
            assertEquals(listOf(Intent.ACTION_SEND, uri("images/b.jpg")), listOf(it.action, it.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)))
        }

        rows[0].deleteButton.performClick()
        // Answering no keeps the file and all three rows.
        answer(BUTTON_NEGATIVE)
        assertTrue(a.exists() && rows(gallery).size == 3)
        rows[0].deleteButton.performClick()
        // Answering yes removes the file and rebinds the list with the two rows left.
        answer(BUTTON_POSITIVE)
        assertFalse(a.exists())
        assertEquals(listOf("b.jpg", "c.mp4"), rows(gallery).map { (it as GalleryHolder).name.text.toString() })
        assertEquals(Activity.RESULT_OK, started.resultCode)
        assertEquals(Uri.fromFile(a), started.resultIntent.data)
    }

    @Test
    fun songsListedAndDeleted() {
        val song = insta("audios/a.mp3"); insta("audios/b.m4a")
        val gallery = launch(GalleryActivity::class.java)
        // Songs live in the gallery's second list, index 1.
        val rows = rows(gallery, 1).map { it as SongHolder }
        assertEquals(listOf("a.mp3", "b.m4a"), rows.map { it.name.text.toString() })
        rows[0].deleteButton.performClick()
        answer(BUTTON_NEGATIVE)
        // Declining keeps the song and both rows.
        assertTrue(song.exists() && rows(gallery, 1).size == 2)
        rows[0].deleteButton.performClick()
        answer(BUTTON_POSITIVE)
        assertFalse(song.exists())
        assertEquals(listOf("b.m4a"), rows(gallery, 1).map { (it as SongHolder).name.text.toString() })
    }

    @Test
    fun statusesListedAndSaved() {
        // One status lies under WhatsApp/Media/.Statuses and the other under
        // Android/media/com.whatsapp; both show in one list.
        val photo = put("WhatsApp/Media/.Statuses/s.jpg")
        put("Android/media/com.whatsapp/WhatsApp/Media/.Statuses/v.mp4")
        val rows = rows(launch(StatusSaverActivity::class.java, "status")).map { it as StatusAdapter.StatusHolder }
        assertEquals(listOf("s.jpg", "v.mp4"), rows.map { it.name.text.toString() })
        assertEquals(listOf(View.INVISIBLE, View.VISIBLE), rows.map { it.videoIcon.visibility })

        // Saving copies the status into Download/AIO_Status_Saver; reading "v.mp4" back proves
        // this file was the one copied.
        rows[1].downloadButton.performClick()
        assertEquals("v.mp4", File(root, "Download/AIO_Status_Saver/v.mp4").readText())
        assertEquals("Saved to Download/AIO_Status_Saver", ShadowToast.getTextOfLatestToast())
        // Deleting the source first makes the next save fail with the "Download failed" toast.
        photo.delete()
        rows[0].downloadButton.performClick()
        assertEquals("Download failed", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun recentDownloadsListedAndOpened() {
        insta("images/a.jpg"); insta("videos/c.mp4")
        // The "download" extra lists InstaStory downloads; here the image row hides its play
        // button with GONE, where the gallery used INVISIBLE.
        val screen = launch(StatusSaverActivity::class.java, "download")
        val rows = rows(screen).map { it as ImageAdapter.ImageHolder }
        assertEquals(listOf(View.GONE, View.VISIBLE), rows.map { it.playButton.visibility })
        rows[1].container.performClick()
        shadowOf(screen).nextStartedActivity.let {
            assertEquals(listOf(Intent.ACTION_VIEW, uri("videos/c.mp4"), "video/*"), listOf(it.action, it.data, it.type))
        }
    }
}
