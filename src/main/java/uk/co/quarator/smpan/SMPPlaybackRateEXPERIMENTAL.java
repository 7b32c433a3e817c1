/*
 * Contract for registering a playback-rate listener and setting a float rate.
 */
package uk.co.quarator.smpan;

public interface SMPPlaybackRateEXPERIMENTAL {
    void addPlaybackRateListener(SMPObservable.PlaybackRateListener playbackRateListener);

    void setPlaybackRate(float playbackRate);

}
