/*
 * Runs the home screen. Seven views share the MainActivityClickListener class and are told apart
 * by index, a language button opens a dialog of languages, and back asks before leaving.
 * Auto-download is a saved flag plus a clipboard listener that, while registered, acts like a tap
 * on the paste button at every clipboard change. A pasted post link leads to a choice of three
 * download methods. Each download variant shows the progress dialog and asks InstagramApi to
 * fetch; finishDownload then hides the dialog and shows an error on failure.
 */
package com.welverex.hadiindir.activities

import android.app.ProgressDialog
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import androidx.appcompat.app.AppCompatActivity
import app.stories.aux.StoryUtils
import com.google.gson.reflect.TypeToken
import com.stories.common.utils.AppUtils
import com.stories.common.utils.InstagramApi
import com.welverex.hadiindir.R
import java.util.concurrent.atomic.AtomicReference

/** The home screen: its buttons, the auto-download switch and the download area. */
class MainActivity : AppCompatActivity() {

    /**
     * Set in onCreate and reached from outside through the ad dialog listeners and
     * getToggleCheckBox, so it must not be read before onCreate.
     */
    lateinit var chkAutoDownload: CheckBox

    /** "nnn": auto-download is offered through a rewarded ad. */
    var loginState = "nnn"

    private lateinit var progress: ProgressDialog

    /**
     * Index 5 is btn_paste in the list wired in onCreate, so any clipboard change runs the same
     * path as the paste button, with a null view.
     */
    private val clipboardListener = ClipboardManager.OnPrimaryClipChangedListener {
        MainActivityClickListener(5, this).onClick(null)
    }

    override fun attachBaseContext(newBase: Context) {
        // The base context is wrapped before anything is set up, so the saved locale applies to
        // every resource this activity loads.
        super.attachBaseContext(StoryUtils.wrapWithSavedLocale(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        progress = ProgressDialog(this)
        progress.setMessage(getString(R.string.downloading_des))
        chkAutoDownload = findViewById(R.id.chk_auto_download)
        // The index in this list is what each MainActivityClickListener receives: 0 gallery, 1
        // apps, 2 settings, 3 status, 4 downloads, 5 paste, 6 the auto-download box. Reordering
        // the list changes what each view does.
        listOf(R.id.btn_gallery, R.id.btn_apps, R.id.btn_settings, R.id.btn_status, R.id.btn_downloads, R.id.btn_paste, R.id.chk_auto_download)
            .forEachIndexed { index, id -> findViewById<View>(id).setOnClickListener(MainActivityClickListener(index, this)) }
        findViewById<View>(R.id.btn_language).setOnClickListener {
            val languages = resources.getStringArray(R.array.languages).toList()
            // Each language button gets a LanguageSelectListener with its index in
            // R.array.languages and the dialog, so the order of the array decides which language
            // each button picks.
            AppUtils.buttonDialog(this, null, languages) { dialog, index -> LanguageSelectListener(index, this, dialog) }.show()
        }
        // A saved true flag turns the box back on at start and registers the clipboard listener
        // again.
        if (getSharedPreferences("pref_app_myprefs", MODE_PRIVATE).getBoolean(AUTO_DOWNLOAD, false)) {
            chkAutoDownload.isChecked = true
            enableAutoDownload()
        }
    }

    override fun onDestroy() {
        // Unregisters the listener, so the clipboard service no longer holds this activity once it
        // is destroyed.
        clipboard().removePrimaryClipChangedListener(clipboardListener)
        super.onDestroy()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        val labels = listOf(getString(R.string.exit), getString(R.string.cancel))
        // Button 0 exits and button 1 cancels, matching the order of the labels list.
        AppUtils.buttonDialog(this, getString(R.string.exit_ask), labels) { dialog, index ->
            if (index == 0) ExitButtonListener else DismissDialogClickListener(dialog)
        }.show()
    }

    fun getToggleCheckBox() = chkAutoDownload

    fun getProgressDialog() = progress

    /**
     * Saves the flag and registers the clipboard listener; disableAutoDownload undoes both steps.
     */
    fun enableAutoDownload() {
        StoryUtils.setBooleanPref(this, AUTO_DOWNLOAD, true)
        clipboard().addPrimaryClipChangedListener(clipboardListener)
    }

    fun disableAutoDownload() {
        StoryUtils.setBooleanPref(this, AUTO_DOWNLOAD, false)
        clipboard().removePrimaryClipChangedListener(clipboardListener)
    }

    /** Offers the download methods for an Instagram post link; says so when [text] is empty or no such link. */
    fun handleClipboardText(text: String) {
        when {
            // The literal text "null" counts as empty as well, besides an empty string.
            text.isEmpty() || text == "null" -> AppUtils.showMessage(this, getString(R.string.empty_clipboard))
            !InstagramApi.isPostLink(text) -> AppUtils.showMessage(this, getString(R.string.invalid_link))
            else -> {
                // All three method listeners share one AtomicReference to the link, so a change
                // that one of them makes is seen by the others.
                val urlRef = AtomicReference<String?>(text)
                AppUtils.showMethods(this, (0..2).map { DownloadRetryListener(it, this, urlRef) })
            }
        }
    }

    /**
     * The four post variants differ only in query, type token and dismiss listener. This variant
     * and _withlogin send ?__a=1&__d=dis, while the two _old variants send plain ?__a=1. The
     * _withlogin variants use the login callback types.
     */
    fun downloadInstagramImageOrVideodata(url: String, cookie: String) =
        downloadPost(url, "?__a=1&__d=dis", cookie, StoryCallback(), StoryDismissListener)

    fun downloadInstagramImageOrVideodata_withlogin(url: String, cookie: String) =
        downloadPost(url, "?__a=1&__d=dis", cookie, LoginCallback(), LoginDismissListener)

    fun downloadInstagramImageOrVideodata_old(url: String, cookie: String) =
        downloadPost(url, "?__a=1", cookie, StoryFallbackCallback(), StoryFallbackDismissListener)

    fun downloadInstagramImageOrVideodata_old_withlogin(url: String, cookie: String) =
        downloadPost(url, "?__a=1", cookie, LoginFallbackCallback(), LoginFallbackDismissListener)

    /**
     * Formats go through their own InstagramApi call and use the plain DismissDialogListener for
     * the error dialog.
     */
    fun downloadInstawitfintaApi(url: String, cookie: String) {
        progress.show()
        InstagramApi.showFormats(this, url, cookie) { e -> finishDownload(e, DismissDialogListener) }
    }

    private fun <T> downloadPost(url: String, query: String, cookie: String, token: TypeToken<T>, dismiss: DialogInterface.OnClickListener) {
        progress.show()
        InstagramApi.downloadPost(this, url, query, cookie, token) { e -> finishDownload(e, dismiss) }
    }

    /**
     * The progress dialog closes on both outcomes. The error dialog appears only when the callback
     * reports an exception, with the dismiss listener that the calling variant chose.
     */
    private fun finishDownload(failure: Exception?, dismiss: DialogInterface.OnClickListener) {
        progress.dismiss()
        if (failure != null) AppUtils.showError(this, getString(R.string.error_occ), dismiss)
    }

    private fun clipboard() = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager

    companion object {
        const val AUTO_DOWNLOAD = "auto_download"
    }
}
