/*
 * Infers a source type from a URL's file extension in any letter case, allowing a trailing query
 * string. For Smooth Streaming it also allows a /Manifest suffix after .ism or .ismc.
 */
package com.bitmovin.player.core.injection

import com.bitmovin.player.api.source.SourceType
import java.util.regex.Pattern

internal fun detectSourceType(url: String): SourceType {
    val hlsPattern = Pattern.compile("\\.m3u8(\$|\\?.*\$)", Pattern.CASE_INSENSITIVE)
    val dashPattern = Pattern.compile("\\.mpd(\$|\\?.*\$)", Pattern.CASE_INSENSITIVE)
    val progressivePattern =
        Pattern.compile("\\.(mp4|webm)(\$|\\?.*\$)", Pattern.CASE_INSENSITIVE)
    val smoothPattern =
        Pattern.compile(
            "\\.(ism|ismc)(\$|(/Manifest(\$|\\?.*\$)|\\?.*\$))",
            Pattern.CASE_INSENSITIVE,
        )

    // The first matching pattern wins, and an unknown extension throws IllegalArgumentException.
    // For example, "video.ism/Manifest?x=1" gives Smooth and "a.MP4" gives Progressive.
    return when (true) {
        hlsPattern.matcher(url).find() -> SourceType.Hls
        dashPattern.matcher(url).find() -> SourceType.Dash
        progressivePattern.matcher(url).find() -> SourceType.Progressive
        smoothPattern.matcher(url).find() -> SourceType.Smooth
        else -> throw IllegalArgumentException("Could not detect source type of provided URL: $url")
    }
}
