/*
 * Plays queued progressive ads one at a time on a separate VideoAdPlayer and hands playback back
 * to the main content. playAd queues an item, and playNextAdItem takes the next one only when none
 * is current, subscribing to its status. Once the item is LOADED, shouldPlayAdBreak decides
 * whether it plays. If it does, startAd posts work to the main handler that shows ad content,
 * attaches a generated ad break, registers load, finish and error handlers, and loads the ad URL.
 * The source load then starts playback and the start events. Playback finish, skip or a cast
 * connection ends the break through finishAdBreak, which applies content replacement, destroys the
 * item and moves to the next ad or back to main content.
 */
package com.bitmovin.player.core.playback

import android.os.Handler
import com.bitmovin.player.api.advertising.AdBreak
import com.bitmovin.player.api.deficiency.PlayerWarningCode
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.source.Source
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.ads.AdItemState
import com.bitmovin.player.core.ads.AdPlayer
import com.bitmovin.player.core.ads.AdStatusListener
import com.bitmovin.player.core.ads.ScheduledAdItem
import com.bitmovin.player.core.ads.isTerminal
import com.bitmovin.player.core.advertising.AdBreakData
import com.bitmovin.player.core.advertising.DefaultAdBreak
import com.bitmovin.player.core.advertising.DefaultLinearAd
import com.bitmovin.player.core.cast.PlaybackService
import com.bitmovin.player.core.settings.ConnectionState
import com.bitmovin.player.core.events.PlayerEventEmitter
import com.bitmovin.player.core.latency.TimeService
import com.bitmovin.player.core.player.VideoAdPlayer
import com.bitmovin.player.core.sourcestate.MainContentController
import com.bitmovin.player.core.sourcestate.PlayerStore2
import java.util.Queue
import java.util.UUID
import java.util.concurrent.LinkedBlockingQueue
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

internal class ProgressiveAdPlayer(
    private val adPlayer: VideoAdPlayer,
    private val mainHandler: Handler,
    private val store: PlayerStore2,
    scopeProvider: ScopeProvider,
    private val timeService: TimeService,
    private val playbackService: PlaybackService,
    private val eventSender: AdEventSender,
    private val eventEmitter: PlayerEventEmitter,
    private val shouldPlayAdBreak: (AdBreak) -> Boolean,
) : AdPlayer {

    /**
     * Main-thread scope that holds the cast-connection observer. release cancels it.
     */
    private val scope = scopeProvider.createMainScope("ProgressiveAdPlayer")
    /**
     * FIFO queue of items waiting for the current ad to end. The blocking queue lets callers on
     * other threads add items.
     */
    private val pendingAdItems: Queue<ScheduledAdItem> = LinkedBlockingQueue()
    /**
     * The single item being handled. Set by playNextAdItem and cleared only by stopCurrentAd.
     */
    private var currentAdItem: ScheduledAdItem? = null

    /**
     * Invoked on each state change of a subscribed item; only LOADED and terminal states lead to
     * action.
     */
    private val adItemListener = AdStatusListener { scheduledAdItem: ScheduledAdItem, _: AdItemState ->
        handleAdItemState(scheduledAdItem)
    }

    init {
        scope.launch {
            store.connection.stateFlow.collect {
                // Once a cast session is connecting or connected, any running ad is dropped and
                // main content is not resumed.
                when (it) {
                    ConnectionState.Connecting,
                    ConnectionState.Connected,
                    -> {
                        discardAdOnCast()
                    }
                    else -> Unit
                }
            }
        }
    }

    /**
     * True only once the ad has been attached in startAd's posted block. A current item that is
     * still loading reports false, so pause, play and skip ignore it.
     */
    override val isAd get() = currentAdItem?.ad != null

    override fun playAd(scheduledAdItem: ScheduledAdItem) {
        // Items already in a terminal state are never queued.
        if (scheduledAdItem.state.isTerminal()) {
            return
        }

        enqueueAdItem(scheduledAdItem)
        // If another ad is current, the new item only waits in the queue.
        playNextAdItem()
    }

    override fun pause() {
        if (!isAd) return

        AdUtils.pauseAdAsync(adPlayer, mainHandler)
    }

    override fun play() {
        if (!isAd) return

        AdUtils.playAdAsync(adPlayer, mainHandler)
    }

    override fun release() {
        scope.cancel()
    }

    override fun skip() {
        if (!isAd) return

        AdUtils.pauseAdAsync(adPlayer, mainHandler)
        // Pausing first stops the ad player before the break ends and the next ad or main content
        // is chosen.
        finishAdBreak()
    }

    private fun handleAdItemState(scheduledAdItem: ScheduledAdItem) {
        when {
            scheduledAdItem.state == AdItemState.LOADED -> tryStartAd(scheduledAdItem)
            // A terminal state, such as a load error, drops the item and moves on.
            scheduledAdItem.state.isTerminal() -> advanceQueue()
        }
    }

    private fun onSourceLoad(sourceLoadEvent: SourceEvent.Load) {
        restartAfterLoad()
    }

    private fun onPlaybackFinished(playbackFinishedEvent: PlayerEvent.PlaybackFinished) {
        if (!isAd) return

        finishAdBreak()
    }

    private fun advanceQueue() {
        // Resumes main content only if no next ad counts as playing after the queue is tried.
        stopCurrentAd()
        playNextAdItem()

        if (!isAd) {
            resumeMainContent()
        }
    }

    private fun finishAdBreak(resumeMainContentOrAd: Boolean = true) {
        // Does nothing without a current item, so a repeated finish is harmless.
        val scheduledAdItem = currentAdItem ?: return
        adPlayer.off(scheduledAdItem.errorListener)
        // Stops this item's handlers from firing again on the shared ad player.
        adPlayer.off(::onPlaybackFinished)
        AdUtils.applyContentDurationReplacement(scheduledAdItem, store, timeService, playbackService) {
            eventEmitter.emit(PlayerEvent.Info("Applied ad content duration replacement."))
        }
        stopCurrentAd()
        eventSender.finishAdBreak(scheduledAdItem)
        adPlayer.stop()
        // The cast path passes false, so neither the next ad nor the main content is started.
        if (resumeMainContentOrAd) {
            playNextAdItem()
            if (!isAd) resumeMainContent()
        }
    }

    private fun stopCurrentAd() {
        currentAdItem?.let { scheduledAdItem ->
            scheduledAdItem.removeStatusListener(adItemListener)
            adPlayer.off(scheduledAdItem.errorListener)
            scheduledAdItem.clearAdErrorListeners()
            // Must run before currentAdItem is cleared, because clearAdItemCallbacks reads
            // currentAdItem to reset its ad and loadedSource.
            clearAdItemCallbacks()

            scheduledAdItem.state = AdItemState.DESTROYED
            currentAdItem = null
        }
    }

    private fun restartAfterLoad() {
        // Unregisters itself so later loads on the ad player do not restart playback or send more
        // start events.
        adPlayer.off(::onSourceLoad)
        AdUtils.playAdAsync(adPlayer, mainHandler)
        // The break's start events go out only after the ad source has loaded.
        currentAdItem?.let { eventSender.startAdBreak(it) }
    }

    private fun enqueueAdItem(scheduledAdItem: ScheduledAdItem) {
        pendingAdItems.add(scheduledAdItem)
    }

    /**
     * Returns true if the ad was started. When the break is refused, advanceQueue already moves
     * on, and false tells playNextAdItem not to make this item current.
     */
    private fun tryStartAd(scheduledAdItem: ScheduledAdItem): Boolean {
        return createAdBreak(scheduledAdItem).let {
            if (shouldPlayAdBreak(it)) {
                startAd(adPlayer, scheduledAdItem, it)
                true
            } else {
                advanceQueue()
                false
            }
        }
    }

    private fun playNextAdItem() {
        // Enforces one ad at a time: the queue is only read when no item is current.
        if (currentAdItem != null) return
        val scheduledAdItem = pendingAdItems.poll() ?: return
        // A NOT_LOADED or LOADING item becomes current and starts later, once its listener sees
        // LOADED. A LOADED item starts now. ERROR and DESTROYED items are skipped and the next one
        // is tried.
        when (scheduledAdItem.state) {
            AdItemState.NOT_LOADED,
            AdItemState.LOADING,
            -> scheduledAdItem.addStatusListener(adItemListener)

            AdItemState.LOADED -> {
                scheduledAdItem.addStatusListener(adItemListener)
                if (!tryStartAd(scheduledAdItem)) return
            }

            AdItemState.ERROR,
            AdItemState.DESTROYED,
            -> {
                scheduledAdItem.removeStatusListener(adItemListener)
                playNextAdItem()
                return
            }
        }
        currentAdItem = scheduledAdItem
    }

    private fun resumeMainContent() {
        MainContentController.resume(store, eventEmitter)
    }

    private fun discardAdOnCast() {
        if (!isAd) return

        AdUtils.pauseAdAsync(adPlayer, mainHandler)
        eventEmitter.emit(
            PlayerEvent.Warning(
                PlayerWarningCode.AdDiscarded,
                "Discarding current ad because a cast session is started." +
                    " Ad playback is not supported during casting.",
            ),
        )
        finishAdBreak(resumeMainContentOrAd = false)
    }

    private fun showAdContent() {
        MainContentController.show(store, eventEmitter, false)
    }

    private fun createAdBreak(scheduledAdItem: ScheduledAdItem): AdBreakData {
        // The same random id is used for the break and its single linear ad.
        val id = UUID.randomUUID().toString()
        val adOffset = scheduledAdItem.resolveOffsetOrZero(timeService.duration)

        return DefaultAdBreak(
            id = id,
            scheduleTime = adOffset,
            ads = listOf(
                DefaultLinearAd(
                    duration = adPlayer.duration,
                    id = id,
                    mediaFileUrl = AdUtils.getAdSourceTag(scheduledAdItem),
                ),
            ),
            replaceContentDuration = scheduledAdItem.adConfig?.replaceContentDuration,
        )
    }

    private fun attachAdToBreak(scheduledAdItem: ScheduledAdItem, adBreak: AdBreakData) {
        // Each generated break holds exactly one ad, so this attaches that ad.
        scheduledAdItem.ad = adBreak.ads.firstOrNull()
        scheduledAdItem.loadedSource = adBreak
    }

    private fun clearAdItemCallbacks() {
        currentAdItem?.let {
            it.ad = null
            it.loadedSource = null
        }
    }

    private fun startAd(videoAdPlayer: VideoAdPlayer, scheduledAdItem: ScheduledAdItem, adBreak: AdBreakData) {
        // All ad-player setup runs on the main handler's thread.
        mainHandler.post {
            showAdContent()

            attachAdToBreak(scheduledAdItem, adBreak)

            videoAdPlayer.on(SourceEvent.Load::class, ::onSourceLoad)
            videoAdPlayer.on(PlayerEvent.PlaybackFinished::class, ::onPlaybackFinished)
            videoAdPlayer.on(PlayerEvent.Error::class.java, scheduledAdItem.errorListener)
            // Loading the ad source leads to SourceEvent.Load, which calls onSourceLoad to start
            // playback and send the break's start events.
            videoAdPlayer.load(Source.create(SourceConfig.fromUrl(AdUtils.getAdSourceTag(scheduledAdItem))))
        }
    }
}
