package uk.co.quarator.echo.enumerations;

/**
 * Enum listing the known and supported reasons of a device id change
 *
 */
public enum DeviceIdResetReason {
    /**
     * toString returns these lowercase strings, so any code reading them back depends on the exact
     * text.
     */
    FIRST_INSTALL("first_install"),
    ECHO_UPGRADE("echo_upgrade"),
    HARDWARE_ID_CHANGED("hardware_id_changed"),
    DEVICE_ID_EXPIRED("device_id_expired"),
    USER_STATE_CHANGE("user_state_change");

    private final String stringValue;

    DeviceIdResetReason(final String stringValue) {
        this.stringValue = stringValue;
    }

    @Override
    public String toString() {
        return stringValue;
    }
}
