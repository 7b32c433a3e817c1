/*
 * Tracks one ad item through scheduling, loading and playback: the current source, the loading
 * flags, the loaded data and the offset at which it should play. Each state change updates a
 * StateFlow and notifies status listeners, and each vmapActive change notifies VMAP listeners,
 * both only when the value actually differs. The offset comes from the item's position string and
 * is cached against the last content duration. Error events received on errorListener are passed
 * on to every listener added through addAdErrorListener.
 */
package com.bitmovin.player.core.ads

import android.view.ViewGroup
import com.bitmovin.player.api.advertising.Ad
import com.bitmovin.player.api.advertising.AdConfig
import com.bitmovin.player.api.advertising.AdItem
import com.bitmovin.player.api.event.EventListener
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.core.advertising.AdBreakData
import com.bitmovin.player.core.injection.MediaUtils
import java.util.concurrent.CopyOnWriteArraySet
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

internal class ScheduledAdItem(
    val adItem: AdItem,
    val adHandler: AdHandler
) {

    /**
     * Index into adItem.sources of the source in use; only advanceToNextSource moves it, and never
     * past sourceCount - 1.
     */
    var sourceIndex = 0
        private set
    var adConfig: AdConfig? = null
    var needsReload = false
    var requiresViewGroup = false
    var lastContentDuration: Double? = null
        private set
    var loadedSource: AdBreakData? = null
    var ad: Ad? = null
    var sourceConfig: SourceConfig? = null

    var vmapActive = false
    set(value) {
        // Assigning the current value again notifies nobody.
        if (field != value) {
            field = value
            vmapStatusListeners.forEach { it.onVmapActiveChanged(this, value) }
        }
    }
    var state: AdItemState = AdItemState.NOT_LOADED
        set(value) {
            if (field != value) {
                field = value
                // The flow is updated before the listeners run, so a listener that reads stateFlow
                // already sees the new value.
                mutableStateFlow.value = value
                statusListeners.forEach { it.onStateChanged(this, value) }
            }
        }

    private val mutableStateFlow = MutableStateFlow(AdItemState.NOT_LOADED)

    /**
     * The current [state], for callers that wait for a state.
     */
    val stateFlow: StateFlow<AdItemState> = mutableStateFlow.asStateFlow()

    val sourceCount get() = adItem.sources.size

    /**
     * Copy-on-write sets let a listener remove itself during notification without a
     * ConcurrentModificationException; adding the same listener twice stores it once.
     */
    private val statusListeners = CopyOnWriteArraySet<AdStatusListener>()
    private val vmapStatusListeners = CopyOnWriteArraySet<VmapStatusListener>()

    private val adErrorListeners = HashSet<EventListener<PlayerEvent.Error>>()

    fun clearAdErrorListeners() {
        adErrorListeners.clear()
    }

    /**
     * Resolved once without a duration, so "pre" and plain times get an offset now while "post"
     * and nonzero percentages stay null until a duration arrives.
     */
    private var resolvedOffset: Double? = adItem.resolveOffset(null)

    fun resolveOffset(contentDuration: Double?): Double? {
        // Recomputed only when the duration changes; e.g. "50%" with 120.0 gives 60.0, and asking
        // again with 120.0 returns the cached 60.0.
        if (!MediaUtils.areEqualNullable(lastContentDuration, contentDuration)) {
            lastContentDuration = contentDuration
            resolvedOffset = adItem.resolveOffset(contentDuration)
        }
        return resolvedOffset
    }

    fun resolveOffsetOrZero(contentDuration: Double): Double {
        // With a known duration, null comes only from a position string that matches no form, and
        // it maps to 0.0.
        return resolveOffset(contentDuration) ?: 0.0
    }

    // Forwards PlayerEvent.Error events to all registered ad error listeners.
    val errorListener = EventListener<PlayerEvent.Error> { errorEvent ->
        adErrorListeners.forEach {
            it.onEvent(errorEvent)
        }
    }

    fun addAdErrorListener(adErrorListener: EventListener<PlayerEvent.Error>) {
        adErrorListeners.add(adErrorListener)
    }

    fun addStatusListener(statusListener: AdStatusListener) {
        statusListeners.add(statusListener)
    }

    fun removeStatusListener(statusListener: AdStatusListener) {
        statusListeners.remove(statusListener)
    }

    fun addVmapStatusListener(vmapStatusListener: VmapStatusListener) {
        vmapStatusListeners.add(vmapStatusListener)
    }

    fun removeVmapStatusListener(vmapStatusListener: VmapStatusListener) {
        vmapStatusListeners.remove(vmapStatusListener)
    }

    fun deactivateVmap() {
        this.vmapActive = false
    }

    fun resetNeedsReload() {
        needsReload = false
    }

    fun advanceToNextSource(): Boolean {
        // With one source the bound is 0, so this returns false at once; with no sources the bound
        // is -1 and the result is also false.
        return if (sourceIndex < sourceCount - 1) {
            sourceIndex += 1
            true
        } else {
            false
        }
    }

    /**
     * True when need and presence agree: a required view group must be non-null, and an unrequired
     * one must be null.
     */
    fun matchesViewGroup(adViewGroup: ViewGroup?) =
        (requiresViewGroup && adViewGroup != null) || (!requiresViewGroup && adViewGroup == null)
}
