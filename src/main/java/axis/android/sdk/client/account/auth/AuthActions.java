/*
 * Turns the authorization and registration web services into RxJava streams and keeps the shared
 * SessionManager in step with the results. Each request method reads the session's language code,
 * builds the service call, and applies the same two transformers. Most methods then store the
 * returned token list or single token as a side effect before the subscriber receives it. Sign-out
 * clears the session instead.
 */
package axis.android.sdk.client.account.auth;

import axis.android.sdk.client.account.SessionManager;
import axis.android.sdk.client.app.AxisApplication;
import axis.android.sdk.client.base.network.ApiConstants;
import axis.android.sdk.client.base.network.ApiHandler;
import axis.android.sdk.client.rx.AppTransformers;
import axis.android.sdk.common.log.AxisLogger;
import axis.android.sdk.common.rx.RxUtils;
import axis.android.sdk.service.api.AuthorizationApi;
import axis.android.sdk.service.api.RegistrationApi;
import axis.android.sdk.service.model.AccessToken;
import axis.android.sdk.service.model.AccountTokenByCodeRequest;
import axis.android.sdk.service.model.AccountTokenRequest;
import axis.android.sdk.service.model.AccountTokenRequestV3;
import axis.android.sdk.service.model.DeviceAuthorizationCode;
import axis.android.sdk.service.model.DeviceRegistrationRequest;
import axis.android.sdk.service.model.ProfileTokenRequest;
import axis.android.sdk.service.model.RegistrationRequest;
import axis.android.sdk.service.model.RegistrationRequestV2;
import axis.android.sdk.service.model.SingleSignOnRequest;
import axis.android.sdk.service.model.TokenRefreshRequest;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.io.UnsupportedEncodingException;
import java.util.List;

import javax.inject.Singleton;

import org.json.JSONException;

/**
 * AccountModule also provides this class as a singleton, so every consumer shares the same service
 * proxies and SessionManager.
 */
@Singleton
public class AuthActions {
    private static final String TAG = "AuthActions";

    // Error code returned when a user attempts to create an account that matches an existing one.
    public static int ERROR_CODE_EMAIL_ALREADY_CREATED = 400003;

    private final AuthorizationApi authorizationApi;
    private final RegistrationApi registrationApi;

    /**
     * Shared session store. It supplies the language code for every request, receives every saved
     * token, and is cleared on sign-out.
     */
    private final SessionManager sessionManager;

    /**
     * Both service proxies are built here, so any exception from ApiHandler.createService surfaces
     * at construction and not on the first request.
     */
    public AuthActions(ApiHandler apiHandler, SessionManager sessionManager) {
        authorizationApi = apiHandler.createService(AuthorizationApi.class);
        registrationApi = apiHandler.createService(RegistrationApi.class);
        this.sessionManager = sessionManager;
    }

    @Deprecated
    public Single<List<AccessToken>> registerAccount(RegistrationRequest registrationRequest) {
        // The language code is read when this method is called, not at subscription, so a later
        // language change does not reach a stream that is already built. singleOrError fails the
        // result if the service emits no item or more than one. doOnSuccess stores the tokens
        // before the subscriber sees them.
        return registrationApi.register(registrationRequest,
                ApiConstants.featuredFlags,
                sessionManager.getLanguageCode(),
                AxisApplication.deviceType)
                .compose(RxUtils.Observables.setSchedulers())
                .compose(AppTransformers.Observables.unWrapResponseWithErrorOnStream())
                .singleOrError()
                .doOnSuccess(this::saveAccessTokens);
    }

    public Single<List<AccessToken>> registerAccountV2(RegistrationRequestV2 registrationRequest) {
        // Same pipeline as registerAccount, sent to registerV2; the returned tokens are saved the
        // same way.
        return registrationApi.registerV2(registrationRequest,
                ApiConstants.featuredFlags,
                sessionManager.getLanguageCode(),
                AxisApplication.deviceType)
                .compose(RxUtils.Observables.setSchedulers())
                .compose(AppTransformers.Observables.unWrapResponseWithErrorOnStream())
                .singleOrError()
                .doOnSuccess(this::saveAccessTokens);
    }

    @Deprecated
    public Single<List<AccessToken>> authorizeAccount(AccountTokenRequest accountTokenRequest) {
        // Sends the device type with the request, like the registration calls, and saves the
        // returned token list.
        return authorizationApi.getAccountToken(accountTokenRequest,
                ApiConstants.featuredFlags,
                sessionManager.getLanguageCode(),
                AxisApplication.deviceType)
                .compose(RxUtils.Observables.setSchedulers())
                .compose(AppTransformers.Observables.unWrapResponseWithErrorOnStream())
                .singleOrError()
                .doOnSuccess(this::saveAccessTokens);
    }

    public Single<List<AccessToken>> authorizeAccountV3(AccountTokenRequestV3 accountTokenRequestV3) {
        return authorizationApi.getAccountTokenV3_0(accountTokenRequestV3,
                ApiConstants.featuredFlags,
                sessionManager.getLanguageCode(),
                AxisApplication.deviceType)
                .compose(RxUtils.Observables.setSchedulers())
                .compose(AppTransformers.Observables.unWrapResponseWithErrorOnStream())
                .singleOrError()
                .doOnSuccess(this::saveAccessTokens);
    }

    /**
     * Unlike the account calls, no device type is sent for a profile token.
     */
    public Single<List<AccessToken>> authorizeProfile(ProfileTokenRequest profileTokenRequest) {
        return authorizationApi.getProfileToken(profileTokenRequest,
                ApiConstants.featuredFlags,
                sessionManager.getLanguageCode())
                .compose(RxUtils.Observables.setSchedulers())
                .compose(AppTransformers.Observables.unWrapResponseWithErrorOnStream())
                .singleOrError()
                .doOnSuccess(this::saveAccessTokens);
    }

    /**
     * The refresh returns one token, not a list, so it is stored through saveAccessToken instead
     * of the list variant.
     */
    public Single<AccessToken> refreshToken(TokenRefreshRequest tokenRefreshRequest) {
        return authorizationApi.refreshToken(tokenRefreshRequest,
                ApiConstants.featuredFlags,
                sessionManager.getLanguageCode())
                .compose(RxUtils.Observables.setSchedulers())
                .compose(AppTransformers.Observables.unWrapResponseWithErrorOnStream())
                .singleOrError()
                .doOnSuccess(this::saveAccessToken);
    }

    public Single<List<AccessToken>> authorizeAccountWithSso(SingleSignOnRequest singleSignOnRequest) {
        return authorizationApi.singleSignOn(singleSignOnRequest,
                ApiConstants.featuredFlags,
                sessionManager.getLanguageCode())
                .compose(RxUtils.Observables.setSchedulers())
                .compose(AppTransformers.Observables.unWrapResponseWithErrorOnStream())
                .singleOrError()
                .doOnSuccess(this::saveAccessTokens);
    }

    /**
     * The session is cleared both when the server emits a response and when the call fails, so
     * local sign-out happens even if the request errors. doOnError does not swallow the error, so
     * it still reaches the subscriber. If the stream completes without emitting, neither hook runs
     * and the session stays.
     */
    public Completable signOut() {
        return authorizationApi.signOut(sessionManager.getLanguageCode()).compose(RxUtils.Observables.setSchedulers())
                .compose(AppTransformers.Observables.unWrapResponseWithErrorOnStream())
                .doOnNext(response -> handleSignOut())
                .doOnError(throwable -> handleSignOut())
                .ignoreElements();
    }

    /**
     * Public so callers can drop the local session without contacting the server.
     */
    public void handleSignOut() {
        sessionManager.clearSession();
    }

    /**
     * Sends the same request as authorizeProfile but never stores the returned tokens. It only
     * reports success or failure and leaves the current session unchanged.
     */
    public Completable authorizeProfilePin(ProfileTokenRequest profileTokenRequest) {
        return authorizationApi.getProfileToken(profileTokenRequest,
                ApiConstants.featuredFlags,
                sessionManager.getLanguageCode())
                .compose(RxUtils.Observables.setSchedulers())
                .compose(AppTransformers.Observables.unWrapResponseWithErrorOnStream())
                .ignoreElements();
    }

    /**
     * A null list is skipped. Encoding and JSON failures from addTokens are logged and swallowed,
     * so the enclosing stream still succeeds even when nothing was stored.
     */
    private void saveAccessTokens(List<AccessToken> tokens) {
        if (tokens != null) {
            try {
                sessionManager.addTokens(tokens);
            } catch (UnsupportedEncodingException | JSONException e) {
                AxisLogger.instance().e(TAG, "Could not save access tokens to session manager", e);
            }
        }
    }

    private void saveAccessToken(AccessToken token) {
        try {
            sessionManager.addToken(token);
        } catch (UnsupportedEncodingException | JSONException e) {
            AxisLogger.instance().e(TAG, "Could not save access tokens to session manager", e);
        }
    }

    /**
     * Returns the stream as is: nothing is saved and no single-item check is applied.
     */
    public Observable<DeviceAuthorizationCode> generateDeviceAuthorizationCode(DeviceRegistrationRequest deviceRegistrationRequest) {
        return authorizationApi.generateDeviceAuthorizationCode(deviceRegistrationRequest,
                ApiConstants.featuredFlags,
                sessionManager.getLanguageCode())
                .compose(RxUtils.Observables.setSchedulers())
                .compose(AppTransformers.Observables.unWrapResponseWithErrorOnStream());
    }

    /**
     * Observable variant with no singleOrError. Each emitted list is stored as it arrives, so two
     * emissions mean two addTokens calls.
     */
    public Observable<List<AccessToken>> getAccountTokenByCode(AccountTokenByCodeRequest accountTokenByCodeRequest) {
        return authorizationApi.getAccountTokenByCode(accountTokenByCodeRequest,
                ApiConstants.featuredFlags,
                sessionManager.getLanguageCode())
                .compose(RxUtils.Observables.setSchedulers())
                .compose(AppTransformers.Observables.unWrapResponseWithErrorOnStream())
                .doOnNext(this::saveAccessTokens);
    }
}
