/*
 * Builds the ExoPlayer renderers for progressive content, meaning one media URL read by an
 * extractor. It is used only for URLs that supportsContentUrl accepts. load() creates one sample
 * source that feeds both the video and the audio renderer. It adds a TTML text renderer only when
 * the resolved URL carries a subtitle URL. The renderers are returned at once, in a single success
 * call. Video size changes are passed on to the stream-info callback on the main thread.
 */
package uk.co.quarator.smpan.playback.exo;

import android.content.Context;
import android.media.MediaCodec;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import com.google.android.exoplayer.MediaCodecAudioTrackRenderer;
import com.google.android.exoplayer.MediaCodecSelector;
import com.google.android.exoplayer.MediaCodecTrackRenderer;
import com.google.android.exoplayer.MediaCodecVideoTrackRenderer;
import com.google.android.exoplayer.MediaFormat;
import com.google.android.exoplayer.SingleSampleSource;
import com.google.android.exoplayer.TrackRenderer;
import com.google.android.exoplayer.extractor.ExtractorSampleSource;
import com.google.android.exoplayer.text.TextTrackRenderer;
import com.google.android.exoplayer.upstream.Allocator;
import com.google.android.exoplayer.upstream.DefaultAllocator;
import com.google.android.exoplayer.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer.upstream.DefaultUriDataSource;
import com.google.android.exoplayer.util.MimeTypes;

import uk.co.quarator.httpclient.useragent.UserAgent;
import uk.co.quarator.smpan.DecoderMediaBitrate;
import uk.co.quarator.smpan.DecoderResolvedContentUrl;
import uk.co.quarator.smpan.media.model.DecoderProgressiveResolvedContentUrl;
import uk.co.quarator.smpan.media.model.MediaMetadata;
import uk.co.quarator.smpan.playback.TimeShiftBufferDepthListener;
import uk.co.quarator.smpan.playercontroller.exo.TrackRendererBuilder;
import uk.co.quarator.smpan.playercontroller.exo.TrackRenderers;

public class ProgressiveTrackRendererBuilder implements TrackRendererBuilder {
    /**
     * The allocator hands out buffer segments of 64 KiB (65,536 bytes).
     */
    private static final int BUFFER_SEGMENT_SIZE = 64 * 1024;
    /**
     * With 64 KiB segments, 256 of them cap the extractor's buffer at 65,536 × 256 = 16,777,216
     * bytes (16 MiB).
     */
    private static final int BUFFER_SEGMENT_COUNT = 256;
    private final UserAgent userAgent;
    private final Context context;

    /**
     * Set on each load: a new renderer when a subtitle URL is present, otherwise null.
     */
    private TrackRenderer textTrackRenderer;

    public ProgressiveTrackRendererBuilder(Context context, UserAgent userAgent)
    {
        this.context = context;
        this.userAgent = userAgent;
    }

    @Override
    public boolean supportsContentUrl(DecoderResolvedContentUrl decoderResolvedContentUrl) {
        // Accepts only progressive resolved URLs, including subclasses; any other kind, or null,
        // gives false.
        return DecoderProgressiveResolvedContentUrl.class.isInstance(decoderResolvedContentUrl);
    }

    /**
     * Builds everything synchronously and reports through trackRendererCallback.success; it has no
     * failure path. The audio stream-info callback and the time-shift listener are not used.
     */
    @Override
    public void load(DecoderResolvedContentUrl resolvedContentUrl, final Callback trackRendererCallback, final VideoStreamInfoCallback streamInfoCallback, AudioStreamInfoCallback audioStreamInfoCallback, TimeShiftBufferDepthListener timeShiftBufferDepthListener) {
        Allocator allocator = new DefaultAllocator(BUFFER_SEGMENT_SIZE);
        DefaultUriDataSource dataSource = new DefaultUriDataSource(context, null, userAgent.toString());
        // The single extractor source is shared by the video and audio renderers created below.
        ExtractorSampleSource sampleSource = new ExtractorSampleSource(Uri.parse(resolvedContentUrl.contentUrl()), dataSource, allocator, BUFFER_SEGMENT_SIZE * BUFFER_SEGMENT_COUNT);

        // Listener events are posted through a Handler on the main Looper, so the stream-info
        // callback runs on the main thread. Apart from size changes, the events are ignored.
        MediaCodecVideoTrackRenderer videoRenderer =  new MediaCodecVideoTrackRenderer(context, sampleSource,
                MediaCodecSelector.DEFAULT, MediaCodec.VIDEO_SCALING_MODE_SCALE_TO_FIT, 0, new Handler(Looper.getMainLooper()),
                new MediaCodecVideoTrackRenderer.EventListener() {
                    @Override
                    public void onDrawnToSurface(Surface surface) {

                    }

                    @Override
                    public void onDecoderInitializationError(MediaCodecTrackRenderer.DecoderInitializationException e) {

                    }

                    @Override
                    public void onCryptoError(MediaCodec.CryptoException e) {

                    }

                    @Override
                    public void onDecoderInitialized(String s, long l, long l2) {

                    }

                    @Override
                    public void onVideoSizeChanged(int i, int i2, int i3, float v) {
                        // Passes on the width and height, with the bitrate fixed at 0. The
                        // rotation and pixel aspect ratio arguments are dropped.
                        streamInfoCallback.videoInfo(i, i2, new DecoderMediaBitrate(0));
                    }

                    @Override
                    public void onDroppedFrames(int i, long l) {

                    }
                },
                -1);


        MediaCodecAudioTrackRenderer audioRenderer = new MediaCodecAudioTrackRenderer(sampleSource,  MediaCodecSelector.DEFAULT);
        TrackRenderers trackRenderers = new TrackRenderers(MediaMetadata.MediaType.ONDEMAND);
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();

        // The subtitle source is set even when no text renderer is built. In that case listeners
        // can register but receive no cues.
        ExoTextRenderer exoTextRenderer = new ExoTextRenderer();
        // This must run before setTextRenderer below, because it assigns the textTrackRenderer
        // field that call reads.
        buildSubTitleTrackRenderer(bandwidthMeter, exoTextRenderer, resolvedContentUrl);
        trackRenderers.setExoSubtitlesSource(exoTextRenderer);
        trackRendererCallback.success(trackRenderers.setVideoRenderer(videoRenderer).setAudioRenderer(audioRenderer).setTextRenderer(textTrackRenderer));

    }

    private void buildSubTitleTrackRenderer(DefaultBandwidthMeter bandwidthMeter, ExoTextRenderer textRenderer, DecoderResolvedContentUrl decoderResolvedContentUrl) {
        // Clearing the field first keeps a renderer from an earlier load from being handed out
        // when this URL has no subtitles.
        textTrackRenderer = null;
        // A null or empty subtitle URL means no text renderer is built.
        if(decoderResolvedContentUrl.subTitleUrl() != null && !decoderResolvedContentUrl.subTitleUrl().equals("")){

            Uri uri = Uri.parse(decoderResolvedContentUrl.subTitleUrl());

            // Subtitles are fetched over HTTP with the same user agent as the media. The bandwidth
            // meter created in load() is passed only here.
            DefaultHttpDataSource dataSource = new DefaultHttpDataSource(userAgent.toString(), null, bandwidthMeter);
            // The subtitle file is declared as TTML, whatever its URL looks like.
            SingleSampleSource sampleSourceText = new SingleSampleSource(uri, dataSource, MediaFormat.createTextFormat("", MimeTypes.APPLICATION_TTML, -1, -2L, null));

            // Parsed cues go to the given ExoTextRenderer on the main Looper, which then passes
            // them to its subtitles listeners.
            textTrackRenderer = new TextTrackRenderer(sampleSourceText, textRenderer, Looper.getMainLooper());
        }
    }
}
