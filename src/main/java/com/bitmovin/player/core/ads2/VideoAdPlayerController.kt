/*
 * Breaks run strictly one after another. playAd only queues an item, and a single coroutine takes
 * items from the channel and suspends in playAdBreak until every ad of that break has reported its
 * result. currentAd is the state shared between that coroutine and the public controls, which act
 * only while it is set. release stops the loop, closes the queue and disposes the ad player.
 */
package com.bitmovin.player.core.ads2

import com.bitmovin.player.api.advertising.AdBreak
import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.ads.AdPlayer as ScheduledAdPlayer
import com.bitmovin.player.core.ads.ScheduledAdItem
import com.bitmovin.player.core.advertising.BitmovinAd
import com.bitmovin.player.core.player.VideoAdPlayer
import com.bitmovin.player.core.tracking2.AdReporter
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Plays the scheduled Bitmovin (VAST) ad items one break at a time: waits until an item's break is
 * loaded, asks [shouldPlayAdBreak], pauses the main content, plays the break's ads and then the ads
 * its buffet supplies through [adPlayer], and resumes the main content when the break ends.
 */
internal class VideoAdPlayerController(
    private val adPlayer: AdPlayer,
    private val controls: AdControls,
    private val adEventListener: AdEventListener,
    private val customAdPlayer: VideoAdPlayer,
    private val adEventConsumer: AdReporter,
    private val shouldPlayAdBreak: (AdBreak) -> Boolean,
    scopeProvider: ScopeProvider,
) : ScheduledAdPlayer {

    private val scope = scopeProvider.createMainScope("VideoAdPlayerController")
    /**
     * Unlimited capacity, so trySend never fails for lack of room; it fails only once the channel
     * is closed.
     */
    private val pendingAdItems = Channel<ScheduledAdItem>(Channel.UNLIMITED)
    /**
     * Set for the duration of one ad and read by isAd; it is null between ads and outside breaks.
     */
    private var currentAd: BitmovinAd? = null

    init {
        // Items are played in the order they became due; the next break starts after the
        // previous one ended.
        scope.launch {
            for (scheduledAdItem in pendingAdItems) {
                playAdBreak(scheduledAdItem)
            }
        }
    }

    override val isAd: Boolean get() = currentAd != null

    override fun playAd(scheduledAdItem: ScheduledAdItem) {
        // The result of trySend is ignored, so an item offered after release is dropped without an
        // error.
        pendingAdItems.trySend(scheduledAdItem)
    }

    override fun play() {
        // Resumes only a paused ad; a play call while an ad runs, or between ads, does nothing.
        if (!isAd || !customAdPlayer.isPaused) return
        adPlayer.resume()
    }

    override fun pause() {
        if (!isAd) return
        adPlayer.pause()
    }

    override fun skip() {
        if (!isAd) return
        adPlayer.skip()
    }

    /**
     * Cancelling the scope stops the loop at its suspension point. A break cut off mid-ad
     * therefore does not reach its closing steps, such as finishLinearAd or controls.resume.
     */
    override fun release() {
        scope.cancel()
        pendingAdItems.close()
        adPlayer.dispose()
    }

    private suspend fun playAdBreak(scheduledAdItem: ScheduledAdItem) {
        // A failed or destroyed item has no break to play; its loader has reported the error.
        val adBreak = scheduledAdItem.getPreparedAd() as? BitmovinAdBreak ?: return
        // A declined break is destroyed without pausing the content or emitting any break event.
        if (!shouldPlayAdBreak(adBreak)) {
            scheduledAdItem.destroy()
            return
        }

        controls.pause()
        adEventListener.onAdBreakStarted(adBreak, scheduledAdItem.adItem)

        // The break's own ads play first, then the buffet is asked for more until next returns
        // null. Each playAd returns only after its ad has ended.
        for (ad in adBreak.ads) {
            playAd(scheduledAdItem, ad)
        }
        while (true) {
            val ad = adBreak.adBuffet.next() ?: break
            playAd(scheduledAdItem, ad)
        }

        // AdBreakManager emits AdBreakFinished for the running break from onAdSkipped.
        adEventListener.onAdSkipped()
        // The item's content changes are applied before the item is destroyed, and the content
        // resumes last.
        controls.onScheduledAd(scheduledAdItem)
        scheduledAdItem.destroy()
        controls.resume()
    }

    private suspend fun playAd(scheduledAdItem: ScheduledAdItem, ad: BitmovinAd) {
        currentAd = ad
        scheduledAdItem.ad = ad
        adEventConsumer.initLinearAd(ad)

        // The callback bridges into the coroutine. The isActive check drops a result that arrives
        // after cancellation or after a first result, since resuming twice throws.
        val result = suspendCancellableCoroutine { continuation ->
            adPlayer.play(ad) { result -> if (continuation.isActive) continuation.resume(result) }
        }
        // Both error kinds are reported the same way, and the break goes on with its next ad, so a
        // failed ad never ends the break.
        when (result) {
            is AdPlaybackResult.Error -> adEventListener.onErrorEvent(result.error)
            is AdPlaybackResult.PlayedError -> adEventListener.onErrorEvent(result.error)
            AdPlaybackResult.Completed -> Unit
        }

        // Runs for every result, so each initLinearAd is paired with exactly one finishLinearAd.
        adEventConsumer.finishLinearAd(ad)
        currentAd = null
    }
}
