/*
 * Video specialisation of AbstractQualityTrackSelector, working on the video track type. The
 * constructor registers this object's override selector with the PlayerTrackSelector and sets the
 * device display size as the viewport. The VideoAdaptation callback is read from the config only
 * in onInitialized. Once it is present, the selector counts as enabled and quality labels are
 * routed through it. Formats are turned into VideoQuality objects, filtered-out formats raise a
 * MediaFiltered source warning, and quality changes are emitted as VideoQualityChanged events.
 */
package com.bitmovin.player.core.quality;

import android.os.Handler;

import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.exoplayer.trackselection.ExoTrackSelection;

import com.bitmovin.player.api.deficiency.SourceWarningCode;
import com.bitmovin.player.api.event.SourceEvent;
import com.bitmovin.player.api.media.video.quality.VideoAdaptation;
import com.bitmovin.player.api.media.video.quality.VideoAdaptationData;
import com.bitmovin.player.api.media.video.quality.VideoQuality;
import com.bitmovin.player.core.cast.ConfigService;
import com.bitmovin.player.core.cast.InternalSource;
import com.bitmovin.player.core.cast.SourceProvider;
import com.bitmovin.player.core.events.PlayerEventEmitter;
import com.bitmovin.player.core.factory.cache.ExoPlayerWrapper;
import com.bitmovin.player.core.injection.DisplaySizeSource;
import com.bitmovin.player.core.track.AbstractQualityTrackSelector;
import com.bitmovin.player.core.tracks.ConfigurableAdaptiveTrackSelection.TrackIndexSelector;
import com.bitmovin.player.core.tracks.PlayerTrackSelector;

import javax.inject.Inject;

public class VideoQualityTrackSelection extends AbstractQualityTrackSelector<VideoQuality> implements QualitySelector {
    /**
     * Stays null until onInitialized loads it, and can still be null afterwards if the config sets
     * no video adaptation. isEnabled and resolveLabel both depend on it.
     */
    private VideoAdaptation videoAdaptation;

    @Inject
    public VideoQualityTrackSelection(PlayerEventEmitter playerEventEmitter, DisplaySizeSource displaySizeSource, SourceProvider sourceProvider, ConfigService configService, ExoPlayerWrapper exoPlayerWrapper, PlayerTrackSelector trackSelector, ExoTrackSelection.Factory factory, Handler handler) {
        super(C.TRACK_TYPE_VIDEO, QualitySelector.DEFAULT_QUALITY, playerEventEmitter, sourceProvider, configService, exoPlayerWrapper, trackSelector, factory, handler);
        // The constructor calls the overridden attach, which first hands overrideSelector to the
        // PlayerTrackSelector and then runs the base attach.
        attach();
        // The third argument, true, tells media3 that the viewport orientation may change, so
        // width and height may be swapped when tracks are filtered against it.
        applyViewportSize(displaySizeSource.getDisplaySize().getWidth(), displaySizeSource.getDisplaySize().getHeight());
    }

    private void loadVideoAdaptation() {
        videoAdaptation = rendererCapabilities.getConfig().getAdaptationConfig().getVideoAdaptation();
    }

    @Override
    protected VideoQuality createQuality(Format format) {
        // Integer division truncates the bitrate. For example, 1280, 720 and 2500999 give
        // "1280x720, 2500kbps". An unset bitrate (-1) gives "0kbps".
        String label = format.width + "x" + format.height + ", " + format.bitrate / 1000 + "kbps";
        String id = format.id;
        // Formats without an id get a generated id, so every VideoQuality has a non-null id.
        if (id == null) {
            id = AbstractQualityTrackSelector.generateId();
        }
        return new VideoQuality(id, label, format.bitrate, format.codecs, format.frameRate, format.width, format.height);
    }

    @Override
    public void dispose() {
        // Removes the video selector before the base dispose, the reverse of attach, so the
        // PlayerTrackSelector no longer points at this instance's override selector.
        trackSelector.setVideoSelector((TrackIndexSelector) null);
        super.dispose();
    }

    @Override
    protected boolean isEnabled() {
        // True only after onInitialized has found a VideoAdaptation in the config.
        return videoAdaptation != null;
    }

    @Override
    protected void attach() {
        // Registers the override selector before the base attach runs.
        trackSelector.setVideoSelector(overrideSelector);
        super.attach();
    }

    @Override
    protected void onInitialized() {
        loadVideoAdaptation();
    }

    private void applyViewportSize(int width, int height) {
        // Builds on the current parameters, so every setting other than the viewport size is kept.
        TrackSelectionParameters.Builder builder = trackSelector.getParameters().buildUpon().setViewportSize(width, height, true);
        trackSelector.setParameters(builder.build());
    }

    @Override
    protected boolean isSupportedMimeType(String str) {
        // Plain substring test: "video/mp4" matches, "application/x-mpegURL" does not, and null
        // gives false.
        return str != null && str.contains("video");
    }

    @Override
    protected String resolveLabel(String str) {
        // Dereferences videoAdaptation directly, so this needs onInitialized to have loaded a
        // non-null callback. The callback's return value becomes the label.
        return videoAdaptation.onVideoAdaptation(new VideoAdaptationData(str));
    }

    @Override
    protected VideoQuality copyQualityWithName(VideoQuality videoQuality, String str) {
        // Copies every field of the quality except the label, which is replaced with the given
        // name.
        return new VideoQuality(videoQuality.getId(), str, videoQuality.getBitrate(), videoQuality.getCodec(), videoQuality.getFrameRate(), videoQuality.getWidth(), videoQuality.getHeight());
    }

    @Override
    protected void handleUnsupportedFormat(InternalSource internalSource, Format format) {
        // Without a source there is no event sender, so no warning is sent.
        if (internalSource == null) {
            return;
        }
        // The warning lists the format's id, codecs, width, height and bitrate, so the filtered
        // entry can be identified.
        internalSource.getEventSender().send(new SourceEvent.Warning(SourceWarningCode.MediaFiltered, "The video quality with ID " + format.id + ", codecs " + format.codecs + ", width " + format.width + ", height " + format.height + " and bitrate " + format.bitrate + " was filtered out of the playback session"));
    }

    @Override
    protected void onQualityChanged(VideoQuality videoQuality, VideoQuality videoQuality2) {
        // Passes both qualities to the event in the order they were received.
        this.eventListenerRegistry.emit(new SourceEvent.VideoQualityChanged(videoQuality, videoQuality2));
    }
}
