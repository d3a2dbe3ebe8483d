/*
 * Opens a screen titled with the settings string; it sets no content view of its own.
 */
package com.welverex.hadiindir.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.welverex.hadiindir.R

/** The settings screen. */
class SettingActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.settings)
    }
}
