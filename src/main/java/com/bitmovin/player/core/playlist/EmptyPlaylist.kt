/*
 * Stands in for a playlist that holds no sources. It implements DownloadApi so that every add,
 * remove and seek call changes nothing and only emits a player API warning naming the operation.
 */
package com.bitmovin.player.core.playlist

import com.bitmovin.player.api.source.Source
import com.bitmovin.player.core.cast.InternalSource
import com.bitmovin.player.core.events.PlayerEventEmitter
import com.bitmovin.player.core.deficiency.emitPlayerApiWarning
import javax.inject.Inject

internal class EmptyPlaylist @Inject constructor(private val eventEmitter: PlayerEventEmitter) : DownloadApi {

    /**
     * A fixed empty list, so callers always see zero sources however many add calls they make.
     */
    override val sources: List<InternalSource> = emptyList()

    override fun add(source: Source) = eventEmitter.emitPlayerApiWarning("add")

    override fun add(source: Source, index: Int) = eventEmitter.emitPlayerApiWarning("add")

    override fun remove(source: Source) = eventEmitter.emitPlayerApiWarning("remove")

    override fun remove(index: Int) = eventEmitter.emitPlayerApiWarning("remove")

    override fun seek(source: Source, time: Double) = eventEmitter.emitPlayerApiWarning("seek")
}
