/*
 * Stores a duration in milliseconds and can only be built from whole minutes. Example:
 * fromMinutes(5) stores 300000.
 */
package uk.co.quarator.mediaselector.models;

public final class Duration {
    private final long milliseconds;

    private Duration(long milliseconds) {
        this.milliseconds = milliseconds;
    }

    public static Duration fromMinutes(long minutes) {
        return new Duration(minutes * 60 * 1000);
    }

    public long toMilliseconds() {
        return milliseconds;
    }
}
