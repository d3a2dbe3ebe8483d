package com.welverex.hadiindir.activities

import com.google.gson.reflect.TypeToken

import com.welverex.hadiindir.models.storymodels.ModelInstagramResponse

/**
 * Type token for deserializing a [ModelInstagramResponse].
 */
class StoryFallbackCallback : TypeToken<ModelInstagramResponse>()
