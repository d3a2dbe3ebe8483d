/*
 * Builds the gallery screen in code. The downloaded photos and videos that AppUtils finds go into
 * a GalleryAdapter list, and the files in InstaStory/audios go into a SongAdapter list below it.
 * The activity passes itself to GalleryAdapter as the StringResultListener, so onResult can set
 * RESULT_OK with the reported path as data for whoever started the gallery.
 */
package com.welverex.hadiindir.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import app.callbacks.StringResultListener
import coU.AUZ.aux.adapter.GalleryAdapter
import coU.AUZ.aux.adapter.SongAdapter
import com.stories.common.utils.AppUtils
import com.welverex.hadiindir.R
import com.welverex.hadiindir.models.GalleryModel
import com.welverex.hadiindir.models.SongInfo
import java.io.File

/** The downloaded photos and videos, and below them the downloaded songs. */
class GalleryActivity : AppCompatActivity(), StringResultListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.gallery)
        val media = AppUtils.downloadedFiles().map { GalleryModel(it.name, it.path, Uri.fromFile(it)) }
        // Songs are only the plain files directly in InstaStory/audios, sorted; subfolders are
        // skipped.
        val songs = AppUtils.filesIn(AppUtils.instaStoryFolder("audios")).map { SongInfo(it.path) }
        val layout = LinearLayout(this)
        layout.orientation = LinearLayout.VERTICAL
        // The lists are copied into ArrayLists for the adapters. Each list gets its own
        // RecyclerView, and both share one vertical LinearLayout.
        layout.addView(AppUtils.list(this, GalleryAdapter(this, ArrayList(media), this)))
        layout.addView(AppUtils.list(this, SongAdapter(this, ArrayList(songs))))
        setContentView(layout)
    }

    /** A file was deleted: the caller is told that the gallery changed. */
    override fun onResult(msg: String) {
        setResult(RESULT_OK, Intent().setData(Uri.fromFile(File(msg))))
    }
}
