/*
 * Static factories that fill in the request models sent for sign-in, single sign-on, profile
 * tokens, account updates, PIN changes and registration. Account token requests start from a
 * shared helper that sets the email plus the device id and name, which it reads from
 * AxisApplication's static fields at call time. A password or PIN and one or more scopes are then
 * added. Profile and single sign-on requests are built directly without device details, and
 * registration requests take the device id and name as arguments instead.
 */
package axis.android.sdk.client.account;

import axis.android.sdk.client.app.AxisApplication;
import axis.android.sdk.service.model.AccountTokenRequest;
import axis.android.sdk.service.model.AccountTokenRequestV3;
import axis.android.sdk.service.model.AccountUpdateRequest;
import axis.android.sdk.service.model.ChangePinRequest;
import axis.android.sdk.service.model.ProfileTokenRequest;
import axis.android.sdk.service.model.RegistrationRequest;
import axis.android.sdk.service.model.RegistrationRequestV2;
import axis.android.sdk.service.model.SingleSignOnRequest;

public final class TokenRequestUtils {
    /**
     * The private constructor stops instantiation, since the class holds only static methods.
     */
    private TokenRequestUtils() {
    }

    public static AccountTokenRequest getCatalogueToken(String username, String password) {
        // The username goes into the email field, and the request asks for the catalogue scope
        // only.
        return getCommonAccountTokenRequest(username).password(password)
                .addScopesItem(AccountTokenRequest.ScopesEnum.CATALOG);
    }

    public static AccountTokenRequest getCatalogueAndSettingsToken(String username, String password) {
        // Adds two scopes in one request, catalogue then settings, so one sign-in can ask for
        // both.
        return getCommonAccountTokenRequest(username).password(password)
                .addScopesItem(AccountTokenRequest.ScopesEnum.CATALOG)
                .addScopesItem(AccountTokenRequest.ScopesEnum.SETTINGS);
    }

    public static AccountTokenRequestV3 getCatalogueAndSettingsTokenV3(String username, String password) {
        // Same fields and scopes as getCatalogueAndSettingsToken, but on the V3 model with its own
        // scope enum.
        return getCommonAccountTokenRequestV3(username).password(password)
                .addScopesItem(AccountTokenRequestV3.ScopesEnum.CATALOG)
                .addScopesItem(AccountTokenRequestV3.ScopesEnum.SETTINGS);
    }

    public static ProfileTokenRequest getProfileCatalogueToken(String pin, String profileId) {
        // Identifies the profile by id and PIN, with no email or device fields.
        return new ProfileTokenRequest().addScopesItem(ProfileTokenRequest.ScopesEnum.CATALOG)
                .pin(pin).profileId(profileId);
    }

    public static ProfileTokenRequest getProfileCatalogueAndSettingsToken(String pin, String profileId) {
        return new ProfileTokenRequest().addScopesItem(ProfileTokenRequest.ScopesEnum.CATALOG)
                .addScopesItem(ProfileTokenRequest.ScopesEnum.SETTINGS)
                .pin(pin).profileId(profileId);
    }

    public static AccountTokenRequest getPlaybackToken(String username, String pin) {
        // Playback access is requested with the account PIN in place of a password.
        return getCommonAccountTokenRequest(username).pin(pin)
                .addScopesItem(AccountTokenRequest.ScopesEnum.PLAYBACK);
    }

    public static AccountTokenRequest getSettingsToken(String username, String password) {
        return getCommonAccountTokenRequest(username).password(password)
                .addScopesItem(AccountTokenRequest.ScopesEnum.SETTINGS);
    }

    //Single Sign-on  Token
    public static SingleSignOnRequest getCatalogueToken(String token,
                                                        SingleSignOnRequest.ProviderEnum providerEnum,
                                                        boolean isLinkAccount) {
        // Overloads getCatalogueToken by parameter types; the external provider token is sent
        // along with the provider and whether accounts should be linked.
        return new SingleSignOnRequest().addScopesItem(SingleSignOnRequest.ScopesEnum.CATALOG)
                .token(token)
                .linkAccounts(isLinkAccount)
                .provider(providerEnum);
    }

    /**
     * Only the minimum rating guard is set; every other field keeps the model's default.
     */
    public static AccountUpdateRequest getAccountUpdateRequest(String minRatingPlaybackGuard) {
        AccountUpdateRequest accountUpdateRequest = new AccountUpdateRequest();
        accountUpdateRequest.setMinRatingPlaybackGuard(minRatingPlaybackGuard);
        return accountUpdateRequest;
    }

    public static ChangePinRequest changePinRequest(String pin) {
        ChangePinRequest changePinRequest = new ChangePinRequest();
        changePinRequest.setPin(pin);
        return changePinRequest;
    }

    /**
     * Device id and name are read from AxisApplication's static fields at call time, so they hold
     * whatever was set there before the request is built.
     */
    private static AccountTokenRequestV3 getCommonAccountTokenRequestV3(String username) {
        AccountTokenRequestV3 accountTokenRequest = new AccountTokenRequestV3();
        accountTokenRequest.setEmail(username);
        accountTokenRequest.setId(AxisApplication.deviceId);
        accountTokenRequest.setDeviceName(AxisApplication.deviceName);
        return accountTokenRequest;
    }

    private static AccountTokenRequest getCommonAccountTokenRequest(String username) {
        AccountTokenRequest accountTokenRequest = new AccountTokenRequest();
        accountTokenRequest.setEmail(username);
        accountTokenRequest.setId(AxisApplication.deviceId);
        accountTokenRequest.setDeviceName(AxisApplication.deviceName);
        return accountTokenRequest;
    }

    @Deprecated
    public static RegistrationRequest getRegistrationRequest(String email, String password, String firstName,
                                                             String lastName, boolean marketing, String deviceId,
                                                             String deviceName) {
        // Sets the same seven fields as getRegistrationRequestV2, but on the older model.
        RegistrationRequest registrationRequest = new RegistrationRequest();
        registrationRequest.setEmail(email);
        registrationRequest.setPassword(password);
        registrationRequest.setFirstName(firstName);
        registrationRequest.setLastName(lastName);
        registrationRequest.setMarketing(marketing);
        registrationRequest.setId(deviceId);
        registrationRequest.setDeviceName(deviceName);
        return registrationRequest;
    }

    public static RegistrationRequestV2 getRegistrationRequestV2(String email, String password, String firstName,
                                                                 String lastName, boolean marketing, String deviceId,
                                                                 String deviceName) {
        RegistrationRequestV2 registrationRequest = new RegistrationRequestV2();
        registrationRequest.setEmail(email);
        registrationRequest.setPassword(password);
        registrationRequest.setFirstName(firstName);
        registrationRequest.setLastName(lastName);
        registrationRequest.setMarketing(marketing);
        registrationRequest.setId(deviceId);
        registrationRequest.setDeviceName(deviceName);
        return registrationRequest;
    }


}
