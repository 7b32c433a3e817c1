/*
 * Watches this source's window information and checks whether the HLS media playlist for the
 * source has changed in the current timeline. On a change, it shifts the playlist's SCTE tags by
 * the window's relative start time. It then emits a MetadataParsed event for each tag not yet in
 * seenTags and rebuilds the SCTE schedule from all the shifted tags. seenTags persists across
 * playlist updates, so a tag's event is emitted once. The schedule, by contrast, is cleared and
 * refilled on every change. dispose cancels the collection.
 */
package com.bitmovin.player.core.dash2

import androidx.media3.common.Timeline
import androidx.media3.exoplayer.hls.playlist.HlsMediaPlaylist
import androidx.media3.exoplayer.hls.playlist.ScteTag
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.events.SourceEmitter
import com.bitmovin.player.core.factory.cache.ExoPlayerWrapper
import com.bitmovin.player.core.factory.cache.getHlsManifestBySourceId
import com.bitmovin.player.core.injection.ScheduleSource
import com.bitmovin.player.core.injection.TimeUnits
import com.bitmovin.player.core.latency.WindowInformation
import com.bitmovin.player.core.latency.getRelativeWindowStartTime
import com.bitmovin.player.core.scte.ScteConverter
import com.bitmovin.player.core.sourcestate.SourceStore2
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class ScteMetadataTracker @Inject constructor(
    private val sourceId: String,
    scopeProvider: ScopeProvider,
    private val store: SourceStore2,
    private val eventEmitter: SourceEmitter,
    private val exoPlayer: ExoPlayerWrapper,
    @Named("scte") private val schedule: ScheduleSource<AdBreak2>,
) : MetadataTracker {
    /**
     * Compared by equality in updatePlaylist, so an unchanged playlist is not re-processed.
     */
    private var currentPlaylist: HlsMediaPlaylist? = null
    /**
     * Holds tags that have already been emitted. It is kept across playlists and never cleared
     * here.
     */
    private val seenTags = HashSet<ScteTag>()
    private val scope = scopeProvider.createMainScope()

    init {
        // Null window information is filtered out, so nothing is published until the source has
        // window information. Each new value re-reads the timeline.
        store
            .sourceState()
            .windowInformation
            .asFlow()
            .filterNotNull()
            .onEach { windowInfo ->
                updatePlaylist(exoPlayer.currentTimeline, windowInfo)
            }
            .launchIn(scope)
    }

    override fun dispose() {
        scope.cancel()
    }

    private fun updatePlaylist(timeline: Timeline, windowInformation: WindowInformation) {
        val manifest = timeline.getHlsManifestBySourceId(sourceId)
        val playlist = manifest?.mediaPlaylist

        // A missing manifest makes playlist null. A change to null is recorded but publishes
        // nothing, so the next non-null playlist counts as a change.
        if (currentPlaylist == playlist) {
            // Nothing to do: the playlist was not changed in the timeline.
            return
        }

        currentPlaylist = playlist

        playlist?.let {
            publishScteTags(playlist, TimeUnits.millisToMicros(windowInformation.getRelativeWindowStartTime()))
        }
    }

    private fun publishScteTags(
        playlist: HlsMediaPlaylist,
        startTimeUs: Long,
    ) {
        // Each tag's offset is moved by the window start. For example, a tag at 2,000,000 µs with
        // a window start of 12,000,000 µs becomes 14,000,000 µs.
        val correctedTags: List<ScteTag> = playlist.scteTags.offsetStartTimes(startTimeUs)

        // Fire metadata events for SCTE tags that were newly discovered and haven't fired yet
        toUnseenMetadata(correctedTags, seenTags).forEach { unseenMetadata ->
            eventEmitter.emit(SourceEvent.MetadataParsed(unseenMetadata, "SCTE"))
        }

        // Replace the previous schedule with the current tags.
        scheduleScteTags(correctedTags)
    }

    private fun scheduleScteTags(metadata: List<ScteTag>) {
        // Removes all previously scheduled entries.
        schedule.clear()

        // Each tag is scheduled at its shifted start offset, in microseconds.
        metadata.forEach { scteTag ->
            schedule.add(
                AdBreak2(
                    ScteConverter.convertScteTagToScteMetadata(scteTag),
                    "SCTE",
                ),
                scteTag.startOffsetUs,
            )
        }
    }
}
