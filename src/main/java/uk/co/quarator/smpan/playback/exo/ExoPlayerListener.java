/*
 * Translates ExoPlayer callbacks into DecoderListener calls. An error is passed on with only its
 * message, and the ended, ready and buffering states map to the matching decoder events.
 */
package uk.co.quarator.smpan.playback.exo;

import com.google.android.exoplayer.ExoPlaybackException;
import com.google.android.exoplayer.ExoPlayer;

import uk.co.quarator.smpan.DecoderListener;
import uk.co.quarator.smpan.DecoderPlaybackError;

public final class ExoPlayerListener implements ExoPlayer.Listener {
    private DecoderListener decoderListener;

    public ExoPlayerListener(DecoderListener decoderListener) {
        this.decoderListener = decoderListener;
    }

    @Override
    public final void onPlayerError(ExoPlaybackException exception) {
        // Only the exception message is kept; the exception itself is not forwarded.
        decoderListener.decoderError(new DecoderPlaybackError(exception.getMessage()));
    }

    @Override
    public final void onPlayWhenReadyCommitted() { }

    @Override
    public final void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // Any other state, and the playWhenReady flag, produce no decoder call.
        if(playbackState == ExoPlayer.STATE_ENDED) {
            decoderListener.decoderEnded();
        } else if (playbackState == ExoPlayer.STATE_READY) {
            decoderListener.decoderReady();
        } else if (playbackState == ExoPlayer.STATE_BUFFERING) {
            decoderListener.decoderBuffering();
        }
    }
}
