package com.welverex.hadiindir.activities

import android.app.Dialog
import android.view.View

/**
 * Click listener that dismisses the given dialog.
 */
internal class DismissDialogClickListener(
    private val dialog: Dialog
) : View.OnClickListener {
    /**
     * Any click closes the dialog, whichever view was clicked.
     */
    override fun onClick(view: View) {
        dialog.dismiss()
    }
}
