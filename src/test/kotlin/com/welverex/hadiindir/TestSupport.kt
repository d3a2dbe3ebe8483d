package com.welverex.hadiindir

import android.app.DownloadManager
import android.os.Looper
import android.preference.PreferenceManager
import com.stories.common.utils.InstagramApi
import com.stories.standin.InstagramStandIn
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.nio.file.Files

/** Starts the Instagram stand-in on a folder of posts and stories, and points the app's setting at it. */
fun startStandIn(): InstagramStandIn {
    // Each run gets its own temporary folder.
    val root = Files.createTempDirectory("instagram").toFile()
    val files = listOf(
        "posts/pub/1.jpg", "posts/pub/2.jpg", "posts/pub/3.mp4", "posts/priv/1.jpg", "posts/priv/private",
        "posts/fmt/clip", "posts/fmt/clip2.com", "stories/alice/a.jpg", "stories/alice/b.mp4", "stories/alice/verified",
        "stories/bob/c.jpg", "stories/bob/private"
    )
    // Each file holds its own path as its content. Files named private or verified are marker
    // files the tests rely on.
    files.forEach { File(root, it).apply { parentFile!!.mkdirs() }.writeText(it) }
    val standIn = InstagramStandIn(root)
    standIn.start()
    // commit writes synchronously, so the setting is in place before any activity reads it.
    PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
        .putString(InstagramApi.ADDRESS_SETTING, standIn.address()).commit()
    return standIn
}

/** Runs the main looper until [done] holds (the app's network work runs on threads of its own). */
fun waitFor(done: () -> Boolean) {
    // 200 tries of 25 ms give about 5 s before the timeout. Idling comes first so results posted
    // by the app are seen.
    repeat(200) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(25)
    }
    throw AssertionError("timed out")
}

/** The (title, destination) of each request handed to DownloadManager. */
fun enqueued(): List<Pair<String, String>> {
    val manager = shadowOf(RuntimeEnvironment.getApplication().getSystemService(DownloadManager::class.java))
    return (0 until manager.requestCount).map {
        val request = shadowOf(manager.getRequest(it.toLong()))
        request.title.toString() to request.destination.toString()
    }
}
