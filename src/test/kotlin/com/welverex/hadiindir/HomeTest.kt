/*
 * Robolectric tests of MainActivity's home screen. They cover the saved language at startup, the
 * home buttons that open other activities, the auto-download checkbox with its confirmation dialog
 * and stored flag, the language picker and the dialog shown on back press. Each test builds a new
 * activity through launch and clicks views and dialog buttons found through ShadowDialog, idling
 * the main looper where the app posts work. Only SharedPreferences carries state from one launch
 * to the next, which is how the tests check that choices survive a restart.
 */
package com.welverex.hadiindir

import android.content.ClipData
import android.content.ClipboardManager
import android.content.DialogInterface
import android.os.Looper
import android.preference.PreferenceManager
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import com.welverex.hadiindir.activities.AllSupportedApps
import com.welverex.hadiindir.activities.ExitButtonListener
import com.welverex.hadiindir.activities.GalleryActivity
import com.welverex.hadiindir.activities.MainActivity
import com.welverex.hadiindir.activities.SettingActivity
import com.welverex.hadiindir.activities.StatusSaverActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * RobolectricTestRunner supplies a simulated Android, so activities, dialogs and preferences run
 * on the JVM.
 */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * setup() drives the activity through create, start and resume, so views and listeners exist
     * before any click.
     */
    private fun launch() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /**
     * Reads the buttons of whichever dialog opened last; touchables keeps view order, so callers
     * index buttons by their position in the layout.
     */
    private fun latestButtons() = ShadowDialog.getLatestDialog().window!!.decorView.touchables.filterIsInstance<Button>()

    /**
     * A missing key reads as false, so "never set" and "turned off" look the same here.
     */
    private fun autoDownloadPref() = app.getSharedPreferences("pref_app_myprefs", 0).getBoolean(MainActivity.AUTO_DOWNLOAD, false)

    @Test
    fun startsInSavedLanguageWithHomeButtonsAndDownloadArea() {
        // Written and committed synchronously before launch, so the locale is already stored when
        // the activity is created.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("Locale.Helper.Selected.Language", "fr").commit()
        val activity = launch()
        assertEquals("fr", activity.resources.configuration.locales[0].language)
        assertNotNull(activity.findViewById(R.id.btn_paste))
        assertNotNull(activity.supportFragmentManager.findFragmentById(R.id.download_fragment)!!.view!!.findViewById(R.id.edt_link))
        // With no auto-download flag stored, the box starts unchecked.
        assertFalse(activity.getToggleCheckBox().isChecked)
    }

    @Test
    fun homeButtonsOpenTheirScreens() {
        val activity = launch()
        val screens = listOf(
            R.id.btn_gallery to GalleryActivity::class.java, R.id.btn_apps to AllSupportedApps::class.java,
            R.id.btn_settings to SettingActivity::class.java, R.id.btn_status to StatusSaverActivity::class.java,
            R.id.btn_downloads to StatusSaverActivity::class.java
        )
        // nextStartedActivity removes the intent it returns, so each pass sees only the intent
        // from its own click.
        for ((button, screen) in screens) {
            activity.findViewById<Button>(button).performClick()
            val intent = shadowOf(activity).nextStartedActivity
            assertEquals(screen.name, intent.component!!.className)
            // Builds the target screen from the very intent that was started, to prove that intent
            // can actually open it.
            assertTrue(Robolectric.buildActivity(screen, intent).setup().get().window.decorView.isShown)
        }
        // Downloads and Status open the same activity; only the "frag" extra, here "download",
        // tells them apart.
        assertEquals("download", shadowOf(activity).apply { activity.findViewById<Button>(R.id.btn_downloads).performClick() }
            .nextStartedActivity.getStringExtra("frag"))
    }

    @Test
    fun autoDownloadIsOfferedThroughTheAdAndKept() {
        val activity = launch()
        val box = activity.getToggleCheckBox()
        box.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // Idling runs the work posted by the dialog before the box state is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(box.isChecked)
        box.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Accepting both checks the box and stores the flag.
        assertTrue(box.isChecked && autoDownloadPref())

        val clipboard = app.getSystemService(ClipboardManager::class.java)
        // With auto download on, copying an Instagram link makes the activity show a dialog whose
        // positive button reads method_1.
        clipboard.setPrimaryClip(ClipData.newPlainText("link", "https://www.instagram.com/p/pub/"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(app.getString(R.string.method_1), (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).text)

        // A new launch reads the stored flag and starts checked.
        val restarted = launch()
        assertTrue(restarted.getToggleCheckBox().isChecked)
        // Unchecking clears the stored flag.
        restarted.getToggleCheckBox().performClick()
        assertFalse(autoDownloadPref())
        // After loginState is set to "yyy", checking the box stores the flag again.
        restarted.loginState = "yyy"
        restarted.getToggleCheckBox().performClick()
        assertTrue(autoDownloadPref())
    }

    @Test
    fun languageChoiceIsSavedAndOpensTheNextStart() {
        val activity = launch()
        activity.findViewById<Button>(R.id.btn_language).performClick()
        val languages = latestButtons()
        // The picker offers nine language buttons, and index 2 is French.
        assertEquals(9, languages.size)
        languages[2].performClick()
        // The choice is saved in "lang_pref" under "lang"; a layout direction of 0 means
        // left-to-right.
        assertEquals("fr", app.getSharedPreferences("lang_pref", 0).getString("lang", null))
        assertEquals(0, activity.window.decorView.layoutDirection)
        assertEquals("fr", launch().resources.configuration.locales[0].language)
    }

    @Test
    fun backAsksBeforeExiting() {
        val activity = launch()
        activity.onBackPressed()
        val dialog = ShadowDialog.getLatestDialog()
        // Destructuring takes the first two buttons in layout order: exit, then cancel.
        val (exit, cancel) = latestButtons()
        // assertSame requires the listener to be the ExitButtonListener object itself, not just an
        // equal one.
        assertSame(ExitButtonListener, shadowOf(exit).onClickListener)
        cancel.performClick()
        assertFalse(dialog.isShowing)
    }
}
