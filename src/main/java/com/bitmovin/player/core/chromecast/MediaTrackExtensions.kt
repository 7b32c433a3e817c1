package com.bitmovin.player.core.chromecast

import com.bitmovin.player.api.media.audio.AudioTrack
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.cast.MediaTrack

/**
 * The display label falls back from name to language to the numeric id, so it is never null.
 * Example: a track with id 3 and no name or language gets label "3".
 */
internal fun MediaTrack.toAudioTrack(): AudioTrack {
    return AudioTrack(
        contentId,
        name ?: language ?: id.toString(),
        id.toString(),
        language = language,
    )
}

internal fun MediaTrack.toSubtitleTrack(): SubtitleTrack {
    return SubtitleTrack(
        contentId,
        contentType,
        name ?: language ?: id.toString(),
        id.toString(),
        language = language,
    )
}

/** The audio tracks of the media loaded on the receiver; none without a status or media. */
internal fun getAudioTracks(mediaStatus: MediaStatus?): List<MediaTrack> =
    mediaStatus?.mediaInfo?.mediaTracks.orEmpty().filter { it.type == MediaTrack.TYPE_AUDIO }

/** The text (subtitle) tracks of the media loaded on the receiver; none without a status or media. */
internal fun getSubtitleTracks(mediaStatus: MediaStatus?): List<MediaTrack> =
    mediaStatus?.mediaInfo?.mediaTracks.orEmpty().filter { it.type == MediaTrack.TYPE_TEXT }
