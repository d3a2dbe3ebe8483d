package com.welverex.hadiindir.models.DlApismodels

import com.google.gson.annotations.SerializedName

/** One downloadable format of a link, as the download API gives it. */
class Video(
    @SerializedName("url") val URL: String,
    @SerializedName("ext") val EXT: String,
    val title: String
)
