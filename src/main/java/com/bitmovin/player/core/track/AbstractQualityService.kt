/*
 * Keeps the list of available qualities of one media kind and the current quality for cast
 * playback, starting from and falling back to a default quality. Subclasses call registerListeners
 * to subscribe to the cast player-state message and to cast-stopped and source-unloaded events,
 * and call dispose to unsubscribe; both a stop and an unload reset all state. updateQualities
 * merges incoming quality arrays by id, relabels new entries through QualityLabelResolver using
 * the active source config, and emits Ready when the list changed.
 */
package com.bitmovin.player.core.track

import com.bitmovin.player.api.event.EventListener
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.Quality
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.casting.PlayerState
import com.bitmovin.player.core.cast.SourceProvider
import com.bitmovin.player.core.chromecast.CastMessagingService
import com.bitmovin.player.core.events.PlayerEventEmitter
import com.bitmovin.player.core.events.PrivateEventListener
import com.bitmovin.player.core.injection.MediaUtils
import com.bitmovin.player.core.quality.QualityLabelResolver
import com.bitmovin.player.event.PrivateCastEvent

internal abstract class AbstractQualityService<E : Quality>(
    private val defaultQuality: E,
    @JvmField protected val listenerHub: CastMessagingService,
    @JvmField protected val eventEmitter: PlayerEventEmitter,
    protected val sourceProvider: SourceProvider,
) : Disposable {

    protected var qualities: MutableList<E> = mutableListOf()
    @JvmField protected var currentQuality: E = defaultQuality

    /**
     * Last non-null player state reported by the cast listener; null again after reset.
     */
    @JvmField protected var playerState: PlayerState? = null
    /**
     * Latches to true on the first ready player state and only returns to false through reset.
     */
    protected var isPlayerReady: Boolean = false

    // region Event listeners
    private val castStoppedListener: EventListener<PlayerEvent.CastStopped> = EventListener { reset() }

    private val playerStateListener: PrivateEventListener<PrivateCastEvent.PlayerState> =
        object : PrivateEventListener<PrivateCastEvent.PlayerState> {
            override fun onEvent(event: PrivateCastEvent.PlayerState) {
                val currentPlayerState = event.playerState ?: return
                this@AbstractQualityService.playerState = currentPlayerState

                if (!isPlayerReady && currentPlayerState.isReady) {
                    isPlayerReady = true
                }
            }
        }

    private val sourceUnloadedListener: EventListener<SourceEvent.Unloaded> = EventListener { reset() }
    // endregion

    init {
        // Listeners are not registered here, so a subclass must call registerListeners itself or
        // no state updates or resets arrive.
        reset()
    }

    override fun dispose() {
        listenerHub.removeListener(playerStateListener)
        eventEmitter.off(castStoppedListener)
        eventEmitter.off(sourceUnloadedListener)
    }

    protected open fun registerListeners() {
        listenerHub.listenFor(PrivateCastEvent.PlayerState::class.java, playerStateListener)
        eventEmitter.on(PlayerEvent.CastStopped::class.java, castStoppedListener)
        eventEmitter.on(SourceEvent.Unloaded::class.java, sourceUnloadedListener)
    }

    protected fun reset() {
        qualities.clear()
        currentQuality = defaultQuality
        isPlayerReady = false
        playerState = null
    }

    protected fun updateQualities(qualities: Array<E?>) {
        // Copy of the current qualities; whatever is left in it after the loop had no id match
        // among the incoming ones and is dropped. Example: current [a, b] and incoming [b, c]
        // leave [a] to remove and [c] to add, giving [b, c].
        val qualitiesToRemove = ArrayList(this.qualities)
        val newQualities = mutableListOf<E>()

        for (i in qualities.indices) {
            var quality = qualities[i] ?: continue

            // An id already present keeps its existing entry and label; only unseen ids are
            // relabeled and added.
            if (removeMatching(qualitiesToRemove, quality)) {
                continue
            }

            val currentSource = sourceProvider.getActiveSourceOrNull()

            val finalLabel = QualityLabelResolver.resolveLabel(
                sourceConfig = currentSource?.config,
                quality = quality,
            )
            if (finalLabel != quality.label) {
                quality = withLabel(quality, finalLabel)
                // Writes the relabeled quality back into the caller's array, so the array passed
                // in is changed.
                qualities[i] = quality
            }

            newQualities.add(quality)
        }

        if (newQualities.size == 0 && qualitiesToRemove.size == 0) {
            // Nothing to update.
            return
        }

        for (quality in qualitiesToRemove) {
            this.qualities.remove(quality)
        }

        // New qualities are appended after the kept ones, so kept entries keep their relative
        // order.
        for (quality in newQualities) {
            this.qualities.add(quality)
        }

        // Reached only when at least one quality was added or removed.
        eventEmitter.emit(PlayerEvent.Ready())
    }

    /**
     * @return the default quality when [qualityId] is "auto"; otherwise, the quality matching
     * [qualityId], or null if none found.
     */
    protected fun findQualityById(qualityId: String): E? {
        if (MediaUtils.areEqualNullable(qualityId, "auto")) {
            return defaultQuality
        }

        // First quality whose id equals qualityId; null when none does, including after a reset.
        return qualities.find { MediaUtils.areEqualNullable(it.id, qualityId) }
    }

    /**
     * Removes a quality matching [quality] from [list]
     *
     * @param list A mutable list of qualities
     * @param quality A quality to match
     *
     * @return true if a quality was found and removed from [list]; otherwise, false
     */
    protected fun <T : Quality> removeMatching(list: MutableList<T>, quality: T): Boolean {
        val iter = list.iterator()
        while (iter.hasNext()) {
            val next = iter.next()
            // Only the first entry with an equal id is removed, so any later duplicates stay in
            // the list.
            if (MediaUtils.areEqualNullable(quality.id, next.id)) {
                iter.remove()
                return true
            }
        }

        return false
    }

    /**
     * Subclasses return the quality carrying the given label; updateQualities stores the result in
     * place of the original.
     */
    protected abstract fun withLabel(quality: E, label: String): E
}
