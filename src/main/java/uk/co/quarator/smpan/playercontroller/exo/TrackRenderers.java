/*
 * Holds up to three ExoPlayer renderers (video, audio, text) for one media type, plus an optional
 * subtitle source. A builder fills the slots through chained setters. prepare hands the non-null
 * renderers to the player in a fixed order. Later calls push a Surface to the video renderer or
 * re-select the video track so the player picks up a new surface.
 */
package uk.co.quarator.smpan.playercontroller.exo;

import android.view.Surface;

import com.google.android.exoplayer.ExoPlayer;
import com.google.android.exoplayer.TrackRenderer;

import java.util.ArrayList;

import uk.co.quarator.smpan.media.model.MediaMetadata;
import uk.co.quarator.smpan.ui.subtitle.exo.ExoSubtitlesSource;

public final class TrackRenderers {

    public static final int TYPE_VIDEO = 0;
    public static final int TYPE_AUDIO = 1;
    public static final int ONE_MILLISECOND = 1;
    private final MediaMetadata.MediaType mediaType;
    private TrackRenderer videoRenderer;
    private TrackRenderer audioRenderer;
    private TrackRenderer textRenderer;
    /**
     * Rebuilt from scratch on every toArray call, so it never holds stale renderers.
     */
    private ArrayList<TrackRenderer> renderers;
    private ExoSubtitlesSource exoSubtitlesSource;

    public TrackRenderer getTextRenderer() {
        return this.textRenderer;
    }

    public TrackRenderers(MediaMetadata.MediaType mediaType) {
        this.mediaType = mediaType;
    }

    /**
     * Each setter returns this so calls can be chained. A slot left null is simply skipped by
     * toArray.
     */
    public final TrackRenderers setVideoRenderer(TrackRenderer videoRenderer) {
        this.videoRenderer = videoRenderer;
        return this;
    }

    public final TrackRenderers setAudioRenderer(TrackRenderer audioRenderer) {
        this.audioRenderer = audioRenderer;
        return this;
    }

    public final TrackRenderers setTextRenderer(TrackRenderer textTrackRender) {
        this.textRenderer = textTrackRender;
        return this;
    }

    public final TrackRenderer getAudioRenderer() {
        return audioRenderer;
    }

    public final TrackRenderer getVideoRenderer() {
        return videoRenderer;
    }

    /**
     * The order is always video, audio, text, with null slots dropped. For example, video plus
     * text with no audio gives a two-element array [video, text].
     */
    public final TrackRenderer[] toArray() {
        renderers = new ArrayList<>();
        if (videoRenderer != null) {
            renderers.add(videoRenderer);
        }
        if (audioRenderer != null) {
            renderers.add(audioRenderer);
        }
        if (textRenderer != null) {
            renderers.add(textRenderer);
        }
        return renderers.toArray(new TrackRenderer[renderers.size()]);
    }

    /**
     * Sends message id 1 with the surface and waits until the renderer has handled it. Nothing is
     * sent when there is no video renderer.
     */
    public final void sendMessageToVideoTrackRenderer(Surface surface, ExoPlayer exoPlayer) {
        int VIDEO_TRACK_ID = 1;
        if (getVideoRenderer() != null)
            exoPlayer.blockingSendMessage(videoRenderer, VIDEO_TRACK_ID, surface);
    }

    public final void setExoSubtitlesSource(ExoSubtitlesSource in_exoSubtitlesSource) {
        this.exoSubtitlesSource = in_exoSubtitlesSource;
    }

    public final ExoSubtitlesSource getExoSubtitlesSource() {
        return exoSubtitlesSource;
    }

    public MediaMetadata.MediaType mediaType() {
        return mediaType;
    }

    /**
     * The player receives renderers in toArray's order, so a renderer's index depends on which
     * slots are filled.
     */
    public void prepare(ExoPlayer player) {
        player.prepare(toArray());
    }

    /**
     * Only acts when a video renderer exists, by briefly disabling and then restoring the video
     * track selection.
     */
    public void applySurfaceRefreshPatch(ExoPlayer player) {
        if (videoRenderer != null) {
            toggleTrackState(player, TYPE_VIDEO);
        }
    }

    private void toggleTrackState(ExoPlayer player, int trackType) {
        // Reads the selection before disabling it, so the same index can be put back afterwards.
        int previousSelectedTrackIndex = player.getSelectedTrack(trackType);
        // -1 disables the track; re-selecting it afterwards restores the previous selection
        player.setSelectedTrack(0, -1);
        player.setSelectedTrack(0, previousSelectedTrackIndex);
    }

    /**
     * Reports only whether a text renderer was set; the subtitle source is tracked separately.
     */
    public boolean hasSubtitles() {
        return textRenderer != null;
    }
}
