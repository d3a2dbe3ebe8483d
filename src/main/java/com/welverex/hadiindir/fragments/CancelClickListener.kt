/*
 * Dialog button handler that only dismisses its dialog, whatever button fired it.
 */
package com.welverex.hadiindir.fragments

import android.content.DialogInterface

internal object CancelClickListener : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        di.dismiss()
    }
}
