/*
 * Finds sources in the registry using the ids that the playback state holds, with throwing and
 * nullable variants of each lookup.
 */
package com.bitmovin.player.core.cast

import com.bitmovin.player.core.sourcestate.PlayerStore2
import javax.inject.Inject

internal class PlaybackSourceProvider @Inject constructor(
    private val store: PlayerStore2,
    private val sourceRegistry: SourceRegistry
) : SourceProvider {
    override fun getActiveSource(): InternalSource {
        // Throws IllegalStateException when no source id is active or the active id has no
        // registered source.
        return getActiveSourceOrNull() ?: error("There is no active source")
    }

    override fun getActiveSourceOrNull(): InternalSource? {
        return store.playbackState.activeSourceId.value?.let(::findSourceById)
    }

    override fun getSources(): List<InternalSource> {
        // Keeps the store's order; throws if any id in it is missing from the registry.
        return store.playbackState.sourceIds.value.map { getSourceById(it) }
    }

    override fun getSourceById(id: String): InternalSource {
        // first throws NoSuchElementException when no source has this id; findSourceById returns
        // null instead.
        return sourceRegistry.sources.first { it.id == id }
    }

    override fun findSourceById(id: String): InternalSource? {
        return sourceRegistry.sources.firstOrNull { it.id == id }
    }
}
