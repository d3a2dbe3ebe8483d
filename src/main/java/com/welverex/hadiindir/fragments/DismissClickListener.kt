/*
 * A single shared dialog listener that dismisses the clicked dialog and does nothing else.
 */
package com.welverex.hadiindir.fragments

import android.content.DialogInterface

internal object DismissClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
