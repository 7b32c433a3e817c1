package com.bitmovin.player.api.drm

/**
 * One ClearKey content key: the [key] and, optionally, its key id [kid], both hex-encoded.
 */
class ClearKeyConfigEntry @JvmOverloads constructor(val key: String, val kid: String? = null)
