/*
 * Extends the public Source with the internal handles the player core needs for one source: an
 * identifier, a live flag, DRM and session pieces, an event emitter, a reporter and the live
 * configuration. It also adds calls to attach a SourceBundle, query the buffer level for a buffer
 * type and media type, and detach.
 */
package com.bitmovin.player.core.cast

import com.bitmovin.player.api.buffer.BufferLevel
import com.bitmovin.player.api.buffer.BufferType
import com.bitmovin.player.api.live.SourceLiveConfig
import com.bitmovin.player.api.media.MediaType
import com.bitmovin.player.api.source.Source
import com.bitmovin.player.core.events.SourceEventEmitter
import com.bitmovin.player.core.datasource.DrmMediaSourceProvider
import com.bitmovin.player.core.dash2.AdBreak2
import com.bitmovin.player.core.mediasource.DrmSessionManagerSource
import com.bitmovin.player.core.factory.session.AudioTrackIdStorage
import com.bitmovin.player.core.deficiency.SourceReporter
import com.bitmovin.player.core.injection.CueDispatcher

internal interface InternalSource : Source {
    val id: String

    val isLive: Boolean

    val drmSource: DrmMediaSourceProvider

    val streamManager: SourceReporter

    val eventEmitter: SourceEventEmitter

    /**
     * Nullable, unlike the other handles, so callers must cope with its absence.
     */
    val periodState: CueDispatcher<AdBreak2>?

    val sourceController: DrmSessionManagerSource

    val coreState: AudioTrackIdStorage

    val liveConfig: SourceLiveConfig

    fun attach(
        sourceBundle: SourceBundle,
    )

    fun getBufferLevel(
        bufferType: BufferType,
        mediaType: MediaType,
    ): BufferLevel

    fun detach()
}
