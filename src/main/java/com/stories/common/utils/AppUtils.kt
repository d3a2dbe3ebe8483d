package com.stories.common.utils

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Environment
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welverex.hadiindir.R
import com.welverex.hadiindir.activities.DismissDialogListener
import java.io.File

object AppUtils {
    /** The cookie sent to Instagram without a login. */
    const val SOURCE_DEFAULT = "ig_nrcb=1"
    const val instagramCookie = SOURCE_DEFAULT

    fun showMessage(activity: Activity, text: String) = showError(activity, text)

    /** Shows [text] in a dialog whose button is [dismiss]. */
    fun showError(activity: Activity, text: String, dismiss: DialogInterface.OnClickListener = DismissDialogListener) {
        AlertDialog.Builder(activity).setMessage(text).setPositiveButton(android.R.string.ok, dismiss).show()
    }

    /** Offers the three download methods, one button each. */
    fun showMethods(activity: Activity, methods: List<DialogInterface.OnClickListener>) {
        AlertDialog.Builder(activity).setTitle(R.string.choose_method)
            .setPositiveButton(R.string.method_1, methods[0])
            .setNeutralButton(R.string.method_2, methods[1])
            .setNegativeButton(R.string.method_3, methods[2])
            .show()
    }

    /** A dialog of [message] above one button for each label, wired to the listener that [listener] makes for it. */
    fun buttonDialog(context: Context, message: String?, labels: List<String>, listener: (Dialog, Int) -> View.OnClickListener): Dialog {
        val dialog = Dialog(context)
        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.VERTICAL
        layout.addView(TextView(context).apply { text = message })
        labels.forEachIndexed { index, label ->
            layout.addView(Button(context).apply { text = label; setOnClickListener(listener(dialog, index)) })
        }
        dialog.setContentView(layout)
        return dialog
    }

    /** A vertical list showing [adapter]. */
    fun list(context: Context, adapter: RecyclerView.Adapter<*>) = RecyclerView(context).also {
        it.layoutManager = LinearLayoutManager(context)
        it.adapter = adapter
    }

    /** The photos and videos that StoryUtils.downloadStory saved. */
    fun downloadedFiles(): List<File> = listOf("images", "videos").flatMap { filesIn(instaStoryFolder(it)) }

    fun instaStoryFolder(name: String) =
        File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "InstaStory/$name")

    fun filesIn(folder: File) = (folder.listFiles() ?: emptyArray()).filter { it.isFile }.sorted()
}
