/*
 * Static time helpers that read the wall clock, measure elapsed time from a start stamp, convert
 * seconds to minutes and format a duration in clock style. None of them hold state. Each works
 * only from its argument and System.currentTimeMillis.
 */
package axis.android.sdk.common.util;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Time helpers.
 */
public final class TimeUtils {

    private TimeUtils() {
        // Throwing here also blocks instances made through reflection.
        throw new AssertionError("Don't create instances of this object");
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    /**
     * Milliseconds since the epoch, which is in UTC whatever the device time zone.
     */
    public static long getCurrentUtcTimeMillis() {
        return System.currentTimeMillis();
    }

    /**
     * Milliseconds elapsed since the given time.
     */
    public static long getInterval(long startTimeMillis) {
        // A start time later than the clock gives a negative result. Nothing clamps it.
        return currentTimeMillis() - startTimeMillis;
    }

    /**
     * Whole minutes in the given number of seconds.
     */
    public static long convertSecToMin(long seconds) {
        // The conversion truncates, so 119 seconds gives 1 minute.
        return TimeUnit.SECONDS.toMinutes(seconds);
    }

    /**
     * A duration in milliseconds as "H:MM:SS", or "MM:SS" under an hour.
     */
    public static String getStringForTime(long timeMillis) {
        // A negative input clamps to zero. Integer division drops the leftover milliseconds, so
        // 3,725,999 ms becomes 3725 s, which is 1 h, 2 min and 5 s.
        long totalSeconds = Math.max(0, timeMillis) / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;
        // The hour is shown only when it is non-zero, so the example gives "1:02:05", and 65,000
        // ms gives "01:05". Locale.US keeps the digits ASCII on any device.
        return hours > 0
                ? String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
                : String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }
}
