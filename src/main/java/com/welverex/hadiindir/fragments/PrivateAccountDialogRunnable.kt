/*
 * A Runnable that replaces the progress UI with an alert asking the user to log in to Instagram.
 * The positive button opens the login screen through LoginClickListener, and the negative button
 * only dismisses the alert.
 */
package com.welverex.hadiindir.fragments

import android.content.DialogInterface
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import com.welverex.hadiindir.R

/** Hides the progress UI and shows a dialog offering an Instagram login. */
internal class PrivateAccountDialogRunnable(
    private val fragment: DownloadMainFragment
) : Runnable {
    override fun run() {
        // Both progress indicators are removed before the alert is built, so neither stays on
        // screen under it.
        fragment.view?.findViewById<ProgressBar>(R.id.progress_loading_bar)?.visibility = View.GONE
        fragment.progressDralogGenaratinglink.dismiss()
        // activity!! throws if the fragment is no longer attached when this runs.
        val builder = AlertDialog.Builder(fragment.activity!!)
        val dialog = builder.create()
        dialog.setTitle(fragment.getString(R.string.logininsta))
        dialog.setMessage(fragment.getString(R.string.urlisprivate))
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, fragment.getString(R.string.logininsta), LoginClickListener(fragment))
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, fragment.getString(R.string.cancel), CancelClickListener)
        dialog.show()
    }
}
