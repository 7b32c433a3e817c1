/*
 * Specializes media3's SingleSampleMediaSource for side-loaded subtitles. Each period it creates
 * is a RetryingSingleSampleMediaPeriod instead of the stock single-sample period, and it exposes
 * the sample Format. The nested factory builds this subclass from its configured track ID, load
 * error policy, end-of-stream flag and tag. Sources made through that factory therefore get the
 * custom period and the format accessor.
 */
package com.bitmovin.player.core.factory.cache

import androidx.media3.common.Format
import androidx.media3.common.MediaItem
import androidx.media3.datasource.DataSource
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.SingleSampleMediaSource
import androidx.media3.exoplayer.upstream.Allocator
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy

import com.bitmovin.player.core.mediasource.RetryingSingleSampleMediaPeriod

internal class SubtitleMediaSource(
    trackId: String?,
    subtitle: MediaItem.SubtitleConfiguration,
    dataSourceFactory: DataSource.Factory,
    durationUs: Long,
    loadErrorHandlingPolicy: LoadErrorHandlingPolicy,
    treatLoadErrorsAsEndOfStream: Boolean,
    tag: Any?,
) : SingleSampleMediaSource(
    trackId,
    subtitle,
    dataSourceFactory,
    durationUs,
    loadErrorHandlingPolicy,
    treatLoadErrorsAsEndOfStream,
    tag,
) {
    /**
     * Exposes the parent's format field, which is otherwise not public.
     */
    fun getFormat(): Format = format

    internal class SubtitleMediaSourceFactory(
        dataSourceFactory: DataSource.Factory,
    ) : Factory(dataSourceFactory) {

        /**
         * The return type is narrowed to SubtitleMediaSource, so callers get getFormat without a
         * cast.
         */
        override fun createMediaSource(
            subtitle: MediaItem.SubtitleConfiguration,
            durationUs: Long,
        ): SubtitleMediaSource = SubtitleMediaSource(
            trackId,
            subtitle,
            dataSourceFactory,
            durationUs,
            loadErrorHandlingPolicy,
            treatLoadErrorsAsEndOfStream,
            tag,
        )
    }

    // Creates our own media period instead of the default single sample one.
    override fun createPeriod(id: MediaSource.MediaPeriodId, allocator: Allocator, startPositionUs: Long): RetryingSingleSampleMediaPeriod {
        // Uses the source's own dataSpec, transfer listener and format, with an event dispatcher
        // bound to this period id so load events are reported against it.
        return RetryingSingleSampleMediaPeriod(
            dataSpec,
            dataSourceFactory,
            transferListener,
            format,
            durationUs,
            loadErrorHandlingPolicy,
            createEventDispatcher(id),
            treatLoadErrorsAsEndOfStream,
        )
    }

}
