/*
 * Routes clicks from MainActivity's views to actions chosen by the index fixed at construction.
 * Indexes 0 to 4 open other activities, and 3 and 4 both open StatusSaverActivity with a different
 * "frag" extra. Index 5 passes the clipboard's first item to handleClipboardText. Index 6 drives
 * the auto-download toggle: an unchecked box disables it at once, while a checked box either opens
 * an ad prompt or enables auto-download, depending on loginState. Any other index throws
 * NullPointerException.
 */
package com.welverex.hadiindir.activities

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.View

import androidx.appcompat.app.AlertDialog

import com.stories.common.dialogs.CancelAdClickListener
import com.stories.common.dialogs.WatchAdClickListener

import com.welverex.hadiindir.R

internal class MainActivityClickListener(private val index: Int, private val target: MainActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(index) {
            0 -> {
                val intent = Intent(target, GalleryActivity::class.java)
                target.startActivity(intent)
            }
            1 -> {
                val intent = Intent(target, AllSupportedApps::class.java)
                target.startActivity(intent)
            }
            2 -> {
                val intent = Intent(target, SettingActivity::class.java)
                target.startActivity(intent)
            }
            3 -> {//recent status
                val i = Intent(target, StatusSaverActivity::class.java)
                // The "frag" value is the only difference from case 4, which sends "download".
                i.putExtra("frag", "status")
                target.startActivity(i)
            }
            4 -> {//recent download
                val i = Intent(target, StatusSaverActivity::class.java)
                i.putExtra("frag", "download")
                target.startActivity(i)
            }
            5 -> {
                val clipboard = target.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // this is the ClipData object returned from the method above.
                val primaryClip = clipboard.primaryClip
                // item is the ClipData.Item object contained within the ClipData.
                val item = primaryClip?.getItemAt(0)
                // If the clipboard has no clip, item is null and toString() produces the text
                // "null", which is still handed to handleClipboardText.
                val answer = item?.text.toString()
                target.handleClipboardText(answer)
            }
            6 -> {
                when {
                    // An unchecked box disables auto-download without any prompt, whatever
                    // loginState holds.
                    !target.getToggleCheckBox().isChecked -> {
                        target.getToggleCheckBox().isChecked = false
                        target.disableAutoDownload()
                    }
                    // Only the exact value "nnn" leads to the ad prompt. The dialog cannot be
                    // cancelled by back or an outside touch, so one of its two buttons must be
                    // chosen.
                    target.loginState == "nnn" -> {
                        val dialogBuilder = AlertDialog.Builder(target)
                        dialogBuilder.setMessage(target.getString(R.string.doyouseead))
                        dialogBuilder.setCancelable(false)
                        dialogBuilder.setPositiveButton(target.getString(R.string.watchad), WatchAdClickListener(target))
                        dialogBuilder.setNegativeButton(target.getString(R.string.cancel), CancelAdClickListener(target))
                        val alertDialog = dialogBuilder.create()
                        alertDialog.setTitle(target.getString(R.string.enabAuto))
                        alertDialog.show()

                    }
                    else -> {
                        // Any other loginState forces the box on and enables auto-download
                        // directly.
                        target.chkAutoDownload.isChecked = true
                        if (target.chkAutoDownload.isChecked) {
                            Log.e("loged", "testing checked!")
                            target.enableAutoDownload()
                        } else {
                            Log.e("loged", "testing unchecked!")
                            target.disableAutoDownload()
                        }
                        Log.d("TAG", "The rewarded ad wasn't ready yet.")
                    }
                }

            }
            else -> throw NullPointerException()
        }
    }
}
