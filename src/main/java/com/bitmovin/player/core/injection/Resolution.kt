package com.bitmovin.player.core.injection

/**
 * A size in pixels, e.g. of the display or of one thumbnail tile.
 */
internal data class Resolution(val width: Int, val height: Int)
