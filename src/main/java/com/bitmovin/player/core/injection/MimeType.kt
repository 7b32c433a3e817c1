/*
 * Each object wraps a media3 MIME constant. Adaptive formats sit at the top level, while
 * progressive containers and text formats are grouped in nested sealed classes, so a when over one
 * group can be exhaustive.
 */
package com.bitmovin.player.core.injection

import androidx.media3.common.MimeTypes

/**
 * The MIME types of the stream formats the player loads; `MimeType.Dash()` and
 * `MimeType.Dash.value` both give the MIME string.
 */
internal sealed class MimeType(val value: String) {
    operator fun invoke(): String = value

    object Dash : MimeType(MimeTypes.APPLICATION_MPD)
    object Hls : MimeType(MimeTypes.APPLICATION_M3U8)
    object SmoothStreaming : MimeType(MimeTypes.APPLICATION_SS)

    /** Containers of progressive streams. */
    sealed class ContainerFormat(value: String) : MimeType(value) {
        object H263 : ContainerFormat(MimeTypes.VIDEO_H263)
        object Mp4 : ContainerFormat(MimeTypes.VIDEO_MP4)
        object WebM : ContainerFormat(MimeTypes.VIDEO_WEBM)
    }

    /** Text formats (side-loaded subtitles and thumbnails). */
    sealed class TextFormat(value: String) : MimeType(value) {
        /**
         * WebVTT is the only text format listed.
         */
        object WebVtt : TextFormat(MimeTypes.TEXT_VTT)
    }
}
