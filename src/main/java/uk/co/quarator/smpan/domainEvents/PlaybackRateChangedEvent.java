/*
 * An immutable bus event that holds the new playback rate as a float, read through a getter.
 */
package uk.co.quarator.smpan.domainEvents;

/**
 * The decoder now plays at the given rate, 1.0 being normal speed.
 */
public final class PlaybackRateChangedEvent {
    private final float rate;

    public PlaybackRateChangedEvent(float rate) {
        this.rate = rate;
    }

    public float getRate() {
        return rate;
    }
}
