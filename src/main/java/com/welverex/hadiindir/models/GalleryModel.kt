package com.welverex.hadiindir.models

import android.net.Uri

/** A downloaded photo or video shown in the gallery. */
class GalleryModel(val name: String, val path: String, val uri: Uri)
