/*
 * Converts a position within a window, given in milliseconds, to a seek position in seconds. VOD
 * windows map it through toStreamPosition; other windows go through toPlayerPosition, which also
 * takes the source type.
 */
package com.bitmovin.player.core.latency

import com.bitmovin.player.api.source.SourceType
import com.bitmovin.player.core.injection.TimeUnits

internal fun WindowInformation.getSeekPositionSeconds(positionInWindow: Long, sourceType: SourceType): Double =
    computeSeekPositionSeconds(positionInWindow, sourceType)

private fun WindowInformation.computeSeekPositionSeconds(positionInWindow: Long, sourceType: SourceType): Double {
    val targetMillis = if (isVod) toStreamPosition(positionInWindow) else toPlayerPosition(positionInWindow, sourceType)
    return TimeUnits.millisToSeconds(targetMillis)
}
