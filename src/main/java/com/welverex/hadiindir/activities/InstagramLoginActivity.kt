/*
 * Lets the user sign in on Instagram's login page inside a WebView, then captures the session from
 * its cookies. After each page load, the client reads the cookies for that URL. When ds_user_id
 * and sessionid are both present and non-empty, it saves them through InstagramPrefsStore, sets
 * RESULT_OK and finishes. Until then the user stays on the site.
 */
package com.welverex.hadiindir.activities

import android.os.Bundle
import android.webkit.CookieManager
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import app.bindings.LinkWebViewBinding
import com.stories.common.utils.InstagramApi
import com.stories.common.utils.InstagramPrefsStore

/** Instagram's login page; once its cookies hold ds_user_id and sessionid it saves them and returns RESULT_OK. */
class InstagramLoginActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = LinkWebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.browser.settings.javaScriptEnabled = true
        binding.browser.webViewClient = LoginWebViewClient()
        // The base address comes from InstagramApi.address, so the login page is loaded from
        // whatever host that returns.
        binding.browser.loadUrl(InstagramApi.address(this) + "/accounts/login/")
    }

    private inner class LoginWebViewClient : WebViewClient() {
        override fun onPageFinished(view: WebView, url: String) {
            // getCookie returns one "name=value; name=value" string, or null when the URL has
            // none, and then nothing happens. Each pair is split only at its first '=', so "a=1;
            // sessionid=x=y" maps sessionid to "x=y", and a pair with no '=' is dropped.
            val cookies = (CookieManager.getInstance().getCookie(url) ?: return).split(";")
                .map { it.trim().split("=", limit = 2) }.filter { it.size == 2 }.associate { it[0] to it[1] }
            val userId = cookies["ds_user_id"]
            val sessionId = cookies["sessionid"]
            // Both cookies must be non-empty; a page that sets only one of them does not end the
            // login.
            if (!userId.isNullOrEmpty() && !sessionId.isNullOrEmpty()) {
                // The activity is passed as the Context for the prefs store, which saves the ids
                // together with a logged-in flag.
                InstagramPrefsStore(this@InstagramLoginActivity).save(userId, sessionId)
                setResult(RESULT_OK)
                finish()
            }
        }
    }
}
