/*
 * Shared stateless dialog button handler that closes the dialog on any click.
 */
package com.welverex.hadiindir.activities

import android.content.DialogInterface

object DismissDialogListener : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        // `which` is ignored, so every button just dismisses.
        dialog.dismiss()
    }
}
