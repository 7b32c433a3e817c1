/*
 * Implemented by whatever can show the volume control when asked.
 */
package uk.co.quarator.smpan.transportcontrols;

public interface VolumeControlScene {
    void showVolumeControl();
}
