package axis.android.sdk.client.account.auth;

import java.util.HashMap;
import java.util.Map;

public enum AccessTokenScope {
    CATALOG("Catalog"),
    COMMERCE("Commerce"),
    SETTINGS("Settings");

    /**
     * Keyed by the template value, not the constant name, so fromString("Catalog") matches but
     * fromString("CATALOG") returns null.
     */
    private static final Map<String, AccessTokenScope> lookup = new HashMap<>();
    private String value;

    static {
        // Runs after all constants exist; two constants sharing a value would leave only the later
        // one in the map.
        for (AccessTokenScope s : AccessTokenScope.values()) {
            lookup.put(s.getTemplateValue(), s);
        }
    }

    /**
     * Instantiates a new AccessTokenScope.
     *
     * @param value the string representation of this AccessTokenScope
     */
    AccessTokenScope(String value) {
        this.value = value;
    }

    /**
     * From string.
     *
     * @param str the string representation
     * @return the AccessTokenScope, or null if none matches
     */
    public static AccessTokenScope fromString(String str) {
        // Lookup is exact and case-sensitive; unknown or null input yields null.
        return lookup.get(str);
    }

    /**
     * To string.
     *
     * @return the string representation of this AccessTokenScope
     */
    @Override
    public String toString() {
        return String.valueOf(this.value);
    }

    /**
     * Gets the AccessTokenScope template value.
     *
     * @return the AccessTokenScope template value
     */
    public String getTemplateValue() {
        return this.value;
    }
}
