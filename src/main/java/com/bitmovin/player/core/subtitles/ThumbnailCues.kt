/*
 * Turns a decoded WebVTT cue into a Thumbnail. The first cue's text is split into an image URL and
 * an optional xywh fragment. The fragment becomes four coordinates, and a relative URL is resolved
 * against the track URI's directory.
 */
package com.bitmovin.player.core.subtitles

import android.net.Uri
import androidx.media3.extractor.text.CuesWithTiming
import com.bitmovin.player.api.media.thumbnail.Thumbnail
import com.bitmovin.player.core.injection.microsToSeconds
import androidx.core.net.toUri
import androidx.media3.common.util.UriUtil
import java.util.Locale

internal fun CuesWithTiming.toThumbnail(trackUri: String): Thumbnail? {
    // first() throws if the cue list is empty, while null or blank text yields null.
    return cues.first().text.buildThumbnail(startTimeUs, endTimeUs, trackUri)
}

private fun CharSequence?.buildThumbnail(startTimeUs: Long, endTimeUs: Long, trackUri: String): Thumbnail? {
    val text = this ?: return null
    if (text.isBlank()) {
        return null
    }
    // Appending "" guarantees a second element, so "a.jpg" gives an empty fragment and
    // "a.jpg#xywh=0,0,160,90" gives "xywh=0,0,160,90".
    val (url, xywhText) = text.split("#", limit = 2) + listOf("")
    val (xCoord, yCoord, width, height) = xywhText.parseXywh()
    return Thumbnail(
        startTimeUs.microsToSeconds(),
        endTimeUs.microsToSeconds(),
        xCoord,
        yCoord,
        width,
        height,
        url.toUri().resolveUri(trackUri.substringBeforeLast("/").toUri()),
        text.toString(),
    )
}

// Reads a "xywh=x,y,w,h" style fragment; values that are missing or not numbers stay -1.
private fun String.parseXywh(): IntArray {
    if (!contains("=")) {
        return intArrayOf(-1, -1, -1, -1)
    }

    val (kind, coords) = split("=", limit = 2)
    val coordList = coords.split(",")
    var x = -1
    var y = -1
    var w = -1
    var h = -1

    // Letters pair with numbers by position, so "xywh=10,20,160,90" sets x=10, y=20, w=160, h=90.
    // Any surplus on the longer side is dropped.
    for ((kindChar, coord) in kind.lowercase(Locale.getDefault()).toCharArray().zip(coordList)) {
        val coordInt = coord.toIntOrNull() ?: continue
        when (kindChar) {
            'x' -> x = coordInt
            'y' -> y = coordInt
            'w' -> w = coordInt
            'h' -> h = coordInt
            else -> continue
        }
    }

    return intArrayOf(x, y, w, h)
}

private fun Uri.resolveUri(baseUri: Uri): Uri {
    // The added slash makes the base a directory: with base a/b, "img.jpg" resolves to
    // a/b/img.jpg.
    return if (isAbsolute) this else UriUtil.resolveToUri("$baseUri/", this.toString())
}
