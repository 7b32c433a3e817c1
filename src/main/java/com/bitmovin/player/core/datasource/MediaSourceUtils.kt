/*
 * Helpers that build a MediaItem for a source, merge a main media source with extra ones, and wrap
 * a source in a listener-aware SourceWrapper. Each internal function forwards to a private one
 * that does the work.
 */
package com.bitmovin.player.core.datasource

import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.MergingMediaSource
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.core.cast.InternalSource
import com.bitmovin.player.core.injection.MediaItemBuilder
import com.bitmovin.player.core.injection.MediaUtils
import com.bitmovin.player.core.mediasource.PeriodManager
import com.bitmovin.player.core.mediasource.SourceEventListener
import com.bitmovin.player.core.mediasource.SourceWrapper

/**
 * Offline stream keys are read from the source config and handed to MediaItemBuilder together with
 * the source and player config.
 */
private fun buildMediaItem(source: InternalSource, playerConfig: PlayerConfig): MediaItem {
    val offlineStreamKeys = MediaUtils.getOfflineStreamKeys(source.config)
    return MediaItemBuilder.build(source, offlineStreamKeys, playerConfig)
}

internal fun createMediaItem(source: InternalSource, config: PlayerConfig): MediaItem {
    return buildMediaItem(source, config)
}

private fun mergeSources(
    mediaSource: MediaSource,
    sources: List<MediaSource>,
): MediaSource {
    // With no extra sources, the main source is returned as is rather than wrapped in a
    // MergingMediaSource. With two extras, the merged source has three children with the main one
    // first.
    if (sources.isEmpty()) return mediaSource
    return MergingMediaSource(mediaSource, *sources.toTypedArray())
}

internal fun mergeMediaSources(
    source: MediaSource,
    externalMediaSources: List<MediaSource>,
): MediaSource {
    return mergeSources(source, externalMediaSources)
}

internal fun wrapWithListener(
    source: MediaSource,
    mediaSourceListener: SourceEventListener,
): SourceWrapper {
    return createListenedSource(source, mediaSourceListener)
}

/**
 * The PeriodManager is built on the same media source and listener that the wrapper receives.
 */
private fun createListenedSource(mediaSource: MediaSource, mediaSourceListener: SourceEventListener): SourceWrapper {
    return SourceWrapper(
        source = mediaSource,
        periodManager = PeriodManager(mediaSource, mediaSourceListener, false),
        mediaSourceListener = mediaSourceListener,
    )
}
