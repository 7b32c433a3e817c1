/*
 * Keeps the device id in step with the signed-in user. Each setBbcUser call compares the stored
 * user with the incoming one and decides whether the id must be replaced. On replacement, it wipes
 * the stored user data, writes a new random UUID with a timestamp and the current hardware id, and
 * then saves the new user's fields. It also reports any postponed state change and mirrors the id
 * into webview cookies on two domains when cookies are enabled. The shared state is the
 * preferences repository and a per-instance flag that records whether the cookie was written.
 */
package uk.co.quarator.echo.identity;

import java.util.Date;
import java.util.UUID;

import uk.co.quarator.echo.BBCUser;
import uk.co.quarator.echo.device.EchoDeviceDataProvider;
import uk.co.quarator.echo.device.EchoPreferencesRepository;
import uk.co.quarator.echo.enumerations.DeviceIdResetReason;
import uk.co.quarator.echo.enumerations.UserStateChangeType;
import uk.co.quarator.echo.interfaces.WebviewCookieManager;
import uk.co.quarator.echo.util.StringUtils;

//Helper for handling fetching, persisting and resetting of unique device ids (uuid)

public class UserPromiseHelper {
    private static final String WEBVIEW_COOKIE_DOMAIN_UK = ".quarator.co.uk";
    private static final String WEBVIEW_COOKIE_DOMAIN_COM = ".bbc.com";
    private static final String WEBVIEW_COOKIE_NAME = "ckns_echo_device_id";
    /**
     * Holds the same value as WEBVIEW_COOKIE_NAME. setBbcUser writes under this field, while
     * clearWebviewCookies deletes under the constant.
     */
    private String cookieName = WEBVIEW_COOKIE_NAME;

    private EchoDeviceDataProvider deviceDataProvider;
    private final EchoPreferencesRepository echoPreferencesRepository;
    private final WebviewCookieManager webviewCookieManager;
    private boolean webviewCookiesEnabled = false;
    /**
     * Per instance, not persisted, so a new helper writes the cookie again on its first setBbcUser
     * call.
     */
    private boolean hasSetWebviewCookie = false;


    /**
     * Read once from the device provider at construction. Each later reset stores this value, and
     * it is compared against the stored hardware id to detect a hardware change.
     */
    private String hardwareId;

    /**
     * deviceDataProvider must be non-null, because its repository is taken here. A null
     * webviewCookiesEnabled throws a NullPointerException when it is unboxed into the primitive
     * field.
     */
    public UserPromiseHelper(EchoDeviceDataProvider deviceDataProvider, WebviewCookieManager webviewCookieManager, Boolean webviewCookiesEnabled) {
        this.deviceDataProvider = deviceDataProvider;
        this.echoPreferencesRepository = deviceDataProvider.getEchoPreferencesRepository();
        this.webviewCookieManager = webviewCookieManager;
        this.webviewCookiesEnabled = webviewCookiesEnabled;

        hardwareId = deviceDataProvider.getDeviceId();
    }

    /**
     * Rebuilds the user from the four stored values only; the fifth constructor argument is always
     * null.
     */
    public BBCUser getBbcUser() {
        Boolean isSignedIn = echoPreferencesRepository.getIsSignedIn();
        String hashedId = echoPreferencesRepository.getHashedId();
        String accessToken = echoPreferencesRepository.getAccessToken();
        String idToken = echoPreferencesRepository.getIdentityToken();

        return new BBCUser(isSignedIn, hashedId, accessToken, idToken, null);

    }

    /**
     * A null user is treated as signed out with no ids or tokens. The reset reason must be
     * computed before the preferences are overwritten, because it compares the stored user with
     * the new one.
     */
    public UserPromiseHelperResult setBbcUser(BBCUser newUser) {
        if (newUser == null) {
            newUser = new BBCUser(false, null, null, null, null);
        }

        Boolean currentIsSignedIn = echoPreferencesRepository.getIsSignedIn();
        String currentHashedId = echoPreferencesRepository.getHashedId();
        String currentAccessToken = echoPreferencesRepository.getAccessToken();
        String currentIdToken = echoPreferencesRepository.getIdentityToken();

        BBCUser currentUser = new BBCUser(currentIsSignedIn, currentHashedId, currentAccessToken, currentIdToken, null);

        String deviceId = getDeviceId();

        UserPromiseHelperResult userPromiseHelperResult = new UserPromiseHelperResult();

        final UserStateChangeType userStateChangeType = currentUser.getUserStateChangeType(newUser);

        userPromiseHelperResult.setUserStateChangeType(userStateChangeType);


        DeviceIdResetReason deviceIdResetReason = getDeviceIdResetReason(newUser, currentUser);

        // On reset, the old id is discarded and the returned id becomes the new UUID. The creation
        // time is set to now, which restarts the expiry clock.
        if(deviceIdResetReason != null) {
            userPromiseHelperResult.setDeviceIdResetReason(deviceIdResetReason);
            clearStoredUserData();
            deviceId = generateDeviceId();
            echoPreferencesRepository.putDeviceId(deviceId, new Date().getTime());
            echoPreferencesRepository.putHardwareId(hardwareId);
        }

        // A postponed change is reported only when the user itself has not changed. An unparsable
        // stored value is removed, and the result keeps NONE.
        if (userStateChangeType == UserStateChangeType.NONE) {
            String postponedUserStateChangeTypeString = echoPreferencesRepository.getPostponedUserStateChangeType();
            if (postponedUserStateChangeTypeString != null) {
                try {
                    UserStateChangeType postponed = UserStateChangeType.fromString(postponedUserStateChangeTypeString);
                    userPromiseHelperResult.setUserStateChangeType(postponed);
                    userPromiseHelperResult.setIsPostponedUserStateChange(true);
                } catch (Exception e) {
                    // PostponedUserStateChangeType is not a valid enum value - clear preference
                    echoPreferencesRepository.removePostponedUserStateChangeType();
                }
            }
        }
        //Update the preferences
        echoPreferencesRepository.putHashedId(newUser.getHashedId());
        echoPreferencesRepository.putAccessToken(newUser.getAccessToken());
        echoPreferencesRepository.putIdentityToken(newUser.getIdentityToken());
        echoPreferencesRepository.putIsSignedIn(newUser.isSignedIn());

        // Either the stored id, or the new one if a reset happened. If the stored id was null and
        // no reset occurred, this is null.
        userPromiseHelperResult.setDeviceId(deviceId);


        // With cookies enabled, both domains are written on the first call per instance and again
        // after any reset. When disabled, the flag is never set, so the cookies are cleared on
        // every call while a manager is present.
        if(webviewCookiesEnabled) {
            if(!hasSetWebviewCookie || deviceIdResetReason != null) {
                webviewCookieManager.setCookie(WEBVIEW_COOKIE_DOMAIN_UK, cookieName, deviceId);
                webviewCookieManager.setCookie(WEBVIEW_COOKIE_DOMAIN_COM, cookieName, deviceId);

                hasSetWebviewCookie = true;
            }
        } else if (!hasSetWebviewCookie && webviewCookieManager != null)
        {
            clearWebviewCookies();
        }

        return userPromiseHelperResult;
    }

    /**
     * The checks run in a fixed priority, and the first match wins. For example, a missing stored
     * id on a new install gives FIRST_INSTALL. A present id with a sign-out gives
     * USER_STATE_CHANGE even if the id is also expired. If the hardware id differs only, the
     * result is HARDWARE_ID_CHANGED. A null result means the id is kept.
     */
    private DeviceIdResetReason getDeviceIdResetReason(BBCUser newUser, BBCUser currentUser){
        long deviceIdCreationDate = echoPreferencesRepository.getDeviceIdCreationDate();
        String deviceId = getDeviceId();
        String storedHardwareId = echoPreferencesRepository.getHardwareId();

        return deviceId == null && deviceDataProvider.isNewInstall() ? DeviceIdResetReason.FIRST_INSTALL :
                deviceId == null && !deviceDataProvider.isNewInstall() ? DeviceIdResetReason.ECHO_UPGRADE :
                doesUserStateChangeRequireADeviceIdReset(currentUser, newUser) ? DeviceIdResetReason.USER_STATE_CHANGE :
                isDeviceIdExpired(deviceIdCreationDate) ? DeviceIdResetReason.DEVICE_ID_EXPIRED :
                !StringUtils.areStringsEqual(storedHardwareId, hardwareId) ? DeviceIdResetReason.HARDWARE_ID_CHANGED : null;
    }

    /**
     * Stores the enum's toString form. setBbcUser reads it back with fromString, so the two forms
     * must match.
     */
    public void setPostponedUserStateChangeType(UserStateChangeType userStateChangeType) {
        echoPreferencesRepository.putPostponedUserStateChangeType(userStateChangeType.toString());
    }

    public void clearPostponedUserStateChangeType() {
        echoPreferencesRepository.removePostponedUserStateChangeType();
    }

    public String getDeviceId(){
        return echoPreferencesRepository.getDeviceId();
    }
    /**
     * Creates an id but does not store it; setBbcUser stores it, together with its creation time.
     */
    public String generateDeviceId(){
        return UUID.randomUUID().toString();
    }

    /* ------- private -------- */

    private boolean doesUserStateChangeRequireADeviceIdReset(BBCUser currentUser, BBCUser newUser) {
        // A change other than NONE forces a reset if either side is signed in without a hashed id,
        // or if the change is a sign-out. When nothing changes, no reset is required.
        final UserStateChangeType userStateChangeType = currentUser.getUserStateChangeType(newUser);
        if(userStateChangeType != UserStateChangeType.NONE){
            return (currentUser != null && currentUser.isSignedIn() && !currentUser.hasHashedId()) ||
                    (newUser != null && newUser.isSignedIn() && !newUser.hasHashedId()) ||
                    userStateChangeType.equals(UserStateChangeType.SIGN_OUT);
        }

        return false;
    }

    /**
     * Leaves the postponed state-change entry in place, so it survives a device-id reset.
     */
    private void clearStoredUserData(){
        echoPreferencesRepository.removeHashedId();
        echoPreferencesRepository.removeDeviceId();
        echoPreferencesRepository.removeAccessToken();
        echoPreferencesRepository.removeIdentityToken();
        echoPreferencesRepository.removeHardwareId();
        echoPreferencesRepository.removeDeviceIdCreationDate();
        echoPreferencesRepository.removeIsSignedIn();
    }

    /**
     * The limit is 157,248,000,000 ms, computed in long arithmetic. The comparison is strict: an
     * id exactly 1820 days old is still valid, and one a millisecond older is expired.
     */
    private Boolean isDeviceIdExpired(long deviceIdCreationDateMs) {
        // 1820 days
        long DEVICE_ID_EXPIRY_TIME_MS = 1000L * 60 * 60 * 24 * 1820;
        Date currentDate = new Date();
        Date deviceIdCreationDate = new Date(deviceIdCreationDateMs);
        return currentDate.getTime() - deviceIdCreationDate.getTime() > DEVICE_ID_EXPIRY_TIME_MS;

    }

    /**
     * Each domain's cookie string is checked for the name before deleting, so nothing is deleted
     * when the cookie is absent or the manager returns null.
     */
    public void clearWebviewCookies(){
        if(webviewCookieManager != null) {
            String existingCookie = webviewCookieManager.getCookie(WEBVIEW_COOKIE_DOMAIN_UK);

            if(existingCookie != null){
            if (existingCookie.contains(WEBVIEW_COOKIE_NAME))
                webviewCookieManager.deleteCookieWithName(WEBVIEW_COOKIE_DOMAIN_UK, WEBVIEW_COOKIE_NAME);
            }

            existingCookie = webviewCookieManager.getCookie(WEBVIEW_COOKIE_DOMAIN_COM);
            if(existingCookie != null){
                if (existingCookie.contains(WEBVIEW_COOKIE_NAME))
                    webviewCookieManager.deleteCookieWithName(WEBVIEW_COOKIE_DOMAIN_COM, WEBVIEW_COOKIE_NAME);
            }
        }
    }
}
