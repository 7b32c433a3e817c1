package com.bitmovin.player.api.media.audio

import com.bitmovin.player.api.media.MediaTrackRole

/** An audio track of a source. */
data class AudioTrack(
    val url: String?,
    val label: String?,
    val id: String,
    val isDefault: Boolean = false,
    val language: String? = null,
    val roles: List<MediaTrackRole> = emptyList(),
)
