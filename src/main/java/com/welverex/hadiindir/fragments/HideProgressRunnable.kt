/*
 * A Runnable that, when run, takes down the fragment's progress UI.
 */
package com.welverex.hadiindir.fragments

import android.view.View
import android.widget.ProgressBar
import com.welverex.hadiindir.R

/** Dismisses the fragment's progress dialog; [kind] 4 also hides the loading bar. */
internal class HideProgressRunnable(
    private val kind: Int,
    private val fragment: DownloadMainFragment
) : Runnable {
    override fun run() {
        // Kinds outside 0 to 4 throw NullPointerException.
        when (kind) {
            0 -> fragment.progressDralogGenaratinglink.dismiss()
            1 -> fragment.progressDralogGenaratinglink.dismiss()
            2 -> fragment.progressDralogGenaratinglink.dismiss()
            3 -> fragment.progressDralogGenaratinglink.dismiss()
            4 -> {
                // The ?. chain does nothing when the fragment has no view, for example after its
                // view is destroyed, but the dialog dismissal below still runs.
                fragment.view?.findViewById<ProgressBar>(R.id.progress_loading_bar)?.visibility = View.GONE
                fragment.progressDralogGenaratinglink.dismiss()
            }
            else -> throw NullPointerException()
        }
    }
}
