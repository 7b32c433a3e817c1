package com.bitmovin.player.api.media

/** A role a track declares in the manifest (for instance a DASH Role element). */
data class MediaTrackRole(val schemeIdUri: String, val value: String?, val id: String? = null)
