/*
 * Turns the buffer ranges held in the source store into BufferLevel values for one source,
 * measuring forward and backward durations from the current playback position. Ranges and position
 * are read fresh on every call, so results reflect whatever the store last published. The limits
 * come from the load control's forward and backward limits.
 */
package com.bitmovin.player.core.buffer

import com.bitmovin.player.api.buffer.BufferLevel
import com.bitmovin.player.api.buffer.BufferType
import com.bitmovin.player.api.media.MediaType
import com.bitmovin.player.core.factory.cache.LoadControl
import com.bitmovin.player.core.sourcestate.SourceStore2
import javax.inject.Inject

internal class LocalBufferLevelProvider @Inject constructor(
    private val sourceId: String,
    private val store: SourceStore2,
    private val loadControl: LoadControl,
) : BufferLevelProvider {

    private val audioRanges: BufferRange
        get() = store.activeSourceComponent.audioRanges.value

    private val videoRanges: BufferRange
        get() = store.activeSourceComponent.videoRanges.value

    /**
     * When this source is not the active one the position is taken as 0.0, so the forward duration
     * becomes the whole buffered end and the backward duration drops to zero for non-negative
     * starts.
     */
    private val playbackPosition: Double
        get() = if (isActiveSource) store.playbackState.position.value else 0.0

    private val isActiveSource
        get() = store.playbackState.activeSourceId.value == sourceId

    /**
     * Time already played past the buffer start: with position 30.0 and start 12.5 the result is
     * 17.5; a null start, or a start after the position, gives 0.0.
     */
    private fun getBackwardDuration(bufferStartPosition: Double?): Double {
        return bufferStartPosition?.let {
            (playbackPosition - it).coerceAtLeast(0.0)
        } ?: 0.0
    }

    private fun getForwardDuration(bufferPosition: Double?): Double {
        return bufferPosition?.let {
            (it - playbackPosition).coerceAtLeast(0.0)
        } ?: 0.0
    }

    private fun getBackwardLevel(media: MediaType): BufferLevel {
        val level = when (media) {
            MediaType.Video -> getBackwardDuration(videoRanges.start)
            MediaType.Audio -> getBackwardDuration(audioRanges.start)
        }

        return BufferLevel(
            level,
            loadControl.backwardLimit,
            media,
            BufferType.BackwardDuration,
        )
    }

    private fun getForwardLevel(media: MediaType): BufferLevel {
        val level = when (media) {
            MediaType.Video -> getForwardDuration(videoRanges.end)
            MediaType.Audio -> getForwardDuration(audioRanges.end)
        }

        return BufferLevel(
            level,
            loadControl.forwardLimit,
            media,
            BufferType.ForwardDuration,
        )
    }

    override fun getLevel(type: BufferType, media: MediaType): BufferLevel {
        return when (type) {
            BufferType.ForwardDuration -> getForwardLevel(media)
            BufferType.BackwardDuration -> getBackwardLevel(media)
        }
    }
}
