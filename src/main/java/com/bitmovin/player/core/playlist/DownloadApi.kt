/*
 * The playlist is read through sources and changed by adding, removing or seeking within a given
 * source. Sources can be removed by object or by position, and added at the end or at an index.
 */
package com.bitmovin.player.core.playlist

import com.bitmovin.player.api.source.Source
import com.bitmovin.player.core.cast.InternalSource

/**
 * The playlist of the player: its sources, in order, and the calls that change it or seek within
 * one of its sources.
 */
internal interface DownloadApi {
    val sources: List<InternalSource>

    fun add(source: Source)

    fun add(source: Source, index: Int)

    fun remove(source: Source)

    fun remove(index: Int)

    fun seek(source: Source, time: Double)
}
