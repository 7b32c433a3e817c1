/*
 * Built only through the two factories. fromTimeUnit converts with TimeUnit.toMillis, which
 * truncates, so 1500 microseconds becomes 1 ms. No value is range-checked, so negatives pass
 * through.
 */
package uk.co.quarator.smpan.timing;

import java.util.concurrent.TimeUnit;

/**
 * A length of time, held in milliseconds.
 */
public final class Interval {
    private final long milliseconds;

    private Interval(long milliseconds) {
        this.milliseconds = milliseconds;
    }

    public static Interval fromMillis(long milliseconds) {
        return new Interval(milliseconds);
    }

    public static Interval fromTimeUnit(long duration, TimeUnit timeUnit) {
        return new Interval(timeUnit.toMillis(duration));
    }

    public long toMillis() {
        return milliseconds;
    }
}
