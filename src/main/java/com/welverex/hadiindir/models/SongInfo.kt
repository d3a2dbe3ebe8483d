package com.welverex.hadiindir.models

/** A downloaded audio file; [songUrl] is its path. */
class SongInfo(val songUrl: String)
