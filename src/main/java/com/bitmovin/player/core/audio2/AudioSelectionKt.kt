/*
 * Yields the shared auto quality marker whenever the flag is set, ignoring any stored quality, and
 * otherwise the stored quality, possibly null.
 */
package com.bitmovin.player.core.audio2

import com.bitmovin.player.api.media.audio.quality.AudioQuality
import com.bitmovin.player.core.audio.AudioQualityTracking

val AudioSelection.qualityOrAuto: AudioQuality?
    get() = if (isQualityAutoSelected) AudioQualityTracking.autoQuality else quality
