/*
 * Shows one of two lists, chosen by the frag extra. "status" lists, through StatusAdapter, the
 * WhatsApp status files found in both status folders under external storage. Any other value, or
 * no extra, lists the downloaded InstaStory files through ImageAdapter.
 */
package com.welverex.hadiindir.activities

import android.net.Uri
import android.os.Bundle
import android.os.Environment
import androidx.appcompat.app.AppCompatActivity
import coU.AUZ.aux.adapter.ImageAdapter
import coU.AUZ.aux.adapter.StatusAdapter
import com.stories.common.utils.AppUtils
import com.welverex.hadiindir.R
import com.welverex.hadiindir.models.WAStoryModel
import java.io.File

/** With extra frag = "status" the WhatsApp statuses, with "download" the downloaded files. */
class StatusSaverActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only the exact string "status" picks statuses; a missing extra gives null and falls
        // through to downloads.
        if (intent.getStringExtra("frag") == "status") {
            setTitle(R.string.statuses)
            val storage = Environment.getExternalStorageDirectory()
            // The folders are read in STATUS_FOLDERS order and each is sorted on its own, so the
            // combined list is not sorted as a whole. A folder that does not exist adds nothing.
            val statuses = STATUS_FOLDERS.flatMap { AppUtils.filesIn(File(storage, it)) }.map { WAStoryModel(it.name, Uri.fromFile(it)) }
            setContentView(AppUtils.list(this, StatusAdapter(this, ArrayList<Any>(statuses))))
        } else {
            setTitle(R.string.downloads)
            setContentView(AppUtils.list(this, ImageAdapter(this, ArrayList(AppUtils.downloadedFiles()), null)))
        }
    }

    companion object {
        /**
         * Both paths are relative to external storage: first the WhatsApp folder at the storage
         * root, then the one under Android/media.
         */
        val STATUS_FOLDERS = listOf("WhatsApp/Media/.Statuses", "Android/media/com.whatsapp/WhatsApp/Media/.Statuses")
    }
}
