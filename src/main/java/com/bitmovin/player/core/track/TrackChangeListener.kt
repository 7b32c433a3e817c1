/*
 * Forwards ExoPlayer track changes for this source's periods to PeriodTracksListener. Each change
 * is keyed by the matching PeriodKey already present in the store's available-audio map. The
 * analytics listener is registered at construction and removed again in dispose.
 */
package com.bitmovin.player.core.track

import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.common.Tracks
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.core.factory.cache.ExoPlayerWrapper
import com.bitmovin.player.core.factory.cache.getSourceIdForPeriod
import com.bitmovin.player.core.mediasource.PeriodKey
import com.bitmovin.player.core.mediasource.matches
import com.bitmovin.player.core.sourcestate.SourceStore2
import javax.inject.Inject

internal class TrackChangeListener @Inject constructor(
    private val sourceId: String,
    private val store: SourceStore2,
    private val mediaTrackTranslator: PeriodTracksListener,
    private val exoPlayer: ExoPlayerWrapper,
) : Disposable {

    private val listener = object : AnalyticsListener {
        override fun onTracksChanged(eventTime: AnalyticsListener.EventTime, tracks: Tracks) {
            // Track events without a media period id are ignored.
            val periodId = eventTime.mediaPeriodId ?: return
            // The timeline is shared by all sources, so events for periods of other sources are
            // skipped here.
            if (sourceId != eventTime.timeline.getSourceIdForPeriod(periodId)) return

            // The key already stored in availableAudio is forwarded rather than the freshly
            // created one, so the listener gets the store's own key. If no stored key matches, the
            // track change is dropped.
            val periodKey = store.sourceState.availableAudio.value
                .keys
                .firstOrNull {
                it.matches(
                    PeriodKey.create(periodId.periodUid),
                )
            } ?: return
            mediaTrackTranslator.onPeriodTracksChanged(periodKey, tracks)
        }
    }

    init {
        exoPlayer.addAnalyticsListener(listener)
    }

    override fun dispose() {
        exoPlayer.removeAnalyticsListener(listener)
    }
}
