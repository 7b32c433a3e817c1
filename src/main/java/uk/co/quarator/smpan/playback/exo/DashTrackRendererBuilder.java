/*
 * Loads a DASH manifest and builds the video, audio and optional TTML subtitle renderers that
 * ExoPlayer needs to play it. load starts a one-off manifest fetch on the provided looper.
 * DashManifestCallback receives the result and, for a dynamic manifest with a UTC timing element,
 * first resolves the clock offset. It then builds each renderer and passes a TrackRenderers
 * bundle, typed simulcast or on-demand, to the builder callback. Live chunk sources are given the
 * fetcher instead of a fixed manifest, and changes to the video's available range are forwarded to
 * the TimeShiftBufferDepthListener.
 */
package uk.co.quarator.smpan.playback.exo;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer.DefaultLoadControl;
import com.google.android.exoplayer.MediaCodecAudioTrackRenderer;
import com.google.android.exoplayer.MediaCodecSelector;
import com.google.android.exoplayer.MediaCodecVideoTrackRenderer;
import com.google.android.exoplayer.MediaFormat;
import com.google.android.exoplayer.SingleSampleSource;
import com.google.android.exoplayer.TimeRange;
import com.google.android.exoplayer.TrackRenderer;
import com.google.android.exoplayer.chunk.ChunkSampleSource;
import com.google.android.exoplayer.chunk.Format;
import com.google.android.exoplayer.chunk.FormatEvaluator;
import com.google.android.exoplayer.dash.DashChunkSource;
import com.google.android.exoplayer.dash.DefaultDashTrackSelector;
import com.google.android.exoplayer.dash.mpd.AdaptationSet;
import com.google.android.exoplayer.dash.mpd.MediaPresentationDescription;
import com.google.android.exoplayer.dash.mpd.UtcTimingElement;
import com.google.android.exoplayer.dash.mpd.UtcTimingElementResolver;
import com.google.android.exoplayer.text.TextTrackRenderer;
import com.google.android.exoplayer.upstream.DefaultAllocator;
import com.google.android.exoplayer.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer.upstream.DefaultUriDataSource;
import com.google.android.exoplayer.util.ManifestFetcher;
import com.google.android.exoplayer.util.MimeTypes;

import java.io.IOException;

import uk.co.quarator.httpclient.useragent.UserAgent;
import uk.co.quarator.smpan.DecoderMediaBitrate;
import uk.co.quarator.smpan.DecoderResolvedContentUrl;
import uk.co.quarator.smpan.media.model.DecoderDashResolvedContentUrl;
import uk.co.quarator.smpan.media.model.MediaMetadata;
import uk.co.quarator.smpan.monitoring.MonitoringMediaPresentationDescriptionParser;
import uk.co.quarator.smpan.playback.TimeShiftBufferDepthListener;
import uk.co.quarator.smpan.playercontroller.exo.TrackRendererBuilder;
import uk.co.quarator.smpan.playercontroller.exo.TrackRenderers;
import uk.co.quarator.smpan.playercontroller.media.TimeStamp;

public final class DashTrackRendererBuilder implements TrackRendererBuilder {
    /**
     * Allocator segment size: 64 × 1024 = 65,536 bytes.
     */
    private static final int BUFFER_SEGMENT_SIZE = 64 * 1024;
    /**
     * Each track's buffer is 200 × 65,536 = 13,107,200 bytes.
     */
    private static final int VIDEO_BUFFER_SEGMENTS = 200;
    private static final int AUDIO_BUFFER_SEGMENTS = 200;
    /**
     * 45,000 ms live-edge latency, given only to the live chunk sources.
     */
    private static final int LIVE_EDGE_LATENCY_MS = 45 * 1000;

    private final Context context;
    private final UserAgent userAgent;
    private final LooperProvider looperProvider;
    /**
     * Replaced on every load; the same instance is handed to the callback so the live sources can
     * use it.
     */
    private ManifestFetcher<MediaPresentationDescription> manifestFetcher;

    public DashTrackRendererBuilder(Context context, UserAgent userAgent, LooperProvider looperProvider) {
        this.context = context;
        this.userAgent = userAgent;
        this.looperProvider = looperProvider;
    }

    @Override
    public boolean supportsContentUrl(DecoderResolvedContentUrl url) {
        // Only DASH-resolved URLs are accepted; isInstance is false for null, so a null URL is
        // declined.
        return DecoderDashResolvedContentUrl.class.isInstance(url);
    }

    @Override
    public final void load(DecoderResolvedContentUrl url, Callback callback, VideoStreamInfoCallback videoStreamInfoCallback, AudioStreamInfoCallback audioStreamInfoCallback, TimeShiftBufferDepthListener timeShiftBufferDepthListener) {
        // Built with the no-argument parser, so a parse failure reports empty headers.
        manifestFetcher = new ManifestFetcher<>(url.contentUrl(), new DefaultHttpDataSource(userAgent.toString(), null), new MonitoringMediaPresentationDescriptionParser());
        // The result arrives through DashManifestCallback via the given looper. The callback also
        // receives the fetcher so that live chunk sources can use it.
        manifestFetcher.singleLoad(looperProvider.getLooper(), new DashManifestCallback(context, userAgent, url.subTitleUrl(), callback, videoStreamInfoCallback, audioStreamInfoCallback, manifestFetcher, timeShiftBufferDepthListener, looperProvider));
    }

    /**
     * Turns one fetched manifest into renderers. The renderer and subtitle fields are filled by
     * buildRenderers, and video and subtitles may stay null.
     */
    public static class DashManifestCallback implements ManifestFetcher.ManifestCallback<MediaPresentationDescription> {
        private final Context context;
        private final TrackRendererBuilder.VideoStreamInfoCallback videoStreamInfoCallback;
        private final TrackRendererBuilder.AudioStreamInfoCallback audioStreamInfoCallback;
        private TimeShiftBufferDepthListener timeShiftBufferDepthListener;

        /**
         * Passed to both ChunkSampleSources as the minimum loadable retry count.
         */
        public static final int MIN_LOADABLE_RETRY_COUNT = 4;

        /**
         * Stays 0 unless UTC timing resolves; read by the live chunk sources when they are
         * constructed.
         */
        public long elapsedRealtimeOffset = 0;
        private ExoTextRenderer subtitleTextListener;
        private MediaCodecVideoTrackRenderer videoRenderer;
        private MediaCodecAudioTrackRenderer audioRenderer;
        private TrackRendererBuilder.Callback trackRendererBuilderCallback;
        private UserAgent userAgent;
        private String subtitleUrl;
        private ManifestFetcher<MediaPresentationDescription> manifestFetcher;
        private TrackRenderer subTitleRenderer;
        private LooperProvider looperProvider;

        public DashManifestCallback(Context context, UserAgent userAgent, String subtitleUrl, Callback trackRendererBuilderCallback, VideoStreamInfoCallback videoStreamInfoCallback, AudioStreamInfoCallback audioStreamInfoCallback, ManifestFetcher<MediaPresentationDescription> manifestFetcher, TimeShiftBufferDepthListener timeShiftBufferDepthListener, LooperProvider looperProvider) {
            this.context = context;
            this.userAgent = userAgent;
            this.subtitleUrl = subtitleUrl;
            this.trackRendererBuilderCallback = trackRendererBuilderCallback;
            this.videoStreamInfoCallback = videoStreamInfoCallback;
            this.audioStreamInfoCallback = audioStreamInfoCallback;
            this.manifestFetcher = manifestFetcher;
            this.timeShiftBufferDepthListener = timeShiftBufferDepthListener;
            this.looperProvider = looperProvider;
        }

        @Override
        public void onSingleManifest(final MediaPresentationDescription mediaPresentationDescription) {
            // Only a dynamic manifest with a UTC timing element waits for timing. Every path,
            // including a timing error, ends in one buildRenderers call.
            if (mediaPresentationDescription.dynamic && mediaPresentationDescription.utcTiming != null) {
                // Resolves against the time the manifest load completed, giving the offset between
                // the server clock and elapsed realtime.
                UtcTimingElementResolver.resolveTimingElement(new DefaultUriDataSource(context, userAgent.toString()), mediaPresentationDescription.utcTiming, manifestFetcher.getManifestLoadCompleteTimestamp(), new UtcTimingElementResolver.UtcTimingCallback() {
                    @Override
                    public void onTimestampResolved(UtcTimingElement utcTiming, long elapsedRealtimeOffset) {
                        // Must be stored before buildRenderers, because the chunk sources copy the
                        // field when they are constructed.
                        DashTrackRendererBuilder.DashManifestCallback.this.elapsedRealtimeOffset = elapsedRealtimeOffset;
                        DashTrackRendererBuilder.DashManifestCallback.this.buildRenderers(mediaPresentationDescription);
                    }

                    @Override
                    public void onTimestampError(UtcTimingElement utcTiming, IOException e) {
                        // On a timing failure, playback goes ahead with an offset of 0.
                        DashTrackRendererBuilder.DashManifestCallback.this.buildRenderers(mediaPresentationDescription);
                    }
                });

            } else {
                buildRenderers(mediaPresentationDescription);
            }
        }

        private void buildRenderers(MediaPresentationDescription mediaPresentationDescription) {

            // Created first because the subtitle renderer writes into it and the bundle exposes it
            // as the subtitles source.
            subtitleTextListener = new ExoTextRenderer();

            buildVideoTrackRenderer(mediaPresentationDescription);

            buildAudioTrackRenderer(mediaPresentationDescription);

            buildSubTitleTrackRenderer();

            // A dynamic manifest is treated as simulcast; a static one as on-demand.
            MediaMetadata.MediaType decoderMediaType = mediaPresentationDescription.dynamic ? MediaMetadata.MediaType.SIMULCAST : MediaMetadata.MediaType.ONDEMAND;

            TrackRenderers trackRenderers = new TrackRenderers(decoderMediaType);
            trackRenderers.setExoSubtitlesSource(subtitleTextListener);

            // The video renderer is null when period 0 has no video adaptation set, and the
            // subtitle renderer is null when there is no subtitle URL. The audio renderer is
            // always built.
            trackRendererBuilderCallback.success(trackRenderers.setVideoRenderer(videoRenderer).setAudioRenderer(audioRenderer).setTextRenderer(subTitleRenderer));
        }

        @Override
        public void onSingleManifestError(IOException e) {
            // Only the exception message reaches the builder callback.
            trackRendererBuilderCallback.failure(e.getMessage());
        }

        private void buildVideoTrackRenderer(MediaPresentationDescription mediaPresentationDescription) {

            // Looks only at period 0; the index is −1 when it has no video adaptation set.
            int videoAdaptionSetIndex = mediaPresentationDescription.getPeriod(0).getAdaptationSetIndex(AdaptationSet.TYPE_VIDEO);
            // Check for the period containing video adaptation set.
            if (videoAdaptionSetIndex > -1) {
                // One meter is shared by the data source and the adaptive evaluator, so format
                // choices follow this track's measured throughput.
                DefaultBandwidthMeter defaultBandwidthMeter = new DefaultBandwidthMeter();

                boolean simulcast = mediaPresentationDescription.dynamic;

                DashChunkSource dashChunkSource;

                if (simulcast) {
                    // The live source reads from the fetcher, starts at the live edge with the 45
                    // s latency and the resolved clock offset, and reports range changes on the
                    // looper's handler with event source id 0.
                    dashChunkSource = new DashChunkSource(manifestFetcher,
                            DefaultDashTrackSelector.newVideoInstance(null, false, false),
                            new DefaultHttpDataSource(userAgent.toString(), null, defaultBandwidthMeter),
                            new FormatEvaluator.AdaptiveEvaluator(defaultBandwidthMeter),
                            LIVE_EDGE_LATENCY_MS, elapsedRealtimeOffset, true, new Handler(looperProvider.getLooper()), new DashChunkSource.EventListener() {
                        @Override
                        public void onAvailableRangeChanged(int trackIndex, TimeRange availableRange) {
                            // Index 0 of the current bounds is the range start and index 1 is the
                            // end, both in ms. The bounds are fetched separately for each value.
                            TimeStamp startTimeMs = TimeStamp.fromMilliseconds(availableRange.getCurrentBoundsMs(null)[0]);
                            TimeStamp endTimeMs = TimeStamp.fromMilliseconds(availableRange.getCurrentBoundsMs(null)[1]);
                            // A start of 0 here is ignored by MyTimeShiftBufferDepthListener.
                            timeShiftBufferDepthListener.timeShiftBufferDepth(startTimeMs, endTimeMs);
                        }
                    }, 0);
                } else {
                    // On-demand source built from the fixed manifest, with no live-edge, offset or
                    // range events.
                    dashChunkSource = new DashChunkSource(mediaPresentationDescription,
                            DefaultDashTrackSelector.newVideoInstance(null, false, false),
                            new DefaultHttpDataSource(userAgent.toString(), null, defaultBandwidthMeter),
                            new FormatEvaluator.AdaptiveEvaluator(defaultBandwidthMeter));
                }

                // Load control over 64 KiB segments with a 13,107,200-byte buffer; events use
                // source id −1 and loads are retried at least 4 times.
                ChunkSampleSource videoSampleSource = new ChunkSampleSource(dashChunkSource,
                        new DefaultLoadControl(new DefaultAllocator(BUFFER_SEGMENT_SIZE)), VIDEO_BUFFER_SEGMENTS * BUFFER_SEGMENT_SIZE,
                        new Handler(looperProvider.getLooper()), new ChunkSampleSource.EventListener() {
                    @Override
                    public void onDownstreamFormatChanged(int sourceId, Format format, int trigger, long mediaTimeMs) {
                        // Bits per second are cut to kbps by integer division: 1,604,999 becomes
                        // 1604.
                        DecoderMediaBitrate decoderMediaBitrate = new DecoderMediaBitrate(format.bitrate / 1000);
                        DashManifestCallback.this.videoStreamInfoCallback.videoInfo(format.width, format.height, decoderMediaBitrate);
                    }
                    // The other load events are ignored; only format changes are reported.
                    public void onLoadCanceled(int sourceId, long bytesLoaded) { }
                    @Override
                    public void onLoadCompleted(int sourceId, long bytesLoaded, int type, int trigger, Format format, long mediaStartTimeMs, long mediaEndTimeMs, long elapsedRealtimeMs, long loadDurationMs) { }
                    @Override
                    public void onLoadError(int sourceId, IOException e) { }
                    @Override
                    public void onLoadStarted(int sourceId, long length, int type, int trigger, Format format, long mediaStartTimeMs, long mediaEndTimeMs) { }
                    @Override
                    public void onUpstreamDiscarded(int sourceId, long mediaStartTimeMs, long mediaEndTimeMs) { }
                }, -1, MIN_LOADABLE_RETRY_COUNT);

                // Passes 1 as the scaling mode and allows 1,000 ms of joining time.
                videoRenderer = new MediaCodecVideoTrackRenderer(context,
                        videoSampleSource, MediaCodecSelector.DEFAULT, 1, 1000);
            }
        }

        /**
         * Audio has no adaptation-set check and is built for every manifest.
         */
        private void buildAudioTrackRenderer(MediaPresentationDescription mediaPresentationDescription) {

            DefaultBandwidthMeter defaultBandwidthMeter = new DefaultBandwidthMeter();

            boolean simulcast = mediaPresentationDescription.dynamic;

            DashChunkSource dashChunkSource;

            if (simulcast) {
                // The live audio source has no handler or listener, so range changes are reported
                // only from the video source.
                dashChunkSource = new DashChunkSource(manifestFetcher, DefaultDashTrackSelector.newAudioInstance(),
                        new DefaultHttpDataSource(userAgent.toString(), null, defaultBandwidthMeter),
                        new FormatEvaluator.AdaptiveEvaluator(defaultBandwidthMeter),
                        LIVE_EDGE_LATENCY_MS, elapsedRealtimeOffset, true, null, null, 0);
            } else {
                dashChunkSource = new DashChunkSource(mediaPresentationDescription, DefaultDashTrackSelector.newAudioInstance(),
                        new DefaultHttpDataSource(userAgent.toString(), null, defaultBandwidthMeter),
                        new FormatEvaluator.AdaptiveEvaluator(defaultBandwidthMeter));
            }

            // Same buffer, retry and source-id settings as the video sample source.
            ChunkSampleSource videoSampleSource = new ChunkSampleSource(dashChunkSource,
                    new DefaultLoadControl(new DefaultAllocator(BUFFER_SEGMENT_SIZE)), AUDIO_BUFFER_SEGMENTS * BUFFER_SEGMENT_SIZE,
                    new Handler(looperProvider.getLooper()), new ChunkSampleSource.EventListener() {
                @Override
                public void onDownstreamFormatChanged(int sourceId, Format format, int trigger, long mediaTimeMs) {
                    DecoderMediaBitrate decoderMediaBitrate = new DecoderMediaBitrate(format.bitrate / 1000);
                    // Audio reports bitrate only, in kbps from the same integer division.
                    DashManifestCallback.this.audioStreamInfoCallback.audioInfo(decoderMediaBitrate);
                }
                public void onLoadCanceled(int sourceId, long bytesLoaded) { }
                @Override
                public void onLoadCompleted(int sourceId, long bytesLoaded, int type, int trigger, Format format, long mediaStartTimeMs, long mediaEndTimeMs, long elapsedRealtimeMs, long loadDurationMs) { }
                @Override
                public void onLoadError(int sourceId, IOException e) { }
                @Override
                public void onLoadStarted(int sourceId, long length, int type, int trigger, Format format, long mediaStartTimeMs, long mediaEndTimeMs) { }
                @Override
                public void onUpstreamDiscarded(int sourceId, long mediaStartTimeMs, long mediaEndTimeMs) { }
            }, -1, MIN_LOADABLE_RETRY_COUNT);

            audioRenderer = new MediaCodecAudioTrackRenderer(videoSampleSource,
                    MediaCodecSelector.DEFAULT);
        }


        private void buildSubTitleTrackRenderer() {
            // A null or empty URL means no subtitle renderer, so subTitleRenderer stays null.
            boolean hasSubtitles = !(subtitleUrl == null || subtitleUrl.equals(""));

            if (hasSubtitles) {
                Uri uri = Uri.parse(subtitleUrl);
                DefaultBandwidthMeter defaultBandwidthMeter = new DefaultBandwidthMeter();
                DefaultHttpDataSource dataSource = new DefaultHttpDataSource(userAgent.toString(), null, defaultBandwidthMeter);

                // A single TTML sample loaded whole from the subtitle URL.
                SingleSampleSource singleSampleSource = new SingleSampleSource(uri, dataSource, MediaFormat.createTextFormat("", MimeTypes.APPLICATION_TTML, MediaFormat.NO_VALUE, -2L, null));

                // Decoded cues are delivered to subtitleTextListener on the provided looper.
                subTitleRenderer = new TextTrackRenderer(singleSampleSource,
                        subtitleTextListener,
                        looperProvider.getLooper());
            }
        }
    }
}
