/*
 * Lists a track group's formats in track index order.
 */
package com.bitmovin.player.core.mediasource

import androidx.media3.common.Format
import androidx.media3.common.TrackGroup

internal fun TrackGroup.toFormatList(): List<Format> {
    return (0 until length).map { getFormat(it) }
}
