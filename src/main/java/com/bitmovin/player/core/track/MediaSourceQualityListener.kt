/*
 * Watches media source download-format changes and records the audio or video quality being
 * downloaded for a source. Each audio or video format change is matched by id against the
 * qualities the store lists for that period. Only when the result differs from the stored download
 * quality does it dispatch the new value to the store and emit the matching SourceEvent, in that
 * order. Other track types are ignored, and after dispose every callback returns without effect.
 */
package com.bitmovin.player.core.track

import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.exoplayer.source.MediaLoadData
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.MediaSourceEventListener
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.core.events.SourceEmitter
import com.bitmovin.player.core.mediasource.PeriodKey
import com.bitmovin.player.core.sourcestate.SourceAction
import com.bitmovin.player.core.sourcestate.SourceStore2
import javax.inject.Inject

internal class MediaSourceQualityListener @Inject constructor(
    private val sourceId: String,
    private val store: SourceStore2,
    private val eventEmitter: SourceEmitter,
) : Disposable, MediaSourceEventListener {

    private var disposed = false

    override fun onDownstreamFormatChanged(
        windowIndex: Int,
        mediaPeriodId: MediaSource.MediaPeriodId?,
        mediaLoadData: MediaLoadData,
    ) {
        if (disposed) {
            return
        }

        // Without a period uid the period key is null, and the quality lookups below give null.
        val periodId = mediaPeriodId?.periodUid?.let { PeriodKey.create(it) }
        when (mediaLoadData.trackType) {
            C.TRACK_TYPE_AUDIO -> emitAudioQualityChange(periodId, mediaLoadData.trackFormat)
            C.TRACK_TYPE_VIDEO -> emitVideoQualityChange(periodId, mediaLoadData.trackFormat)
        }
    }

    /**
     * Only sets the flag; removing this listener from the media source happens elsewhere.
     */
    override fun dispose() {
        disposed = true
    }

    private fun emitAudioQualityChange(
        periodId: PeriodKey?,
        trackFormat: Format?,
    ) {
        // The old value is read before dispatch, so the event carries the quality that was
        // replaced.
        val oldAudioQuality = store.getState().audioDownloadQuality.value
        val newAudioQuality = periodId?.let { store.getState().getAudioQualities(it) }
            ?.firstOrNull { it.id == trackFormat?.id }

        // A format id with no matching quality gives null, so a previously set quality changes to
        // null and that change is reported as well.
        if (oldAudioQuality != newAudioQuality) {
            store.dispatch(
                SourceAction.SetAudioDownloadQuality(
                    sourceId = sourceId,
                    value = newAudioQuality,
                ),
            )

            eventEmitter.emit(
                SourceEvent.AudioDownloadQualityChanged(
                    oldAudioQuality = oldAudioQuality,
                    newAudioQuality = newAudioQuality,
                ),
            )
        }
    }

    private fun emitVideoQualityChange(
        periodId: PeriodKey?,
        trackFormat: Format?,
    ) {
        val oldVideoQuality = store.getState().videoDownloadQuality.value
        // Same lookup as for audio: the first video quality of the period whose id equals the
        // format id, or null.
        val newVideoQuality = periodId?.let { store.getState().getVideoQualities(it) }
            ?.firstOrNull { it.id == trackFormat?.id }

        if (oldVideoQuality != newVideoQuality) {
            store.dispatch(
                SourceAction.SetVideoDownloadQuality(
                    sourceId = sourceId,
                    value = newVideoQuality,
                ),
            )

            eventEmitter.emit(
                SourceEvent.VideoDownloadQualityChanged(
                    oldVideoQuality = oldVideoQuality,
                    newVideoQuality = newVideoQuality,
                ),
            )
        }
    }
}
