/*
 * Immutable requested playback speed, applied to a decoder only when one exists.
 */
package uk.co.quarator.smpan;

/**
 * A playback rate asked for, 1.0 being normal speed.
 */
public final class Rate {
    /**
     * Default that FSM starts with.
     */
    static final Rate NORMAL = new Rate(1.0f);

    private final float rate;

    public Rate(float rate) {
        this.rate = rate;
    }

    public void applyTo(Decoder decoder) {
        // There is no decoder before the first load, so the rate is simply skipped then.
        if (decoder != null) {
            decoder.setPlaybackRate(rate);
        }
    }
}
