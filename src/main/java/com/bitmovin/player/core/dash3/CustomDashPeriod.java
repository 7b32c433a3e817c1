/*
 * Replaces the DASH media period's sample stream construction so each selected track group is
 * served by a RetryingChunkStream. buildSampleStream collects the group's embedded event message
 * and closed caption tracks into parallel format and type arrays. It then creates a chunk source
 * for the group from the factory and period state. Finally it registers the new stream with its
 * per-track event message handler, which may be null. The constructor only forwards its arguments
 * to DashMediaPeriod.
 */
package com.bitmovin.player.core.dash3;

import androidx.media3.common.Format;
import androidx.media3.common.TrackGroup;
import androidx.media3.datasource.TransferListener;
import androidx.media3.exoplayer.analytics.PlayerId;
import androidx.media3.exoplayer.dash.BaseUrlExclusionList;
import androidx.media3.exoplayer.dash.DashChunkSource;
import androidx.media3.exoplayer.dash.DashMediaPeriod;
import androidx.media3.exoplayer.dash.PlayerEmsgHandler;
import androidx.media3.exoplayer.dash.manifest.DashManifest;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.drm.DrmSessionManager;
import androidx.media3.exoplayer.source.CompositeSequenceableLoaderFactory;
import androidx.media3.exoplayer.source.MediaSourceEventListener;
import androidx.media3.exoplayer.source.chunk.ChunkSampleStream;
import androidx.media3.exoplayer.trackselection.ExoTrackSelection;
import androidx.media3.exoplayer.upstream.Allocator;
import androidx.media3.exoplayer.upstream.CmcdConfiguration;
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy;
import androidx.media3.exoplayer.upstream.LoaderErrorThrower;
import androidx.media3.extractor.text.SubtitleParser;

import com.bitmovin.player.core.chunk.RetryingChunkStream;

import java.util.ArrayList;
import java.util.List;

public class CustomDashPeriod extends DashMediaPeriod {
    public CustomDashPeriod(int id, DashManifest dashManifest, BaseUrlExclusionList baseUrlExclusionList, int periodIndex, DashChunkSource.Factory chunkSourceFactory, TransferListener transferListener, CmcdConfiguration cmcdConfiguration, DrmSessionManager drmSessionManager, DrmSessionEventListener.EventDispatcher drmEventDispatcher, LoadErrorHandlingPolicy loadErrorHandlingPolicy, MediaSourceEventListener.EventDispatcher mediaSourceEventDispatcher, long elapsedRealtimeOffsetMs, LoaderErrorThrower manifestLoaderErrorThrower, Allocator allocator, CompositeSequenceableLoaderFactory compositeSequenceableLoaderFactory, PlayerEmsgHandler.PlayerEmsgCallback playerEmsgCallback, PlayerId playerId, SubtitleParser.Factory subtitleParserFactory) {
        super(id, dashManifest, baseUrlExclusionList, periodIndex, chunkSourceFactory, transferListener, cmcdConfiguration, drmSessionManager, drmEventDispatcher, loadErrorHandlingPolicy, mediaSourceEventDispatcher, elapsedRealtimeOffsetMs, manifestLoaderErrorThrower, allocator, compositeSequenceableLoaderFactory, playerEmsgCallback, playerId, subtitleParserFactory);
    }

    @Override // androidx.media3.exoplayer.dash.DashMediaPeriod
    protected ChunkSampleStream<DashChunkSource> buildSampleStream(DashMediaPeriod.TrackGroupInfo trackGroupInfo, ExoTrackSelection exoTrackSelection, long positionUs) {
        // An index of -1 means the group has no embedded event message track; when present, that
        // track takes exactly one slot.
        boolean enableEventMessageTrack = trackGroupInfo.embeddedEventMessageTrackGroupIndex != -1;
        TrackGroup embeddedEventMessageTrackGroup;
        int embeddedTrackCount;
        if (enableEventMessageTrack) {
            embeddedEventMessageTrackGroup = this.trackGroups.get(trackGroupInfo.embeddedEventMessageTrackGroupIndex);
            embeddedTrackCount = 1;
        } else {
            embeddedEventMessageTrackGroup = null;
            embeddedTrackCount = 0;
        }
        // Each format in the caption group takes its own slot, so the count grows by the group's
        // length.
        boolean enableClosedCaptionTrack = trackGroupInfo.embeddedClosedCaptionTrackGroupIndex != -1;
        TrackGroup embeddedClosedCaptionTrackGroup;
        if (enableClosedCaptionTrack) {
            embeddedClosedCaptionTrackGroup = this.trackGroups.get(trackGroupInfo.embeddedClosedCaptionTrackGroupIndex);
            embeddedTrackCount += embeddedClosedCaptionTrackGroup.length;
        } else {
            embeddedClosedCaptionTrackGroup = null;
        }
        // formats and trackTypes are parallel arrays with the message track first and captions
        // after it; e.g. a message track plus a two-format caption group gives three slots: the
        // message at 0 and the captions at 1 and 2.
        Format[] formats = new Format[embeddedTrackCount];
        int[] trackTypes = new int[embeddedTrackCount];
        // Next free slot; it becomes 1 when slot 0 holds the message track and otherwise stays 0.
        int embeddedTrackIndex = 0;
        if (enableEventMessageTrack) {
            formats[0] = embeddedEventMessageTrackGroup.getFormat(0);
            trackTypes[0] = 5;
            embeddedTrackIndex = 1;
        }
        // Caption formats are also gathered into a list because the chunk source factory takes
        // them in that form.
        List<Format> embeddedClosedCaptionFormats = new ArrayList<>();
        if (enableClosedCaptionTrack) {
            for (int i = 0; i < embeddedClosedCaptionTrackGroup.length; i++) {
                Format format = embeddedClosedCaptionTrackGroup.getFormat(i);
                formats[embeddedTrackIndex] = format;
                trackTypes[embeddedTrackIndex] = 3;
                embeddedClosedCaptionFormats.add(format);
                embeddedTrackIndex++;
            }
        }
        // A per-track handler exists only for dynamic manifests that have a message track;
        // otherwise null is what gets stored for the stream.
        PlayerEmsgHandler.PlayerTrackEmsgHandler trackPlayerEmsgHandler = (this.manifest.dynamic && enableEventMessageTrack) ? this.playerEmsgHandler.newPlayerTrackEmsgHandler() : null;
        // Built for this period index, the group's adaptation sets and the current selection, with
        // the message flag and caption list telling it which embedded tracks to expose.
        DashChunkSource buildChunkSource = this.chunkSourceFactory.createDashChunkSource(this.manifestLoaderErrorThrower, this.manifest, this.baseUrlExclusionList, this.periodIndex, trackGroupInfo.adaptationSetIndices, exoTrackSelection, trackGroupInfo.trackType, this.elapsedRealtimeOffsetMs, enableEventMessageTrack, embeddedClosedCaptionFormats, trackPlayerEmsgHandler, this.transferListener, this.playerId, this.cmcdConfiguration);

        // Receives the embedded track types and formats built above, the chunk source and this
        // period, and starts at positionUs.
        RetryingChunkStream retryingChunkStream = new RetryingChunkStream<>(trackGroupInfo.trackType, trackTypes, formats, buildChunkSource, this, this.allocator, positionUs, this.drmSessionManager, this.drmEventDispatcher, this.loadErrorHandlingPolicy, this.mediaSourceEventDispatcher);
        // The map write holds this period's monitor; a stream whose handler is null is still
        // entered with null.
        synchronized (this) {
            this.trackEmsgHandlerBySampleStream.put(retryingChunkStream, trackPlayerEmsgHandler);
        }
        return retryingChunkStream;
    }
}
