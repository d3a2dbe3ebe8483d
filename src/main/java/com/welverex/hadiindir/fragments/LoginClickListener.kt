/*
 * A dialog button that closes its dialog and opens the Instagram login activity.
 */
package com.welverex.hadiindir.fragments

import android.content.DialogInterface
import android.content.Intent
import com.welverex.hadiindir.activities.InstagramLoginActivity

/** Opens the Instagram login screen. */
internal class LoginClickListener(
    private val fragment: DownloadMainFragment
) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        di.dismiss()
        val instaLogIntent = Intent(fragment.activity, InstagramLoginActivity::class.java)
        // The result comes back to the fragment's onActivityResult with request code 200, so that
        // handler must check for the same value.
        fragment.startActivityForResult(instaLogIntent, 200)
    }
}
