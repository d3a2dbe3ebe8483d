package com.welverex.hadiindir.models.storymodels

import com.welverex.hadiindir.models.bulkdownloader.UserUser

/** One user's entry in the stories tray. */
class ModelUsrTray(val id: String?, val user: UserUser)
