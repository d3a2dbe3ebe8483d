package com.welverex.hadiindir.activities

import android.content.DialogInterface

/**
 * Click listener that dismisses the dialog.
 */
object StoryFallbackDismissListener : DialogInterface.OnClickListener {
    /**
     * Dismisses the dialog when a button is clicked.
     *
     * @param dialog The dialog instance.
     * @param id     The ID of the button that was clicked.
     */
    override fun onClick(dialog: DialogInterface, id: Int) {
        // Only dismisses; no retry or state change happens, whichever button was pressed.
        dialog.dismiss()
    }
}
