/*
 * Stateless dialog button listener that only dismisses the clicked dialog.
 */
package com.welverex.hadiindir.activities

import android.content.DialogInterface

object InstaLoginDismissListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, id: Int) {
        dialog.dismiss()
    }
}
