/*
 * Names the row layouts a list entry can use, each with a string form, and resolves those strings
 * through a static map built from values().
 */
package axis.androidtv.sdk.app.template.pageentry;

import java.util.HashMap;
import java.util.Map;

public enum RowType {
    STANDARD("Standard"),
    STANDARD_WITH_HEADER("StandardWithHeader"),
    CONTINUOUS("Continuous"),
    DOUBLE("Double"),
    DOUBLE_WITH_HEADER("DoubleWithHeader"),
    BRANDED("Branded"),
    EDITORIAL_TEXT("EditorialText"),
    EDITORIAL_IMAGE("EditorialImage"),
    EDITORIAL_BUTTON("EditorialButton"),
    HERO_IMAGE("HeroImage"),
    HERO_CAROUSAL("HeroCarousal"),
    USER("User"),
    CUSTOM("Custom");

    private String value;
    private static final Map<String, RowType> lookup = new HashMap<>();

    RowType(String value) {
        this.value = value;
    }

    static {
        for (RowType type : RowType.values()) {
            lookup.put(type.getRowTypeValue(), type);
        }
    }

    /**
     * Exact, case-sensitive match; null or an unknown string such as "standard" falls back to
     * STANDARD, never null.
     */
    public static RowType fromString(String value) {
        if (RowType.lookup.get(value) != null) {
            return RowType.lookup.get(value);
        } else {
            return STANDARD;
        }
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }

    public String getRowTypeValue() {
        return value;
    }

}
