package com.welverex.hadiindir.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.welverex.hadiindir.R

/** The screen of the apps whose links can be downloaded. */
class AllSupportedApps : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.supported_apps)
    }
}
