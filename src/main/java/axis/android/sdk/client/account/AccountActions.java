/*
 * Wraps the account, support, location and content services behind RxJava streams and keeps the
 * shared AccountModel in step with what the server returns. Most network calls run through the
 * same pipeline: move work onto the configured schedulers, unwrap the response so that server
 * errors travel down the stream, then turn the result into a Single or a Completable. Sign-in
 * style methods chain three steps: authorise through AuthActions, reload the extended account
 * (which also stores it in AccountModel), then load the profile, and broadcast SIGN_IN only when
 * all of them succeed. Methods that change the account or a profile reload the account after the
 * server accepts the change, and only then notify listeners through AccountModel. Sign-out clears
 * the cached account and profile whether or not the server call succeeds.
 */
package axis.android.sdk.client.account;

import axis.android.sdk.client.account.auth.AuthActions;
import axis.android.sdk.client.account.profile.ProfileActions;
import axis.android.sdk.client.app.AxisApplication;
import axis.android.sdk.client.base.network.ApiHandler;
import axis.android.sdk.client.content.itementry.ItemParams;
import axis.android.sdk.client.rx.AppTransformers;
import axis.android.sdk.common.rx.RxUtils;
import axis.android.sdk.service.api.AccountApi;
import axis.android.sdk.service.api.ContentApi;
import axis.android.sdk.service.api.LocationApi;
import axis.android.sdk.service.api.SupportApi;
import axis.android.sdk.service.model.AccessToken;
import axis.android.sdk.service.model.AccountDevices;
import axis.android.sdk.service.model.AccountExtended;
import axis.android.sdk.service.model.AccountTokenByCodeRequest;
import axis.android.sdk.service.model.AccountTokenRequest;
import axis.android.sdk.service.model.AccountTokenRequestV3;
import axis.android.sdk.service.model.AccountUpdateRequest;
import axis.android.sdk.service.model.AppConfigSubscription;
import axis.android.sdk.service.model.ChangePasswordRequest;
import axis.android.sdk.service.model.ChangePinRequest;
import axis.android.sdk.service.model.Device;
import axis.android.sdk.service.model.DeviceAuthorizationCode;
import axis.android.sdk.service.model.DeviceRegistrationRequest;
import axis.android.sdk.service.model.EvergentLocation;
import axis.android.sdk.service.model.FinalizeAppPaymentRequest;
import axis.android.sdk.service.model.ItemList;
import axis.android.sdk.service.model.MediaFile;
import axis.android.sdk.service.model.NewsletterPreferences;
import axis.android.sdk.service.model.PasswordResetEmailRequest;
import axis.android.sdk.service.model.Products;
import axis.android.sdk.service.model.ProfileCreationRequest;
import axis.android.sdk.service.model.ProfileDetail;
import axis.android.sdk.service.model.ProfileUpdateRequest;
import axis.android.sdk.service.model.RegionalVindiciaSubscription;
import axis.android.sdk.service.model.RegistrationRequest;
import axis.android.sdk.service.model.RegistrationRequestV2;
import axis.android.sdk.service.model.SearchAccountRequest;
import axis.android.sdk.service.model.SearchAccountResponse;
import axis.android.sdk.service.model.SingleSignOnRequest;
import axis.android.sdk.service.model.iap.FinalizeAppPaymentRequestV3;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

import javax.inject.Singleton;

/**
 * AccountActions has methods that interact with account service, they should be implemented with
 * reactive pattern.
 */
@Singleton
public class AccountActions {
    private final AccountApi accountApi;
    private final SupportApi supportApi;
    private final LocationApi locationApi;
    /**
     * Shared account state: getAccountExtended and getAccountLocation write into it, and every
     * sign-in, update and sign-out path announces itself through its notifyModelUpdates.
     */
    private final AccountModel accountModel;
    private final AuthActions authActions;
    private final SessionManager sessionManager;
    private final ProfileActions profileActions;
    private final ContentApi contentApi;
    private final ResumePointService resumePointService;
    private final EntitlementsService entitlementsService;

    /**
     * Four of the fields are service interfaces built here through apiHandler.createService. The
     * remaining collaborators are kept exactly as they are passed in.
     */
    public AccountActions(ApiHandler apiHandler, SessionManager sessionManager, AccountModel accountModel,
                          AuthActions authActions, ProfileActions profileActions, ResumePointService resumePointService,
                          EntitlementsService entitlementsService) {
        this.accountApi = apiHandler.createService(AccountApi.class);
        this.sessionManager = sessionManager;
        this.accountModel = accountModel;
        this.authActions = authActions;
        this.profileActions = profileActions;
        this.resumePointService = resumePointService;
        this.entitlementsService = entitlementsService;
        this.supportApi = apiHandler.createService(SupportApi.class);
        this.locationApi = apiHandler.createService(LocationApi.class);
        this.contentApi = apiHandler.createService(ContentApi.class);
    }

    /**
     * Register account
     *
     * @param registrationRequest the request with registration info
     * @return profile detail of the signed in profile
     */
    @Deprecated
    public Single<ProfileDetail> register(RegistrationRequest registrationRequest) {
        // The token list from registration is discarded. The account is fetched only after
        // registration succeeds, and that fetch also stores it in accountModel; then the profile
        // is loaded. A failure at any stage ends the Single with an error and skips the SIGN_IN
        // notification.
        return authActions.registerAccount(registrationRequest)
                .flatMap(raw -> getAccountExtended())
                .flatMap(accountExtended -> profileActions.getProfile())
                .doOnSuccess(profileDetail -> accountModel.notifyModelUpdates(AccountModel.Action.SIGN_IN));
    }

    /**
     * Register account
     *
     * @param registrationRequest the request with registration info
     * @return profile detail of the signed in profile
     */
    public Single<ProfileDetail> registerV2(RegistrationRequestV2 registrationRequest) {
        // Same three-stage chain as register but with the V2 request; listeners hear SIGN_IN only
        // after the profile has loaded.
        return authActions.registerAccountV2(registrationRequest)
                .flatMap(raw -> getAccountExtended())
                .flatMap(accountExtended -> profileActions.getProfile())
                .doOnSuccess(profileDetail -> accountModel.notifyModelUpdates(AccountModel.Action.SIGN_IN));
    }

    /**
     * Sign in with the current session: loads the account details and the profile, then notifies sign in.
     *
     * @return profile detail of the signed in profile
     */
    public Single<ProfileDetail> signIn() {
        // Skips the authorisation step used by the overloads below and starts directly with the
        // account fetch.
        return getAccountExtended()
                .flatMap(accountExtended -> profileActions.getProfile())
                .doOnSuccess(profileDetail -> accountModel.notifyModelUpdates(AccountModel.Action.SIGN_IN));
    }

    @Deprecated
    public Single<ProfileDetail> signIn(AccountTokenRequest accountTokenRequest) {
        // Authorises with the legacy token request, then follows the same account-then-profile
        // chain before broadcasting SIGN_IN.
        return authActions.authorizeAccount(accountTokenRequest)
                .flatMap(raw -> getAccountExtended())
                .flatMap(accountExtended -> profileActions.getProfile())
                .doOnSuccess(profileDetail -> accountModel.notifyModelUpdates(AccountModel.Action.SIGN_IN));
    }

    public Single<ProfileDetail> signInV3(AccountTokenRequestV3 accountTokenRequestV3) {
        // V3 token request; the returned tokens are ignored here and the chain goes on to the
        // account and the profile.
        return authActions.authorizeAccountV3(accountTokenRequestV3)
                .flatMap(raw -> getAccountExtended())
                .flatMap(accountExtended -> profileActions.getProfile())
                .doOnSuccess(profileDetail -> accountModel.notifyModelUpdates(AccountModel.Action.SIGN_IN));
    }

    public Single<ProfileDetail> signInWithSso(SingleSignOnRequest singleSignOnRequest) {
        // Single sign-on variant of the same chain; a failed authorisation stops it before any
        // account or profile request is made.
        return authActions.authorizeAccountWithSso(singleSignOnRequest)
                .flatMap(raw -> getAccountExtended())
                .flatMap(accountExtended -> profileActions.getProfile())
                .doOnSuccess(profileDetail -> accountModel.notifyModelUpdates(AccountModel.Action.SIGN_IN));
    }

    @Deprecated
    public Single<List<MediaFile>> authorizeDataGuarded(final ItemParams itemParams, String pin) {
        // Builds a playback token request from the stored account email and the given PIN and
        // discards the returned tokens. It then calls the guarded media endpoint, so the media
        // request is made only after authorisation succeeds.
        return authActions.authorizeAccount(TokenRequestUtils.
                getPlaybackToken(accountModel.getAccountEmail(), pin))
                .flatMap(tokenList -> getVideosGuarded(itemParams));
    }

    /**
     * Loads the account details and the profile without notifying sign in.
     *
     * @return profile detail of the current profile
     */
    public Single<ProfileDetail> autoSignIn() {
        // The model is still updated by getAccountExtended, so the cached account details change
        // even though no listener is told.
        return getAccountExtended()
                .flatMap(accountExtended -> profileActions.getProfile());
    }

    public Single<List<RegionalVindiciaSubscription>> getCurrentSubscription() {
        // singleOrError turns the unwrapped stream into a Single; an empty stream, or more than
        // one emission, ends in an error instead of a value.
        return accountApi.getSubscriptionList().
                compose(RxUtils.Observables.setSchedulers()).
                compose(AppTransformers.Observables.unWrapResponseWithErrorOnStream()).
                singleOrError();
    }

    /**
     * Get the account extended information, this is for reading the account personal details.
     *
     * @return AccountExtended object that represents the account details from server.
     */
    public Single<AccountExtended> getAccountExtended() {
        // Segmentation tags and the language code are read when the method is called, not when it
        // is subscribed to. doOnNext stores the result in accountModel before the Single emits, so
        // the model already holds it when subscribers run; on error the model is left unchanged.
        return accountApi.getAccountExtended(accountModel.getSegmentationTags(),
                sessionManager.getLanguageCode()).
                compose(RxUtils.Observables.setSchedulers()).
                compose(AppTransformers.Observables.unWrapResponseWithErrorOnStream()).
                doOnNext(accountModel::setAccountExtended).
                singleOrError();
    }

    public Single<EvergentLocation> getAccountLocation() {
        // Mirrors getAccountExtended: the location is cached in accountModel as soon as the
        // unwrapped response arrives, and before the Single completes.
        return locationApi.getAccountLocation().
                compose(RxUtils.Observables.setSchedulers()).
                compose(AppTransformers.Observables.unWrapResponseWithErrorOnStream()).
                doOnNext(accountModel::setAccountLocation).
                singleOrError();
    }

    /**
     * Change the account password.
     *
     * @param changePasswordRequest the password change request
     * @return Completable
     */
    public Completable changePassword(ChangePasswordRequest changePasswordRequest) {
        // ignoreElements drops the response body, so completion only means the server accepted the
        // change; nothing is reloaded and no listener is notified.
        return accountApi.changePassword(changePasswordRequest, sessionManager.getLanguageCode())
                .compose(RxUtils.Observables.setSchedulers())
                .compose(AppTransformers.Observables.unWrapResponseWithErrorOnStream())
                .ignoreElements();
    }

    /**
     * Create a new profile
     *
     * @param profileCreationRequest Describes the profile being created.
     * @return Single ProfileDetail
     */
    public Single<ProfileDetail> addNewProfile(ProfileCreationRequest profileCreationRequest) {
        // Rather than reloading the whole account, the new profile is converted to a summary and
        // added to accountModel locally, and this happens before the Single emits.
        return accountApi.createProfile(profileCreationRequest, sessionManager.getLanguageCode())
                .compose(RxUtils.Observables.setSchedulers())
                .compose(AppTransformers.Observables.unWrapResponseWithErrorOnStream())
                .doOnNext(profileDetail ->
                        accountModel.addProfile(ProfileActions.convertToProfileSummery(profileDetail))
                ).singleOrError();
    }

    /**
     * Change the account PIN, then reload the account details.
     *
     * @param changePinRequest the PIN change request
     * @return Completable
     */
    public Completable changePin(ChangePinRequest changePinRequest) {
        // andThen starts the account reload only after the PIN change completes, and ignoreElement
        // drops the reloaded value. CHANGE_PIN is sent only after both steps succeed, so listeners
        // read the refreshed account.
        return accountApi.changePin(changePinRequest, sessionManager.getLanguageCode())
                .compose(RxUtils.Observables.setSchedulers())
                .compose(AppTransformers.Observables.unWrapResponseWithErrorOnStream())
                .ignoreElements()
                .andThen(getAccountExtended()).ignoreElement()
                .doOnComplete(() -> accountModel.notifyModelUpdates(AccountModel.Action.CHANGE_PIN));
    }

    @Deprecated
    public Completable changePin(String email, String password, String pin) {
        // Gets a settings-scoped token from the email and password, then builds a change-PIN
        // request and passes it to the overload above; a failed authorisation means the PIN
        // request is never sent.
        return authActions.authorizeAccount(TokenRequestUtils.getSettingsToken(email, password))
                .flatMapCompletable(tokenResponse -> changePin(TokenRequestUtils.changePinRequest(pin)));
    }

    /**
     * Update a profile
     *
     * @param profileId            Unique profile ID
     * @param profileUpdateRequest Describes the changed details of the profile.
     * @return Completable
     */
    public Completable updateProfile(String profileId, ProfileUpdateRequest profileUpdateRequest) {
        // After the update, both the account and the current profile are reloaded in order before
        // PROFILE_MODIFIED is sent, so the notification reflects fresh profile data.
        return accountApi.updateProfileWithId(profileId, profileUpdateRequest, sessionManager.getLanguageCode())
                .compose(RxUtils.Observables.setSchedulers())
                .compose(AppTransformers.Observables.unWrapResponseWithErrorOnStream())
                .ignoreElements()
                .andThen(getAccountExtended())
                .flatMap(accountExtended -> profileActions.getProfile())
                .ignoreElement()
                .doOnComplete(() -> accountModel.notifyModelUpdates(AccountModel.Action.PROFILE_MODIFIED));
    }

    /**
     * Update account details.
     *
     * @param accountUpdateRequest Describes the changed details of the account.
     * @return Completable
     */
    public Completable updateAccount(AccountUpdateRequest accountUpdateRequest) {
        // Reloads only the account, not the profile, before sending ACCOUNT_UPDATED.
        return accountApi.updateAccount(accountUpdateRequest, sessionManager.getLanguageCode())
                .compose(RxUtils.Observables.setSchedulers())
                .compose(AppTransformers.Observables.unWrapResponseWithErrorOnStream())
                .ignoreElements()
                .andThen(getAccountExtended()).ignoreElement()
                .doOnComplete(() -> accountModel.notifyModelUpdates(AccountModel.Action.ACCOUNT_UPDATED));
    }

    @Deprecated
    public Completable updateAccount(String email, String password, String minRatingPlaybackGuard) {
        // Authorises with email and password first, then turns the rating value into an account
        // update request and sends it through the overload above.
        return authActions.authorizeAccount(TokenRequestUtils.getSettingsToken(email, password))
                .flatMapCompletable(tokenResponse -> updateAccount(TokenRequestUtils.getAccountUpdateRequest(minRatingPlaybackGuard)));
    }

    /**
     * Delete a profile
     *
     * @param profileId Unique profile ID
     * @return Completable
     */
    public Completable deleteProfile(String profileId) {
        // The account reload refreshes the profile list held in the account details before
        // PROFILE_DELETED is sent; the profile itself is not reloaded.
        return accountApi.deleteProfileWithId(profileId, sessionManager.getLanguageCode())
                .compose(RxUtils.Observables.setSchedulers())
                .compose(AppTransformers.Observables.unWrapResponseWithErrorOnStream())
                .ignoreElements()
                .andThen(getAccountExtended())
                .ignoreElement()
                .doOnComplete(() -> accountModel.notifyModelUpdates(AccountModel.Action.PROFILE_DELETED));
    }

    /**
     * Forgot password request.
     *
     * @param passwordResetEmailRequest the request with account email
     * @return Completable
     */
    public Completable forgotPassword(PasswordResetEmailRequest passwordResetEmailRequest) {
        // Goes through the support service and changes no local state; completion only means the
        // request was accepted.
        return supportApi.forgotPassword(passwordResetEmailRequest, sessionManager.getLanguageCode())
                .compose(RxUtils.Observables.setSchedulers())
                .compose(AppTransformers.Observables.unWrapResponseWithErrorOnStream())
                .ignoreElements();
    }

    public Completable signOut(boolean silent) {
        // Local clean-up runs both when the server sign-out completes and when it fails, so the
        // app never stays signed in locally. doOnError does not swallow the failure, so the
        // subscriber still receives the error.
        return authActions.signOut()
                .doOnComplete(() -> handleSignOut(silent))
                .doOnError(throwable -> handleSignOut(silent));
    }

    public boolean requestSignIn() {
        // Returns true when a sign-in prompt was requested. An authorised session gets false and
        // no notification.
        if (!isAuthorized()) {
            accountModel.notifyModelUpdates(AccountModel.Action.REQUEST_SIGN_IN);
            return true;
        }
        return false;
    }

    public boolean requestSwitchProfile() {
        // Both conditions must hold: for an authorised account with exactly one profile the method
        // returns false and sends nothing.
        if (isAuthorized() && isSwitchProfileAvailable()) {
            accountModel.notifyModelUpdates(AccountModel.Action.REQUEST_SWITCH_PROFILE);
            return true;
        }
        return false;
    }

    public void handleSignOut(boolean silent) {
        // AuthActions clears its own sign-out state first, then the cached account and profile are
        // dropped. With silent set to true, listeners are not told about the sign-out.
        authActions.handleSignOut();
        clearCache();
        if (!silent) {
            accountModel.notifyModelUpdates(AccountModel.Action.SIGN_OUT);
        }
    }

    public void clearCache() {
        // Nulling the extended account makes accountModel hold no account details until the next
        // getAccountExtended call.
        accountModel.setAccountExtended(null);
        profileActions.clear();
    }

    public boolean isAuthorized() {
        return sessionManager.isAccountAuthorized();
    }

    public boolean isSwitchProfileAvailable() {
        // Strictly more than one profile is required: a count of 2 gives true, a count of 1 or 0
        // gives false.
        return getAccountModel().getProfileCount() > 1;
    }

    public AccountModel getAccountModel() {
        return accountModel;
    }

    /**
     * Get the media files of an item with a specific ID.
     *
     * @param params Required parameters for getting media files
     * @return The media files of the item.
     */
    public Single<List<MediaFile>> getVideos(ItemParams params) {
        // The query combines the item parameters with the subscription and segmentation tags held
        // in accountModel at call time, so results follow the account that is currently loaded.
        return accountApi.getItemMediaFiles(params.getId(), params.getDelivery(), params.getResolution(),
                params.getDevice(), accountModel.getSubscription(), accountModel.getSegmentationTags(),
                params.getFeaturedFlags(),
                sessionManager.getLanguageCode())
                .compose(RxUtils.Observables.setSchedulers())
                .compose(AppTransformers.Observables.unWrapResponseWithErrorOnStream())
                .singleOrError();
    }

    public Single<List<MediaFile>> getVideosGuarded(ItemParams params) {
        // Same parameters as getVideos but against the guarded endpoint; authorizeDataGuarded
        // calls it after obtaining a PIN-based playback token.
        return accountApi.getItemMediaFilesGuarded(params.getId(), params.getDelivery(), params.getResolution(),
                params.getDevice(), accountModel.getSubscription(), accountModel.getSegmentationTags(),
                params.getFeaturedFlags(),
                sessionManager.getLanguageCode())
                .compose(RxUtils.Observables.setSchedulers())
                .compose(AppTransformers.Observables.unWrapResponseWithErrorOnStream())
                .singleOrError();
    }

    public ResumePointService getResumePointService() {
        return resumePointService;
    }

    public Single<AccountDevices> getDevices() {
        // Returns the registered devices without caching them anywhere.
        return accountApi.getDevices(sessionManager.getLanguageCode())
                .compose(RxUtils.Observables.setSchedulers())
                .compose(AppTransformers.Observables.unWrapResponseWithErrorOnStream())
                .singleOrError();
    }

    public Single<Device> registerDevice(DeviceRegistrationRequest body) {
        // Emits the device the server reports as registered; nothing local is updated.
        return accountApi.registerDevice(body, sessionManager.getLanguageCode())
                .compose(RxUtils.Observables.setSchedulers())
                .compose(AppTransformers.Observables.unWrapResponseWithErrorOnStream())
                .singleOrError();
    }

    public Completable deregisterDevice(String id) {
        // Completion only; the device list is not refreshed afterwards.
        return accountApi.deregisterDevice(id, sessionManager.getLanguageCode())
                .compose(RxUtils.Observables.setSchedulers())
                .compose(AppTransformers.Observables.unWrapResponseWithErrorOnStream())
                .ignoreElements();
    }

    public Single<Void> finalizeAppPayment(FinalizeAppPaymentRequest body) {
        // Sends segmentation tags but no language code, unlike most account calls here.
        return accountApi.finalizeAppPayment(body, accountModel.getSegmentationTags())
                .compose(RxUtils.Observables.setSchedulers())
                .compose(AppTransformers.Observables.unWrapResponseWithErrorOnStream())
                .singleOrError();
    }

    public EntitlementsService getEntitlementsService() {
        return entitlementsService;
    }

    public String getCurrentProfileName() {
        // Read from the profile model held by profileActions, so the value is whatever profile was
        // last loaded.
        return profileActions.getProfileModel().getProfileName();
    }

    public String getCurrentProfileId() {
        // Same source as getCurrentProfileName.
        return profileActions.getProfileModel().getProfileId();
    }

    public AuthActions getAuthActions() {
        return authActions;
    }

    @Deprecated
    public Single<List<AccessToken>> getAccountToken(AccountTokenRequest accountTokenRequest) {
        // Returns the raw tokens only: no account or profile is loaded and no listener is
        // notified.
        return authActions.authorizeAccount(accountTokenRequest);
    }

    public Single<List<AccessToken>> getAccountTokenV3(AccountTokenRequestV3 accountTokenRequest) {
        // V3 token request with the same pass-through behaviour; callers wanting a full sign-in
        // use signInV3.
        return authActions.authorizeAccountV3(accountTokenRequest);
    }

    public SessionManager getSessionManager() {
        return sessionManager;
    }

    public Observable<DeviceAuthorizationCode> getDeviceAuthorizationCode(DeviceRegistrationRequest request) {
        // Passes the AuthActions Observable through unchanged, with no schedulers or unwrapping
        // added here.
        return authActions.generateDeviceAuthorizationCode(request);
    }

    public Observable<List<AccessToken>> getAccountTokenByCode(AccountTokenByCodeRequest accountTokenByCodeRequest) {
        // Also a direct pass-through; exchanging a code for tokens does not load the account or
        // notify sign in.
        return authActions.getAccountTokenByCode(accountTokenByCodeRequest);
    }

    public Single<NewsletterPreferences> getNewsletterPreferences() {
        // Sent without a language code or segmentation tags.
        return accountApi.getNewsletterPreferences()
                .compose(RxUtils.Observables.setSchedulers())
                .compose(AppTransformers.Observables.unWrapResponseWithErrorOnStream())
                .singleOrError();
    }

    public Completable updateNewsletterPreferences(NewsletterPreferences newsletterPreferences) {
        // Completion means the server accepted the preferences; no local copy is kept.
        return accountApi.updateNewsletterPreferences(newsletterPreferences)
                .compose(RxUtils.Observables.setSchedulers())
                .compose(AppTransformers.Observables.unWrapResponseWithErrorOnStream())
                .ignoreElements();
    }

    public AppConfigSubscription getAppConfigSubscription() {
        // Read synchronously from accountModel with no network call.
        return accountModel.getAppConfigSubscription();
    }

    public Single<Products> getBritBoxProducts() {
        // Filters products by the device type held statically on AxisApplication and by the
        // current segmentation tags.
        return contentApi.getBritboxProducts(AxisApplication.deviceType, accountModel.getSegmentationTags()).
                compose(RxUtils.Observables.setSchedulers()).
                compose(AppTransformers.Observables.unWrapResponseWithErrorOnStream()).
                singleOrError();
    }

    public Completable finalizeAppPaymentV3(FinalizeAppPaymentRequestV3 body) {
        // Response body is dropped, and neither the account nor the entitlements are reloaded
        // afterwards.
        return accountApi.finalizeAppPaymentV3(body, accountModel.getSegmentationTags())
                .compose(RxUtils.Observables.setSchedulers())
                .compose(AppTransformers.Observables.unWrapResponseWithErrorOnStream())
                .ignoreElements();
    }

    public Single<SearchAccountResponse> checkIfAccountExists(String email) {
        // The search request carries only the email; a null email is set as is.
        SearchAccountRequest searchAccountRequest = new SearchAccountRequest();
        searchAccountRequest.setEmail(email);

        return accountApi.searchAccount(searchAccountRequest)
                .compose(RxUtils.Observables.setSchedulers())
                .compose(AppTransformers.Observables.unWrapResponseWithErrorOnStream())
                .singleOrError();
    }

    public void clearCachedUserData() {
        // Separate from clearCache: this delegates entirely to accountModel and does not touch
        // profileActions.
        accountModel.clearCachedUserData();
    }

    public void setContinueWatchingListCache(ItemList continueWatchingList) {
        // These list caches only forward to accountModel; nothing here fetches, expires or clears
        // them.
        accountModel.setContinueWatchingListCache(continueWatchingList);
    }

    public ItemList getContinueWatchingListCache() {
        return accountModel.getContinueWatchingListCache();
    }

    public ItemList getBookmarksCache() {
        return accountModel.getBookmarksCache();
    }

    public void setBookmarksCache(ItemList data) {
        accountModel.setBookmarksCache(data);
    }

    public ItemList getWatchedItemsCache() {
        return accountModel.getWatchedItemsCache();
    }

    public void setWatchedItemsCache(ItemList data) {
        accountModel.setWatchedItemsCache(data);
    }

}
