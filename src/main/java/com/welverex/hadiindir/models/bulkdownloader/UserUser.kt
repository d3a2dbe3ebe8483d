package com.welverex.hadiindir.models.bulkdownloader

import com.google.gson.annotations.SerializedName

/** An Instagram user, as the search and the stories tray give it. */
class UserUser {
    @JvmField var pk: String? = null
    @JvmField var username: String? = null
    @JvmField @SerializedName("full_name") var fullName: String? = null
    @JvmField var profile_pic_url: String? = null
    @JvmField var is_verified = false
    @JvmField var is_private = false
}
