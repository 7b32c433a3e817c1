/*
 * Declares the callbacks through which media sources, their timelines, periods, track selections
 * and subtitle formats are reported to a listener, plus reset and, as a Disposable, dispose; it
 * holds no logic itself.
 */
package com.bitmovin.player.core.mediasource

import androidx.media3.common.Format
import androidx.media3.common.Timeline
import androidx.media3.exoplayer.source.MediaPeriod
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.trackselection.ExoTrackSelection
import com.bitmovin.player.base.internal.Disposable

internal interface SourceEventListener : Disposable {
    fun onSourceAdded(mediaSource: MediaSource)
    fun onSourceTimelineChanged(mediaSource: MediaSource, timeline: Timeline)
    fun onPeriodCreated(initialPeriodUid: Any, mediaPeriod: MediaPeriod)
    fun onTracksSelected(periodUid: Any, exoTrackSelections: Array<ExoTrackSelection>)
    fun onSourceRemoved(mediaSource: MediaSource)
    fun onSubtitleFormatsChanged(subtitleFormats: List<Format>)
    fun reset()
}
