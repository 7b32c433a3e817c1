package com.bitmovin.player.core.ads2

import com.bitmovin.player.api.deficiency.ErrorEvent

/**
 * How the playback of one ad ended.
 */
internal sealed interface AdPlaybackResult {
    /** The ad played to its end. */
    object Completed : AdPlaybackResult

    /** The ad failed before it started playing. */
    data class Error(val error: ErrorEvent) : AdPlaybackResult

    /** The ad failed after it had started playing. */
    data class PlayedError(val error: ErrorEvent) : AdPlaybackResult
}
