/*
 * Enumerates the recognised string values of page-entry custom properties, such as alignments,
 * positions, sort orders, widths, aspect ratios and tagline heading levels. fromString looks a raw
 * string up in a static map built from every constant and falls back to UNKNOWN instead of null.
 * PageEntryProperties takes UNKNOWN as the cue to use a caller's default.
 */
package axis.android.sdk.client.ui.pageentry;

import axis.android.sdk.common.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

public enum PropertyValue {
    LEFT("left"),
    CENTER("center"),
    RIGHT("right"),

    TOP("top"),
    MIDDLE("middle"),
    BOTTOM("bottom"),

    NONE("none"),
    OVERLAY("overlay"),
    BELOW("below"),
    BOTH("both"),

    ASCENDING("ascending"),
    CONTENT_WIDTH("contentWidth"),
    FULL_WIDTH("fullWidth"),
    WIDTH_PERCENTAGE("widthPercentage"),

    DEFAULT("default"),
    IGNORE_TOP("ignoreTop"),
    IGNORE_BOTTOM("ignoreBottom"),
    IGNORE_BOTH("ignoreBoth"),
    DESCENDING("descending"),

    INSET("inset"),
    OUTSET("outset"),
    EDGE("edge"),

    SIXTEEN_X_NINE("16x9"),
    THREE_X_ONE("3x1"),
    TWO_X_ONE("2x1"),
    ONE_X_ONE("1x1"),
    SEVEN_X_ONE("7x1"),
    FIXED_HEIGHT("pixels"),

    PAYWALL_ED2_CUSTOM_TAG_LINE_H1("h1"),
    PAYWALL_ED2_CUSTOM_TAG_LINE_H2("h2"),
    PAYWALL_ED2_CUSTOM_TAG_LINE_H3("h3"),
    PAYWALL_ED2_CUSTOM_TAG_LINE_H4("h4"),
    PAYWALL_ED2_CUSTOM_TAG_LINE_H5("h5"),
    PAYWALL_ED2_CUSTOM_TAG_LINE_H6("h6"),

    UNKNOWN("")
    ;

    private static final Map<String, PropertyValue> lookup = new HashMap<>();
    private String value;

    PropertyValue(final String vident) {
        this.value = vident;
    }

    static {
        for (PropertyValue eProp : PropertyValue.values()) {
            // Matching is exact and case-sensitive, so "Left" or "16X9" would not match any
            // constant.
            lookup.put(eProp.getPropertyValue(), eProp);
        }
    }

    public static PropertyValue fromString(String propertyValue) {
        if (!StringUtils.isNull(propertyValue) && lookup.get(propertyValue) != null) {
            return lookup.get(propertyValue);
        }

        // Unmatched input returns UNKNOWN, never null, so callers can compare the result against
        // UNKNOWN directly.
        return UNKNOWN;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }

    final public String getPropertyValue() {
        return value;
    }
}
