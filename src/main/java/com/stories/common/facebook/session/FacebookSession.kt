/*
 * Stores one string under fbstories in the private facebook_session preferences. loadState wraps
 * the saved value, saveState writes it asynchronously with apply, and clear wipes the whole file.
 */
package com.stories.common.facebook.session

import android.content.Context

/** Keeps the state of the Facebook stories switch ("true" / "false"). */
class FacebookSession(context: Context) {

    class State(val value: String?)

    private val prefs = context.getSharedPreferences("facebook_session", Context.MODE_PRIVATE)

    /**
     * The State holds null when nothing was ever saved, or after clear.
     */
    fun loadState() = State(prefs.getString("fbstories", null))

    fun saveState(value: String) {
        prefs.edit().putString("fbstories", value).apply()
    }

    fun clear() {
        prefs.edit().clear().apply()
    }
}
