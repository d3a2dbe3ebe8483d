/*
 * A Runnable that, when run, closes the link-generation progress dialog held by the fragment.
 */
package com.welverex.hadiindir.fragments

/** Dismisses the fragment's progress dialog. */
internal class DismissProgressRunnable(
    private val kind: Int,
    private val fragment: DownloadMainFragment
) : Runnable {
    override fun run() {
        // Kinds 0 to 3 all do the same dismissal. Any other kind throws NullPointerException only
        // when run, not when the object is built.
        when (kind) {
            0 -> fragment.progressDralogGenaratinglink.dismiss()
            1 -> fragment.progressDralogGenaratinglink.dismiss()
            2 -> fragment.progressDralogGenaratinglink.dismiss()
            3 -> fragment.progressDralogGenaratinglink.dismiss()
            else -> throw NullPointerException()
        }
    }
}
