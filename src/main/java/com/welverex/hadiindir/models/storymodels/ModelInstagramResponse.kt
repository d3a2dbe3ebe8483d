package com.welverex.hadiindir.models.storymodels

/** Instagram's answer for a post ([items]) or for the stories tray ([tray]). */
class ModelInstagramResponse(val items: List<ModelInstaItem>?, val tray: List<ModelUsrTray>?)
