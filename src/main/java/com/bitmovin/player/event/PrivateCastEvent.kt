package com.bitmovin.player.event

import com.bitmovin.player.api.media.audio.quality.AudioQuality
import com.bitmovin.player.core.events.PrivateEvent

/**
 * Events of a cast session that stay inside the player.
 */
internal sealed class PrivateCastEvent : PrivateEvent() {
    /** The cast session is about to stop. */
    object CastStopping : PrivateCastEvent()

    /** The receiver reported its player state. */
    data class PlayerState(val playerState: com.bitmovin.player.casting.PlayerState) : PrivateCastEvent()

    /** The receiver reported the audio qualities available in the current source. */
    class GetAvailableAudioQualities(val audioQualities: Array<AudioQuality?>) : PrivateCastEvent()

    /** The receiver switched from one audio quality to another (by quality id). */
    data class RemoteAudioQualityChanged(
        val sourceQualityId: String?,
        val targetQualityId: String?,
    ) : PrivateCastEvent()
}
