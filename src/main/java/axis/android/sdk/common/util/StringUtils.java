/*
 * Static helpers for null-tolerant string checks and display formatting: title casing, initials,
 * truncation with an ellipsis, and joining numbers to labels. Most methods return null or empty
 * input unchanged instead of throwing.
 */
package axis.android.sdk.common.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * String helpers.
 */
public final class StringUtils {

    private static final String ELLIPSIS = "...";

    private StringUtils() {
        throw new AssertionError("Don't create instances of this object");
    }

    /**
     * True for a null or empty string.
     */
    public static boolean isNull(String value) {
        return value == null || value.isEmpty();
    }

    /**
     * True for a null or empty string.
     */
    public static boolean isNullOrEmpty(String value) {
        return isNull(value);
    }

    /**
     * Null-safe, case-sensitive equality; two nulls are equal.
     */
    public static boolean isEqual(String first, String second) {
        return first == null ? second == null : first.equals(second);
    }

    /**
     * Each space-separated word with its first letter in upper case and the rest in lower case,
     * e.g. "jOHN smith" gives "John Smith". Null or empty is returned as given.
     */
    public static List<String> toTitleCase(List<String> values) {
        // The list itself must not be null, but null or empty elements are copied through
        // unchanged.
        List<String> titled = new ArrayList<>(values.size());
        for (String value : values) {
            titled.add(toTitleCase(value));
        }
        return titled;
    }

    public static String toTitleCase(String value) {
        if (isNull(value)) {
            return value;
        }
        StringBuilder sb = new StringBuilder(value.length());
        boolean startOfWord = true;
        for (char c : value.toCharArray()) {
            // Any whitespace, including tabs and newlines, is kept as-is and starts a new word, so
            // "a  b" keeps both spaces and gives "A  B".
            if (Character.isWhitespace(c)) {
                startOfWord = true;
                sb.append(c);
            } else if (startOfWord) {
                sb.append(Character.toUpperCase(c));
                startOfWord = false;
            } else {
                sb.append(Character.toLowerCase(c));
            }
        }
        return sb.toString();
    }

    /**
     * The upper-case first letters of the first wordCount words, e.g. ("John Smith", 2) gives "JS".
     * Null or empty gives "".
     */
    public static String getWordCaps(String value, int wordCount) {
        StringBuilder sb = new StringBuilder();
        if (isNull(value)) {
            return sb.toString();
        }
        // Trimming and then splitting on runs of whitespace means leading, trailing and repeated
        // spaces produce no extra words.
        for (String word : value.trim().split("\\s+")) {
            // Stops once wordCount letters are collected, so a wordCount of 0 or less gives "".
            if (sb.length() >= wordCount) {
                break;
            }
            // Only an all-whitespace value reaches here empty, because trimming it leaves a single
            // empty word.
            if (!word.isEmpty()) {
                sb.append(Character.toUpperCase(word.charAt(0)));
            }
        }
        return sb.toString();
    }

    /**
     * The first maxLength characters followed by "..." when the value is longer, else the value.
     */
    public static String subStringWithEllipsis(String value, int maxLength) {
        // maxLength counts the kept characters only, so the result can be three longer: ("abcdef",
        // 3) gives "abc...".
        if (value == null || value.length() <= maxLength) {
            return value;
        }
        return value.substring(0, maxLength) + ELLIPSIS;
    }

    /**
     * The number as a string; null gives "".
     */
    public static String convertIntegerToString(Integer value) {
        // 0 gives "0"; only null gives the empty string.
        return value == null ? "" : String.valueOf(value);
    }

    /**
     * Words separated by spaces, underscores or hyphens, each capitalised and joined by a space,
     * e.g. "executive_producer" gives "Executive Producer".
     */
    public static String convertToCamelCase(String value) {
        if (isNull(value)) {
            return value;
        }
        StringBuilder sb = new StringBuilder();
        // A leading separator yields an empty first word, which is skipped below: "_a-b" splits
        // into "", "a" and "b" and gives "A B".
        for (String word : value.split("[\\s_-]+")) {
            if (word.isEmpty()) {
                continue;
            }
            // The space goes only between words, never before the first one.
            if (sb.length() > 0) {
                sb.append(' ');
            }
            // The first letter is upper-cased without a locale, and the rest is lower-cased with
            // the device locale.
            sb.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1).toLowerCase(Locale.getDefault()));
        }
        return sb.toString();
    }

    /**
     * The text and the number joined by a space: text first when isPrefix ("Season 2"), else the
     * number first ("2 Seasons").
     */
    public static String formatWithInt(Integer value, String text, boolean isPrefix) {
        // For example, (2, "Season", true) gives "Season 2". The default locale can render the
        // digits in another script.
        return isPrefix
                ? String.format(Locale.getDefault(), "%s %d", text, value)
                : String.format(Locale.getDefault(), "%d %s", value, text);
    }
}
