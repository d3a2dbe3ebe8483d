/*
 * Handles the two buttons of the private media dialog. It acts on the saved Instagram login and on
 * the checkboxes and lists in the holder's view.
 */
package com.welverex.hadiindir.fragments

import android.content.DialogInterface
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.stories.common.utils.InstagramPrefsStore
import com.welverex.hadiindir.R

/** Private media dialog buttons: [kind] 0 clears the saved Instagram login, 1 reverts the checkbox. */
internal class PrivateMediaDialogListener(
    private val kind: Int,
    private val holder: PrivateMediaHolder
) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, i: Int) {
        // Any kind other than 0 or 1 throws NullPointerException.
        when (kind) {
            0 -> {
                val prefs = InstagramPrefsStore(holder.fragment.activity)
                // pref is read before clearing, so the earlier logged-in flag can still be checked
                // after prefs.clear() runs.
                val pref = prefs.load()
                // With a saved login, the store is cleared and the stories layout hidden. Without
                // one, clear still runs and the view is left as it is.
                if (prefs.load() != null) {
                    prefs.clear()
                    holder.view.findViewById<LinearLayout>(R.id.linlayout_insta_stories).visibility = View.GONE
                    // Only an exact "true" flag counts as logged in. Otherwise both Instagram
                    // lists are hidden as well.
                    if (pref != null && pref.PREFERENCE_ISINSTAGRAMLOGEDIN == "true") {
                        holder.view.findViewById<CheckBox>(R.id.chkdownload_private_media).isChecked = true
                    } else {
                        holder.view.findViewById<CheckBox>(R.id.chkdownload_private_media).isChecked = false
                        holder.view.findViewById<RecyclerView>(R.id.rec_user_list).visibility = View.GONE
                        holder.view.findViewById<RecyclerView>(R.id.rec_stories_list).visibility = View.GONE
                    }
                    di?.dismiss()
                    holder.view.findViewById<CheckBox>(R.id.chkdownload_private_media).isChecked = false
                } else {
                    prefs.clear()
                }
            }
            1 -> {
                // Needs a non-null dialog. It inverts the private media checkbox's current state,
                // for example checked becomes unchecked.
                di!!.cancel()
                val isPrivateMediaDownloadChecked = holder.view.findViewById<CheckBox>(R.id.chkdownload_private_media).isChecked
                holder.view.findViewById<CheckBox>(R.id.chkdownload_private_media).isChecked = !isPrivateMediaDownloadChecked
            }
            else -> throw NullPointerException()
        }
    }
}
