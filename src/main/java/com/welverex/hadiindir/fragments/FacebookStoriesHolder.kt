package com.welverex.hadiindir.fragments

import android.view.View

/** The download area's view and fragment, for the Facebook stories dialog. */
internal class FacebookStoriesHolder(val view: View, val fragment: DownloadMainFragment)
