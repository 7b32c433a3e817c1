package com.bitmovin.player.core.dash

/**
 * The numbers of a DASH descriptor value written as "NxM" (e.g. a thumbnail tile grid "10x5" gives
 * [10, 5]); null when a part is not a whole number.
 */
internal fun String.parse(): List<Int>? =
    split('x', 'X').map { it.trim().toIntOrNull() ?: return null }
