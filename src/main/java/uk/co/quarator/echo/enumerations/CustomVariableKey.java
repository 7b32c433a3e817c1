/*
 * Lists the custom variable keys, pairing each key string with a numeric id, and maps a key string
 * back to its constant.
 */
package uk.co.quarator.echo.enumerations;

public enum CustomVariableKey {

    CONTENT_ID("bbc_content_id", 1),
    APP_TYPE("app_type", 2),
    APP_NAME("app_name", 3),
    LANGUAGE("language", 4),
    URL("bbc_url", 5),
    REFERRER_URL("bbc_referrer_url", 6),
    CONTENT_TYPE("bbc_content_type", 7),
    LIBRARY_VERSION("ml_version", 8),
    PAGE_TITLE("page_title", 9),
    CUSTOM_VARIABLE_1("custom_var_1", 11),
    CUSTOM_VARIABLE_2("custom_var_2", 12),
    CUSTOM_VARIABLE_3("custom_var_3", 13),
    CUSTOM_VARIABLE_4("custom_var_4", 14),
    CUSTOM_VARIABLE_5("custom_var_5", 15),
    CUSTOM_VARIABLE_6("custom_var_6", 16),
    CUSTOM_VARIABLE_7("custom_var_7", 17),
    CUSTOM_VARIABLE_8("custom_var_8", 18),
    CUSTOM_VARIABLE_9("custom_var_9", 19),
    CUSTOM_VARIABLE_10("custom_var_10", 20);


    private final String key;
    /**
     * Ids run from 1 to 9, then from 11 to 20; no constant has id 10.
     */
    private final int ID;

    CustomVariableKey(String key, int ID) {
        this.key = key;
        this.ID = ID;
    }

    public String getKey() {
        return this.key;
    }

    public int getId() {
        return this.ID;
    }

    /**
     * This is a linear scan over all constants that ignores case, so "BBC_URL" returns URL. Any
     * unmatched key, including null, ends the loop and throws IllegalArgumentException rather than
     * returning null.
     */
    public static CustomVariableKey fromString(String key) {
        for (CustomVariableKey cvk : CustomVariableKey.values()) {
            if (cvk.getKey().equalsIgnoreCase(key)) {
                return cvk;
            }
        }

        throw new IllegalArgumentException("No constant with value " + key + " found");
    }
}
