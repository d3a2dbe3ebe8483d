package com.welverex.hadiindir

import androidx.lifecycle.Lifecycle
import com.welverex.hadiindir.activities.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Starts the app: MainActivity launched under Robolectric (the app's host here) with the Instagram stand-in. */
@RunWith(RobolectricTestRunner::class)
class AppRun {
    @Test
    fun start() {
        val standIn = startStandIn()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        println("Instagram stand-in: " + standIn.address())
        println("MainActivity " + activity.lifecycle.currentState + ", resumed: " + (activity.lifecycle.currentState == Lifecycle.State.RESUMED))
        standIn.stop()
    }
}
