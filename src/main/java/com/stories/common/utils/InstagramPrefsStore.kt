package com.stories.common.utils

import android.content.Context

/** The saved Instagram login: the ds_user_id and sessionid cookies of InstagramLoginActivity. */
class InstagramPrefsStore(private val context: Context?) {

    class InstagramPref(
        val PREFERENCE_USERID: String?,
        val PREFERENCE_SESSIONID: String?,
        val PREFERENCE_ISINSTAGRAMLOGEDIN: String?
    )

    private val prefs get() = context!!.getSharedPreferences("instagram_login", Context.MODE_PRIVATE)

    /** The saved login, or null when there is none. */
    fun load(): InstagramPref? {
        val userId = prefs.getString("user_id", null) ?: return null
        return InstagramPref(userId, prefs.getString("session_id", null), prefs.getString("logged_in", null))
    }

    fun save(userId: String, sessionId: String) {
        prefs.edit().putString("user_id", userId).putString("session_id", sessionId).putString("logged_in", "true").apply()
    }

    fun clear() {
        prefs.edit().clear().apply()
    }
}
