/*
 * String constants naming the stored preference entries for the tokens, the sign-in flag, the
 * device and hardware ids, the device-id creation time and a postponed user state change.
 */
package uk.co.quarator.echo.identity;

public class SharedPreferenceKeys {

    public static final String ACCESS_TOKEN = "echoAccessToken";
    public static final String IDENTITY_TOKEN = "echoIdentityToken";
    public static final String IS_SIGNED_IN = "echoIsSignedIn";
    public static final String ECHO_DEVICE_ID = "echoDeviceId";
    public static final String ECHO_HARDWARE_ID = "echoHardwareId";
    public static final String HASHED_ID = "echoHashedId";
    public static final String DEVICE_ID_CREATION_DATE = "echoDeviceIdCreationDate";
    public static final String POSTPONED_USER_STATE_CHANGE_TYPE = "postponedUserStateChangeType";
}
