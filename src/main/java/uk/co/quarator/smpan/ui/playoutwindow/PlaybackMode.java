/*
 * Both modes keep the picture centred in the frame.
 */
package uk.co.quarator.smpan.ui.playoutwindow;

/**
 * How video fills its frame: whole picture shown, or the frame filled and the picture cropped.
 */
public enum PlaybackMode {
    PLAYBACK_MODE_CENTER_FIT,
    PLAYBACK_MODE_CENTER_CROP
}
