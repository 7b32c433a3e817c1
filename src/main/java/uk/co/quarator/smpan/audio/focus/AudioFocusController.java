/*
 * Keeps audio focus in step with player state and reacts to focus changes. Player callbacks
 * registered in the constructor request focus on playing and abandon it on unprepared or pause.
 * Adapter callbacks pause, resume or duck the player. The last loss cause decides what a later
 * gain does, and hasFocus stops repeated requests or releases.
 */
package uk.co.quarator.smpan.audio.focus;

import uk.co.quarator.smpan.SMPFacade;
import uk.co.quarator.smpan.SMPObservable;
import uk.co.quarator.smpan.audio.AudioDuckingConfiguration;

public final class AudioFocusController implements AudioFocusStateListener {
    enum AudioFocusLossCause {
        PERMANENT, TRANSIENT, DUCKED
    }

    private final SMPFacade smp;
    private final AudioDuckingConfiguration duckingConfiguration;
    /**
     * Null when no loss is pending; gain clears it once handled.
     */
    private AudioFocusLossCause audioFocusLossCause = null;
    private AndroidAudioFocusAdapter focusChangeListener;
    private boolean hasFocus = false;

    public AudioFocusController(AudioFocus audioFocus, SMPFacade smp, AudioDuckingConfiguration configuration) {
        this.smp = smp;
        this.duckingConfiguration = configuration;
        focusChangeListener = new AndroidAudioFocusAdapter(audioFocus);
        focusChangeListener.setAudioFocusStateListener(this);
        observeSMPPlayingState(smp);
    }

    private void observeSMPPlayingState(SMPFacade smp) {
        smp.addUnpreparedListener(this::abandonFocus);
        smp.addPausedListener(() -> {
            // A transient loss keeps focus so the adapter still receives the gain that resumes
            // play. This is why lossNonDuckableTemporary sets TRANSIENT before it pauses.
            if (audioFocusLossCause != AudioFocusLossCause.TRANSIENT) {
                abandonFocus();
            }
        });
        smp.addPlayingListener(new SMPObservable.PlayerState.Playing() {
            @Override
            public void playing() {
                requestFocus();
            }

            @Override
            public void leavingPlaying() {
            }
        });
    }

    private void requestFocus() {
        if (!hasFocus) {
            focusChangeListener.requestAudioFocus();
            hasFocus = true;
        }
    }

    private void abandonFocus() {
        if (hasFocus) {
            focusChangeListener.abandonAudioFocus();
            hasFocus = false;
        }
    }

    @Override
    public void gain() {
        // A gain with no recorded loss changes nothing.
        if (audioFocusLossCause != null) {
            switch (audioFocusLossCause) {
                case PERMANENT:
                    gainNonDuckablePermanent();
                    break;
                case TRANSIENT:
                    gainNonDuckableTemporary();
                    break;
                case DUCKED:
                    gainDuckable();
                    break;
            }
            audioFocusLossCause = null;
        }
    }

    @Override
    public void lossNonDuckablePermanent() {
        // After focus is abandoned here, no later gain arrives. The hasFocus check makes the call
        // a no-op if the paused listener already abandoned focus.
        audioFocusLossCause = AudioFocusLossCause.PERMANENT;
        smp.pause();
        abandonFocus();
    }

    /**
     * Play is not resumed after a permanent loss.
     */
    private void gainNonDuckablePermanent() {
    }

    private void gainNonDuckableTemporary() {
        smp.play();
    }

    @Override
    public void lossNonDuckableTemporary() {
        // Restores full volume first. For example, a duck, then a transient loss, then a gain
        // resumes play at the unducked level instead of the ducked one.
        if (audioFocusLossCause == AudioFocusLossCause.DUCKED) {
            smp.setVolume(duckingConfiguration.getUnduckedVolume());
        }
        audioFocusLossCause = AudioFocusLossCause.TRANSIENT;
        smp.pause();
    }

    private void gainDuckable() {
        smp.setVolume(duckingConfiguration.getUnduckedVolume());
    }

    @Override
    public void lossDuckable() {
        audioFocusLossCause = AudioFocusLossCause.DUCKED;
        smp.setVolume(duckingConfiguration.getDuckingVolume());
    }
}
