/*
 * Extends the media3 DASH source in three ways. Live clock sync can come from an app-supplied UTC
 * timestamp provider. Manifest load connection errors are retried with the error count reset each
 * time. The default live start position can bypass the base class adjustment. The nested factory
 * builds the source and then hands it the provider and an optional base URL exclusion list. When a
 * manifest load completes, injectUtcTiming may add a timing element with the injected scheme,
 * which resolveUtcTimingElement later answers with the provider's time, while each published
 * DashTimeline is wrapped in AdjustableTimeline and each period is a CustomDashPeriod.
 */
package com.bitmovin.player.core.dash3;

import androidx.media3.common.MediaItem;
import androidx.media3.common.StreamKey;
import androidx.media3.common.Timeline;
import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Util;
import androidx.media3.datasource.DataSource;
import androidx.media3.exoplayer.dash.BaseUrlExclusionList;
import androidx.media3.exoplayer.dash.DashChunkSource;
import androidx.media3.exoplayer.dash.DashMediaPeriod;
import androidx.media3.exoplayer.dash.DashMediaSource;
import androidx.media3.exoplayer.dash.manifest.DashManifest;
import androidx.media3.exoplayer.dash.manifest.DashManifestParser;
import androidx.media3.exoplayer.dash.manifest.UtcTimingElement;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.drm.DrmSessionManager;
import androidx.media3.exoplayer.offline.FilteringManifestParser;
import androidx.media3.exoplayer.source.CompositeSequenceableLoaderFactory;
import androidx.media3.exoplayer.source.MediaPeriod;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.MediaSourceEventListener;
import androidx.media3.exoplayer.upstream.Allocator;
import androidx.media3.exoplayer.upstream.CmcdConfiguration;
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy;
import androidx.media3.exoplayer.upstream.Loader;
import androidx.media3.exoplayer.upstream.ParsingLoadable;
import androidx.media3.extractor.text.SubtitleParser;

import com.bitmovin.player.core.deficiency.NetworkErrors;
import com.bitmovin.player.core.loadable.ResultLoadable;

import java.io.IOException;
import java.util.List;

public class CustomDashMediaSource extends DashMediaSource {

    /**
     * Copied from the factory at construction; refreshSourceInfo hands it to every
     * AdjustableTimeline as its adjustStartPosition flag, so false selects the custom
     * start-position rule.
     */
    private boolean injectionEnabled;

    /**
     * Optional; while null, both the timing-element injection and the timing-element override are
     * skipped and the base class resolves timing itself.
     */
    private UtcTimestampProvider timestampSource;

    /**
     * Supplies wall-clock time for live clock sync. When isInjectionActive returns true, the
     * source adds no timing element of its own but resolves every timing element through
     * getUtcTimestampMs.
     */
    public interface UtcTimestampProvider {
        long getUtcTimestampMs();

        boolean isInjectionActive();
    }

    /**
     * Builder for CustomDashMediaSource; its setters only affect sources created by later
     * createMediaSource calls.
     */
    public static final class CustomDashMediaSourceFactory extends DashMediaSource.Factory {

        private BaseUrlExclusionList baseUrlExclusions;

        private int targetLiveOffsetMs;

        /**
         * Defaults to true, which leaves the base class start-position adjustment in effect.
         */
        private boolean injectionEnabled = true;

        private UtcTimestampProvider timestampSource;

        public CustomDashMediaSourceFactory(DashChunkSource.Factory chunkSourceFactory, DataSource.Factory manifestDataSourceFactory) {
            super(chunkSourceFactory, manifestDataSourceFactory);
            // Default of 5000 ms, forwarded to each source's setManifestNotifyIntervalMs.
            this.targetLiveOffsetMs = 5000;
            // Null means each source keeps the exclusion list it builds itself.
            this.baseUrlExclusions = null;
        }

        public void setInjectionEnabled(boolean enableInjection) {
            this.injectionEnabled = enableInjection;
        }

        public void setBaseUrlExclusions(BaseUrlExclusionList exclusions) {
            this.baseUrlExclusions = exclusions;
        }

        @Override // androidx.media3.exoplayer.dash.DashMediaSource.Factory, androidx.media3.exoplayer.source.MediaSourceFactory
        public DashMediaSource createMediaSource(MediaItem mediaItem) {
            // The media item must carry local configuration, since its stream keys are read below.
            Assertions.checkNotNull(mediaItem.localConfiguration);
            ParsingLoadable.Parser<? extends DashManifest> customParser = this.manifestParser;
            if (customParser == null) {
                customParser = new DashManifestParser();
            }
            List<StreamKey> streamKeys = mediaItem.localConfiguration.streamKeys;
            // With stream keys, the parser keeps only the selected representations in each parsed
            // manifest; an empty key list leaves the parser unfiltered.
            if (!streamKeys.isEmpty()) {
                customParser = new FilteringManifestParser<>(customParser, streamKeys);
            }
            CmcdConfiguration.Factory cmcdConfigurationFactory = this.cmcdConfigurationFactory;
            CmcdConfiguration cmcdConfig = cmcdConfigurationFactory == null ? null : cmcdConfigurationFactory.createCmcdConfiguration(mediaItem);

            // No preloaded manifest is given, so the source loads it through the data source
            // factory and the parser chosen above.
            CustomDashMediaSource mediaSource = new CustomDashMediaSource(mediaItem, null, this.manifestDataSourceFactory, customParser, this.chunkSourceFactory, this.compositeSequenceableLoaderFactory, cmcdConfig, this.drmSessionManagerProvider.get(mediaItem), this.loadErrorHandlingPolicy, this.subtitleParserFactory, this.fallbackTargetLiveOffsetMs, this.targetLiveOffsetMs, this.injectionEnabled, this.minLiveStartPositionUs);
            // Set before the source is returned, so the provider is in place before any manifest
            // load can complete.
            mediaSource.setTimestampSource(this.timestampSource);
            // Overwrites the list the source created itself, so periods created later use this
            // external list.
            if (this.baseUrlExclusions != null) {
                mediaSource.baseUrlExclusionList = this.baseUrlExclusions;
            }
            return mediaSource;
        }

        public void setTargetLiveOffsetMs(int targetLiveOffsetMs) {
            this.targetLiveOffsetMs = targetLiveOffsetMs;
        }

        public void setTimestampSource(UtcTimestampProvider timestampSource) {
            this.timestampSource = timestampSource;
        }
    }

    // Adds an injected UTC timing element so the timestamp source is used for clock sync
    private ParsingLoadable<DashManifest> injectUtcTiming(ParsingLoadable<DashManifest> manifest) {
        // Skipped when there is no provider, when the provider already drives timing, or when the
        // load produced no manifest; the original loadable then passes through untouched.
        if (this.timestampSource == null || this.timestampSource.isInjectionActive() || manifest.getResult() == null) {
            return manifest;
        }
        // Wraps the loadable so a different result can be set, and the manifest with the injected
        // timing element replaces the parsed one.
        ResultLoadable<DashManifest> loadable = new ResultLoadable<>(manifest);
        loadable.setResult(UtcTimingInjector.inject(loadable.getResult(), new UtcTimingElement("bitmovin:utc:injection", "")));
        return loadable;
    }

    /**
     * Stores the injection flag and forwards targetLiveOffsetMs to setManifestNotifyIntervalMs;
     * timestampSource stays null until setTimestampSource is called.
     */
    public CustomDashMediaSource(MediaItem mediaItem, DashManifest manifest, DataSource.Factory manifestDataSourceFactory, ParsingLoadable.Parser<? extends DashManifest> manifestParser, DashChunkSource.Factory chunkSourceFactory, CompositeSequenceableLoaderFactory compositeSequenceableLoaderFactory, CmcdConfiguration cmcdConfiguration, DrmSessionManager drmSessionManager, LoadErrorHandlingPolicy loadErrorHandlingPolicy, SubtitleParser.Factory subtitleParserFactory, long fallbackTargetLiveOffsetMs, int targetLiveOffsetMs, boolean enableInjection, long minLiveStartPositionUs) {
        super(mediaItem, manifest, manifestDataSourceFactory, manifestParser, chunkSourceFactory, compositeSequenceableLoaderFactory, cmcdConfiguration, drmSessionManager, loadErrorHandlingPolicy, subtitleParserFactory, fallbackTargetLiveOffsetMs, minLiveStartPositionUs);
        this.injectionEnabled = enableInjection;
        setManifestNotifyIntervalMs(targetLiveOffsetMs);
    }

    @Override // androidx.media3.exoplayer.dash.DashMediaSource
    public MediaPeriod createPeriod(MediaSource.MediaPeriodId id, Allocator allocator, long startPositionUs) {
        // Period UIDs are integers counted from firstPeriodId; e.g. UID 7 with firstPeriodId 5
        // gives index 2, and the period id is rebuilt as 5 + 2 = 7.
        int periodIndex = ((Integer) id.periodUid).intValue() - this.firstPeriodId;
        MediaSourceEventListener.EventDispatcher eventDispatcher = createEventDispatcher(id);
        DrmSessionEventListener.EventDispatcher drmEventDispatcher = createDrmEventDispatcher(id);
        DashMediaPeriod mediaPeriod = new CustomDashPeriod(this.firstPeriodId + periodIndex, this.manifest, this.baseUrlExclusionList, periodIndex, this.chunkSourceFactory, this.mediaTransferListener, this.cmcdConfiguration, this.drmSessionManager, drmEventDispatcher, this.loadErrorHandlingPolicy, eventDispatcher, this.elapsedRealtimeOffsetMs, this.manifestLoadErrorThrower, allocator, this.compositeSequenceableLoaderFactory, this.playerEmsgCallback, getPlayerId(), this.subtitleParserFactory);
        // This override replaces the base implementation, so it must record the period in the
        // inherited periodsById map itself, keyed by period id.
        this.periodsById.put(mediaPeriod.id, mediaPeriod);
        return mediaPeriod;
    }

    @Override // androidx.media3.exoplayer.dash.DashMediaSource
    protected void onManifestLoadCompleted(ParsingLoadable<DashManifest> loadable, long elapsedRealtimeMs, long loadDurationMs) {
        // The base class receives the possibly injected loadable, so a timing element added here
        // takes part in its clock resolution.
        super.onManifestLoadCompleted(injectUtcTiming(loadable), elapsedRealtimeMs, loadDurationMs);
    }

    @Override // androidx.media3.exoplayer.dash.DashMediaSource
    protected void refreshSourceInfo(Timeline timeline) {
        // Only DASH timelines are wrapped; any other timeline is published as is.
        if (!(timeline instanceof DashMediaSource.DashTimeline)) {
            super.refreshSourceInfo(timeline);
            return;
        }
        // An existing AdjustableTimeline is reused; otherwise the DashTimeline's fields are copied
        // into a new one.
        DashTimeline dashTimeline = timeline instanceof AdjustableTimeline ? (AdjustableTimeline) timeline : new AdjustableTimeline((DashTimeline) timeline);
        ((AdjustableTimeline) dashTimeline).setAdjustStartPosition(this.injectionEnabled);
        super.refreshSourceInfo(dashTimeline);
    }

    @Override // androidx.media3.exoplayer.dash.DashMediaSource
    protected void resolveUtcTimingElement(UtcTimingElement timingElement) {
        // The provider answers when it is active for every element, or for the element carrying
        // the injected scheme; e.g. with an inactive provider, a manifest's own timing scheme
        // falls through to the base resolution.
        if (this.timestampSource != null && (this.timestampSource.isInjectionActive() || Util.areEqual("bitmovin:utc:injection", timingElement.schemeIdUri))) {
            onUtcTimestampResolved(this.timestampSource.getUtcTimestampMs());
        } else {
            super.resolveUtcTimingElement(timingElement);
        }
    }

    @Override // androidx.media3.exoplayer.dash.DashMediaSource
    protected void startLoadingManifest() {
        // Installed before the first load, and the instanceof check stops later reloads from
        // replacing it, so manifest load errors reach RetryingManifestCallback.onLoadError.
        if (!(this.manifestCallback instanceof RetryingManifestCallback)) {
            this.manifestCallback = new RetryingManifestCallback();
        }
        super.startLoadingManifest();
    }

    /**
     * Writes targetOffsetMs into the inherited DEFAULT_NOTIFY_MANIFEST_INTERVAL_MS; the
     * constructor calls it with the factory's target live offset.
     */
    public void setManifestNotifyIntervalMs(int targetOffsetMs) {
        DEFAULT_NOTIFY_MANIFEST_INTERVAL_MS = targetOffsetMs;
    }

    /**
     * Must be set before a manifest load completes to affect that manifest; null turns both timing
     * overrides off.
     */
    public void setTimestampSource(UtcTimestampProvider timestampSource) {
        this.timestampSource = timestampSource;
    }

    /**
     * DashTimeline whose default window start position can bypass the base class adjustment.
     */
    protected class AdjustableTimeline extends DashMediaSource.DashTimeline {

        /**
         * True, the constructor default, keeps the base class behaviour; refreshSourceInfo
         * overwrites it with injectionEnabled.
         */
        private boolean adjustStartPosition;

        public AdjustableTimeline(DashMediaSource.DashTimeline timeline) {
            this(timeline.presentationStartTimeMs, timeline.windowStartTimeMs, timeline.elapsedRealtimeEpochOffsetMs, timeline.firstPeriodId, timeline.offsetInFirstPeriodUs, timeline.windowDurationUs, timeline.windowDefaultStartPositionUs, timeline.manifest, timeline.mediaItem);
        }

        public void setAdjustStartPosition(boolean enable) {
            this.adjustStartPosition = enable;
        }

        /**
         * With adjustment off, static manifests keep windowDefaultStartPositionUs and dynamic ones
         * shift it by a positive offsetInFirstPeriodUs. E.g. a default of 10,000,000 us plus an
         * offset of 3,000,000 us gives 13,000,000 us, which is kept for a 20,000,000 us window but
         * replaced by the sentinel -9223372036854775807 for a 12,000,000 us window.
         */
        @Override // androidx.media3.exoplayer.dash.DashMediaSource.DashTimeline
        protected long getAdjustedWindowDefaultStartPositionUs(long offsetInFirstPeriodUs) {
            if (this.adjustStartPosition) {
                return super.getAdjustedWindowDefaultStartPositionUs(offsetInFirstPeriodUs);
            }
            long startPositionUs = this.windowDefaultStartPositionUs;
            if (!this.manifest.dynamic) {
                return startPositionUs;
            }
            // A zero or negative offset leaves the start position unchanged.
            if (offsetInFirstPeriodUs > 0) {
                startPositionUs += offsetInFirstPeriodUs;
                if (startPositionUs > this.windowDurationUs) {
                    return -9223372036854775807L;
                }
            }
            return startPositionUs;
        }

        public AdjustableTimeline(long presentationStartTimeMs, long windowStartTimeMs, long elapsedRealtimeEpochOffsetMs, int firstPeriodId, long offsetInFirstPeriodUs, long windowDurationUs, long windowDefaultStartPositionUs, DashManifest manifest, MediaItem mediaItem) {
            // Live configuration is passed only for dynamic manifests; static ones get null.
            super(presentationStartTimeMs, windowStartTimeMs, elapsedRealtimeEpochOffsetMs, firstPeriodId, offsetInFirstPeriodUs, windowDurationUs, windowDefaultStartPositionUs, manifest, mediaItem, manifest.dynamic ? mediaItem.liveConfiguration : null);
            this.adjustStartPosition = true;
        }
    }

    /**
     * Manifest callback that keeps retrying connection failures.
     */
    public class RetryingManifestCallback extends DashMediaSource.ManifestCallback {
        public RetryingManifestCallback() {
            super();
        }

        @Override // androidx.media3.exoplayer.dash.DashMediaSource.ManifestCallback, androidx.media3.exoplayer.upstream.Loader.Callback
        public Loader.LoadErrorAction onLoadError(ParsingLoadable<DashManifest> loadable, long elapsedRealtimeMs, long loadDurationMs, IOException error, int errorCount) {
            // A connection error gets a retry that also resets the error count, so such errors
            // never build up towards the load error policy's limit; every other error gets the
            // base class decision.
            if (NetworkErrors.isConnectionError(error)) {
                return Loader.RETRY_RESET_ERROR_COUNT;
            }
            return super.onLoadError(loadable, elapsedRealtimeMs, loadDurationMs, error, errorCount);
        }
    }
}
