/*
 * Drives the download area: a link typed in edt_link goes to one of three method listeners, and
 * each download path shows progressDralogGenaratinglink, calls InstagramApi and ends in
 * finishDownload. finishDownload chooses the ending from the failure: none, a SecurityException
 * (Instagram asked for a login) or any other error. Private stories need the login cookie built
 * from InstagramPrefsStore: showStoriesTray fills rec_user_list from the reels tray, and clicking
 * a user fills rec_stories_list with that user's reel. User search and both story lists go through
 * load, which toggles progress_loading_bar and routes the answer. onViewCreated must run before
 * any download method, because it creates the progress dialog they show.
 */
package com.welverex.hadiindir.fragments

import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.widget.CheckBox
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.UserStoryClickListener
import coU.AUZ.aux.adapter.InstaStoryAdapter
import coU.AUZ.aux.adapter.UserSearchAdapter
import coU.AUZ.aux.adapter.UserStoryAdapter
import com.google.gson.reflect.TypeToken
import com.stories.common.facebook.session.FacebookSession
import com.stories.common.utils.AppUtils
import com.stories.common.utils.InstagramApi
import com.stories.common.utils.InstagramPrefsStore
import com.welverex.hadiindir.R
import com.welverex.hadiindir.models.bulkdownloader.UserUser
import com.welverex.hadiindir.models.storymodels.ModelUsrTray
import java.net.URLEncoder
import java.util.concurrent.atomic.AtomicReference

/** The download area: a link to download, private stories, user search and the Facebook stories switch. */
class DownloadMainFragment : Fragment(), UserStoryClickListener {

    /**
     * Set in onViewCreated; a download method called before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var progressDralogGenaratinglink: ProgressDialog

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_download_main, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        progressDralogGenaratinglink = ProgressDialog(requireActivity())
        progressDralogGenaratinglink.setMessage(getString(R.string.downloading_des))
        view.findViewById<View>(R.id.btn_download).setOnClickListener {
            // The link is read once per click, and one reference is shared by the three listeners
            // made below, so a change made through one of them is seen by the others.
            val url = AtomicReference<String?>(view.findViewById<EditText>(R.id.edt_link).text.toString())
            // Indices 0, 1 and 2 line up with methods[0..2] in showMethods, that is, the positive,
            // neutral and negative buttons; showMethods needs at least three listeners.
            AppUtils.showMethods(requireActivity(), (0..2).map { DownloadClickListener(it, this, url) })
        }
        view.findViewById<View>(R.id.btn_search).setOnClickListener { searchUsers() }
        view.findViewById<View>(R.id.chkdownload_private_media).setOnClickListener { onPrivateMediaClicked() }
        view.findViewById<View>(R.id.chkdownload_fbstories).setOnClickListener { onFacebookStoriesClicked() }
        // Only the exact text "true" checks the box; a missing state or any other value leaves it
        // unchecked.
        view.findViewById<CheckBox>(R.id.chkdownload_fbstories).isChecked =
            FacebookSession(requireActivity()).loadState().value == "true"
        // With a saved login the tray loads at once; without one nothing is fetched until the box
        // is ticked.
        if (loginCookie() != null) showStoriesTray()
    }

    /**
     * Each of these four variants differs only in the kind passed on to finishDownload (0 to 3),
     * the query and the response token that parses the answer.
     */
    fun downloadInstagramImageOrVideodata(url: String?, cookie: String) =
        downloadPost(2, url, "?__a=1&__d=dis", cookie, InstagramResponseHandler())

    fun downloadInstagramImageOrVideodata_withlogin(url: String?, cookie: String) =
        downloadPost(3, url, "?__a=1&__d=dis", cookie, InstaWithLoginResponseHandler())

    fun downloadInstagramImageOrVideodata_old(url: String?, cookie: String) =
        downloadPost(0, url, "?__a=1", cookie, InstagramResponseHandler())

    fun downloadInstagramImageOrVideodata_old_withlogin(url: String?, cookie: String) =
        downloadPost(1, url, "?__a=1", cookie, InstaWithLoginResponseHandler())

    /**
     * Passes kind 1, the same kind as downloadInstagramImageOrVideodata_old_withlogin, and lists
     * formats instead of downloading them directly.
     */
    fun downloadInstawitfintaApi(url: String?, cookie: String) {
        progressDralogGenaratinglink.show()
        InstagramApi.showFormats(requireActivity(), url!!, cookie) { e -> finishDownload(1, e) }
    }

    private fun <T> downloadPost(kind: Int, url: String?, query: String, cookie: String, token: TypeToken<T>) {
        progressDralogGenaratinglink.show()
        // A null url throws NullPointerException here, and InstagramApi.downloadPost throws
        // IllegalArgumentException before any request when the link has no post code; in both
        // cases the progress dialog is already showing and the exception goes to the caller.
        InstagramApi.downloadPost(requireActivity(), url!!, query, cookie, token) { e -> finishDownload(kind, e) }
    }

    /**
     * InstagramApi already calls back on the main thread and skips the call once the activity is
     * finishing or destroyed, so runOnUiThread here runs its runnable at once.
     */
    private fun finishDownload(kind: Int, failure: Exception?) {
        when (failure) {
            // On success only the progress dialog is handled; a SecurityException, from an HTTP
            // 401, shows the login dialog without dismissing the progress.
            null -> requireActivity().runOnUiThread(DismissProgressRunnable(kind, this))
            is SecurityException -> requireActivity().runOnUiThread(PrivateAccountDialogRunnable(this))
            else -> {
                requireActivity().runOnUiThread(DismissProgressRunnable(kind, this))
                // Any other failure dismisses the progress first and then shows the generic error
                // dialog.
                AppUtils.showError(requireActivity(), getString(R.string.error_occ), DismissClickListener)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 200 with RESULT_OK reloads the tray; in the tests this is the result
        // of the login screen.
        if (requestCode == 200 && resultCode == Activity.RESULT_OK) showStoriesTray()
    }

    /** Clears the web cookies of the Facebook login. */
    fun logout() {
        // Removes every WebView cookie, not only those of the Facebook login.
        CookieManager.getInstance().removeAllCookies(null)
    }

    /** Loads that user's stories into rec_stories_list. */
    override fun onclickUserStoryListeItem(position: Int, tray: ModelUsrTray) {
        // Without a saved login this shows the login dialog and returns, because run() returns
        // Unit.
        val cookie = loginCookie() ?: return PrivateAccountDialogRunnable(this).run()
        requireView().findViewById<View>(R.id.linlayout_insta_stories).visibility = View.VISIBLE
        load("/api/v1/feed/user/" + tray.user.pk + "/reel_media/", cookie, InstaWithLoginResponseHandler()) {
            showList(R.id.rec_stories_list, InstaStoryAdapter(requireActivity(), ArrayList(it.items.orEmpty())))
        }
    }

    /**
     * For a saved user id 42 and session s1 this gives "ds_user_id=42; sessionid=s1".
     */
    private fun loginCookie(): String? {
        val pref = InstagramPrefsStore(activity).load() ?: return null
        return "ds_user_id=" + pref.PREFERENCE_USERID + "; sessionid=" + pref.PREFERENCE_SESSIONID
    }

    /**
     * The click has already toggled the box, so isChecked is the new state.
     */
    private fun onPrivateMediaClicked() {
        val box = requireView().findViewById<CheckBox>(R.id.chkdownload_private_media)
        when {
            // Unticking asks whether to log out; yes passes 0 and no passes 1 to the listener.
            !box.isChecked -> {
                val holder = PrivateMediaHolder(requireView(), this)
                AlertDialog.Builder(requireActivity()).setMessage(R.string.logout_ask)
                    .setPositiveButton(R.string.yes, PrivateMediaDialogListener(0, holder))
                    .setNegativeButton(R.string.btn_no, PrivateMediaDialogListener(1, holder))
                    .show()
            }
            // Ticking without a saved login reverts the box and asks for a login instead.
            loginCookie() == null -> {
                box.isChecked = false
                PrivateAccountDialogRunnable(this).run()
            }
            else -> showStoriesTray()
        }
    }

    private fun showStoriesTray() {
        val view = requireView()
        view.findViewById<CheckBox>(R.id.chkdownload_private_media).isChecked = true
        view.findViewById<View>(R.id.linlayout_insta_stories).visibility = View.VISIBLE
        // Throws NullPointerException when no login is saved; onViewCreated and
        // onPrivateMediaClicked check loginCookie first.
        load("/api/v1/feed/reels_tray/", loginCookie()!!, InstagramResponseHandler()) {
            showList(R.id.rec_user_list, UserStoryAdapter(requireActivity(), ArrayList(it.tray.orEmpty()), this))
        }
    }

    private fun searchUsers() {
        val query = requireView().findViewById<EditText>(R.id.edt_search).text.toString()
        val path = "/web/search/topsearch/?query=" + URLEncoder.encode(query, "UTF-8")
        // Searching works without a login by sending the default cookie; the expected answer has
        // the shape {"users":[{"user":{...}}]}, and entries without "user" are dropped.
        load(path, loginCookie() ?: AppUtils.SOURCE_DEFAULT, object : TypeToken<Map<String, List<Map<String, UserUser>>>>() {}) {
            showList(R.id.rec_search_list, UserSearchAdapter(it["users"].orEmpty().mapNotNull { found -> found["user"] }, requireActivity()))
        }
    }

    private fun onFacebookStoriesClicked() {
        val session = FacebookSession(requireActivity())
        // Ticking just saves "true"; unticking asks first, and here yes passes 1 and no passes 0,
        // the reverse of the private media dialog.
        if (requireView().findViewById<CheckBox>(R.id.chkdownload_fbstories).isChecked) {
            session.saveState("true")
        } else {
            val holder = FacebookStoriesHolder(requireView(), this)
            AlertDialog.Builder(requireActivity()).setMessage(R.string.logout_ask)
                .setPositiveButton(R.string.yes, FacebookStoriesDialogListener(1, holder, session))
                .setNegativeButton(R.string.btn_no, FacebookStoriesDialogListener(0, holder, session))
                .show()
        }
    }

    /** Fetches [path] with the loading bar shown, then hands the answer to [show] or shows the error. */
    private fun <T> load(path: String, cookie: String, token: TypeToken<T>, show: (T) -> Unit) {
        requireView().findViewById<View>(R.id.progress_loading_bar).visibility = View.VISIBLE
        InstagramApi.fetch(requireActivity(), path, cookie, token) { result, failure ->
            if (!isAdded || requireActivity().isFinishing) return@fetch
            // The runnable is called directly because the callback already runs on the main
            // thread.
            HideProgressRunnable(4, this).run()
            when {
                // fetch sets failure only when result stays null; an empty body parses to null
                // with no failure and reaches the generic error branch.
                result != null -> show(result)
                failure is SecurityException -> PrivateAccountDialogRunnable(this).run()
                else -> AppUtils.showError(requireActivity(), getString(R.string.error_occ), DismissClickListener)
            }
        }
    }

    private fun showList(id: Int, adapter: RecyclerView.Adapter<*>) {
        val list = requireView().findViewById<RecyclerView>(id)
        // Each call installs a fresh layout manager and replaces the list's previous adapter.
        list.layoutManager = LinearLayoutManager(activity)
        list.adapter = adapter
        list.visibility = View.VISIBLE
    }
}
