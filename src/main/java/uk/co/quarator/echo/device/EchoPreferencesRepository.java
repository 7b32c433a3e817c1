/*
 * Abstracts Echo's persisted state as get, put and remove methods per value: the stored library
 * version, the signed-in flag, hashed and device ids with the device id's creation time, a
 * postponed user state change type, a hardware id, and access and identity tokens.
 */
package uk.co.quarator.echo.device;

public interface EchoPreferencesRepository {
    String getEchoVersionNumber();

    void putEchoVersionNumber(String versionCode);

    void removeEchoVersionNumber();

    boolean getIsSignedIn();

    void putIsSignedIn(boolean isSignedInUser);

    void removeIsSignedIn();

    String getHashedId();

    void putHashedId(String hashedId);

    void removeHashedId();

    String getDeviceId();

    /**
     * Stores the id and its creation time in one call, so the two are written together.
     */
    void putDeviceId(String currentDeviceId, long creationDateInMillis);

    void removeDeviceId();

    void putPostponedUserStateChangeType(String userStateChangeType);

    void removePostponedUserStateChangeType();

    String getPostponedUserStateChangeType();

    Long getDeviceIdCreationDate();

    void putDeviceIdCreationDate(long deviceIdCreationDateInMillis);

    void removeDeviceIdCreationDate();

    void putHardwareId(String hardwareId);

    void removeHardwareId();

    String getHardwareId();

    void putAccessToken(String accessToken);

    String getAccessToken();

    void removeAccessToken();

    void putIdentityToken(String identityToken);

    String getIdentityToken();

    void removeIdentityToken();
}
