/*
 * One callback hands over the state, the position and the speed together, once per change.
 */
package axis.androidtv.sdk.app.player.listener;

/**
 * Told about playback state changes of the player UI, as media session playback states
 * (PlaybackStateCompat.STATE_*), with the position in milliseconds and the playback speed.
 */
public interface PlaybackEventListener {
    void onPlaybackEvent(int playbackState, long position, float playbackSpeed);
}
