/*
 * Provides one entry point for ad playback and creates the ad component bundle from the factory
 * only when an ad is scheduled, either from the config or through scheduleAd. Until that bundle
 * exists, the state getters return fixed defaults and the control calls do nothing. The parts of
 * the bundle that implement AdViewAttachable are collected as observers, and each new ad view
 * group is passed to them. Ad break start and finish events adjust how the emitter treats playback
 * events, and dispose tears the bundle down.
 */
package com.bitmovin.player.core.ads

import android.view.ViewGroup
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.advertising.AdItem
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.core.events.PlayerEventEmitter
import com.bitmovin.player.core.di.MetadataComponent
import com.bitmovin.player.core.tracking.AdTracker
import com.bitmovin.player.core.tracking2.AdEvent2
import com.bitmovin.player.core.tracking2.AdReporter
import com.bitmovin.player.core.tracking2.reportAdEvent
import javax.inject.Inject

internal class AdManager @Inject constructor(
    private val eventEmitter: PlayerEventEmitter,
    private val playerConfig: PlayerConfig,
    private val adViewGroupHolder: ViewGroupHolder,
    private val adEventConsumer: AdReporter,
    private val bitmovinAdTracker: AdTracker,
    private val advertisingComponentFactory: MetadataComponent.Factory
) : AdPlayer2, AdObservable {

    /**
     * Null until the first ad is scheduled, and null again after dispose; isInitialized and every
     * getter depend on it.
     */
    private var adComponents: LazyAdvertisingBundle? = null

    override var observers: List<AdViewAttachable> = listOf()

    private fun initAdComponents(): LazyAdvertisingBundle {
        // Reuses the bundle already held, so the factory is asked for a new one only while none is
        // held.
        val bundle = adComponents ?: advertisingComponentFactory.create().metadataStore
        // An already set-up bundle returns here, so the observer registration below runs only once
        // for each bundle.
        if (isInitialized()) {
            return bundle
        }

        adComponents = bundle
        addObserver(bundle.adViewHandler)

        val adLoader = bundle.adLoader
        // The loader, player and scheduler join the observers only if they implement
        // AdViewAttachable, while the view handler is always added.
        if (adLoader is AdViewAttachable) {
            addObserver(adLoader)
        }

        val adPlayer = bundle.adPlayer
        if (adPlayer is AdViewAttachable) {
            addObserver(adPlayer)
        }

        val adScheduler = bundle.adScheduler
        if (adScheduler is AdViewAttachable) {
            addObserver(adScheduler)
        }

        eventEmitter.emit(PlayerEvent.Info("Initialize ad playback components"))

        return bundle
    }

    private fun isInitialized() = adComponents != null

    init {
        // Each change of the ad view group goes to every observer registered at that moment.
        adViewGroupHolder.viewGroupChangeListener = this::notifyObservers

        eventEmitter.on<PlayerEvent.AdBreakStarted>(::onAdBreakStarted)
        eventEmitter.on<PlayerEvent.AdBreakFinished>(::onAdBreakFinished)

        // Runs last, after the listeners are registered, so a non-empty config schedule creates
        // the bundle during construction.
        scheduleConfiguredAds()
    }

    private fun scheduleConfiguredAds() {
        val schedule = playerConfig.advertisingConfig.schedule
        if (schedule.isEmpty()) {
            return
        }
        val adComponents = initAdComponents()
        schedule
            .mapNotNull { adComponents.advertisingFactory.createAdItem(it) }
            .forEach { adComponents.adScheduler.scheduleAd(it) }
    }

    override fun dispose() {
        // Does nothing if no bundle was ever created, and clearing the field first makes the
        // getters return their defaults during teardown.
        val bundle = adComponents ?: return
        adComponents = null

        adViewGroupHolder.viewGroupChangeListener = null

        eventEmitter.off(::onAdBreakStarted)
        eventEmitter.off(::onAdBreakFinished)
        eventEmitter.removeAllWhere(::filterOutPlaybackEvents)

        bundle.dispose()
        observers = listOf()

        bitmovinAdTracker.dispose()
    }

    override val currentTime: Double
        get() = adComponents?.adVideoPlayer?.currentTime ?: 0.0

    /**
     * Returns -1 when no bundle exists, unlike currentTime, which falls back to 0.
     */
    override val duration: Double
        get() = adComponents?.adVideoPlayer?.duration ?: -1.0

    override val isAdBreakPlaying: Boolean
        get() = adComponents?.adScheduler?.isAdPlaying ?: false

    override val isAd: Boolean
        get() = adComponents?.adPlayer?.isAd ?: false

    override val isPaused: Boolean
        get() = adComponents?.adVideoPlayer?.isPaused ?: false

    override val isPlaying: Boolean
        get() = adComponents?.adVideoPlayer?.isPlaying ?: false

    override fun mute() {
        val adVideoPlayer = adComponents?.adVideoPlayer ?: return
        // Read before muting, so the reported event carries the muted state from before the
        // change.
        val isMuted = adVideoPlayer.isMuted
        adVideoPlayer.mute()
        // Volume is reported as a fraction of 100, so a player volume of 80 becomes 0.8.
        adEventConsumer.reportAdEvent { ad ->
            AdEvent2.VolumeChanged(
                ad = ad,
                previousMutedState = isMuted,
                volume = adVideoPlayer.volume / 100f,
                muted = true,
            )
        }
    }

    override fun pause() {
        adComponents?.adPlayer?.pause()
    }

    override fun play() {
        // Does nothing before the components exist; after the ad player resumes, the scheduler
        // re-evaluates its schedule.
        val components = adComponents ?: return
        components.adPlayer.play()
        components.adScheduler.refreshSchedule()
    }

    override fun scheduleAd(adItem: AdItem) {
        val bundle = initAdComponents()
        // Creates the bundle on demand, and if the factory yields no item, nothing is scheduled
        // even though the bundle stays created.
        val scheduledAdItem = bundle.advertisingFactory.createAdItem(adItem) ?: return
        bundle.adScheduler.scheduleAd(scheduledAdItem)
    }

    override fun setVolume(value: Int) {
        val adVideoPlayer = adComponents?.adVideoPlayer ?: return
        adVideoPlayer.volume = value
        // Both previousMutedState and muted take the current muted flag, and a value of 50 is
        // reported as 0.5.
        adEventConsumer.reportAdEvent { ad ->
            AdEvent2.VolumeChanged(
                ad = ad,
                previousMutedState = adVideoPlayer.isMuted,
                volume = value / 100f,
                muted = adVideoPlayer.isMuted,
            )
        }
    }

    override fun skipAd() {
        adComponents?.adPlayer?.skip()
    }

    override fun unmute() {
        val adVideoPlayer = adComponents?.adVideoPlayer ?: return
        val isMuted = adVideoPlayer.isMuted
        adVideoPlayer.unmute()
        adEventConsumer.reportAdEvent { ad ->
            AdEvent2.VolumeChanged(
                ad = ad,
                previousMutedState = isMuted,
                volume = adVideoPlayer.volume / 100f,
                muted = false,
            )
        }
    }

    /**
     * Only the new view group is passed on, and each observer receives it, including null.
     */
    fun notifyObservers(oldAdViewGroup: ViewGroup?, newAdViewGroup: ViewGroup?) {
        observers.forEach { component ->
            component.attachView(newAdViewGroup)
        }
    }

    private fun onAdBreakStarted(@Suppress("UNUSED_PARAMETER") event: PlayerEvent.AdBreakStarted) {
        if (!isInitialized()) {
            return
        }

        // Playback events of the main content are held back while an ad break runs
        eventEmitter.removeWhere(::filterOutPlaybackEvents)
    }

    private fun onAdBreakFinished(@Suppress("UNUSED_PARAMETER") event: PlayerEvent.AdBreakFinished) {
        // Ignored until the ad components exist.
        if (!isInitialized()) {
            return
        }

        // Unloads the ad video player when the break ends, before the emitter applies the
        // non-playback predicate.
        adComponents?.adVideoPlayer?.unload()
        eventEmitter.removeAllWhere(::filterOutPlaybackEvents)
    }
}
