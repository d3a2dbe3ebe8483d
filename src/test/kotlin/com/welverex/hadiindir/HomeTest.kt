package com.welverex.hadiindir

import com.welverex.hadiindir.activities.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    @Test
    fun startsWithHomeButtonsAndDownloadArea() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertNotNull(activity.findViewById(R.id.btn_paste))
        assertNotNull(activity.supportFragmentManager.findFragmentById(R.id.download_fragment)!!.view)
        assertEquals(false, activity.getToggleCheckBox().isChecked)
    }
}
