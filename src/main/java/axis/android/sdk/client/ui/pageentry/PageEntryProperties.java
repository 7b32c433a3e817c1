/*
 * Wraps a page entry's custom-property map and reads typed values from it by PropertyKey, using
 * each key's string form as the map key. String, double and boolean reads delegate to
 * CustomFieldsUtils. Enum reads map the string through PropertyValue.fromString and fall back to a
 * caller's default when it is unrecognised. Colour reads expect the entry to be a nested map
 * holding color and opacity entries.
 */
package axis.android.sdk.client.ui.pageentry;

import axis.android.sdk.common.util.CustomFieldsUtils;

import java.util.Map;
import java.util.Objects;

/**
 * PageEntry custom properties object.
 */

public class PageEntryProperties {
    /**
     * May be null; getColorProperty and hasProperty check for that, the other accessors pass it on
     * to CustomFieldsUtils.
     */
    private Map<String, Object> customProperties;

    public PageEntryProperties(Map<String, Object> customProperties) {
        this.customProperties = customProperties;
    }

    public PropertyValue getCustomPropertyValue(PropertyKey propertyKeyName, PropertyValue defaultValue) {
        String propertyValue = CustomFieldsUtils.getCustomFieldStringValue(customProperties, propertyKeyName.toString());
        PropertyValue propertyEnum = PropertyValue.fromString(propertyValue);
        boolean enumUnknown = propertyEnum == PropertyValue.UNKNOWN;
        // Example: a stored value of "centre" maps to UNKNOWN, so a default of CENTER is returned,
        // while a null default returns UNKNOWN itself; a recognised value such as "center" wins
        // over any default.
        propertyEnum = enumUnknown && defaultValue != null ? defaultValue : propertyEnum;

        return propertyEnum;
    }

    public boolean hasProperty(PropertyKey propertyKeyName) {
        // A key whose value is null counts as absent here, unlike getColorProperty, which checks
        // only containsKey.
        return customProperties != null && customProperties.get(propertyKeyName.toString()) != null;
    }

    public String getStringPropertyValue(PropertyKey propertyKeyName) {
        return CustomFieldsUtils.getCustomFieldStringValue(customProperties, propertyKeyName.toString());
    }

    public Double getDoublePropertyValue(PropertyKey propertyKeyName) {
        return CustomFieldsUtils.getCustomFieldDoubleValue(customProperties, propertyKeyName.toString());
    }

    public boolean getBooleanPropertyValue(PropertyKey propertyKeyName) {
        return CustomFieldsUtils.getCustomFieldBooleanValue(customProperties, propertyKeyName.toString());
    }

    public ColorProperty getColorProperty(PropertyKey propertyKeyName) {
        if (customProperties != null && customProperties.containsKey(propertyKeyName.toString())) {
            // A present key with a null value makes requireNonNull throw NullPointerException, and
            // a value that is not a Map fails the cast with ClassCastException.
            Map<String, Object> colorMap = (Map<String, Object>) Objects.requireNonNull(customProperties.get(propertyKeyName.toString()));
            String color = CustomFieldsUtils.getCustomFieldStringValue(colorMap, PropertyKey.COLOR.toString());
            Double opacity = CustomFieldsUtils.getCustomFieldDoubleValue(colorMap, PropertyKey.OPACITY.toString());

            return new ColorProperty(color, opacity);
        }

        return null;
    }

    public ColorProperty getColorProperty(PropertyKey propertyKeyName, ColorProperty defaultColorProperty) {
        // Falls back to the default only when the map is null or lacks the key; a present colour
        // map missing its color or opacity entries still yields a ColorProperty.
        return getColorProperty(propertyKeyName) != null ? getColorProperty(propertyKeyName) : defaultColorProperty;
    }
}
