package com.stories.common.utils

import android.app.Activity
import android.content.Context
import android.preference.PreferenceManager
import androidx.appcompat.app.AlertDialog
import app.stories.aux.StoryUtils
import coU.AUZ.aux.adapter.VideoListAdapter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.welverex.hadiindir.models.DlApismodels.Video
import com.welverex.hadiindir.models.instawithlogin.ModelInstaWithLogin
import com.welverex.hadiindir.models.storymodels.ModelInstaItem
import com.welverex.hadiindir.models.storymodels.ModelInstagramResponse
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/** Instagram's web API, at the address of the "instagram_url" setting (the real site unless it is set). */
object InstagramApi {
    const val ADDRESS_SETTING = "instagram_url"

    /**
     * Captures the post code after /p/, /reel/ or /tv/, up to a slash, query, fragment or space;
     * "instagram.com/reel/Abc?x=1" gives "Abc".
     */
    private val POST_LINK = Regex("instagram\\.com/(?:p|reel|tv)/([^/?#\\s]+)")

    /**
     * The setting is read on every call, so a changed address applies to the next request.
     */
    fun address(context: Context): String =
        PreferenceManager.getDefaultSharedPreferences(context).getString(ADDRESS_SETTING, null) ?: "https://www.instagram.com"

    fun isPostLink(text: String) = POST_LINK.containsMatchIn(text)

    /**
     * GETs [path] with [cookie] off the main thread and parses it with [token]; [done] gets, on the main thread,
     * the result or the failure: a SecurityException when Instagram asks for a login.
     */
    fun <T> fetch(activity: Activity, path: String, cookie: String, token: TypeToken<T>, done: (T?, Exception?) -> Unit) {
        val url = address(activity) + path
        // Network calls must stay off the main thread, where Android throws
        // NetworkOnMainThreadException.
        Thread {
            var result: T? = null
            var failure: Exception? = null
            try {
                val connection = URL(url).openConnection() as HttpURLConnection
                connection.setRequestProperty("Cookie", cookie)
                // This is checked before the body is read, because inputStream throws an
                // IOException on a 401. Without the check, a login request could not be told apart
                // from other failures.
                if (connection.responseCode == HttpURLConnection.HTTP_UNAUTHORIZED) throw SecurityException(url)
                // A body that is not JSON makes Gson throw, which ends in failure like a network
                // error; an empty body gives a null result.
                result = Gson().fromJson(connection.inputStream.bufferedReader().use { it.readText() }, token)
            } catch (e: Exception) {
                failure = e
            }
            // done runs once, with a result or a failure; both are null when the body was empty.
            activity.runOnUiThread { done(result, failure) }
        }.start()
    }

    /** Downloads every photo and video of the post of [link], carousels included, from its description at [query]. */
    fun <T> downloadPost(activity: Activity, link: String, query: String, cookie: String, token: TypeToken<T>, done: (Exception?) -> Unit) {
        // A link with no post code throws here, on the caller's thread, before any request.
        val code = POST_LINK.find(link)?.groupValues?.get(1) ?: throw IllegalArgumentException(link)
        // Either response model is accepted; any other result, or a failure, downloads nothing.
        fetch(activity, "/p/$code/$query", cookie, token) { result, e ->
            download(activity, (result as? ModelInstagramResponse)?.items ?: (result as? ModelInstaWithLogin)?.items)
            // Files are queued even while the activity closes; only the callback is skipped once
            // it is finishing or destroyed.
            if (!activity.isFinishing && !activity.isDestroyed) done(e)
        }
    }

    private fun download(activity: Activity, items: List<ModelInstaItem>?) {
        items?.forEach {
            when {
                // A carousel is walked recursively, so only its entries are saved, not the
                // parent's own media.
                !it.carousel_media.isNullOrEmpty() -> download(activity, it.carousel_media)
                // media_type 2 takes the first video version as .mp4; any other type takes the
                // first image candidate as .jpg.
                it.media_type == 2 -> StoryUtils.downloadStory(activity, it.video_versions!![0].url, "instagram_" + it.id, ".mp4")
                else -> StoryUtils.downloadStory(activity, it.image_versions2!!.candidates[0].url, "instagram_" + it.id, ".jpg")
            }
        }
    }

    /** Lists the formats that the download API gives for [link], each with its download button. */
    fun showFormats(activity: Activity, link: String, cookie: String, done: (Exception?) -> Unit) {
        // The link is URL-encoded so its own ? and & stay inside the url parameter.
        val path = "/api/formats?url=" + URLEncoder.encode(link, "UTF-8")
        fetch(activity, path, cookie, object : TypeToken<Map<String, List<Video>>>() {}) { result, e ->
            if (activity.isFinishing || activity.isDestroyed) return@fetch
            // A null result shows no dialog, and done still reports the failure.
            if (result != null) {
                // An answer without "formats" shows an empty list.
                val adapter = VideoListAdapter(activity, result["formats"] ?: emptyList(), "instagram")
                AlertDialog.Builder(activity).setView(AppUtils.list(activity, adapter)).show()
            }
            done(e)
        }
    }
}
