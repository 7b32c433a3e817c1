/*
 * Interface exposing the audio quality currently played; it must be disposed when no longer
 * needed.
 */
package com.bitmovin.player.core.audio

import com.bitmovin.player.api.media.audio.quality.AudioQuality
import com.bitmovin.player.base.internal.Disposable

/**
 * Follows the audio quality the (remote) player is playing.
 */
internal interface AudioQualityListener : Disposable {
    val playbackAudioData: AudioQuality
}
