/*
 * One callback; the relay pairs a playback state with a string, and the implementer pushes onto it
 * instead of returning a value.
 */
package axis.androidtv.sdk.app.player.mediaselector.interfaces;

import androidx.core.util.Pair;

import axis.androidtv.sdk.app.player.viewmodel.PlayerViewModel;

import com.jakewharton.rxrelay2.Relay;

/**
 * Called when the media selector has prepared the item's streams; the receiver reports the new
 * playback state through the given relay.
 */
public interface OnContentReceived {
    void sentPlayBackStateRelay(Relay<Pair<PlayerViewModel.PlaybackState, String>> playbackStateRelay);
}
