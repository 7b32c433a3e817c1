package com.bitmovin.player.api.metadata

/**
 * Timed metadata found in a stream: its [entries], starting at [startTime] seconds.
 */
data class Metadata(val entries: List<Entry>, val startTime: Double) {
    /** Number of entries. */
    fun length(): Int = entries.size

    /** The entry at [index]. */
    operator fun get(index: Int): Entry = entries[index]

    /** One metadata entry (an ID3 frame, an event message, an SCTE marker, ...). */
    interface Entry
}
