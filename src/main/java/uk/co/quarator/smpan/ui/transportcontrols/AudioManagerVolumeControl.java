/*
 * Shows the system volume panel for the music stream without changing the volume level.
 */
package uk.co.quarator.smpan.ui.transportcontrols;

import android.content.Context;
import android.media.AudioManager;

import uk.co.quarator.smpan.transportcontrols.VolumeControlScene;

public class AudioManagerVolumeControl implements VolumeControlScene {

    private final AudioManager audioManager;

    public AudioManagerVolumeControl(final Context context) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public void showVolumeControl() {
        // ADJUST_SAME leaves the level as it is, and FLAG_SHOW_UI makes the system show its volume
        // UI.
        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_SAME, AudioManager.FLAG_SHOW_UI);
    }
}
