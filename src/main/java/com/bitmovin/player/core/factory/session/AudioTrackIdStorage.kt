/*
 * Caches one id per track group in a map guarded by the instance lock. An id is fixed when its
 * group is first seen, and reverse lookup scans the entries.
 */
package com.bitmovin.player.core.factory.session

import androidx.media3.common.TrackGroup

/**
 * Gives each audio track group of a source a stable id, so that an audio track id leads back to
 * its track group.
 */
internal class AudioTrackIdStorage {
    /**
     * Insertion-ordered, so if two groups share an id, trackGroupFor returns the one seen first.
     */
    private val ids = mutableMapOf<TrackGroup, String>()

    /** The id of [trackGroup]; a group seen for the first time gets the group's own id. */
    @Synchronized
    fun getId(trackGroup: TrackGroup): String = ids.getOrPut(trackGroup) { trackGroup.id }

    /** The track group with [id], or null when none has it. */
    @Synchronized
    fun trackGroupFor(id: String): TrackGroup? = ids.entries.firstOrNull { it.value == id }?.key
}
