package com.bitmovin.player.core.quality

import com.bitmovin.player.api.media.video.quality.VideoQuality

/**
 * The default fallback video quality.
 */
internal val defaultVideoQuality: VideoQuality = QualitySelector.fallbackQuality
