package com.bitmovin.player.core.quality

import com.bitmovin.player.api.media.video.quality.VideoQuality
import com.bitmovin.player.core.videoquality.QUALITY_AUTO

/** The video quality reported when no fixed quality is chosen. */
internal object QualitySelector {
    val defaultVideoQuality: VideoQuality get() = QUALITY_AUTO
}
