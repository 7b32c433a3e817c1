/*
 * A single hook that asks the implementer to show the volume control.
 */
package uk.co.quarator.smpan;

public interface CanManageAudioVolume {
    void showVolume();
}
