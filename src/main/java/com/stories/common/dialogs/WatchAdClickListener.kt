package com.stories.common.dialogs

import android.content.DialogInterface
import com.welverex.hadiindir.activities.MainActivity

/** The ad dialog's watch button: ads are not part of this build, so it goes on as when no ad was ready and turns auto-download on. */
class WatchAdClickListener(private val target: MainActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        target.chkAutoDownload.isChecked = true
        target.enableAutoDownload()
    }
}
