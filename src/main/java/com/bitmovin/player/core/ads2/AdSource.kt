/*
 * Bridges ads to playback. toSource builds a player Source from an ad's media file URL and picks
 * the stream type from its MIME type. playAd turns the callback-based AdPlayer.play into a
 * suspending call.
 */
package com.bitmovin.player.core.ads2

import com.bitmovin.player.api.advertising.Ad
import com.bitmovin.player.api.source.Source
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.api.source.SourceType
import com.bitmovin.player.core.advertising.BitmovinAd
import com.bitmovin.player.core.cast.createSource
import com.bitmovin.player.core.injection.MimeType
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

internal fun Ad.toSource(): Source? {
    // Without a media file URL there is nothing to play, so no Source is built.
    val mediaFileUrl = mediaFileUrl ?: return null
    val mimeType = data?.mimeType

    val sourceType: SourceType? = when (mimeType) {
        MimeType.Dash.value -> SourceType.Dash
        MimeType.Hls.value -> SourceType.Hls
        MimeType.SmoothStreaming.value -> SourceType.Smooth
        MimeType.ContainerFormat.H263.value,
        MimeType.ContainerFormat.Mp4.value,
        MimeType.ContainerFormat.WebM.value -> SourceType.Progressive
        else -> null
    }

    // An unknown or missing MIME type falls back to detecting the type from the URL; if fromUrl
    // rejects the URL with IllegalArgumentException, progressive is assumed.
    val sourceConfig = sourceType?.let {
        SourceConfig(
            url = mediaFileUrl,
            type = it,
        )
    } ?: run {
        try {
            SourceConfig.fromUrl(mediaFileUrl)
        } catch (_: IllegalArgumentException) {
            SourceConfig(
                url = mediaFileUrl,
                type = SourceType.Progressive,
            )
        }
    }

    return createSource(sourceConfig)
}

internal suspend fun AdPlayer.playAd(ad: BitmovinAd): AdPlaybackResult {
    // The callback must fire exactly once, because resuming the same continuation twice throws
    // IllegalStateException.
    return suspendCoroutine { continuation ->
        play(ad) { result -> continuation.resume(result) }
    }
}
