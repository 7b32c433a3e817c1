package com.bitmovin.player.core.chromecast

import com.bitmovin.player.api.RemoteControlConfig
import com.bitmovin.player.core.cast.InternalSource
import com.google.android.gms.cast.framework.CastSession

/**
 * Loads a playlist onto the receiver of a cast session.
 */
internal interface CastMediaLoader {
    /**
     * Loads [sources] as the receiver's queue and starts at [startIndex], at [startOffset] seconds
     * when given, playing at [playbackSpeed] when [autoplay]. [forceLoadCall] loads even when the
     * receiver already holds the same queue.
     */
    fun load(
        castSession: CastSession,
        sources: List<InternalSource>,
        remoteControlConfig: RemoteControlConfig,
        autoplay: Boolean,
        playbackSpeed: Float,
        startIndex: Int,
        startOffset: Double?,
        forceLoadCall: Boolean,
    )
}
