/*
 * Names for the automatic audio quality; every member yields the same AUDIO_QUALITY_AUTO instance.
 */
package com.bitmovin.player.core.audio

import com.bitmovin.player.api.media.audio.quality.AudioQuality
import com.bitmovin.player.core.audioquality.AUDIO_QUALITY_AUTO

/** The audio quality values reported when no fixed quality is chosen. */
internal object AudioQualityTracking {
    val autoQuality: AudioQuality get() = AUDIO_QUALITY_AUTO
    val defaultAudioQuality: AudioQuality get() = AUDIO_QUALITY_AUTO

    /** The preferred quality once a fixed choice is removed: automatic selection again. */
    val removedQuality: AudioQuality get() = AUDIO_QUALITY_AUTO

    @JvmField
    val DEFAULT_QUALITY: AudioQuality = AUDIO_QUALITY_AUTO
}
