/*
 * Gives the fixed fallback qualities as a chain of getters that all end in QUALITY_AUTO.
 */
package com.bitmovin.player.core.quality

import com.bitmovin.player.api.media.video.quality.VideoQuality
import com.bitmovin.player.core.videoquality.QUALITY_AUTO

/** Selects the video quality; the quality reported when no fixed quality is chosen is auto. */
internal interface QualitySelector {
    /**
     * defaultVideoQuality reads fallbackQuality, which reads auto, so every read of any of them
     * returns QUALITY_AUTO.
     */
    companion object {
        val auto: VideoQuality get() = QUALITY_AUTO
        val fallbackQuality: VideoQuality get() = auto
        val defaultVideoQuality: VideoQuality get() = fallbackQuality
    }
}
