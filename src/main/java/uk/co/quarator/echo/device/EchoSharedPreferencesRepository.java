/*
 * Keeps each repository value under its own key in the private EchoUserPrefs shared preferences
 * file, opened once in the constructor. Every write and remove goes through an editor finished
 * with apply, so later reads on this object see the change at once while the disk write happens in
 * the background. Missing keys read as "unknown" for the version, false for the signed-in flag, 0
 * for the creation date and null for every other string.
 */
package uk.co.quarator.echo.device;

import android.content.Context;
import android.content.SharedPreferences;

public class EchoSharedPreferencesRepository implements EchoPreferencesRepository {

    /**
     * Default returned when no version is stored; DefaultDeviceDataProvider compares against this
     * value to detect a first run.
     */
    private static final String UNKNOWN_VERSION = "unknown";
    private static final String ECHO_VERSION_NUMBER_KEY = "EchoVersionNumber";
    private static final String ECHO_USER_PREFS = "EchoUserPrefs";

    private SharedPreferences sharedPreferences;
    private Context context;

    public EchoSharedPreferencesRepository(Context context) {
        this.context = context;
        // Opening the file once here means every method below works on the same SharedPreferences
        // instance.
        sharedPreferences = context.getSharedPreferences(ECHO_USER_PREFS, Context.MODE_PRIVATE);
    }

    @Override
    public String getEchoVersionNumber() {
        return sharedPreferences.getString(ECHO_VERSION_NUMBER_KEY, UNKNOWN_VERSION);
    }

    @Override
    public void putEchoVersionNumber(String versionCode) {
        sharedPreferences.edit().putString(ECHO_VERSION_NUMBER_KEY, versionCode).apply();
    }

    @Override
    public void removeEchoVersionNumber() {
        sharedPreferences.edit().remove(ECHO_VERSION_NUMBER_KEY).apply();
    }

    @Override
    public boolean getIsSignedIn() {
        // An absent flag reads as false, so a device that never stored it counts as signed out.
        return sharedPreferences.getBoolean("echoIsSignedIn", false);
    }

    @Override
    public void putIsSignedIn(boolean isSignedInUser) {
        sharedPreferences.edit().putBoolean("echoIsSignedIn", isSignedInUser).apply();
    }

    @Override
    public void removeIsSignedIn() {
        sharedPreferences.edit().remove("echoIsSignedIn").apply();
    }

    @Override
    public String getHashedId() {
        // Null means no hashed id has been stored, or it was removed.
        return sharedPreferences.getString("echoHashedId", null);
    }

    @Override
    public void putHashedId(String hashedId) {
        sharedPreferences.edit().putString("echoHashedId", hashedId).apply();
    }

    @Override
    public void removeHashedId() {
        sharedPreferences.edit().remove("echoHashedId").apply();
    }


    @Override
    public String getDeviceId() {
        return sharedPreferences.getString("echoDeviceId", null);
    }

    @Override
    public void putDeviceId(String currentDeviceId, long creationDateInMillis) {
        // The id and its creation date are put in one editor, so both land in the same apply.
        sharedPreferences.edit().putString("echoDeviceId", currentDeviceId)
                .putLong("echoDeviceIdCreationDate", creationDateInMillis)
                .apply();
    }

    @Override
    public void removeDeviceId() {
        // Removes only the id. The creation date stays until removeDeviceIdCreationDate is called.
        sharedPreferences.edit().remove("echoDeviceId").apply();
    }


    @Override
    public String getPostponedUserStateChangeType() {
        return sharedPreferences.getString("postponedUserStateChangeType", null);
    }

    @Override
    public Long getDeviceIdCreationDate() {
        // Boxed from a primitive long, so the result is never null; 0 is returned when no date has
        // been stored.
        return sharedPreferences.getLong("echoDeviceIdCreationDate", 0);
    }

    @Override
    public void putDeviceIdCreationDate(long deviceIdCreationDateInMillis) {
        // Writes the same key that putDeviceId sets, replacing the date stored with the id.
        sharedPreferences.edit().putLong("echoDeviceIdCreationDate", deviceIdCreationDateInMillis).apply();
    }

    @Override
    public void removeDeviceIdCreationDate() {
        sharedPreferences.edit().remove("echoDeviceIdCreationDate").apply();
    }

    @Override
    public void putPostponedUserStateChangeType(String userStateChangeType) {
        // Kept until removePostponedUserStateChangeType is called; getPostponedUserStateChangeType
        // returns null once it is removed.
        sharedPreferences.edit().putString("postponedUserStateChangeType", userStateChangeType).apply();
    }

    @Override
    public void removePostponedUserStateChangeType() {
        sharedPreferences.edit().remove("postponedUserStateChangeType").apply();
    }


    @Override
    public String getHardwareId() {
        // Null means no hardware id is stored.
        return sharedPreferences.getString("echoHardwareId", null);
    }

    @Override
    public void putHardwareId(String hardwareId) {
        sharedPreferences.edit().putString("echoHardwareId", hardwareId).apply();
    }

    @Override
    public void removeHardwareId() {
        sharedPreferences.edit().remove("echoHardwareId").apply();
    }


    @Override
    public String getAccessToken() {
        // Null means no access token is stored; the identity token below follows the same rule
        // under its own key.
        return sharedPreferences.getString("echoAccessToken", null);
    }

    @Override
    public void putAccessToken(String accessToken) {
        sharedPreferences.edit().putString("echoAccessToken", accessToken).apply();
    }

    @Override
    public void removeAccessToken() {
        sharedPreferences.edit().remove("echoAccessToken").apply();
    }


    @Override
    public String getIdentityToken() {
        return sharedPreferences.getString("echoIdentityToken", null);
    }

    @Override
    public void putIdentityToken(String identityToken) {
        sharedPreferences.edit().putString("echoIdentityToken", identityToken).apply();
    }

    @Override
    public void removeIdentityToken() {
        sharedPreferences.edit().remove("echoIdentityToken").apply();
    }
}
