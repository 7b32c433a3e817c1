/*
 * Creates a new ExoPlayer on every call through ExoPlayer.Factory.newInstance, passing a renderer
 * count of 3.
 */
package uk.co.quarator.smpan;

import com.google.android.exoplayer.ExoPlayer;

import uk.co.quarator.smpan.playback.exo.BBCExoPlayerFactory;

final class DefaultExoPlayerFactory implements BBCExoPlayerFactory {
    @Override
    public ExoPlayer createExoPlayer() {
        return ExoPlayer.Factory.newInstance(3);
    }
}
