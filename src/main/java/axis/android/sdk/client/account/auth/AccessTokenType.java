package axis.android.sdk.client.account.auth;

import java.util.HashMap;
import java.util.Map;

public enum AccessTokenType {
    USER_ACCOUNT("UserAccount"),
    USER_PROFILE("UserProfile");

    /**
     * Keyed by the template value, so fromString("UserAccount") matches while "USER_ACCOUNT"
     * returns null.
     */
    private static final Map<String, AccessTokenType> lookup = new HashMap<>();
    private String value;

    static {
        // Two constants sharing a value would leave only the later one reachable through
        // fromString.
        for (AccessTokenType s : AccessTokenType.values()) {
            lookup.put(s.getTemplateValue(), s);
        }
    }

    /**
     * Instantiates a new AccessTokenType.
     *
     * @param value the string representation of this AccessTokenType
     */
    AccessTokenType(String value) {
        this.value = value;
    }

    /**
     * From string.
     *
     * @param str the string representation
     * @return the AccessTokenType, or null if none matches
     */
    public static AccessTokenType fromString(String str) {
        // Lookup is exact and case-sensitive; unknown or null input yields null.
        return lookup.get(str);
    }

    /**
     * To string.
     *
     * @return the string representation of this AccessTokenType
     */
    @Override
    public String toString() {
        return String.valueOf(this.value);
    }

    /**
     * Gets the AccessTokenType template value.
     *
     * @return the AccessTokenType template value
     */
    public String getTemplateValue() {
        return this.value;
    }
}
