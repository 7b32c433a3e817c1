/*
 * Keeps a time-ordered schedule of ad items and decides, on each player event, which items to
 * load, play or discard. Time changes, play, first frame, playback end and new schedule entries
 * all lead into updateAdState. That method first checks casting, then keeps the sort order in step
 * with the content duration, then loads items whose load time is due and hands due, playable items
 * to adPlayer. Playlist transitions and release empty the schedule. scheduledAdItems is a
 * read-only list that is replaced on every change, so loops can drop items while they iterate over
 * the old snapshot.
 */
package com.bitmovin.player.core.ads

import android.view.ViewGroup

import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.cast.isConnected
import com.bitmovin.player.core.events.PlayerEventEmitter
import com.bitmovin.player.core.latency.TimeService
import com.bitmovin.player.core.playback.isPlayingState
import com.bitmovin.player.core.sourcestate.PlayerStore2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

internal class AdManagerImpl(
    private val store: PlayerStore2,
    private val eventEmitter: PlayerEventEmitter,
    scopeProvider: ScopeProvider,
    private val playerConfig: PlayerConfig,
    private val timeService: TimeService,
    private val adLoader: AdLoader,
    private val adPlayer: AdPlayer,
    private var adViewGroup: ViewGroup?,
) : AdBreak2, AdViewAttachable {

    /**
     * Items that report ERROR are dropped from the schedule, so this manager never loads or plays
     * them again.
     */
    private val statusListener = AdStatusListener { scheduledAdItem, adItemStatus ->
        if (adItemStatus == AdItemState.ERROR) {
            removeAdItem(scheduledAdItem)
        }
    }

    /**
     * Counter for AdScheduled events; it is pre-incremented, so the first scheduled ad gets id 1.
     */
    private var adScheduleId = 0
    override var isAdPlaying: Boolean = false
    private var scheduledAdItems = listOf<ScheduledAdItem>()
    /**
     * Ordering depends on the content duration, so the comparator holds that duration and the list
     * is re-sorted whenever it changes.
     */
    private val adTimeComparator = ValueComparator(timeService.duration)
    private val scope: CoroutineScope = scopeProvider.createMainScope()

    init {
        // Each subscription here is undone in release; a handler added here needs a matching off
        // call there.
        eventEmitter.on<PlayerEvent.TimeChanged>(::onTimeChanged)
        eventEmitter.on<PlayerEvent.PlaybackFinished>(::onPlaybackFinished)
        eventEmitter.on<PlayerEvent.Play>(::onPlay)
        eventEmitter.on<PlayerEvent.RenderFirstFrame>(::onRenderFirstFrame)
        eventEmitter.on<PlayerEvent.PlaylistTransition>(::onPlaylistTransition)
    }

    override fun attachView(viewGroup: ViewGroup?) {
        adViewGroup = viewGroup
    }

    override fun refreshSchedule() {
        updateAdState(playbackTime = store.playbackState.currentTime.value, startAdPlayback = true)
    }

    override fun scheduleAd(scheduledAdItem: ScheduledAdItem) {
        insertAdItem(scheduledAdItem)
    }

    private fun onDurationChanged(duration: Double) {
        // Example: the comparator is built while the duration is -1.0; the first known duration of
        // 120.0 differs, so the value becomes 120.0 and the schedule is re-sorted.
        if (duration != adTimeComparator.value) {
            updateContentDuration(duration)
        }
    }

    private fun updateContentDuration(contentDuration: Double) {
        adTimeComparator.value = contentDuration
        scheduledAdItems = scheduledAdItems.sortedWith(adTimeComparator)
    }

    /**
     * Progressive and Bitmovin items only need to be due; other handlers also need
     * matchesViewGroup to accept the current adViewGroup, which may be null until attachView is
     * called.
     */
    private fun canPlayAd(item: ScheduledAdItem, currentTime: Double, contentDuration: Double?): Boolean {
        val isDue = item.isDue(currentTime, contentDuration)
        val isProgressive = item.adHandler == AdHandler.Progressive
        val isBitmovin = item.adHandler == AdHandler.Bitmovin

        return isDue && (isProgressive || isBitmovin || item.matchesViewGroup(adViewGroup))
    }

    private fun playDueAds(currentTime: Double, contentDuration: Double?) {
        // Iterates the snapshot taken at call time; -= assigns a new list, so removing played
        // items does not disturb the loop. The listener is removed first, so later status changes
        // from the playing ad do not reach removeAdItem.
        scheduledAdItems.forEach { item ->
            if (canPlayAd(item, currentTime, contentDuration)) {
                item.removeStatusListener(statusListener)
                scheduledAdItems -= item
                adPlayer.playAd(item)
            }
        }
    }

    private fun onTimeChanged(event: PlayerEvent.TimeChanged) {
        // Runs on the main scope instead of inline, unlike the other handlers; release cancels
        // this scope.
        scope.launch {
            updateAdState(event.time)
        }
    }

    private fun onPlaybackFinished(@Suppress("UNUSED_PARAMETER") event: PlayerEvent.PlaybackFinished) {
        // Evaluates the schedule at the full content duration, as if playback had reached the end.
        updateAdState(timeService.duration)
    }

    private fun onPlay(event: PlayerEvent.Play) {
        updateAdState(event.time)
    }

    private fun onRenderFirstFrame(@Suppress("UNUSED_PARAMETER") event: PlayerEvent.RenderFirstFrame) {
        // Ads start only if the player is already in a playing state; otherwise only isAdPlaying
        // is updated.
        updateAdState(
            playbackTime = store.playbackState.currentTime.value,
            startAdPlayback = store.playbackState.stateFlow.value.isPlayingState,
        )
    }

    private fun updateAdState(playbackTime: Double, startAdPlayback: Boolean = true, loadAds: Boolean = true) {
        // A duration of -1 is treated as not yet known
        val contentDuration = timeService.duration.takeIf { it != -1.0 }

        val isCasting = store.connection.value.isConnected
        // While casting, nothing is loaded or played here; with discardAdsWhileCasting, due items
        // are destroyed and leave the schedule instead.
        if (isCasting) {
            if (playerConfig.tweaksConfig.discardAdsWhileCasting) {
                destroyPassedAds(playbackTime, contentDuration)
            }
            return
        }

        contentDuration?.let(::onDurationChanged)

        if (loadAds) {
            loadDueAds(playbackTime, contentDuration)
        }

        // With playback started, due ads go to adPlayer; otherwise isAdPlaying only reports
        // whether any item is due at the current time.
        if (startAdPlayback) {
            isAdPlaying = false
            playDueAds(playbackTime, contentDuration)
        } else {
            isAdPlaying = scheduledAdItems.any {
                it.isDue(store.playbackState.currentTime.value, timeService.duration)
            }
        }
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onPlaylistTransition(event: PlayerEvent.PlaylistTransition) {
        clearSchedule()
    }

    /**
     * Items whose state is past NOT_LOADED are skipped.
     */
    private fun loadDueAds(currentTime: Double, contentDuration: Double?) {
        scheduledAdItems.forEach { item ->
            if (item.state == AdItemState.NOT_LOADED && item.isLoadDue(currentTime, contentDuration)) {
                adLoader.loadAd(item)
            }
        }
    }

    private fun insertAdItem(scheduledAdItem: ScheduledAdItem) {
        scheduledAdItem.addStatusListener(statusListener)

        scheduledAdItems += scheduledAdItem
        // Re-sorted after each insert so the list stays in comparator order.
        scheduledAdItems = scheduledAdItems.sortedWith(adTimeComparator)

        val scheduleId = ++adScheduleId
        eventEmitter.emit(PlayerEvent.AdScheduled(scheduleId))

        val isPlaying: Boolean = store.playbackState.stateFlow.value.isPlayingState
        // Loading and playing happen only while content is playing; when paused, the new item
        // waits for the next play or time event.
        updateAdState(
            playbackTime = store.playbackState.currentTime.value,
            startAdPlayback = isPlaying,
            loadAds = isPlaying,
        )
    }

    private fun removeAdItem(scheduledAdItem: ScheduledAdItem) {
        scheduledAdItem.removeStatusListener(statusListener)
        scheduledAdItems -= scheduledAdItem
    }

    /**
     * Relies on snapshot iteration like playDueAds; due items are marked DESTROYED before they are
     * removed.
     */
    private fun destroyPassedAds(currentTime: Double, contentDuration: Double?) {
        scheduledAdItems.forEach { item ->
            if (item.isDue(currentTime, contentDuration)) {
                item.removeStatusListener(statusListener)
                item.state = AdItemState.DESTROYED
                scheduledAdItems -= item
            }
        }
    }

    /**
     * Called on playlist transition and from release; it emits an Info event each time.
     */
    fun clearSchedule() {
        scheduledAdItems = emptyList()
        adLoader.start()
        isAdPlaying = false
        eventEmitter.emit(PlayerEvent.Info("Cleared ad schedule"))
    }

    override fun release() {
        // Passes the same bound references as init, so each registration is matched.
        eventEmitter.off(::onTimeChanged)
        eventEmitter.off(::onPlaybackFinished)
        eventEmitter.off(::onPlay)
        eventEmitter.off(::onRenderFirstFrame)
        eventEmitter.off(::onPlaylistTransition)

        // The scope is cancelled before clearing, so launched time updates are cancelled along
        // with it.
        scope.cancel()
        clearSchedule()
    }
}
