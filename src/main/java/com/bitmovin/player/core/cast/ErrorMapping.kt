/*
 * Maps media3 playback failures to the player API's error codes. One function picks a
 * PlayerErrorCode for decoder and audio-track failures, and another picks a SourceErrorCode for
 * I/O, parsing and DRM failures. A third resolves the failing media period of an
 * ExoPlaybackException to a source id through the given timeline. Any code without its own branch
 * falls back to the General value of the target enum.
 */
package com.bitmovin.player.core.cast

import androidx.media3.common.PlaybackException
import androidx.media3.common.Timeline
import androidx.media3.exoplayer.ExoPlaybackException
import com.bitmovin.player.api.deficiency.PlayerErrorCode
import com.bitmovin.player.api.deficiency.SourceErrorCode
import com.bitmovin.player.core.factory.cache.getSourceIdForPeriod

/**
 * Translates an ExoPlayer [PlaybackException] into a [PlayerErrorCode] used by the player API.
 */
internal fun PlaybackException.toPlayerErrorCode(): PlayerErrorCode = when (errorCode) {
    // Each decoding or decoder-init failure gets its own code, but a decoder query failure
    // collapses into DecoderGeneral, the same as the audio track failures below.
    PlaybackException.ERROR_CODE_DECODING_FAILED -> PlayerErrorCode.DecodingFailed
    PlaybackException.ERROR_CODE_DECODING_FORMAT_EXCEEDS_CAPABILITIES -> PlayerErrorCode.DecodingExceedsCapabilities
    PlaybackException.ERROR_CODE_DECODING_FORMAT_UNSUPPORTED -> PlayerErrorCode.DecodingUnsupported
    PlaybackException.ERROR_CODE_DECODER_INIT_FAILED -> PlayerErrorCode.DecoderInitialization
    PlaybackException.ERROR_CODE_DECODER_QUERY_FAILED -> PlayerErrorCode.DecoderGeneral
    // Audio track init and write failures both report as a decoder problem, e.g.
    // ERROR_CODE_AUDIO_TRACK_WRITE_FAILED yields DecoderGeneral.
    PlaybackException.ERROR_CODE_AUDIO_TRACK_INIT_FAILED,
    PlaybackException.ERROR_CODE_AUDIO_TRACK_WRITE_FAILED -> PlayerErrorCode.DecoderGeneral
    else -> PlayerErrorCode.General
}

/**
 * Translates an ExoPlayer [PlaybackException] into a [SourceErrorCode].
 */
internal fun PlaybackException.toSourceErrorCode(): SourceErrorCode = when (errorCode) {
    // Local I/O failures, including a read position out of range, share the Io code; only
    // connection failure, timeout, bad HTTP status and cleartext get dedicated codes.
    PlaybackException.ERROR_CODE_IO_UNSPECIFIED,
    PlaybackException.ERROR_CODE_IO_FILE_NOT_FOUND,
    PlaybackException.ERROR_CODE_IO_NO_PERMISSION,
    PlaybackException.ERROR_CODE_IO_READ_POSITION_OUT_OF_RANGE -> SourceErrorCode.Io
    PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED -> SourceErrorCode.ConnectionFailed
    PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT -> SourceErrorCode.ConnectionTimeout
    // A wrong HTTP content type is reported as plain Io, unlike a bad HTTP status, which has its
    // own code.
    PlaybackException.ERROR_CODE_IO_INVALID_HTTP_CONTENT_TYPE -> SourceErrorCode.Io
    PlaybackException.ERROR_CODE_IO_BAD_HTTP_STATUS -> SourceErrorCode.HttpStatusCode
    PlaybackException.ERROR_CODE_IO_CLEARTEXT_NOT_PERMITTED -> SourceErrorCode.ClearTextConnection
    // Malformed or unsupported containers and manifests map to General, the same result as the
    // else branch, so parsing failures can't be told apart from unlisted codes.
    PlaybackException.ERROR_CODE_PARSING_CONTAINER_MALFORMED,
    PlaybackException.ERROR_CODE_PARSING_MANIFEST_MALFORMED,
    PlaybackException.ERROR_CODE_PARSING_CONTAINER_UNSUPPORTED,
    PlaybackException.ERROR_CODE_PARSING_MANIFEST_UNSUPPORTED -> SourceErrorCode.General
    PlaybackException.ERROR_CODE_DRM_SCHEME_UNSUPPORTED -> SourceErrorCode.DrmUnsupported
    // Provisioning and license acquisition failures share DrmRequestFailed.
    PlaybackException.ERROR_CODE_DRM_PROVISIONING_FAILED,
    PlaybackException.ERROR_CODE_DRM_LICENSE_ACQUISITION_FAILED -> SourceErrorCode.DrmRequestFailed
    // Unspecified, content, disallowed-operation and system DRM failures all end up as DrmGeneral.
    PlaybackException.ERROR_CODE_DRM_UNSPECIFIED -> SourceErrorCode.DrmGeneral
    PlaybackException.ERROR_CODE_DRM_CONTENT_ERROR -> SourceErrorCode.DrmGeneral
    PlaybackException.ERROR_CODE_DRM_DISALLOWED_OPERATION,
    PlaybackException.ERROR_CODE_DRM_SYSTEM_ERROR -> SourceErrorCode.DrmGeneral
    // A revoked device is reported with the same DrmKeyExpired code as an expired license.
    PlaybackException.ERROR_CODE_DRM_DEVICE_REVOKED,
    PlaybackException.ERROR_CODE_DRM_LICENSE_EXPIRED -> SourceErrorCode.DrmKeyExpired
    else -> SourceErrorCode.General
}


/**
 * Returns the timeline period id of the [ExoPlaybackException] media period,
 * or `null` if no media period was associated with the failure.
 */
internal fun ExoPlaybackException.getPeriodId(timeline: Timeline): String? =
    mediaPeriodId?.let { timeline.getSourceIdForPeriod(it) }
