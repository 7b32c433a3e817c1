/*
 * Implements AudioFocus over the platform AudioManager. It requests and releases focus for the
 * music stream and reports whether the platform granted each request.
 */
package uk.co.quarator.smpan.audio.focus;

import android.media.AudioManager;

public final class AndroidAudioFocus implements AudioFocus {
    private final AudioManager audioManager;

    public AndroidAudioFocus(AudioManager audioManager) {
        this.audioManager = audioManager;
    }

    @Override
    public boolean requestFocus(AudioManager.OnAudioFocusChangeListener audioFocusChangeListener) {
        // AUDIOFOCUS_GAIN asks for focus of unknown duration, and the listener passed here also
        // receives the later focus changes.
        int lengthVariable = audioManager.requestAudioFocus(audioFocusChangeListener,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN);

        return lengthVariable == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    @Override
    public boolean abandonFocus(AudioManager.OnAudioFocusChangeListener audioFocusChangeListener) {
        return audioManager.abandonAudioFocus(audioFocusChangeListener) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }


}
