package com.welverex.hadiindir.activities

import android.view.View
import kotlin.system.exitProcess

object ExitButtonListener : View.OnClickListener {

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    override fun onClick(v: View?) {
        // Ends the whole process with status 0, not just this activity.
        exitProcess(0)
    }

}
