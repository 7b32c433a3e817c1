/*
 * Wraps a millisecond count and renders it three ways: clock digits, a time of day in a given
 * zone, and spelled-out hours, minutes and seconds. Both word forms share parts(), which drops
 * units that are zero. Negative values count as zero, and fractions of a second are truncated.
 */
package uk.co.quarator.smpan.ui;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * A time in milliseconds, written as a clock reading, a wall-clock time or words.
 */
public final class FormattedTime {
    private final long milliseconds;

    private FormattedTime(long milliseconds) {
        this.milliseconds = milliseconds;
    }

    public static FormattedTime fromMilliseconds(long milliseconds) {
        return new FormattedTime(milliseconds);
    }

    /**
     * "M:SS" under an hour, "H:MM:SS" from an hour, e.g. 90000 ms gives "1:30".
     */
    public String toDigitalTime() {
        // Negative input is clamped to zero, so -500 gives 0:00; 59999 ms truncates to 59 seconds.
        long seconds = Math.max(0, milliseconds) / 1000;
        long hours = seconds / 3600;
        // Minutes wrap at 60 once hours are shown, e.g. 3725000 ms is 3725 s, giving 1:02:05.
        long minutes = seconds / 60 % 60;
        long secs = seconds % 60;
        if (hours > 0) {
            return String.format(Locale.UK, "%d:%02d:%02d", hours, minutes, secs);
        }
        // Under an hour the minutes are not zero-padded, so 5000 ms gives 0:05.
        return String.format(Locale.UK, "%d:%02d", minutes, secs);
    }

    /**
     * The time of day, "HH:mm", of a time given in milliseconds since the epoch.
     */
    public String toHHmmRealTime(TimeZone timeZone) {
        // A new formatter is created on every call, so no SimpleDateFormat, which is not
        // thread-safe, is shared. Here the milliseconds are read as epoch time, not as a duration.
        SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.UK);
        format.setTimeZone(timeZone);
        return format.format(new Date(milliseconds));
    }

    /**
     * e.g. "1 hour 2 minutes 5 seconds"; parts that are zero are left out, "0 seconds" for zero.
     */
    public String toWords() {
        return String.join(" ", parts());
    }

    /**
     * e.g. "1 hour, 2 minutes and 5 seconds".
     */
    public String toSentence() {
        List<String> parts = parts();
        // A single part is returned alone, e.g. 0 ms gives 0 seconds and 3600000 ms gives 1 hour.
        if (parts.size() == 1) {
            return parts.get(0);
        }
        // Two parts give "2 minutes and 5 seconds"; with three, the first two are joined by a
        // comma before the "and".
        return String.join(", ", parts.subList(0, parts.size() - 1)) + " and " + parts.get(parts.size() - 1);
    }

    private List<String> parts() {
        long seconds = Math.max(0, milliseconds) / 1000;
        List<String> parts = new ArrayList<>();
        addPart(parts, seconds / 3600, "hour");
        addPart(parts, seconds / 60 % 60, "minute");
        addPart(parts, seconds % 60, "second");
        // Guarantees at least one part, which toSentence relies on when it reads the last element.
        if (parts.isEmpty()) {
            parts.add("0 seconds");
        }
        return parts;
    }

    private static void addPart(List<String> parts, long count, String unit) {
        if (count > 0) {
            // Singular only for exactly 1, so "1 minute" but "2 minutes".
            parts.add(count + " " + unit + (count == 1 ? "" : "s"));
        }
    }
}
