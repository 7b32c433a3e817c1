/*
 * Converts an ad item's position string into a playback offset in seconds, or null when the string
 * fits no accepted form or needs an unknown content duration.
 */
package com.bitmovin.player.core.ads

import com.bitmovin.player.api.advertising.AdItem
import java.util.regex.Pattern

internal fun AdItem.resolveOffset(contentDuration: Double?): Double? {
    // Accepted forms, ignoring case: pre, post, a whole-number percentage, or a time of up to
    // three colon-separated parts with an optional fraction.
    if (!"pre|post|[0-9]+%|([0-9]+:)?([0-9]+:)?[0-9]+(\\.[0-9]+)?".toPattern(Pattern.CASE_INSENSITIVE)
        .matcher(position).matches()
    ) {
        return null
    }

    return if (position.equals("post", ignoreCase = true)) {
        contentDuration
    } else if (position.equals("pre", ignoreCase = true)) {
        0.0
    } else if (position.endsWith("%")) {
        val percent =
            position.dropLast(1).toDouble().coerceIn(0.0, 100.0) / 100
        // 0% resolves to 0.0 even when the duration is unknown.
        if (percent == 0.0) {
            0.0
        } else {
            contentDuration?.times(percent)
        }
    } else {
        // Read as h:m:s; e.g. "1:02:03.5" folds to 1, then 1*60+2=62, then 62*60+3.5=3723.5.
        position.split(":").takeLast(3).fold(0.0) { acc, timeString ->
            acc * 60 + timeString.toDouble()
        }
    }
}
