/*
 * Maps a media3 track type to an HTTP request type; audio, video and text map directly, and every
 * other type maps to Unknown.
 */
package com.bitmovin.player.core.mediasource

import androidx.media3.common.C
import com.bitmovin.player.api.network.HttpRequestType

internal fun @C.TrackType Int.toHttpRequestType(): HttpRequestType = when (this) {
    C.TRACK_TYPE_AUDIO -> HttpRequestType.MediaAudio
    C.TRACK_TYPE_VIDEO -> HttpRequestType.MediaVideo
    C.TRACK_TYPE_TEXT -> HttpRequestType.MediaSubtitles
    else -> HttpRequestType.Unknown
}
