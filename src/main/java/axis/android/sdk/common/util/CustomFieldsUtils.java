package axis.android.sdk.common.util;

import axis.android.sdk.common.log.AxisLogger;
import axis.android.sdk.common.objects.CwRefreshFilter;
import axis.android.sdk.common.objects.functional.Func1;
import axis.android.sdk.common.playback.model.WatchNextThresholdForItemType;
import axis.android.sdk.common.playback.model.WatchNextThresholdForThresholdType;
import axis.android.sdk.common.playback.model.WatchNextThresholdUnit;
import axis.android.sdk.common.playback.model.WnItemType;
import axis.android.sdk.common.playback.model.WnThresholdType;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Reads typed values out of an untyped custom fields map; a non-map input or a wrong-type value
 * gives null from applyFieldOperation.
 */
public final class CustomFieldsUtils {
    private static final String TAG = "CustomFieldsUtils";
    private static final String CUSTOM_ERRORS = "customErrors";
    private static final String ENGLISH_LANGUAGE = "en";
    private static final String DRM_ERRORS_ANDROID = "android_fire";
    private static final String STRING_DEFAULT_VALUE = "";
    private static final String NATIVE_NAME = "nativeName";
    private static final String ISO_LANGUAGES = "iso_639";
    private static final int INTEGER_DEFAULT_VALUE = 0;
    private static final double DOUBLE_DEFAULT_VALUE = 0;
    private static final boolean BOOLEAN_DEFAULT_VALUE = false;
    private static final String CW_REFRESH_FILTERS = "whereNoCwListUpdate";
    private static final String GOOGLE_WATCH_NEXT = "GoogleWatchNext";
    private static final String CLOSE_CAPTIONS = "closeCaptions";

    private CustomFieldsUtils() {
    }

    /**
     * Returns the value of a string custom field
     *
     * @param customFieldsObject An instance of {@link Map} containing
     *                           custom field names and values
     * @param customFieldName    The name of the custom field
     * @return The value of the custom field as a {@link String}
     */
    public static String getCustomFieldStringValue(Object customFieldsObject, String customFieldName) {
        // A missing key gives an empty string, a wrong type gives null, and a non-map input gives
        // null.
        return applyFieldOperation(customFieldsObject,
                customFieldName,
                customFields -> (customFields.containsKey(customFieldName) ?
                        (String) customFields.get(customFieldName) : STRING_DEFAULT_VALUE));
    }

    /**
     * Returns the value of a Double custom field
     *
     * @param customFieldsObject An instance of {@link Map} containing
     *                           custom field names and values
     * @param customFieldName    The name of the custom field
     * @return The value of the custom field as a {@link Double}
     */
    public static Double getCustomFieldDoubleValue(Object customFieldsObject, String customFieldName) {
        // A missing key gives 0.0, while a stored Integer fails the cast and gives null.
        return applyFieldOperation(customFieldsObject,
                customFieldName,
                customFields -> (customFields.containsKey(customFieldName) ?
                        (Double) customFields.get(customFieldName) : DOUBLE_DEFAULT_VALUE));
    }

    /**
     * Returns the value of a Boolean custom field
     *
     * @param customFieldsObject An instance of {@link Map} containing
     *                           custom field names and values
     * @param customFieldName    The name of the custom field
     * @return The value of the custom field as a {@link Boolean}
     */
    public static Boolean getCustomFieldBooleanValue(Object customFieldsObject, String customFieldName) {

        // Null here means the object is not a map or the value is not a Boolean; a missing key
        // gives false.
        Boolean value = applyFieldOperation(customFieldsObject,
                customFieldName,
                customFields -> (customFields.containsKey(customFieldName) ?
                        (Boolean) customFields.get(customFieldName) : BOOLEAN_DEFAULT_VALUE));

        if (value == null) {
            // Sometimes its possible to pass true or false value as string and the above lookup
            // will give a null result. Convert the string value ("t", "f", "true", "false") to boolean below.
            String stringValue = getCustomFieldStringValue(customFieldsObject, customFieldName);
            if (stringValue != null) {
                String lowerCaseValue = stringValue.toLowerCase();
                // Only "t" and "f" are added as short forms; anything else is passed to
                // Boolean.valueOf, which is true only for "true".
                switch (lowerCaseValue) {
                    case "f":
                        value = false;
                        break;
                    case "t":
                        value = true;
                        break;
                    default:
                        value = Boolean.valueOf(lowerCaseValue);
                        break;
                }
            }
        }
        // Null happens when the value is neither Boolean nor String, and is reported as false.
        return value != null ? value : false;
    }


    /**
     * Returns the value of an Integer custom field
     *
     * @param customFieldsObject An instance of {@link Map} containing
     *                           custom field names and values
     * @param customFieldName    The name of the custom field
     * @return The value of the custom field as a {@link Integer}
     * <p>
     * Note: UE stores Integer field as double. Thus the value retrieved from this field is always double.
     * If getCustomFieldDoubleValue returns a null value then the field is read again as an integer.
     */
    public static Integer getCustomFieldIntegerValue(Object customFieldsObject, String customFieldName) {
        // UE stores Integer field as double. Thus the value retrieved from this field is always double
        // and later converted to an integer. Or the unintentional case that an Integer field is found
        Double customFieldDoubleValue = getCustomFieldDoubleValue(customFieldsObject, customFieldName);
        // Truncates toward zero, for example 3.9 becomes 3.
        if (customFieldDoubleValue != null) {
            return (customFieldDoubleValue.intValue());
        }

        // Reached only when the double cast failed, for example when a real Integer is stored.
        Integer customFieldIntegerValue = getCustomFieldIntegerValueInternal(customFieldsObject, customFieldName);
        return customFieldIntegerValue != null ? customFieldIntegerValue : INTEGER_DEFAULT_VALUE;
    }

    /**
     * Adds a key-value pair to custom fields object for future operations.
     *
     * @param customFieldsObject An instance of {@link Map} containing
     *                           custom field names and values
     * @param customFieldName    The name of the custom field
     * @param customFieldValue   Filed content value
     * @return T field content value
     */
    public static <T> T addCustomField(Object customFieldsObject, String customFieldName, T customFieldValue) {
        // Throws if the object is null; a non-map input is ignored and null is returned.
        Preconditions.checkNotNull(customFieldsObject, "customFields cannot be null");
        return applyFieldOperation(customFieldsObject,
                customFieldName,
                (Map<String, T> customFields) -> customFields.put(customFieldName, customFieldValue));
    }

    /**
     * Private utility method to retrieve Integer custom field value
     *
     * @param customFieldsObject An instance of {@link Map} containing
     *                           custom field names and values
     * @param customFieldName    The name of the custom field
     * @return The value of the custom field as a {@link Integer}
     */
    private static Integer getCustomFieldIntegerValueInternal(Object customFieldsObject, String customFieldName) {
        // A missing key gives 0; a non-Integer value gives null.
        return applyFieldOperation(customFieldsObject,
                customFieldName,
                customFields -> (customFields.containsKey(customFieldName) ?
                        (Integer) customFields.get(customFieldName) : INTEGER_DEFAULT_VALUE));
    }

    /**
     * Applies map operation on a custom field
     *
     * @param customFieldsObject An instance of {@link Map} containing
     *                           custom field names and values
     * @param customFieldName    The name of the custom field
     * @param operation          A custom map operation for the field
     * @param <T>                Type of input value
     * @param <R>                Type of output value
     * @return result of map operation, or null if the object is not a map or a cast fails
     */
    private static <T, R> R applyFieldOperation(
            Object customFieldsObject, String customFieldName, Func1<Map<String, T>, R> operation) {

        // The unchecked cast cannot fail here; ClassCastException comes from casts inside the
        // operation.
        if (customFieldsObject instanceof Map) {
            try {
                Map<String, T> customFields = (Map<String, T>) customFieldsObject;
                return operation.call(customFields);
            } catch (ClassCastException exception) {
                AxisLogger.instance().d(TAG,
                        "Custom field not found: " + customFieldName + exception.toString());
            }
        }
        return null;
    }

    /**
     * Retrieves custom errors provided by server
     *
     * @param customFieldsObject An instance of custom fields {@link Map}
     *                           containing custom error names and messages
     * @return map of DRM custom errors
     */
    //CHECKSTYLE.OFF: AbbreviationAsWordInName
    public static Map<String, String> getCustomErrors(Object customFieldsObject) {

        // Get errors mapper
        Map<String, Map<String, Map<String, String>>> customErrorsMap = applyFieldOperation(
                customFieldsObject,
                CUSTOM_ERRORS,
                customFields -> (Map<String, Map<String, Map<String, String>>>) customFields.get(CUSTOM_ERRORS));
        if (customErrorsMap == null) {
            return null;
        }

        // Get localised errors map
        Map<String, Map<String, String>> localisedCustomErrorsMap =
                (customErrorsMap.containsKey(Locale.getDefault().getLanguage()))
                        ? customErrorsMap.get(Locale.getDefault().getLanguage())
                        : customErrorsMap.get(ENGLISH_LANGUAGE);

        // Return Android DRM custom errors
        return localisedCustomErrorsMap != null ? localisedCustomErrorsMap.get(DRM_ERRORS_ANDROID) : null;
    }

    public static List<String> getCloseCaptionsForCatalog(Object customFieldsObject, String catalogRegion) {

        Map<String, List<String>> closeCaptionsMap = applyFieldOperation(
                customFieldsObject,
                CLOSE_CAPTIONS,
                customFields -> (Map<String, List<String>>) customFields.get(CLOSE_CAPTIONS));

        // A missing closeCaptions field or an unknown region both give null.
        if (closeCaptionsMap != null && closeCaptionsMap.containsKey(catalogRegion)) {
            return closeCaptionsMap.get(catalogRegion);
        }
        return null;
    }

    /**
     * Retrieves the ISO language map of language codes to native names
     *
     * @param customFieldsObject An instance of custom fields {@link Map}
     * @return map of ISO language codes to native names
     */
    public static Map<String, String> getCustomFieldIsoLanguages(Object customFieldsObject) {

        // Get ISO languages map
        Map<String, Map<String, String>> customErrorsMap = applyFieldOperation(
                customFieldsObject,
                ISO_LANGUAGES,
                customFields -> (Map<String, Map<String, String>>) customFields.get(ISO_LANGUAGES));

        Map<String, String> languages = new HashMap<>();
        if (customErrorsMap != null) {
            for (Map.Entry<String, Map<String, String>> entry : customErrorsMap.entrySet()) {
                languages.put(entry.getKey(), entry.getValue().get(NATIVE_NAME));
            }
        }

        return languages;
    }

    /**
     * Returns null when the field is missing or empty; entries that fail to deserialize are
     * skipped.
     */
    public static List<CwRefreshFilter> getCwRefreshFilters(Object customFieldsObject) {

        // Get filters Object
        List<LinkedTreeMap> cwFiltersObject = applyFieldOperation(
                customFieldsObject,
                CW_REFRESH_FILTERS,
                customFields -> (customFields.containsKey(CW_REFRESH_FILTERS)
                        ? (List<LinkedTreeMap>) customFields.get(CW_REFRESH_FILTERS)
                        : null));

        List<CwRefreshFilter> cwRefreshFilters = null;

        // Get Filters
        if (cwFiltersObject != null && !cwFiltersObject.isEmpty()) {
            cwRefreshFilters = new ArrayList<>();
            for (LinkedTreeMap cwFilterObject : cwFiltersObject) {

                // JSON Deserialisation
                String cwFilterJson = serializeToJson(cwFilterObject);
                CwRefreshFilter cwRefreshFilter = deserializeFromJson(cwFilterJson, CwRefreshFilter.class);

                // Add the filter
                if (cwRefreshFilter != null) {
                    cwRefreshFilters.add(cwRefreshFilter);
                }
            }
        }

        return cwRefreshFilters;
    }

    public static List<WatchNextThresholdForItemType> getWatchNextThreshold(Object customFields) {

        // Each key is an item type, and the inner keys are threshold types; an empty or missing
        // field gives null, not an empty list.
        Map<String, Map<String, LinkedTreeMap>> stringMapMap = applyFieldOperation(
                customFields,
                GOOGLE_WATCH_NEXT,
                map -> (Map<String, Map<String, LinkedTreeMap>>) map.get(GOOGLE_WATCH_NEXT));

        List<WatchNextThresholdForItemType> watchNextThresholdsPerItem;

        if (stringMapMap != null && !stringMapMap.isEmpty()) {
            watchNextThresholdsPerItem = new ArrayList<>();
            for (Map.Entry<String, Map<String, LinkedTreeMap>> mapEntry : stringMapMap.entrySet()) {
                WatchNextThresholdForItemType watchNextThresholdForItem = new WatchNextThresholdForItemType();
                watchNextThresholdForItem.setItemType(WnItemType.Companion.from(mapEntry.getKey()));
                watchNextThresholdForItem.setThresholdsForGivenContent(
                        getStartEndThresholdsForContentType(mapEntry.getValue()));

                watchNextThresholdsPerItem.add(watchNextThresholdForItem);
            }
        } else {
            watchNextThresholdsPerItem = null;
        }

        return watchNextThresholdsPerItem;
    }

    /**
     * Always returns a list, which is empty when the input is null or empty; empty containers
     * leave the values unset.
     */
    private static List<WatchNextThresholdForThresholdType> getStartEndThresholdsForContentType(
            Map<String, LinkedTreeMap> thresholdTypesMapForContentType) {

        List<WatchNextThresholdForThresholdType> startEndThresholdsForContentType = new ArrayList<>();
        if (thresholdTypesMapForContentType != null && !thresholdTypesMapForContentType.isEmpty()) {
            for (Map.Entry<String, LinkedTreeMap> mapEntry : thresholdTypesMapForContentType.entrySet()) {
                WatchNextThresholdForThresholdType watchNextThresholdForThresholdType =
                        new WatchNextThresholdForThresholdType();
                watchNextThresholdForThresholdType
                        .setThresholdType(WnThresholdType.Companion.from(mapEntry.getKey()));

                LinkedTreeMap thresholdValueContainer = mapEntry.getValue();
                if (thresholdValueContainer != null && !thresholdValueContainer.isEmpty()) {
                    watchNextThresholdForThresholdType.setThresholdValuesContainer(
                            deserializeFromJson(serializeToJson(thresholdValueContainer),
                                    WatchNextThresholdUnit.class));
                }

                startEndThresholdsForContentType.add(watchNextThresholdForThresholdType);
            }
        }

        return startEndThresholdsForContentType;
    }
    private static <T> String serializeToJson(T object) {
        return new Gson().toJson(object);
    }

    /**
     * Only malformed JSON is caught and turned into null.
     */
    private static <T> T deserializeFromJson(String json, Class<T> type) {
        try {
            return new Gson().fromJson(json, TypeToken.get(type).getType());
        } catch (JsonSyntaxException e) {
            AxisLogger.instance().d(TAG, e.getMessage(), e);
        }
        return null;
    }
}
