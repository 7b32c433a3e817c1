/*
 * Creates the ExoPlayer instances that decoders are built around.
 */
package uk.co.quarator.smpan.playback.exo;

import com.google.android.exoplayer.ExoPlayer;

public interface BBCExoPlayerFactory {
    ExoPlayer createExoPlayer();
}
