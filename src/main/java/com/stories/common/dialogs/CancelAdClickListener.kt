package com.stories.common.dialogs

import android.content.DialogInterface
import com.welverex.hadiindir.activities.MainActivity

/** The ad dialog's cancel button: auto-download stays off. */
class CancelAdClickListener(private val target: MainActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        target.chkAutoDownload.isChecked = false
    }
}
