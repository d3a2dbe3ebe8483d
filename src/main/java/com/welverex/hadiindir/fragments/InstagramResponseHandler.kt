package com.welverex.hadiindir.fragments

import com.google.gson.reflect.TypeToken
import com.welverex.hadiindir.models.storymodels.ModelInstagramResponse

/** Gson type token for [ModelInstagramResponse]. */
internal class InstagramResponseHandler : TypeToken<ModelInstagramResponse>()
