/*
 * Scores the gap between two resolutions as Manhattan distance: 1280x720 against 1920x1080 gives
 * 640 + 360 = 1000.
 */
package com.bitmovin.player.core.injection

import kotlin.math.abs

/**
 * How far apart two resolutions are: the sum of the width and height differences in pixels, so
 * the nearest of several candidates has the smallest distance.
 */
internal object ResolutionDistance {
    fun distance(first: Resolution, second: Resolution): Int =
        abs(first.width - second.width) + abs(first.height - second.height)

    /**
     * Lets callers write ResolutionDistance(a, b).
     */
    operator fun invoke(first: Resolution, second: Resolution): Int = distance(first, second)
}
