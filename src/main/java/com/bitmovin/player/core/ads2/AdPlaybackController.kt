/*
 * Runs one ad at a time on a VideoAdPlayer through event subscriptions. play stores the ad and its
 * callback, subscribes to source and player events and then loads; loaded starts playback, playing
 * marks the ad started, and finish, error or a permitted skip unsubscribe everything and invoke
 * the callback. currentAd is the "ad active" flag that pause, resume, skip and onError check.
 */
package com.bitmovin.player.core.ads2

import com.bitmovin.player.api.deficiency.ErrorEvent
import com.bitmovin.player.api.deficiency.PlayerWarningCode
import com.bitmovin.player.api.deficiency.SourceErrorCode
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.source.Source
import com.bitmovin.player.core.advertising.BitmovinAd
import com.bitmovin.player.core.player.VideoAdPlayer
import com.bitmovin.player.core.sourcestate.PlayerStore2
import com.bitmovin.player.core.tracking2.AdEvent2
import com.bitmovin.player.core.tracking2.AdReporter

/**
 * Plays ad content based on a provided [BitmovinAd]. A new [Source] is created for the ad in [play] and loaded into
 * the [VideoAdPlayer]. The outcome of the playback is reported through the callback passed to [play].
 */
internal class AdPlaybackController(
    private val adPlayer: VideoAdPlayer,
    private val adEventSender: AdEventListener,
    private val store: PlayerStore2,
    private val adEventConsumer: AdReporter,
) : AdPlayer {
    private var currentAd: BitmovinAd? = null
    private var source: Source? = null
    /**
     * Set when Playing fires for the current ad; it decides whether a later error is reported as
     * PlayedError or as Error.
     */
    private var adPlayed: Boolean = false
    /**
     * Replaced on every play call; the default is a no-op until the first play.
     */
    private var onAdPlayed: (AdPlaybackResult) -> Unit = {}

    override fun dispose() {
        unsubscribeAll()
        adPlayer.unload()
    }

    override fun pause() {
        currentAd ?: return

        adPlayer.pause()
    }

    override fun resume() {
        currentAd ?: return

        adPlayer.play()
    }

    override fun skip() {
        val ad = currentAd ?: return
        val currentTime = adPlayer.currentTime
        // A null skip offset becomes positive infinity, so such an ad is refused at any position;
        // with skippableAfter 5.0, currentTime 3.2 gets the warning, while 5.0 proceeds to skip.
        val skippableAfter = ad.skippableAfter ?: Double.POSITIVE_INFINITY

        if (currentTime < skippableAfter) {
            adEventSender.onWarning(
                "Unable to skip ad: Ad is not skippable.",
                PlayerWarningCode.AdvertisingGeneral,
            )
            return
        }

        adEventSender.onAdBreakFinished()
        adEventConsumer.reportEvent(AdEvent2.Skipped(ad))

        unsubscribeAll()
        adPlayer.unload()
        onAdPlayed(AdPlaybackResult.Completed)
    }

    override fun play(ad: BitmovinAd, onAdPlayed: (AdPlaybackResult) -> Unit) {
        currentAd = ad
        adPlayed = false
        this.onAdPlayed = onAdPlayed

        val source = ad.toSource()
        this@AdPlaybackController.source = source

        // If the ad cannot be turned into a Source, the error goes straight to the callback and no
        // subscriptions are made.
        if (source == null) {
            onAdPlayed(
                AdPlaybackResult.Error(
                    SourceEvent.Error(
                        SourceErrorCode.General,
                        "Unable to play back ad: Ad $ad could not be prepared for playback.",
                    ),
                ),
            )
            return
        }

        // Handlers are registered before load so that events raised by loading reach them; source
        // errors and player errors share onError.
        source.next(SourceEvent.Loaded::class, ::onLoaded)
        source.next(SourceEvent.Error::class, ::onError)
        adPlayer.next(PlayerEvent.PlaybackFinished::class, ::onPlaybackFinished)
        adPlayer.next(PlayerEvent.Error::class, ::onError)
        adPlayer.next(PlayerEvent.Playing::class, ::onPlaying)

        adPlayer.load(source)
    }

    /**
     * Removes the same function references registered in play; the source calls do nothing when no
     * source exists.
     */
    private fun unsubscribeAll() {
        source?.off(::onLoaded)
        source?.off(::onError)
        adPlayer.off(::onPlaybackFinished)
        adPlayer.off(::onError)
        adPlayer.off(::onPlaying)

        this.currentAd = null
        this.source = null
    }

    private fun onError(errorEvent: ErrorEvent) {
        // Errors arriving while no ad is active, for example after unsubscribeAll, are ignored.
        currentAd ?: return

        unsubscribeAll()

        val result = if (adPlayed) AdPlaybackResult.PlayedError(errorEvent) else AdPlaybackResult.Error(errorEvent)

        onAdPlayed(result)
    }

    private fun onPlaying(@Suppress("UNUSED_PARAMETER") playing: PlayerEvent.Playing) {
        val ad = currentAd ?: return

        adPlayed = true
        // mainContentTime comes from the store's main playback position, not from the ad player's
        // clock.
        adEventSender.onAdStarted(
            ad = ad,
            mainContentTime = store.playbackState.position.value,
            adDuration = adPlayer.duration,
            skipOffset = ad.skippableAfter,
        )
    }

    private fun onLoaded(@Suppress("UNUSED_PARAMETER") loaded: SourceEvent.Loaded) {
        adPlayer.play()
    }

    private fun onPlaybackFinished(@Suppress("UNUSED_PARAMETER") finished: PlayerEvent.PlaybackFinished) {
        unsubscribeAll()
        adPlayer.unload()
        adEventSender.onAdsFinished()
        onAdPlayed(AdPlaybackResult.Completed)
    }
}
