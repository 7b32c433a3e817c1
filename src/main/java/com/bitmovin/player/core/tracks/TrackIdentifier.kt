/*
 * Pairs a track group with the index of one track inside it.
 */
package com.bitmovin.player.core.tracks

import androidx.media3.common.TrackGroup

internal data class TrackIdentifier(
    val trackGroup: TrackGroup,
    val trackIndex: Int,
)
