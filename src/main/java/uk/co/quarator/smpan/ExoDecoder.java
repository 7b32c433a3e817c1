/*
 * Drives an ExoPlayer instance behind the Decoder interface. loadFromUri looks up a
 * TrackRendererBuilder for the resolved URL and hands it a fresh
 * CancellableTrackRendererBuilderCallback. That callback's success stores the built
 * TrackRenderers, subscribes this object to their subtitle source and prepares the player.
 * Surface, volume and media-progress calls read those stored renderers, so before a successful
 * load they do nothing or fall back to plain player values. Subtitle cues arrive in subtitles()
 * and are drawn into a view created inside the last attached holder, while player state changes
 * reach the DecoderListener through an ExoPlayerListener added to the player.
 */
package uk.co.quarator.smpan;

import android.view.Surface;
import android.view.ViewGroup;

import com.google.android.exoplayer.ExoPlayer;
import com.google.android.exoplayer.TrackRenderer;
import com.google.android.exoplayer.text.Cue;

import java.util.List;

import uk.co.quarator.smpan.media.model.MediaMetadata;
import uk.co.quarator.smpan.monitoring.Clock;
import uk.co.quarator.smpan.playback.MyTimeShiftBufferDepthListener;
import uk.co.quarator.smpan.playback.exo.ExoPlayerListener;
import uk.co.quarator.smpan.playback.exo.ExoSubtitlesAvailabilityBuilder;
import uk.co.quarator.smpan.playercontroller.exo.TrackRendererBuilder;
import uk.co.quarator.smpan.playercontroller.exo.TrackRenderers;
import uk.co.quarator.smpan.ui.subtitle.exo.ExoSubtitlesSource;
import uk.co.quarator.smpan.ui.subtitle.exo.ExoSubtitlesView;
import uk.co.quarator.smpan.ui.subtitle.exo.ExoSubtitlesViewFactory;

public final class ExoDecoder implements Decoder, ExoSubtitlesSource.ExoSubtitlesListener {
    private final ExoPlayer exoPlayer;
    private final TrackRendererBuilderDirectory trackRendererBuilderDirectory;
    /**
     * Set only by a load callback's success: null until the first successful load, then kept until
     * a later success replaces it.
     */
    private TrackRenderers trackRenderers;
    private CancellableTrackRendererBuilderCallback cancellableTrackRendererBuilderCallback;
    private DecoderListener decoderListener;
    /**
     * Created once here, reset at the start of each load and handed to the renderer builder, then
     * asked for progress on SIMULCAST media.
     */
    private MyTimeShiftBufferDepthListener timeShiftBufferDepthListener;
    private ViewGroup subtitlesHolder;
    private ExoSubtitlesView exoSubtitlesView;
    private final ExoSubtitlesViewFactory subtitlesViewFactory;
    /**
     * The two stream-info callbacks capture this value when a load starts and call it without a
     * null check, so it must be set before loadFromUri.
     */
    private MediaEncodingMetadataListener mediaEncodingMetadataListener;

    public ExoDecoder(ExoPlayer exoPlayer, TrackRendererBuilderDirectory trackRendererBuilderDirectory, Clock clock, Configuration configuration, ExoSubtitlesViewFactory subtitlesViewFactory) {
        this.exoPlayer = exoPlayer;
        this.trackRendererBuilderDirectory = trackRendererBuilderDirectory;
        this.timeShiftBufferDepthListener = new MyTimeShiftBufferDepthListener(clock,configuration);
        this.subtitlesViewFactory = subtitlesViewFactory;
        // Each load replaces this callback with a fresh one, so a cancel only covers the current
        // load.
        cancellableTrackRendererBuilderCallback = new CancellableTrackRendererBuilderCallback();
    }

    @Override
    public void play() {
        exoPlayer.setPlayWhenReady(true);
    }

    @Override
    public void addDecoderListener(DecoderListener decoderListener) {
        // Only the latest listener receives load failures, but each call adds one more
        // ExoPlayerListener to the player, so calling twice leaves two player listeners.
        this.decoderListener = decoderListener;
        exoPlayer.addListener(new ExoPlayerListener(decoderListener));
    }

    @Override
    public void attachSurface(Surface surface) {
        // Needs a successful load first: before the builder callback succeeds, trackRenderers is
        // null and the surface is ignored.
        if (trackRenderers == null) {
            return;
        }
        trackRenderers.sendMessageToVideoTrackRenderer(surface, exoPlayer);
        trackRenderers.applySurfaceRefreshPatch(exoPlayer);

    }

    @Override
    public void attachSubtitlesToHolder(ViewGroup subtitlesHolder) {
        this.subtitlesHolder = subtitlesHolder;

        // A null holder only clears the stored reference; otherwise a new subtitle view is created
        // and, because removeAllViews runs before addView, becomes the holder's only child.
        if(subtitlesHolder != null) {
            exoSubtitlesView = subtitlesViewFactory.createView(subtitlesHolder.getContext());
            this.subtitlesHolder.removeAllViews();
            this.subtitlesHolder.addView(exoSubtitlesView);
        }
    }

    @Override
    public void detachSubtitlesFromHolder(){

        if(subtitlesHolder != null) {
            subtitlesHolder.removeAllViews();
        }

        // Once the view is cleared, later cues passed to subtitles() are dropped until a holder is
        // attached again.
        exoSubtitlesView = null;
        subtitlesHolder = null;
    }

    @Override
    public void setVolume(float volume) {
        // Before a load succeeds there is no audio renderer to address, so the volume is dropped,
        // not kept for later.
        if (trackRenderers == null) {
            return;
        }
        TrackRenderer audioRenderer = trackRenderers.getAudioRenderer();
        // message type 1 sets the volume on the audio renderer
        exoPlayer.sendMessage(audioRenderer, 1, volume);
    }

    @Override
    public void detachSurface() {
        // A null surface goes through the same guarded path, so detaching before any load also
        // does nothing.
        attachSurface(null);
    }

    @Override
    public void subtitles(List<Cue> subtitles) {
        // Cues that arrive while no holder is attached are dropped.
        if(exoSubtitlesView != null) {
            exoSubtitlesView.renderSubtitles(subtitles);
        }
    }

    @Override
    public void loadFromUri(DecoderResolvedContentUrl decoderContentUrl) {
        // Reset before the builder is asked, so buffer-depth data from the previous stream does
        // not carry into this one.
        timeShiftBufferDepthListener.reset();
        // Each callback keeps its own shouldContinue flag, so cancelLoad after this line reaches
        // only this load's callback, not an earlier one.
        cancellableTrackRendererBuilderCallback = new CancellableTrackRendererBuilderCallback();
        TrackRendererBuilder rendererBuilder = trackRendererBuilderDirectory.getRendererBuilderFor(decoderContentUrl);
        // With no matching builder the failure goes through the same callback, so the registered
        // DecoderListener, if there is one, gets a DecoderPlaybackError with the message "no track
        // renderer builder".
        if (rendererBuilder == null) {
            cancellableTrackRendererBuilderCallback.failure("no track renderer builder");
        } else {
            rendererBuilder.load(
                    decoderContentUrl,
                    cancellableTrackRendererBuilderCallback,
                    new MediaEncodingMetadataUpdatingVideoStreamInfoCallback(mediaEncodingMetadataListener),
                    new MediaEncodingMetadataUpdatingAudioStreamInfoCallback(mediaEncodingMetadataListener),
                    timeShiftBufferDepthListener
            );
        }
    }

    @Override
    public void cancelLoad() {
        // Flags only the latest load's callback; if that load has already succeeded, the player
        // stays prepared and only the subtitle subscription is dropped.
        cancellableTrackRendererBuilderCallback.cancel();
    }

    @Override
    public void seekTo(long milliseconds) {
        exoPlayer.seekTo(milliseconds);
    }

    @Override
    public void stop() {
        exoPlayer.stop();
    }

    @Override
    public void release() {
        // The player is released first, then the subtitle source of the last loaded renderers
        // stops sending cues to this object.
        exoPlayer.release();
        if (trackRenderers != null) {
            ExoSubtitlesSource exoSubtitlesSource = trackRenderers.getExoSubtitlesSource();
            if(exoSubtitlesSource != null) {
                exoSubtitlesSource.removeSubtitlesListener(this);
            }
        }
    }

    @Override
    public SubtitlesAvailability getSubtitlesAvailability() {
         // trackRenderers is still null here if no load has succeeded, and the builder receives it
         // as is.
         return new ExoSubtitlesAvailabilityBuilder(trackRenderers).build();
    }

    @Override
    public void addMediaEncodingMetadataListener(MediaEncodingMetadataListener mediaEncodingMetadataListener) {
        this.mediaEncodingMetadataListener = mediaEncodingMetadataListener;
    }

    @Override
    public DecoderMediaProgress getMediaProgress() {

        // SIMULCAST media takes its window from the time-shift buffer depth listener. Any other
        // type, or no renderers yet, reports 0 to the player's duration: position 30000 ms in a
        // 600000 ms item gives start 0, playhead 30000, end 600000.
        if(trackRenderers != null && trackRenderers.mediaType() == MediaMetadata.MediaType.SIMULCAST){
            DecoderMediaPlayhead playhead = DecoderMediaPlayhead.fromMilliseconds(exoPlayer.getCurrentPosition());
            return timeShiftBufferDepthListener.getMediaProgress(playhead);
        } else {
            DecoderMediaEndTime endTime = DecoderMediaEndTime.fromMilliseconds(exoPlayer.getDuration());
            DecoderMediaStartTime startTime = DecoderMediaStartTime.fromMilliseconds(0);
            return new DecoderMediaProgress(startTime, DecoderMediaPlayhead.fromMilliseconds(exoPlayer.getCurrentPosition()), endTime, false);
        }


    }

    @Override
    public void pause() {
        exoPlayer.setPlayWhenReady(false);
    }

    /**
     * One instance per load; its flag lets cancelLoad skip that load's prepare step without
     * affecting later loads.
     */
    class CancellableTrackRendererBuilderCallback implements TrackRendererBuilder.Callback {
        private boolean shouldContinue = true;

        @Override
        public void success(TrackRenderers trackRenderers) {

            // Stored and subscribed even when the load was cancelled, so attachSurface and
            // setVolume act on these renderers; only prepare is skipped.
            ExoDecoder.this.trackRenderers = trackRenderers;

            ExoSubtitlesSource exoSubtitlesSource = trackRenderers.getExoSubtitlesSource();
            if (exoSubtitlesSource != null) {
                exoSubtitlesSource.addSubtitlesListener(ExoDecoder.this);
            }

            if(shouldContinue) {
                trackRenderers.prepare(exoPlayer);
            }
        }

        @Override
        public void failure(String message) {
            // Failures that come before any listener has been added are dropped.
            if (decoderListener != null) {
                decoderListener.decoderError(new DecoderPlaybackError(message));
            }
        }

        public void cancel() {
            shouldContinue = false;
            // This reads the decoder's stored renderers, not this callback's, so a cancel that
            // comes before success has nothing to unsubscribe and the later success still
            // subscribes.
            if(trackRenderers != null) {
                ExoSubtitlesSource exoSubtitlesSource = trackRenderers.getExoSubtitlesSource();
                if (exoSubtitlesSource != null) {
                    exoSubtitlesSource.removeSubtitlesListener(ExoDecoder.this);
                }
            }
        }
    }
}
