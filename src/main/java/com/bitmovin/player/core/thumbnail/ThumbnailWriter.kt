/*
 * Serializes thumbnails as a WebVTT document, with the header first and then one
 * blank-line-separated cue per thumbnail holding its timestamp range and text.
 */
@file:JvmName("ThumbnailWriter")

package com.bitmovin.player.core.thumbnail

import com.bitmovin.player.api.media.thumbnail.Thumbnail
import com.bitmovin.player.core.injection.MediaUtils
import com.bitmovin.player.core.injection.TimeUnits

import java.io.OutputStream
import java.io.OutputStreamWriter

internal fun OutputStream.writeVtt(thumbnails: List<Thumbnail>) {
    // use closes the writer and, with it, this output stream, so the caller can't write to the
    // stream afterwards. An empty list yields only the header.
    OutputStreamWriter(this).use { out ->
        out.write("WEBVTT\n")
        thumbnails.forEach { thumbnail ->
            out.write("\n")
            // Start and end are seconds and are converted to milliseconds before formatting; e.g.
            // 1.5 becomes 1500.
            val fromString = MediaUtils.formatTimestamp(TimeUnits.secondsToMillis(thumbnail.start))
            val toString = MediaUtils.formatTimestamp(TimeUnits.secondsToMillis(thumbnail.end))
            out.write("$fromString --> $toString")
            out.write("\n")
            out.write(thumbnail.text)
            out.write("\n")
        }
        out.flush()
    }
}
