package com.welverex.hadiindir.models.instawithlogin

import com.welverex.hadiindir.models.storymodels.ModelInstaItem

/** Instagram's answer, with a login, for a post or a user's stories. */
class ModelInstaWithLogin(val items: List<ModelInstaItem>?)
