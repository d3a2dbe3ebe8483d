/*
 * A shared view click listener that ignores every click.
 */
package com.welverex.hadiindir.fragments

import android.view.View

internal object NoOpClickListener : View.OnClickListener {
    override fun onClick(view: View?) {}
}
