package uk.co.quarator.echo.enumerations;

/***
 * Represents the possible state change types that can occur on a Journey
 */
public enum UserStateChangeType {

    NONE("none"),
    SIGN_IN("sign_in"),
    SIGN_OUT("sign_out"),
    ENABLE_PERSONALISATION("enable_personalisation"),
    DISABLE_PERSONALISATION("disable_personalisation");

    private final String stringValue;

    UserStateChangeType (String type) { stringValue = type; }

    /**
     * Converts string to UserStateChangeType enum, where possible
     * @param userStateChangeType the string value to map, matched case-insensitively
     * @return UserStateChangeType based on value of param userStateChangeType
     */
    public static UserStateChangeType fromString(String userStateChangeType) {
        // Null input throws NullPointerException, not IllegalArgumentException.
        if (userStateChangeType != null) {
            // This is a linear scan over the five values, matching the lowercase form in any case,
            // e.g. "SIGN_IN" or "Sign_In" both give SIGN_IN.
            for(UserStateChangeType enumeration : values()) {
                if(enumeration.stringValue.equalsIgnoreCase(userStateChangeType)) {
                    return enumeration;
                }
            }
        } else {
            throw new NullPointerException("Cannot map null to Enum type.");
        }
        // Reached only when no value matches, including for an empty string, since no constant has
        // an empty value.
        throw new IllegalArgumentException("Provided string does not map to enum type.");
    }

    @Override
    public String toString() {
        return stringValue;
    }
}
