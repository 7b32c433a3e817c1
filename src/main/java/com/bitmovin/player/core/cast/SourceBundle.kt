package com.bitmovin.player.core.cast

import com.bitmovin.player.api.live.SourceLiveConfig
import com.bitmovin.player.core.buffer.BufferLevelProvider
import com.bitmovin.player.core.config.ThumbnailProvider
import com.bitmovin.player.core.dash2.AdBreak2
import com.bitmovin.player.core.datasource.DrmMediaSourceProvider
import com.bitmovin.player.core.deficiency.SourceReporter
import com.bitmovin.player.core.factory.session.AudioTrackIdStorage
import com.bitmovin.player.core.injection.CueDispatcher
import com.bitmovin.player.core.mediasource.DrmSessionManagerSource
import com.bitmovin.player.core.sourcestate.SourceStore2
import com.bitmovin.player.core.track.TrackSelectionController2

/**
 * What a player gives a source it loads: the source's state [store] within the player's state,
 * how its media and DRM sessions are made, where it reports to, and the optional services (buffer
 * levels, thumbnails, track selection, scheduled metadata cues) the player runs for it.
 */
internal class SourceBundle(
    val store: SourceStore2,
    val drmMediaSourceProvider: DrmMediaSourceProvider,
    val sessionManagerSource: DrmSessionManagerSource,
    val sourceReporter: SourceReporter,
    val liveConfig: SourceLiveConfig,
    val audioTrackIdStorage: AudioTrackIdStorage,
    val cueDispatcher: CueDispatcher<AdBreak2>? = null,
    val bufferLevelProvider: BufferLevelProvider? = null,
    val thumbnailProvider: ThumbnailProvider? = null,
    val trackSelectionController: TrackSelectionController2? = null,
)
