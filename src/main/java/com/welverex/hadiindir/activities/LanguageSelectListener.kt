package com.welverex.hadiindir.activities

import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import android.view.View

import app.stories.aux.StoryUtils

/**
 * A click listener for language selection items in a dialog.
 * This class is responsible for handling language selection and updating the app's locale and UI layout direction.
 */
internal class LanguageSelectListener(private val index: Int, private val target: MainActivity, private val dialog: Dialog) : View.OnClickListener {
    /**
     * index maps to a language code: 0 hi, 1 en, 2 fr, 3 ar, 4 ur, 5 de, 6 tr, 7 pt, 8 zh; any
     * other index throws.
     */
    override fun onClick(v: View?) {
        when(index) {
            // Every branch runs the same steps in the same order: set the app locale, set the
            // window direction, save the code, recreate, then dismiss. Only the code and the
            // direction differ, so a new language needs all five steps.
            0 -> {
                // Set layout direction to LEFT_TO_RIGHT
                StoryUtils.setAppLocale(target.application, "hi")
                // Direction is set on the current window at once, ahead of the recreate below.
                target.window.decorView.layoutDirection = View.LAYOUT_DIRECTION_LTR
                // The choice is stored under key "lang" in the private "lang_pref" file, the same
                // file and key in every branch.
                val pref: SharedPreferences = target.getSharedPreferences("lang_pref", Context.MODE_PRIVATE)
                val editor: SharedPreferences.Editor = pref.edit()
                editor.putString("lang", "hi")
                // apply() writes asynchronously and returns at once, so the recreate that follows
                // is not held up by disk I/O.
                editor.apply()
                // Recreating rebuilds the activity's views under the locale set above.
                target.recreate() // Restart the activity to apply changes
                // The dialog is dismissed only after recreate() has been requested.
                dialog.dismiss()
            }
            1 -> {
                // Set layout direction to LEFT_TO_RIGHT
                StoryUtils.setAppLocale(target.application, "en")
                target.window.decorView.layoutDirection = View.LAYOUT_DIRECTION_LTR
                val pref: SharedPreferences = target.getSharedPreferences("lang_pref", Context.MODE_PRIVATE)
                val editor: SharedPreferences.Editor = pref.edit()
                editor.putString("lang", "en")
                editor.apply()
                target.recreate() // Restart the activity to apply changes
                dialog.dismiss()
            }
            2 -> {
                // Set layout direction to LEFT_TO_RIGHT
                StoryUtils.setAppLocale(target.application, "fr")
                target.window.decorView.layoutDirection = View.LAYOUT_DIRECTION_LTR
                val pref: SharedPreferences = target.getSharedPreferences("lang_pref", Context.MODE_PRIVATE)
                val editor: SharedPreferences.Editor = pref.edit()
                editor.putString("lang", "fr")
                editor.apply()
                target.recreate() // Restart the activity to apply changes
                dialog.dismiss()
            }
            3 -> {
                // Set layout direction to RIGHT_TO_LEFT
                StoryUtils.setAppLocale(target.application, "ar")
                // Arabic and Urdu are the only choices here that set right-to-left; all other
                // codes set left-to-right.
                target.window.decorView.layoutDirection = View.LAYOUT_DIRECTION_RTL
                val pref: SharedPreferences = target.getSharedPreferences("lang_pref", Context.MODE_PRIVATE)
                val editor: SharedPreferences.Editor = pref.edit()
                editor.putString("lang", "ar")
                editor.apply()
                target.recreate() // Restart the activity to apply changes
                dialog.dismiss()
            }
            4 -> {
                // Set layout direction to RIGHT_TO_LEFT
                StoryUtils.setAppLocale(target.application, "ur")
                target.window.decorView.layoutDirection = View.LAYOUT_DIRECTION_RTL
                val pref: SharedPreferences = target.getSharedPreferences("lang_pref", Context.MODE_PRIVATE)
                val editor: SharedPreferences.Editor = pref.edit()
                editor.putString("lang", "ur")
                editor.apply()
                target.recreate() // Restart the activity to apply changes
                dialog.dismiss()
            }
            5 -> {
                // Set layout direction to LEFT_TO_RIGHT
                StoryUtils.setAppLocale(target.application, "de")
                target.window.decorView.layoutDirection = View.LAYOUT_DIRECTION_LTR
                val pref: SharedPreferences = target.getSharedPreferences("lang_pref", Context.MODE_PRIVATE)
                val editor: SharedPreferences.Editor = pref.edit()
                editor.putString("lang", "de")
                editor.apply()
                target.recreate() // Restart the activity to apply changes
                dialog.dismiss()
            }
            6 -> {
                // Set layout direction to LEFT_TO_RIGHT
                StoryUtils.setAppLocale(target.application, "tr")
                target.window.decorView.layoutDirection = View.LAYOUT_DIRECTION_LTR
                val pref: SharedPreferences = target.getSharedPreferences("lang_pref", Context.MODE_PRIVATE)
                val editor: SharedPreferences.Editor = pref.edit()
                editor.putString("lang", "tr")
                editor.apply()
                target.recreate() // Restart the activity to apply changes
                dialog.dismiss()
            }
            7 -> {
                // Set layout direction to LEFT_TO_RIGHT
                StoryUtils.setAppLocale(target.application, "pt")
                target.window.decorView.layoutDirection = View.LAYOUT_DIRECTION_LTR
                val pref: SharedPreferences = target.getSharedPreferences("lang_pref", Context.MODE_PRIVATE)
                val editor: SharedPreferences.Editor = pref.edit()
                editor.putString("lang", "pt")
                editor.apply()
                target.recreate() // Restart the activity to apply changes
                dialog.dismiss()
            }
            8 -> {
                // Set layout direction to LEFT_TO_RIGHT
                StoryUtils.setAppLocale(target.application, "zh")
                target.window.decorView.layoutDirection = View.LAYOUT_DIRECTION_LTR
                val pref: SharedPreferences = target.getSharedPreferences("lang_pref", Context.MODE_PRIVATE)
                val editor: SharedPreferences.Editor = pref.edit()
                editor.putString("lang", "zh")
                editor.apply()
                target.recreate() // Restart the activity to apply changes
                dialog.dismiss()
            }
            else -> throw NullPointerException()
        }
    }
}
