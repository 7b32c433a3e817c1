package com.bitmovin.player.api

import com.bitmovin.player.api.media.MediaFilter
import com.bitmovin.player.api.media.subtitle.SubtitleTrack

/** How playback behaves. */
data class PlaybackConfig(
    var isAutoplayEnabled: Boolean = false,
    var isMuted: Boolean = false,
    var isTimeShiftEnabled: Boolean = true,
    var handleAudioFocus: Boolean = false,
    var handleAudioBecomingNoisy: Boolean = false,
    var audioFilter: MediaFilter = MediaFilter.Loose,
    var videoFilter: MediaFilter = MediaFilter.Loose,
    /** Decides whether a subtitle track found in the stream is forced; null leaves it to the stream's flags. */
    var forcedSubtitleCallback: ((SubtitleTrack) -> Boolean)? = null,
)
