/*
 * Names three cache modes, each with a lowercase string form returned by toString. fromString maps
 * such text back to its mode, ignoring case.
 */
package uk.co.quarator.echo.enumerations;

public enum EchoCacheMode {

    OFFLINE("offline"),
    ALL("all"),
    NEVER("never");

    private final String stringValue;

    EchoCacheMode(final String stringValue) {
        this.stringValue = stringValue;
    }

    @Override
    public String toString() {
        return stringValue;
    }

    /**
     * "Offline" returns OFFLINE. Unmatched text throws IllegalArgumentException, while null throws
     * NullPointerException.
     */
    public static EchoCacheMode fromString(final String text) {
        if (text != null) {
            for (EchoCacheMode mode : EchoCacheMode.values()) {
                if (text.equalsIgnoreCase(mode.stringValue)) {
                    return mode;
                }
            }
            throw new IllegalArgumentException("Provided string does not map to enum type.");
        }
        throw new NullPointerException("Cannot map null to Enum type.");
    }
}
