/*
 * Holds the playlist's sources in playback order and connects each one to the player for as long
 * as it is registered. Initialization must come first and happen once: it receives the session
 * component that builds each source's state store, then adds the configured sources in order.
 * Adding a source attaches an error listener, creates and attaches its state store, and tells the
 * store and event listeners, while removal undoes these steps in reverse. The per-source maps are
 * keyed by source id.
 */
package com.bitmovin.player.core.cast

import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.event.on
import com.bitmovin.player.api.playlist.PlaylistConfig
import com.bitmovin.player.api.source.LoadingState
import com.bitmovin.player.core.di.PlaylistComponent
import com.bitmovin.player.core.events.PlayerEventEmitter
import com.bitmovin.player.core.player.internalSources
import com.bitmovin.player.core.sourcestate.PlaybackAction
import com.bitmovin.player.core.sourcestate.PlayerStore2
import com.bitmovin.player.core.sourcestate.SourceAction
import com.bitmovin.player.core.sourcestate.SourceStateStore
import javax.inject.Inject

internal class PlaylistSourceRegistry @Inject constructor(
    private val eventEmitter: PlayerEventEmitter,
    private val store: PlayerStore2,
    private val playlistConfig: PlaylistConfig,
    private val playerConfig: PlayerConfig
) : SourceRegistry {
    /**
     * Replaced with a new list on every change and never changed in place, so a list a caller
     * already holds stays the same.
     */
    override var sources: List<InternalSource> = emptyList()
        private set
    private lateinit var playbackSessionComponent: PlaylistComponent
    private val errorListeners = mutableMapOf<String, (SourceEvent.Error) -> Unit>()
    private val sessionComponents = mutableMapOf<String, SourceBundle>()

    /**
     * The lateinit session component is the initialized flag; both add paths and removeSource
     * throw until it is set.
     */
    private fun isInitialized() = ::playbackSessionComponent.isInitialized

    private fun attachSource(source: InternalSource) {
        val errorListener = createErrorListener(source)
        errorListeners[source.id] = errorListener
        // Errors are routed through a SourceErrorListener that holds this registry.
        source.eventEmitter.on(errorListener)
    }

    private fun detachSource(source: InternalSource) {
        val errorListener = errorListeners.remove(source.id) ?: return
        source.eventEmitter.off(errorListener)
    }

    override fun dispose() {
        // removeSource replaces sources instead of changing it, so this loop goes over the
        // complete old list.
        sources.forEach(::removeSource)
    }

    private fun createErrorListener(source: InternalSource): (SourceEvent.Error) -> Unit =
        SourceErrorListener(source, this)

    override fun initialize(playbackSessionComponent: PlaylistComponent) {
        if (isInitialized()) {
            throw IllegalStateException("Source registry is already initialized")
        }
        this.playbackSessionComponent = playbackSessionComponent

        // Appending at lastIndex + 1, which is the current size, keeps the configured order. These
        // sources are not announced through SourceAddAction.
        playlistConfig.internalSources
            .forEach { addSource(it, sources.lastIndex + 1, isPartOfInitialSources = true) }
    }

    override fun addSource(source: InternalSource, index: Int) {
        addSource(source, index, isPartOfInitialSources = false)
    }

    /**
     * index must be between 0 and the current size, as List.add requires.
     */
    private fun addSource(source: InternalSource, index: Int, isPartOfInitialSources: Boolean) {
        if (!isInitialized()) {
            throw IllegalStateException("Source registry is not initialized")
        }

        // Throws IllegalStateException for a source that is already attached, before anything here
        // has changed.
        source.ensureDetached()
        attachSource(source)
        sources = sources.toMutableList().apply { add(index, source) }.toList()
        if (!isPartOfInitialSources) {
            // Only sources added later are dispatched; the initial ones are treated as part of the
            // starting playlist.
            store.dispatch(PlaybackAction.SourceAddAction(source.id, index))
        }
        val liveConfig = resolveSourceLiveConfig(
            enhancedCastSourceLiveConfig = source.config.liveConfig,
            liveConfig = playerConfig.liveConfig
        )
        // The source's state store comes from the session's factory with the resolved live config,
        // and the registry keeps it so removal can dispose it.
        val component = playbackSessionComponent.sourceFactory
            .create(
                sourceId = source.id,
                sourceEventEmitter = source.eventEmitter,
                liveConfig = liveConfig
            )
            .sourceStore
        source.attach(component)
        sessionComponents[source.id] = component
        eventEmitter.emit(PlayerEvent.SourceAdded(source, index))
    }

    override fun removeSource(source: InternalSource) {
        if (!isInitialized()) {
            throw IllegalStateException("Source registry is not initialized")
        }

        // Removing a source that is not registered does nothing.
        if (!sources.contains(source)) {
            return
        }

        detachSource(source)
        sessionComponents.remove(source.id)?.dispose()

        // Captured before the state updates below, which set the source's state to Unloaded.
        val wasLoaded = source.isActive
        val previousState = source.loadingState
        // Taken before removal, so SourceRemoved reports the position the source had.
        val index = sources.indexOf(source)
        val newState = LoadingState.Unloaded
        store.dispatch(SourceAction.SetLoadingState(source.id, newState))
        store.dispatch(PlaybackAction.SourceRemoveAction(source.id))
        store.unregister<SourceStateStore>(source.id)

        sources = sources.minus(source)
        source.detach()

        // Unloaded goes to the source's own listeners only if the state really changed, and to
        // player listeners only if the source was also the active one.
        if (previousState != newState) {
            SourceEvent.Unloaded().also { sourceUnloadedEvent ->
                source.eventEmitter.emit(sourceUnloadedEvent)
                if (wasLoaded) {
                    eventEmitter.emit(sourceUnloadedEvent)
                }
            }
        }
        eventEmitter.emit(PlayerEvent.SourceRemoved(source, index))
    }
}
