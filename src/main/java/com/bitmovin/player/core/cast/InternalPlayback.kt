package com.bitmovin.player.core.cast

import com.bitmovin.player.core.playback.PlaybackOrigin
import com.bitmovin.player.core.playback.PlaybackReason

/** Whether the reason originates internally in the player. */
internal val PlaybackReason.isInternal: Boolean
    get() = when (this) {
        is PlaybackReason.IdleState -> true
        is PlaybackReason.PlayheadSeek -> origin == PlaybackOrigin.Internal
        is PlaybackReason.CausedPlaybackReason -> origin == PlaybackOrigin.Internal
    }
