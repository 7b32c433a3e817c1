/*
 * Keeps the per-content track state file in step with media3 downloads. The public calls only post
 * work to the IO handler, so every load and save of the store runs on that handler's thread, in
 * the order it was posted. Each download request is turned into track serializables according to
 * its MIME type, and these decide which stored TrackState entries are dropped or replaced. If load
 * or save throws an IOException, the stack trace is printed and that change is dropped.
 */
package com.bitmovin.player.core.offline3

import android.os.Handler
import androidx.media3.common.StreamKey
import androidx.media3.exoplayer.offline.Download
import com.bitmovin.player.core.injection.MimeType
import com.bitmovin.player.core.offlinedata.getTrackStateFile
import com.bitmovin.player.core.offlinedata.trackStateTypes
import com.bitmovin.player.core.storage.ProgressiveSerializable
import com.bitmovin.player.core.storage.ThumbSerializable
import com.bitmovin.player.core.storage.TrackSerializable
import com.bitmovin.player.core.storage.TrackState
import com.bitmovin.player.core.storage.TrackStateStore
import com.bitmovin.player.core.streamkey.DashStreamKey
import com.bitmovin.player.core.streamkey.HlsStreamKey
import com.bitmovin.player.core.streamkey.SmoothStreamKey
import com.bitmovin.player.offline.OfflineContent
import java.io.IOException

internal class DownloadTrackTracker(private val ioHandler: Handler) {

    fun removeTracks(offlineContent: OfflineContent, download: Download) {
        ioHandler.post {
            removeTrackStates(offlineContent, this, download)
        }
    }

    fun updateTracks(offlineContent: OfflineContent, download: Download) {
        ioHandler.post {
            updateTrackStates(offlineContent, this, download)
        }
    }

    private fun removeTrackStates(
        offlineContent: OfflineContent,
        tracker: DownloadTrackTracker,
        download: Download
    ) {
        val trackStateStore = TrackStateStore(offlineContent.getTrackStateFile())
        val tracks = tracker.createTracks(download)
        try {
            val state = trackStateStore.load(*trackStateTypes).toMutableList()
            // When no tracks are derived (an unknown MIME type, or a request with no stream keys),
            // every stored state for the content is cleared, not only this download's.
            if (tracks.isEmpty()) {
                state.clear()
            } else {
                state.removeAll { trackState -> tracks.contains(trackState.serializable) }
            }
            state.toTypedArray().also { trackStateStore.save(*it) }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    private fun updateTrackStates(
        offlineContent: OfflineContent,
        tracker: DownloadTrackTracker,
        download: Download
    ) {
        val trackStateStore = TrackStateStore(offlineContent.getTrackStateFile())
        val trackStates = tracker.createTrackStates(download)
        try {
            var state = trackStateStore.load(*trackStateTypes).toMutableList()
            // When no tracks are derived, each stored entry is given the download's current state
            // instead of being replaced.
            if (trackStates.isEmpty()) {
                for (trackState in state) {
                    trackState.updateState(download.state)
                }
            } else {
                state = tracker.mergeTrackStates(state, trackStates)
            }

            state.toTypedArray().also { trackStateStore.save(*it) }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Companion extensions that convert media3 stream keys into the player's key type for each
     * format.
     */
    companion object StreamKeyMapper {

        fun StreamKey.toHlsKey() = HlsStreamKey(groupIndex, streamIndex, index)
        fun StreamKey.toDashKey() = DashStreamKey(periodIndex, groupIndex, streamIndex, index)
        fun StreamKey.toSmoothKey() = SmoothStreamKey(groupIndex, streamIndex, index)
    }

    /**
     * DASH keys keep the period index, while HLS and Smooth keys drop it; MP4 and WebVTT requests
     * become a single progressive or thumbnail entry, and any other MIME type yields an empty
     * list.
     */
    private fun createTracks(download: Download): List<TrackSerializable<*>> {
        return when (download.request.mimeType) {
            MimeType.Dash.value -> download.request.streamKeys.map { it.toDashKey() }
            MimeType.Hls.value -> download.request.streamKeys.map { it.toHlsKey() }
            MimeType.SmoothStreaming.value -> download.request.streamKeys.map { it.toSmoothKey() }
            MimeType.ContainerFormat.Mp4.value -> listOf(ProgressiveSerializable())
            MimeType.TextFormat.WebVtt.value -> listOf(ThumbSerializable())
            else -> emptyList()
        }
    }

    private fun createTrackStates(download: Download): List<TrackState> {
        val tracks = createTracks(download)
        return tracks.map {
            // Each track is given the download's current media3 state code.
            TrackState(it, download.state)
        }
    }

    /**
     * Entries are matched by serializable equality, so stored [A, B] with updated [B'] becomes [A,
     * B'], and updated entries always end up at the end of the list.
     */
    private fun mergeTrackStates(
        trackStates: MutableList<TrackState>,
        updatedStates: List<TrackState>
    ): MutableList<TrackState> {
        // Remove outdated tracks
        trackStates.removeAll { oldState ->
            updatedStates.any { updated -> oldState.serializable == updated.serializable }
        }
        // Include the newly added tracks
        trackStates.addAll(updatedStates)
        return trackStates
    }
}
