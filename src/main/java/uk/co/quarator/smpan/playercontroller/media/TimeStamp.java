/*
 * Immutable millisecond time value with conversions, arithmetic and comparison. Each operation
 * returns a new plain TimeStamp. Subclasses reuse the storage, and equals keeps different
 * subclasses apart.
 */
package uk.co.quarator.smpan.playercontroller.media;

public class TimeStamp {

    private final long milliseconds;

    public TimeStamp(long milliseconds) {
        this.milliseconds = milliseconds;
    }

    public static TimeStamp fromMilliseconds(long milliseconds) {
        return new TimeStamp(milliseconds);
    }

    public final long toMilliseconds() {
        return milliseconds;
    }

    public final long toSeconds() {
        // Uses Math.round, so 1499 ms gives 1, 1500 ms gives 2, and -1500 ms gives -1.
        return Math.round(milliseconds / 1000.0);
    }

    public static TimeStamp fromSeconds(int seconds) {
        // The multiply is done in int before widening, so large second counts overflow.
        return new TimeStamp(seconds * 1000);
    }

    public final TimeStamp subtracting(TimeStamp time) {
        return fromMilliseconds(this.milliseconds - time.toMilliseconds());
    }

    @Override
    public String toString() {
        return "TimeStamp " + milliseconds + "ms";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass means, for example, a MediaPosition and a MediaEndTime of 0 ms are
        // not equal.
        if (o == null || getClass() != o.getClass()) return false;
        TimeStamp position = (TimeStamp) o;
        return (milliseconds == position.milliseconds);
    }

    @Override
    public int hashCode() {
        // Folds the high 32 bits into the low 32 bits, the same way Long.hashCode does.
        return (int) (milliseconds ^ (milliseconds >>> 32));
    }

    public TimeStamp adding(TimeStamp time) {
        return fromMilliseconds(this.milliseconds + time.toMilliseconds());
    }

    /**
     * A null argument counts as not greater, so this returns false.
     */
    public boolean isLessThan(TimeStamp time) {
        if (time != null)
            return this.milliseconds < time.toMilliseconds();
        else
            return false;
    }
}
