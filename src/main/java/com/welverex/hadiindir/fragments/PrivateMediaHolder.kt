package com.welverex.hadiindir.fragments

import android.view.View

/** The download area's view and fragment, for the private media dialog. */
internal class PrivateMediaHolder(val view: View, val fragment: DownloadMainFragment)
