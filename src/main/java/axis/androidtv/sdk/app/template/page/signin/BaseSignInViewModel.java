/*
 * A sign-in helper built on one ContentActions, from which it takes the account, page, analytics
 * and region services once at construction. It covers auto sign-in, device pairing by code,
 * sign-out, profile queries and the pin-and-pair message text. The reactive methods return the
 * account service's streams with analytics side effects attached, but signOut clears the region
 * and logs its event as soon as it is called. Both pairing request builders choose a device type
 * with the same switch, falling back to Android TV.
 */
package axis.androidtv.sdk.app.template.page.signin;

import axis.android.sdk.analytics.event.UserEvent;
import axis.android.sdk.client.account.AccountActions;
import axis.android.sdk.client.analytics.AnalyticsActions;
import axis.android.sdk.client.analytics.AnalyticsUiModel;
import axis.android.sdk.client.app.AxisApplication;
import axis.android.sdk.client.content.ContentActions;
import axis.android.sdk.client.page.PageActions;
import axis.android.sdk.client.page.PageModel;
import axis.android.sdk.client.page.PageRoute;
import axis.android.sdk.client.region.RegionInteractor;
import axis.android.sdk.client.ui.pageentry.PropertyKey;
import axis.android.sdk.common.log.AxisLogger;
import axis.android.sdk.common.util.CustomFieldsUtils;
import axis.android.sdk.common.util.StringUtils;
import axis.android.sdk.service.model.AccessToken;
import axis.android.sdk.service.model.AccountTokenByCodeRequest;
import axis.android.sdk.service.model.DeviceAuthorizationCode;
import axis.android.sdk.service.model.DeviceRegistrationRequest;
import axis.android.sdk.service.model.ProfileDetail;
import axis.android.sdk.service.model.ProfileSummary;
import axis.androidtv.sdk.app.utils.DeviceUtils;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

public class BaseSignInViewModel {

    protected static final String NOT_PROVIDED = "Not Provided";
    protected final ContentActions contentActions;
    protected final AccountActions accountActions;
    protected final PageActions pageActions;
    protected final AnalyticsActions analyticsActions;
    protected final RegionInteractor regionInteractor;

    /**
     * The collaborators are read once here and held in final fields, so later calls use these same
     * instances.
     */
    public BaseSignInViewModel(ContentActions contentActions) {
        this.contentActions = contentActions;
        this.accountActions = contentActions.getAccountActions();
        this.pageActions = contentActions.getPageActions();
        this.analyticsActions = contentActions.getAnalyticsActions();
        this.regionInteractor = contentActions.getRegionInteractor();
    }

    /**
     * USER_IDENTIFIED is recorded only when the sign-in Single succeeds; an error produces no
     * event.
     */
    public Single<ProfileDetail> autoSignIn() {
        return accountActions.autoSignIn()
                .doOnSuccess(profileDetail -> analyticsActions.createUserEvent(UserEvent.Type.USER_IDENTIFIED, null));
    }

    public Observable<DeviceAuthorizationCode> getDeviceAuthorizationCode(String id, String name) {
        return accountActions.getDeviceAuthorizationCode(getDeviceRegistrationRequest(id, name));
    }

    public Observable<List<AccessToken>> getAccountTokenByCode(String id, String code) {
        return accountActions.getAccountTokenByCode(getAccountTokenByCodeRequest(id, code));
    }

    /**
     * Maps the device type onto the request type. For example, ELISA becomes TV_ELISA, and any
     * type other than FIRE_TV, ELISA or ALTIBOX becomes TV_ANDROID.
     */
    private DeviceRegistrationRequest getDeviceRegistrationRequest(String id, String name) {
        DeviceRegistrationRequest deviceRegistrationRequest = new DeviceRegistrationRequest();
        deviceRegistrationRequest.setId(id);
        deviceRegistrationRequest.setName(name);
        DeviceUtils.DeviceType deviceType = DeviceUtils.getDeviceType();
        switch (deviceType) {
            case FIRE_TV:
                deviceRegistrationRequest.setType(DeviceRegistrationRequest.TypeEnum.TV_FIRETV);
                break;
            case ELISA:
                deviceRegistrationRequest.setType(DeviceRegistrationRequest.TypeEnum.TV_ELISA);
                break;
            case ALTIBOX:
                deviceRegistrationRequest.setType(DeviceRegistrationRequest.TypeEnum.TV_ALTIBOX);
                break;
            default:
                deviceRegistrationRequest.setType(DeviceRegistrationRequest.TypeEnum.TV_ANDROID);
                break;
        }
        return deviceRegistrationRequest;
    }

    private AccountTokenByCodeRequest getAccountTokenByCodeRequest(String id, String code) {
        AccountTokenByCodeRequest codeRequest = new AccountTokenByCodeRequest();
        codeRequest.setId(id);
        codeRequest.setCode(code);
        // Unlike the registration request, whose name comes from the caller, this name is always
        // the static AxisApplication.deviceName.
        codeRequest.setName(AxisApplication.deviceName);

        DeviceUtils.DeviceType deviceType = DeviceUtils.getDeviceType();
        switch (deviceType) {
            case FIRE_TV:
                codeRequest.setType(AccountTokenByCodeRequest.TypeEnum.TV_FIRETV);
                break;
            case ELISA:
                codeRequest.setType(AccountTokenByCodeRequest.TypeEnum.TV_ELISA);
                break;
            case ALTIBOX:
                codeRequest.setType(AccountTokenByCodeRequest.TypeEnum.TV_ALTIBOX);
                break;
            default:
                codeRequest.setType(AccountTokenByCodeRequest.TypeEnum.TV_ANDROID);
                break;
        }
        return codeRequest;
    }

    /**
     * The region reset and the USER_SIGNED_OUT event happen at call time, even if the returned
     * Completable is never subscribed. USER_IDENTIFIED is sent only after sign-out completes.
     */
    public Completable signOut(boolean isSilently) {
        accountActions.getAccountModel().setRegion(null);
        triggerSignOutEvent(isSilently);
        return accountActions.signOut(isSilently)
                .doOnComplete(() -> analyticsActions.createUserEvent(UserEvent.Type.USER_IDENTIFIED, null));
    }

    private void triggerSignOutEvent(boolean isSilently) {
        // The silent flag is carried as the event detail, and the page attached is the one the
        // page model returns for "/account".
        analyticsActions.createUserEvent(UserEvent.Type.USER_SIGNED_OUT,
                new AnalyticsUiModel().detail(isSilently)
                        .page(getPageModel().getPage("/account")));
    }

    private PageModel getPageModel() {
        return pageActions.getPageModel();
    }

    public List<ProfileSummary> getAccountProfiles() {
        return accountActions.getAccountModel().getProfiles();
    }

    public void triggerAnalyticsErrorEvent(Throwable error) {
        analyticsActions.createErrorEvent(new AnalyticsUiModel()
                .pageRoute(getPageRoute())
                .throwable(error));
    }

    private PageRoute getPageRoute() {
        return pageActions.getPageRoute("/account", false, null);
    }

    /**
     * True only for two or more profiles. An account with a single profile or an empty list gives
     * false.
     */
    public boolean areAccountProfilesAvailable() {
        return getAccountProfiles().size() > 1;
    }

    /**
     * The match is a case-sensitive substring test, so a message containing "Expired" but not
     * "expired" returns false.
     */
    public boolean isExpired(Throwable error) {
        // An error with no message is not treated as expired.
        return error.getMessage() != null && error.getMessage().contains("expired");
    }

    public void triggerUserCreated() {
        analyticsActions.createUserEvent(UserEvent.Type.USER_REGISTERED, null);
    }

    /**
     * Returns "" when no key can be built, or when any link in the config chain is null, since the
     * resulting NullPointerException is caught and logged.
     */
    public String getPinAndPairMessage() {
        String value = "";
        try {
            Object customFields = contentActions.getConfigActions().getConfigModel().getAppConfig().getGeneral().getCustomFields();
            String key = getPinAndPairMessageKey();
            if (!StringUtils.isNullOrEmpty(key)) {
                value = CustomFieldsUtils.getCustomFieldStringValue(customFields, key);
            }
        } catch (NullPointerException e) {
            AxisLogger.instance().e(e.getMessage());
        }
        return value;
    }

    /**
     * Starts from the Fire entry, so every device type other than ELISA and ALTIBOX, plain Android
     * TV included, uses the Fire message. Returns null if the cached region lookup throws
     * NullPointerException.
     */
    private String getPinAndPairMessageKey() {
        String key = null;
        try {
            String region = regionInteractor.cachedGetRegion().getRegion();
            PropertyKey entry = PropertyKey.PinAndPair_Message_Fire;
            DeviceUtils.DeviceType deviceType = DeviceUtils.getDeviceType();
            if (deviceType == DeviceUtils.DeviceType.ELISA) {
                entry = PropertyKey.PinAndPair_Message_Elisa;
            } else if (deviceType == DeviceUtils.DeviceType.ALTIBOX) {
                entry = PropertyKey.PinAndPair_Message_Altibox;
            }
            // The key depends on both the region and the device-specific entry, so each region and
            // device combination can have its own custom field.
            key = PropertyKey.getPinAndPairMessageKey(region, entry);
        } catch (NullPointerException e) {
            AxisLogger.instance().e(e.getMessage());
        }
        return key;
    }

}
