/*
 * Abstracts requesting and abandoning audio focus, with each call reporting whether it succeeded.
 */
package uk.co.quarator.smpan.audio.focus;

import android.media.AudioManager;

public interface AudioFocus {
    boolean requestFocus(AudioManager.OnAudioFocusChangeListener listener);
    boolean abandonFocus(AudioManager.OnAudioFocusChangeListener listener);
}
