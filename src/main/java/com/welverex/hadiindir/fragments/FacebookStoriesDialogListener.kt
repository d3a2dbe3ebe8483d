/*
 * Handles the two buttons of the Facebook stories dialog. It keeps the stories checkbox in the
 * holder's view in step with the state saved in FacebookSession.
 */
package com.welverex.hadiindir.fragments

import android.content.DialogInterface
import android.view.View
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.stories.common.facebook.session.FacebookSession
import com.welverex.hadiindir.R

/** Facebook stories dialog buttons: [kind] 0 restores the checkbox from the saved state, 1 logs out. */
internal class FacebookStoriesDialogListener(
    private val kind: Int,
    private val holder: FacebookStoriesHolder,
    private val facebookSession: FacebookSession
) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, i: Int) {
        // Any kind other than 0 or 1 throws NullPointerException.
        when (kind) {
            0 -> {
                di?.cancel()
                // An empty or missing saved state clears the session. Otherwise the checkbox is
                // checked only when the state is exactly "true".
                val storedState = facebookSession.loadState().value
                if (storedState == null || storedState == "") {
                    facebookSession.clear()
                } else {
                    holder.view.findViewById<CheckBox>(R.id.chkdownload_fbstories).isChecked =
                        storedState == "true"
                }
            }
            1 -> {
                // Unlike kind 0, this path needs a non-null dialog and throws without one.
                di!!.cancel()
                holder.view.findViewById<CheckBox>(R.id.chkdownload_fbstories).isChecked = false
                holder.view.findViewById<RecyclerView>(R.id.rec_user_fblist).visibility =
                    View.GONE
                holder.view.findViewById<RecyclerView>(R.id.rec_stories_fblist).visibility =
                    View.GONE
                // The checkbox is unchecked and both Facebook lists are hidden first. Then the
                // session is cleared and the fragment's logout runs.
                facebookSession.clear()
                holder.fragment.logout()
            }
            else -> throw NullPointerException()
        }
    }
}
