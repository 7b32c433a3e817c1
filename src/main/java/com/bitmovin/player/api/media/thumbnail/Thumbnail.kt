package com.bitmovin.player.api.media.thumbnail

import android.net.Uri

/**
 * One preview image for the time span [start]..[end] (seconds); [x], [y], [width], [height] cut it
 * out of a sprite at [uri] (-1 when the whole image is meant).
 */
data class Thumbnail(
    val start: Double,
    val end: Double,
    val x: Int,
    val y: Int,
    val width: Int,
    val height: Int,
    val uri: Uri,
    val text: String,
)
