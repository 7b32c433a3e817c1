/*
 * Single-method predicate deciding whether a track in a group is supported, given its raw format
 * support level.
 */
package com.bitmovin.player.core.track

import androidx.media3.common.TrackGroup
import androidx.media3.common.util.UnstableApi

@UnstableApi
fun interface TrackSupportPredicate {
    fun isSupported(trackGroup: TrackGroup, trackIndex: Int, formatSupport: Int): Boolean
}
