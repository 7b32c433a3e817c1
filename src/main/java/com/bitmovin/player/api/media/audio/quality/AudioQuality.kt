package com.bitmovin.player.api.media.audio.quality

/** One audio rendition. */
data class AudioQuality(
    val id: String,
    val label: String?,
    val bitrate: Int,
    val codec: String?,
)
