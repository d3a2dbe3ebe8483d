package com.welverex.hadiindir.activities

import com.google.gson.reflect.TypeToken

import com.welverex.hadiindir.models.instawithlogin.ModelInstaWithLogin

/**
 * Type token for deserializing a [ModelInstaWithLogin].
 */
class LoginCallback : TypeToken<ModelInstaWithLogin>()
