/*
 * Supplies playback times for the active source: currentTime follows the current playback reason,
 * and the two offsets map a live window's player positions onto relative or absolute time. Every
 * path yields 0.0 when no source or suitable window exists.
 */
package com.bitmovin.player.core.latency

import com.bitmovin.player.api.source.SourceType
import com.bitmovin.player.core.cast.SourceProvider
import com.bitmovin.player.core.factory.cache.ExoPlayerWrapper
import com.bitmovin.player.core.injection.millisToSeconds
import com.bitmovin.player.core.playback.PlaybackReason
import com.bitmovin.player.core.sourcestate.PlayerStore2
import com.bitmovin.player.core.sourcestate.SourceStateStore

import javax.inject.Inject

internal class LiveWindowTimeProvider @Inject constructor(
    private val store: PlayerStore2,
    private val sourceProvider: SourceProvider,
    private val exoPlayer: ExoPlayerWrapper,
) : PlaybackTimeProvider {

    /**
     * Null when no source is active or its window is not live, so a VOD window gives 0.0 offsets.
     */
    private fun findCurrentWindowWithType(): Pair<LiveWindowInformation, SourceType>? =
        sourceProvider.getActiveSourceOrNull()?.let { source ->
            (store.getState(SourceStateStore::class, source.id).windowInformation.value as? LiveWindowInformation)
                ?.let { it to source.config.type }
        }

    /**
     * A seek targeting another source gives 0.0, and a seek on this source gives its target
     * position; when idle, the ExoPlayer position goes through the window, or the result is 0.0
     * without one.
     */
    override val currentTime: Double get() {
        return sourceProvider.getActiveSourceOrNull()?.let { source ->
            when (val reason = store.playbackState.playbackReason.value) {
                is PlaybackReason.PlayheadSeek ->
                    0.0.takeIf { reason.target.source != source.id }
                        ?: reason.target.position
                is PlaybackReason.CausedPlaybackReason -> reason.target
                is PlaybackReason.IdleState -> {
                    store.getState(SourceStateStore::class, source.id).windowInformation.value?.let {
                        it.getSeekPositionSeconds(exoPlayer.currentPosition, source.config.type)
                    }
                }
            }
        } ?: 0.0
    }

    override fun offsetToRelativeTime(): Double {
        return findCurrentWindowWithType()?.let { (window, sourceType) ->
            val live = window.toPlayerPosition(0, sourceType)
            // With window start 10000 and session start 4000, an HLS source gets live 6000 and
            // offset 0, while other types get live 10000 and offset -4000, both before
            // millisToSeconds.
            window.run { (windowStartTime - sessionStartTime) - live }.millisToSeconds()
        } ?: 0.0
    }

    override fun offsetToAbsoluteTime(): Double {
        return findCurrentWindowWithType()?.let { (window, sourceType) ->
            val live = window.toPlayerPosition(0, sourceType)
            // With those numbers HLS gives 4000 and other types give 0.
            window.windowStartTime.minus(live).millisToSeconds()
        } ?: 0.0
    }

    override fun dispose() { }
}
