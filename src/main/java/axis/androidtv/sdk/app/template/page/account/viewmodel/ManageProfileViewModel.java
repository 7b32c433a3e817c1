/*
 * Backs a screen that creates or edits an account profile. initialise looks up a "profile_id"
 * argument: if a matching profile exists the action is MODIFY and the type is derived from that
 * profile, otherwise the action is CREATE and the type is STANDARD. The UI then changes the type
 * through updateProfileType, checks the name with preValidate and calls saveProfile, which builds
 * a creation or update request from the current type and action. Results are reported through
 * messageSuccess, or through the ResponseListener callbacks, which set currentState before calling
 * messageError. The remaining methods pass PIN, password, profile and account calls on to the
 * actions objects and send analytics events tagged with the current page route.
 */
package axis.androidtv.sdk.app.template.page.account.viewmodel;

import axis.android.sdk.analytics.event.UserEvent;
import axis.android.sdk.client.account.AccountActions;
import axis.android.sdk.client.account.profile.ProfileActions;
import axis.android.sdk.client.account.profile.ProfileType;
import axis.android.sdk.client.analytics.AnalyticsActions;
import axis.android.sdk.client.analytics.AnalyticsUiModel;
import axis.android.sdk.client.base.network.HttpResponseCode;
import axis.android.sdk.client.base.network.ResponseListener;
import axis.android.sdk.client.base.network.ResponseWrapper;
import axis.android.sdk.client.config.ConfigActions;
import axis.android.sdk.client.content.ContentActions;
import axis.android.sdk.client.page.PageActions;
import axis.android.sdk.client.page.PageRoute;
import axis.android.sdk.common.util.StringUtils;
import axis.android.sdk.service.model.AccountExtended;
import axis.android.sdk.service.model.AccountTokenRequest;
import axis.android.sdk.service.model.ChangePinRequest;
import axis.android.sdk.service.model.ProfileCreationRequest;
import axis.android.sdk.service.model.ProfileDetail;
import axis.android.sdk.service.model.ProfileSummary;
import axis.android.sdk.service.model.ProfileUpdateRequest;
import axis.androidtv.sdk.app.base.BaseServiceViewModel;
import axis.androidtv.sdk.app.utils.EnvironmentUtils;

import com.jakewharton.rxrelay2.PublishRelay;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Implements ResponseListener so that the ResponseWrapper built in provideResponseHandler reports
 * request failures to the onError overloads below, which turn them into a ProfileState.
 */
public class ManageProfileViewModel extends
        BaseServiceViewModel<ManageProfileViewModel.ProfileState> implements ResponseListener {

    /**
     * Emits each type set through updateProfileType; a PublishRelay never terminates, and a
     * subscriber only receives types accepted after it subscribes.
     */
    private final PublishRelay<ProfileType> profileTypeSubject = PublishRelay.create();

    private final PageActions pageActions;
    private final AccountActions accountActions;
    private final ProfileActions profileActions;
    private final ConfigActions configActions;
    private final AnalyticsActions analyticsActions;

    private ProfileState currentState;
    private ProfileType currentProfileType;
    private Action currentAction;
    /**
     * Set only by updateCurrentAction; it stays null when no matching profile id was passed, and
     * that null is what selects CREATE.
     */
    private ProfileSummary profileSummary;

    /**
     * Only read and written through its getter and setter; the request builders set the PIN flag
     * from the profile type instead.
     */
    private boolean pinEnable;

    public ManageProfileViewModel(ContentActions contentActions) {
        pageActions = contentActions.getPageActions();
        accountActions = contentActions.getAccountActions();
        profileActions = contentActions.getProfileActions();
        configActions = contentActions.getConfigActions();
        analyticsActions = contentActions.getAnalyticsActions();
        // Gives the fields their defaults at construction, before any call to initialise.
        init();
    }

    @Override
    public void init() {
        currentProfileType = ProfileType.STANDARD;
        // initialise calls this again, so a reused instance does not keep the state, type or
        // action of an earlier screen.
        currentState = ProfileState.DEFAULT;
        currentAction = Action.CREATE;
    }

    @Override
    public void onError(String errorMessage, Integer errorCode, HttpResponseCode errorType) {
        // An invalid access token with no error code maps to INVALID_SETTINGS_TOKEN, and with any
        // code to BAD_CREDENTIALS; every other HTTP failure becomes SERVICE_ERROR.
        if (HttpResponseCode.INVALID_ACCESS_TOKEN == errorType) {
            currentState = errorCode == null ? ProfileState.INVALID_SETTINGS_TOKEN : ProfileState.BAD_CREDENTIALS;
        } else {
            currentState = ProfileState.SERVICE_ERROR;
        }
        // currentState is assigned first, so getCurrentState matches the state passed along with
        // the message.
        messageError(errorMessage, currentState);

    }

    @Override
    public void onError(Throwable throwable) {
        // Non-HTTP failures become UNKNOWN_ERROR, and the throwable's message may be null.
        currentState = ProfileState.UNKNOWN_ERROR;
        messageError(throwable.getMessage(), currentState);
    }

    @Override
    protected ResponseWrapper provideResponseHandler() {
        return new ResponseWrapper(this, analyticsActions);
    }

    public void initialise(Map<String, String> args) {
        // The order matters: the reset runs first, then updateCurrentAction may replace the
        // default action and type.
        init();
        updateCurrentAction(args);
    }

    /**
     * Reads the active profile from the profile model, not the profile being edited
     * (profileSummary).
     */
    public String getCurrentProfileId() {
        return profileActions.getProfileModel().getProfile().getId();
    }

    public void updateProfileType(ProfileType newProfileType) {
        currentProfileType = newProfileType;
        profileTypeSubject.accept(currentProfileType);
    }

    /**
     * The name is sent exactly as given; trimming is available separately through getValidName.
     */
    public Completable saveProfile(String enteredProfileName) {
        return resolveProfileType(enteredProfileName);
    }

    public String getProfileName() {
        return profileSummary != null ? profileSummary.getName() : null;
    }

    public String getValidName(String enteredProfileName) {
        // Returns the trimmed name, or null when StringUtils.isNull holds for the input.
        return !StringUtils.isNull(enteredProfileName) ? enteredProfileName.trim() : null;
    }

    public boolean preValidate(String enteredProfileName) {
        boolean isValid;
        switch (currentProfileType) {
            case STANDARD:
            case KIDS:
            case RESTRICTED:
                isValid = validateName(enteredProfileName);
                break;
            // Types outside the three handled ones fail validation, which matches
            // resolveProfileType throwing for them.
            default:
                isValid = false;
                break;
        }
        return isValid;
    }

    public PublishRelay<ProfileType> getProfileTypeSubject() {
        return profileTypeSubject;
    }

    public Action getCurrentAction() {
        return currentAction;
    }

    public String getWebSiteUrlFromConfigGeneral(){
        return configActions.getAppConfigGeneralWebsiteUrl();
    }

    public ProfileType getCurrentProfileType() {
        return currentProfileType;
    }

    public ProfileState getCurrentState() {
        return currentState;
    }

    public Single<ProfileDetail> getProfile() {
        return profileActions.getProfile();
    }

    public Single<AccountExtended> getAccountExtended(){
        return accountActions.getAccountExtended();
    }

    public Completable createPin(String pinString) {
        ChangePinRequest changePinRequest = new ChangePinRequest();
        changePinRequest.setPin(pinString);
        // CHANGE_PIN is reported only when the change completes; errors reach the subscriber
        // without passing through onError.
        return accountActions.changePin(changePinRequest).doOnComplete(() -> messageSuccess(
                ProfileState.CHANGE_PIN));
    }

    public boolean isPrimaryProfile() {
        // The null check comes first, so an account with no primary profile id gives false instead
        // of comparing.
        return (accountActions.getAccountModel().getPrimaryProfileId() != null)
                && accountActions.
                getAccountModel().getPrimaryProfileId().
                equals(profileSummary.getId());
    }

    @Deprecated
    public Completable verifyPassword(String password, String id, String deviceName) {
        // Requests a settings-scoped token for the account's email and this password, then
        // discards the token, so success means only that the request completed.
        return accountActions.getAccountToken(getAccountTokenRequest(password, id, deviceName)).ignoreElement();
    }

    public boolean getPinEnable() {
        return pinEnable;
    }

    public void setPinEnable(boolean pinEnable) {
        this.pinEnable = pinEnable;
    }

    public AnalyticsUiModel createAnalyticsUiModel() {
        return new AnalyticsUiModel().pageRoute(getPageRoute());
    }

    public void createUserEvent(UserEvent.Type eventType, UserEvent.Action action, String value) {
        // The action's toString becomes the analytics action string, and the value is attached
        // unchanged.
        analyticsActions.createUserEvent(eventType, createAnalyticsUiModel().action(action.toString()).value(value));
    }

    public String getWebSiteUrl(){
        // Returns null when there is no general config; otherwise EnvironmentUtils derives the
        // domain URL from it, unlike getWebSiteUrlFromConfigGeneral, which returns the configured
        // website URL directly.
        return configActions.getAppConfigGeneral() != null
                ? EnvironmentUtils.getDomainUrl(configActions.getAppConfigGeneral()): null;
    }

    /**
     * @param pinString The PIN as a string that we wish to validate
     * @param currentPinString The currently set PIN.
     * @return successful completion if the PIN is valid, otherwise the relevant error.
     */
    public Completable validatePin(String pinString, String currentPinString) {
        return profileActions.validatePin(pinString, currentPinString);
    }

    /**
     * Wraps both the create and the update call. On error it records the state and hands the error
     * to handleError with the analytics model, and the error still propagates to the subscriber,
     * because doOnError does not consume it.
     */
    private Completable addNewProfile(String enteredProfileName) {
        return getManageProfileObservable(enteredProfileName)
                .doOnComplete(() -> messageSuccess(ProfileState.PROFILE_UPDATED))
                .doOnError(throwable -> {
                    onError(throwable);
                    handleError(throwable, createAnalyticsUiModel());
                });
    }

    private PageRoute getPageRoute() {
        return this.pageActions.getPageModel().getPageRoute();
    }

    private Completable getManageProfileObservable(String enteredProfileName) {
        // CREATE discards the created profile returned by addNewProfile; MODIFY updates the
        // profile found by initialise, using its id.
        if (currentAction == Action.CREATE) {
            return accountActions.addNewProfile(getProfileCreationRequest(enteredProfileName)).ignoreElement();
        } else {
            return accountActions.updateProfile(profileSummary.getId(),
                                                getProfileUpdateRequest(enteredProfileName));
        }
    }

    private boolean validateName(String profileName) {
        // Requires at least two characters after trimming: " A " trims to "A", length 1, so false;
        // "Al" passes.
        return !StringUtils.isNull(profileName) && profileName.trim().length() > 1;
    }

    private void updateCurrentAction(Map<String, String> args) {
        // For example, {"profile_id": "p1"} where p1 is one of the account's profiles gives MODIFY
        // with the type read from p1; a missing key or an unknown id gives CREATE and STANDARD.
        profileSummary = getProfileFromParams(args);
        if (profileSummary != null) {
            currentAction = Action.MODIFY;
            currentProfileType = getTypeFromProfile(profileSummary);
        } else {
            currentAction = Action.CREATE;
            currentProfileType = ProfileType.STANDARD;
        }
    }

    private ProfileSummary getProfileFromParams(Map<String, String> args) {
        if (args != null) {
            final String profileId = args.get("profile_id");
            // A null map, a missing key or a value rejected by StringUtils.isNull all lead to
            // null, meaning create mode.
            if (!StringUtils.isNull(profileId)) {
                return findProfileById(profileId);
            }
        }
        return null;
    }

    private ProfileSummary findProfileById(String id) {
        return accountActions.getAccountModel().getProfileById(id);
    }

    private Completable resolveProfileType(String enteredProfileName) {
        switch (currentProfileType) {
            case STANDARD:
            case KIDS:
            case RESTRICTED:
                return addNewProfile(enteredProfileName);
            default:
                // Thrown synchronously when saveProfile is called, before any Completable exists,
                // so it does not arrive as a stream error.
                throw new IllegalStateException(currentProfileType.toString() + " is not supported");
        }

    }

    private ProfileCreationRequest getProfileCreationRequest(String enteredProfileName) {
        ProfileCreationRequest request = new ProfileCreationRequest();
        request.setName(enteredProfileName);
        // A creation request sets only what the type needs: KIDS adds the kids segment, RESTRICTED
        // enables the PIN, and STANDARD leaves both unset.
        switch (currentProfileType) {
            case STANDARD:
                break;
            case KIDS:
                request.setSegments(getKidsSegmentationTags());
                break;
            case RESTRICTED:
                request.setPinEnabled(true);
                break;
            default:
                break;
        }
        return request;
    }

    private ProfileUpdateRequest getProfileUpdateRequest(String enteredProfileName) {
        ProfileUpdateRequest request = new ProfileUpdateRequest();
        request.setName(enteredProfileName);
        // Unlike creation, an update first clears the PIN flag and segments, so changing a
        // RESTRICTED or KIDS profile to STANDARD removes the PIN or the kids tag; for example,
        // KIDS to RESTRICTED sends pinEnabled true with segments null.
        request.setPinEnabled(false);
        request.setSegments(null);
        switch (currentProfileType) {
            case STANDARD:
                break;
            case KIDS:
                request.setSegments(getKidsSegmentationTags());
                break;
            case RESTRICTED:
                request.setPinEnabled(true);
                break;
            default:
                break;
        }
        return request;
    }

    private List<String> getKidsSegmentationTags() {
        List<String> segmentTags = new ArrayList<>();
        // The tag is the string form of the KIDS constant, the same string getTypeFromProfile
        // looks for when reading a profile back.
        segmentTags.add(String.valueOf(ProfileType.KIDS));
        return segmentTags;
    }

    private ProfileType getTypeFromProfile(ProfileSummary profile) {
        // The PIN check comes first, so a profile that has a PIN and also carries the kids tag is
        // treated as RESTRICTED.
        if (profile.getPinEnabled()){
            return ProfileType.RESTRICTED;
        } else if (profile.getSegments() != null &&
                profile.getSegments().contains(String.valueOf(ProfileType.KIDS))){
            return ProfileType.KIDS;
        }
        return ProfileType.STANDARD;
    }

    private AccountTokenRequest getAccountTokenRequest(String password, String id, String deviceName) {
        AccountTokenRequest accountTokenRequest = new AccountTokenRequest();
        // The email comes from the stored account model, so only the password has to be supplied.
        accountTokenRequest.setEmail(accountActions.getAccountModel().getAccountEmail());
        accountTokenRequest.setPassword(password);
        accountTokenRequest.setScopes(getScopes());
        accountTokenRequest.setId(id);
        accountTokenRequest.setDeviceName(deviceName);
        return accountTokenRequest;
    }

    private List<AccountTokenRequest.ScopesEnum> getScopes() {
        List<AccountTokenRequest.ScopesEnum> scopes = new ArrayList<>();
        scopes.add(AccountTokenRequest.ScopesEnum.SETTINGS);
        return scopes;
    }

    /**
     * Holds both the error outcomes set by onError and the success outcomes passed to
     * messageSuccess; DEFAULT is the reset value set by init.
     */
    public enum ProfileState {
        DEFAULT,
        BAD_CREDENTIALS,
        PROFILE_UPDATED,
        CHANGE_PIN,
        SUCCESS,
        SERVICE_ERROR,
        INVALID_SETTINGS_TOKEN,
        UNKNOWN_ERROR
    }

    public enum Action {
        CREATE,
        MODIFY
    }
}
