package com.welverex.hadiindir.models

import android.net.Uri

/** A WhatsApp status file. */
class WAStoryModel(val name: String, val uri: Uri)
