/*
 * Maps a SubtitleTrack to a media3 subtitle configuration and checks whether the player has a text
 * renderer able to handle a format. DefaultSubtitleSourceProvider uses the first to reject tracks
 * without a MIME type and the second to filter the built sources.
 */
package com.bitmovin.player.core.datasource

import android.net.Uri
import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.RendererCapabilities
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.core.factory.cache.ExoPlayerWrapper
import com.bitmovin.player.core.injection.MediaUtils

internal fun SubtitleTrack.toSubtitleConfiguration(): MediaItem.SubtitleConfiguration? {
    return buildSubtitleConfiguration()
}

private fun SubtitleTrack.buildSubtitleConfiguration(): MediaItem.SubtitleConfiguration? {
    // The MIME type comes from the track if set, otherwise it is derived from the URL. If neither
    // gives one, the function returns null.
    val mimeType = mimeType ?: MediaUtils.getSubtitleMimeType(url) ?: return null
    // Default tracks get the default selection flag and all others the autoselect flag, while
    // non-forced tracks carry the subtitle role flag.
    return MediaItem.SubtitleConfiguration
        .Builder(Uri.parse(url))
        .setId(id)
        .setMimeType(mimeType)
        .setLanguage(language)
        .setLabel(label)
        .setSelectionFlags(if (isDefault) C.SELECTION_FLAG_DEFAULT else C.SELECTION_FLAG_AUTOSELECT)
        // Forced subtitles are marked with a dedicated role flag
        .setRoleFlags(if (isForced) 1048576 else C.ROLE_FLAG_SUBTITLE)
        .build()
}

internal fun hasTextRendererSupporting(exoPlayer: ExoPlayerWrapper, format: Format): Boolean {
    return checkTextRendererSupport(exoPlayer, format)
}

/**
 * Scans every renderer index and is true as soon as one text renderer reports at least
 * FORMAT_HANDLED. It is false when the player has no renderers.
 */
private fun checkTextRendererSupport(exoPlayer: ExoPlayerWrapper, format: Format) =
    (0 until exoPlayer.rendererCount).any { index ->
        exoPlayer.getRendererType(index) == C.TRACK_TYPE_TEXT &&
            exoPlayer.rendererCapabilities[index].supportsFormat(format) >= C.FORMAT_HANDLED
    }
