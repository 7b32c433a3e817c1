/*
 * Bridges platform focus callbacks to an AudioFocusStateListener. It passes itself as the platform
 * listener when requesting or abandoning focus, then turns each focus change code into one
 * listener call. The state listener must be set before any callback arrives.
 */
package uk.co.quarator.smpan.audio.focus;

import android.media.AudioManager;

class AndroidAudioFocusAdapter implements AudioManager.OnAudioFocusChangeListener {

    private final AudioFocus audioFocus;
    private AudioFocusStateListener audioFocusStateListener;

    AndroidAudioFocusAdapter(AudioFocus audioFocus) {
        this.audioFocus = audioFocus;
    }

    void setAudioFocusStateListener(AudioFocusController audioFocusStateListener) {
        this.audioFocusStateListener = audioFocusStateListener;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        // Codes not matched below, such as transient gains, are ignored.
        if (focusChange == (AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK)) {
            audioFocusStateListener.lossDuckable();
        } else if (focusChange == (AudioManager.AUDIOFOCUS_LOSS_TRANSIENT)) {
            audioFocusStateListener.lossNonDuckableTemporary();
        } else if (focusChange == (AudioManager.AUDIOFOCUS_LOSS)) {
            audioFocusStateListener.lossNonDuckablePermanent();
        } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
            audioFocusStateListener.gain();
        }
    }

    void requestAudioFocus() {
        // The same object is passed to both request and abandon, so the platform can match the
        // abandon to the earlier request.
        audioFocus.requestFocus(this);
    }

    void abandonAudioFocus() {
        audioFocus.abandonFocus(this);
    }
}
