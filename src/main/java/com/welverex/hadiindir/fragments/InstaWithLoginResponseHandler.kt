package com.welverex.hadiindir.fragments

import com.google.gson.reflect.TypeToken
import com.welverex.hadiindir.models.instawithlogin.ModelInstaWithLogin

/** Gson type token for [ModelInstaWithLogin]. */
internal class InstaWithLoginResponseHandler : TypeToken<ModelInstaWithLogin>()
