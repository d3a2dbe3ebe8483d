/*
 * Shows each push message's "body" in a two-button dialog drawn over other apps, offering to rate
 * the app or close it.
 */
package com.welverex.hadiindir.services

import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.WindowManager
import app.stories.aux.dialog.DismissDialogClickListener
import app.stories.aux.dialog.RateAppClickListener
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.stories.common.utils.AppUtils
import com.welverex.hadiindir.R

/** Shows each push message in a dialog that asks to rate the app, where the app may draw over other apps. */
class MyFirebaseMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(message: RemoteMessage) {
        // The posted work runs on the main looper, because a dialog must be built and shown on
        // that thread.
        Handler(Looper.getMainLooper()).post {
            // Without overlay permission the message is dropped silently.
            if (!Settings.canDrawOverlays(this)) return@post
            val labels = listOf(getString(R.string.rate), getString(R.string.close))
            val dialog = AppUtils.buttonDialog(this, message.data["body"], labels) { dialog, index ->
                if (index == 0) RateAppClickListener(this, this, dialog) else DismissDialogClickListener(this, dialog)
            }
            // A service has no window token, so without the overlay type showing the dialog would
            // fail.
            dialog.window?.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY)
            dialog.show()
        }
    }
}
