package com.bitmovin.player.core.cast

/**
 * Gives the sources of the playlist: the active one, all in playlist order, or one by its id.
 */
internal interface SourceProvider {
    /** The active source; fails when there is none. */
    fun getActiveSource(): InternalSource

    /** The active source, or null when there is none. */
    fun getActiveSourceOrNull(): InternalSource?

    /** All sources, in playlist order. */
    fun getSources(): List<InternalSource>

    /** The source with this id; fails when there is none. */
    fun getSourceById(id: String): InternalSource

    /** The source with this id, or null when there is none. */
    fun findSourceById(id: String): InternalSource?
}
