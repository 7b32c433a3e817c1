/*
 * Two checks against an item's resolved offset, one for loading and one for playing. Both return
 * false while resolveOffset gives null.
 */
package com.bitmovin.player.core.ads

/**
 * Whether the item's ad is due to play at [currentTime]: its position is known (for "post" and
 * percentages only once [contentDuration] is) and the playhead has reached it.
 */
internal fun ScheduledAdItem.isDue(currentTime: Double, contentDuration: Double?): Boolean {
    val offset = resolveOffset(contentDuration) ?: return false
    // Example: with an offset of 30, the ad is due at 30.0 and at any later time, so a seek far
    // past the offset still counts as due.
    return currentTime >= offset
}

/**
 * Whether the item's ad should be loaded: as soon as its position is known, so that it is ready
 * when it becomes due; [currentTime] sets no earlier bound.
 */
@Suppress("UNUSED_PARAMETER")
internal fun ScheduledAdItem.isLoadDue(currentTime: Double, contentDuration: Double?): Boolean =
    resolveOffset(contentDuration) != null
