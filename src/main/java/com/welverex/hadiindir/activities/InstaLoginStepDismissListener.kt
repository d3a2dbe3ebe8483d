/*
 * Stateless singleton button listener that closes whichever dialog it is attached to.
 */
package com.welverex.hadiindir.activities

import android.content.DialogInterface

object InstaLoginStepDismissListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, id: Int) {
        dialog.dismiss()
    }
}
