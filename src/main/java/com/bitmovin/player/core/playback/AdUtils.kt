/*
 * Shared ad helpers. They look up an ad item's source tag, post play and pause to a handler so
 * they run on that handler's thread, and seek the main content past the span an ad replaces.
 */
package com.bitmovin.player.core.playback

import android.os.Handler
import com.bitmovin.player.api.Player
import com.bitmovin.player.core.ads.ScheduledAdItem
import com.bitmovin.player.core.cast.PlaybackService
import com.bitmovin.player.core.latency.TimeService
import com.bitmovin.player.core.sourcestate.PlayerStore2

internal object AdUtils {

    fun getAdSourceTag(adItem: ScheduledAdItem): String {
        // sourceIndex must lie within the item's sources list, or this throws.
        return adItem.adItem.sources[adItem.sourceIndex].tag
    }

    fun playAdAsync(player: Player, handler: Handler) {
        handler.postMainPlay(player)
    }

    fun pauseAdAsync(player: Player, handler: Handler) {
        handler.postMainPause(player)
    }

    fun applyContentDurationReplacement(
        scheduledAdItem: ScheduledAdItem,
        store: PlayerStore2,
        timeService: TimeService,
        playbackService: PlaybackService,
        onApplied: () -> Unit,
    ) {
        // A null, zero or negative replacement returns at once, and onApplied is not called.
        val replacementDuration = scheduledAdItem.adItem.replaceContentDuration
            ?.takeIf { it > 0.0 } ?: return
        when {
            // For live streams the target is timeShift plus the replacement, capped at 0. For
            // example, -30 + 10 seeks to -20, while -5 + 10 = 5 is capped to 0. No seek event is
            // emitted.
            playbackService.isLive -> {
                val itemAbsoluteOffsetWithReplacement = (timeService.timeShift + replacementDuration)
                itemAbsoluteOffsetWithReplacement.coerceAtMost(0.0)
                    .let { playbackService.seekOffset(it, emitEvent = false) }
            }

            else -> scheduledAdItem.resolveOffsetOrZero(timeService.duration)
                .plus(replacementDuration)
                .takeIf { it > store.playbackState.position.value }
                ?.let { playbackService.seekAbsolute(it, false) }
        }
        // Runs whenever the replacement is positive, even if the VOD branch skipped the seek
        // because playback was already past the target.
        onApplied()
    }

    private fun Handler.postMainPause(pauseAd: Player) = post { pauseAd.pause() }
    private fun Handler.postMainPlay(playAd: Player) = post { playAd.play() }
}
