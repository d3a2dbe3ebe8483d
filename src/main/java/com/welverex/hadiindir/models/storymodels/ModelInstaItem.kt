package com.welverex.hadiindir.models.storymodels

/** A photo (media_type 1), video (2) or carousel (8) of a post or story, as Instagram's JSON gives it. */
class ModelInstaItem(
    val id: String?,
    val media_type: Int,
    val image_versions2: ModelImageVersions?,
    val video_versions: List<ModelMediaUrl>?,
    val carousel_media: List<ModelInstaItem>?
)

class ModelImageVersions(val candidates: List<ModelMediaUrl>)

class ModelMediaUrl(val url: String)
