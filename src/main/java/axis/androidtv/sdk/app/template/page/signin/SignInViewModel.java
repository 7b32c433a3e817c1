/*
 * Backs the TV sign-in and sign-up screens. It builds account requests tagged with the running
 * device's type and hands them to the inherited accountActions. It records analytics events for
 * in-app purchases and sign-up steps. It also fills region-specific subscription titles from the
 * app config's custom fields, inserting the given prices. Shared state comes from the base class
 * (accountActions, analyticsActions, regionInteractor) and the injected ContentActions. The
 * typed-in login sits in a static field, so getLogin returns null until some instance has called
 * setLogin.
 */
package axis.androidtv.sdk.app.template.page.signin;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import axis.android.sdk.analytics.event.BrowseEvent;
import axis.android.sdk.analytics.event.UserEvent;
import axis.android.sdk.client.account.TokenRequestUtils;
import axis.android.sdk.client.analytics.AnalyticsUiModel;
import axis.android.sdk.client.content.ContentActions;
import axis.android.sdk.client.page.PageRoute;
import axis.android.sdk.client.ui.pageentry.PropertyKey;
import axis.android.sdk.common.util.CustomFieldsUtils;
import axis.android.sdk.service.model.AccountTokenRequestV3;
import axis.android.sdk.service.model.PasswordResetEmailRequest;
import axis.android.sdk.service.model.ProfileDetail;
import axis.android.sdk.service.model.RegistrationRequestV2;
import axis.androidtv.sdk.app.R;
import axis.androidtv.sdk.app.utils.DeviceUtils;
import axis.androidtv.sdk.app.utils.EnvironmentUtils;
import axis.androidtv.sdk.app.utils.dialog.DialogBuilder;

import io.reactivex.Completable;
import io.reactivex.Single;

public class SignInViewModel extends BaseSignInViewModel {

    /**
     * Static, so a value set through one view-model instance is seen by every other instance and
     * outlives any single screen.
     */
    private static String login;
    /**
     * Tokens inside the configured title text; getPaymentTitle and getPromotionPaymentTitle
     * replace them with the monthly and yearly prices.
     */
    private static final String PLACEHOLDER_SUBSCRIPTION_MONTHLY = "<m></m>";
    private static final String PLACEHOLDER_SUBSCRIPTION_YEARLY = "<y></y>";

    /**
     * Sign-up steps in flow order; getSignUpPageRoute maps each one to the route reported in
     * page-view analytics.
     */
    public enum SignUpNavigationScreen {
        STEP_1_EMAIL,
        STEP_2_PASSWORD,
        STEP_3_CHOOSE_PLAN,
        STEP_4_SIGN_UP_SUCCESS_NO_SUBSCRIPTION,
        STEP_4_SIGN_UP_SUCCESS_WITH_SUBSCRIPTION
    }

    public SignInViewModel(ContentActions contentActions) {
        super(contentActions);
    }

    public String getWebSiteUrl() {
        return EnvironmentUtils.getDomainUrl(contentActions.getConfigActions().getConfigModel());
    }

    /**
     * Builds the registration request from the form fields, tags it with the request type for the
     * current device, and returns the Single from registerV2.
     */
    public Single<ProfileDetail> register(String email, String password, String firstName, String lastName,
                                          boolean isMarketing, String deviceId, String deviceName) {
        final RegistrationRequestV2 registrationRequestV2 = TokenRequestUtils.getRegistrationRequestV2(email, password,
                firstName, lastName, isMarketing, deviceId, deviceName);
        final DeviceUtils.DeviceType deviceType = DeviceUtils.getDeviceType();

        // Only the three named device types get their own TypeEnum value; every other device type
        // is sent as TV_ANDROID.
        switch (deviceType) {
            case FIRE_TV:
                registrationRequestV2.setType(RegistrationRequestV2.TypeEnum.TV_FIRETV);
                break;
            case ELISA:
                registrationRequestV2.setType(RegistrationRequestV2.TypeEnum.TV_ELISA);
                break;
            case ALTIBOX:
                registrationRequestV2.setType(RegistrationRequestV2.TypeEnum.TV_ALTIBOX);
                break;
            default:
                registrationRequestV2.setType(RegistrationRequestV2.TypeEnum.TV_ANDROID);
                break;
        }
        return accountActions.registerV2(registrationRequestV2);
    }

    /**
     * Uses the same device-type tagging as register, but on a V3 token request built from the
     * credentials, which is then passed to signInV3.
     */
    public Single<ProfileDetail> signIn(String email, String password) {
        final AccountTokenRequestV3 catalogueAndSettingsTokenV3 = TokenRequestUtils.getCatalogueAndSettingsTokenV3(email, password);
        final DeviceUtils.DeviceType deviceType = DeviceUtils.getDeviceType();

        switch (deviceType) {
            case FIRE_TV:
                catalogueAndSettingsTokenV3.setType(AccountTokenRequestV3.TypeEnum.TV_FIRETV);
                break;
            case ELISA:
                catalogueAndSettingsTokenV3.setType(AccountTokenRequestV3.TypeEnum.TV_ELISA);
                break;
            case ALTIBOX:
                catalogueAndSettingsTokenV3.setType(AccountTokenRequestV3.TypeEnum.TV_ALTIBOX);
                break;
            default:
                catalogueAndSettingsTokenV3.setType(AccountTokenRequestV3.TypeEnum.TV_ANDROID);
                break;
        }
        return accountActions.signInV3(catalogueAndSettingsTokenV3);
    }

    /**
     * Wraps the email in a reset request; the returned Completable reports only success or
     * failure, with no value.
     */
    public Completable forgotPassword(String email) {
        PasswordResetEmailRequest request = new PasswordResetEmailRequest();
        request.setEmail(email);
        return accountActions.forgotPassword(request);
    }

    public void triggerIapSuccess() {
        analyticsActions.createUserEvent(UserEvent.Type.IAP_SUCCESSFUL, null);
    }

    /**
     * The errorLabel travels as the event's value so that failures can be told apart in analytics,
     * while the success event sends a null model.
     */
    public void triggerIapError(String errorLabel) {
        analyticsActions.createUserEvent(UserEvent.Type.IAP_FAILED, new AnalyticsUiModel().value(errorLabel));
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        SignInViewModel.login = login;
    }

    /**
     * Builds a dialog from the fixed sign-in error string resource; no failure details are passed
     * in, so every sign-in error shows the same text.
     */
    public void onSignInError() {
        final DialogBuilder builder = new DialogBuilder();
        builder.show(builder.setErrorMessage(R.string.txt_dlg_title_sign_in_error).build());
    }

    /**
     * Resolves the step to its page route and records a static page-viewed browse event carrying
     * that route.
     */
    public void triggerSignUpPage(SignUpNavigationScreen signUpNavigationScreen) {
        final PageRoute pageRoute = getSignUpPageRoute(signUpNavigationScreen);
        analyticsActions.createBrowseEvent(BrowseEvent.Type.PAGE_VIEWED_STATIC, new AnalyticsUiModel().pageRoute(pageRoute));
    }

    private PageRoute getSignUpPageRoute(SignUpNavigationScreen signUpNavigationScreen) {
        String internalRouteId;
        // Each current constant has its own case, so the default "/signup" route is reached only
        // by an enum constant that has no case here.
        switch (signUpNavigationScreen) {
            case STEP_1_EMAIL:
                internalRouteId = "/signup1";
                break;
            case STEP_2_PASSWORD:
                internalRouteId = "/signup2";
                break;
            case STEP_3_CHOOSE_PLAN:
                internalRouteId = "/signup3";
                break;
            case STEP_4_SIGN_UP_SUCCESS_NO_SUBSCRIPTION:
                internalRouteId = "/signup4/confirm";
                break;
            case STEP_4_SIGN_UP_SUCCESS_WITH_SUBSCRIPTION:
                internalRouteId = "/signup4/success";
                break;
            default:
                internalRouteId = "/signup";

        }

        // The route id is resolved through the page actions instead of building the PageRoute
        // locally.
        return contentActions.getPageActions().getPageRoute(internalRouteId,false, null);
    }

    public boolean isNordicsRegion() {
        return regionInteractor.isNordicsRegion();
    }

    public boolean isRegionOOC() {
        return regionInteractor.isRegionOOC();
    }

    /**
     * Picks the promotion call-to-action text configured for the cached region and swaps in the
     * prices. A region outside the eight listed leaves customProperty empty, so the result is an
     * empty string. Example: the config text "Try it, then <m></m> a month" with priceMonthly "49
     * kr" gives "Try it, then 49 kr a month".
     */
    public String getPromotionPaymentTitle(String priceMonthly, String priceAnnual) {
        final Object customFields = contentActions.getConfigActions().getConfigModel().getAppConfig().getGeneral().getCustomFields();
        String customProperty = "";
        switch (regionInteractor.cachedGetRegion().getRegion()) {
            case "NO":
                customProperty = CustomFieldsUtils.getCustomFieldStringValue(customFields, PropertyKey.SUBSCRIBE_PROMOTION_CTA_NO.toString());
                break;
            case "SE":
                customProperty = CustomFieldsUtils.getCustomFieldStringValue(customFields, PropertyKey.SUBSCRIBE_PROMOTION_CTA_SE.toString());
                break;
            case "DK":
                customProperty = CustomFieldsUtils.getCustomFieldStringValue(customFields, PropertyKey.SUBSCRIBE_PROMOTION_CTA_DK.toString());
                break;
            case "FI":
                customProperty = CustomFieldsUtils.getCustomFieldStringValue(customFields, PropertyKey.SUBSCRIBE_PROMOTION_CTA_FI.toString());
                break;
            case "CA":
                customProperty = CustomFieldsUtils.getCustomFieldStringValue(customFields, PropertyKey.SUBSCRIBE_PROMOTION_CTA_CA.toString());
                break;
            case "US":
                customProperty = CustomFieldsUtils.getCustomFieldStringValue(customFields, PropertyKey.SUBSCRIBE_PROMOTION_CTA_US.toString());
                break;
            case "AU":
                customProperty = CustomFieldsUtils.getCustomFieldStringValue(customFields, PropertyKey.SUBSCRIBE_PROMOTION_CTA_AU.toString());
                break;
            case "ZA":
                customProperty = CustomFieldsUtils.getCustomFieldStringValue(customFields, PropertyKey.SUBSCRIBE_PROMOTION_CTA_ZA.toString());
                break;
        }
        // Each replace swaps every occurrence of its token, and a token that is absent from the
        // text leaves the text unchanged.
        return customProperty.replace(PLACEHOLDER_SUBSCRIPTION_MONTHLY, priceMonthly)
                .replace(PLACEHOLDER_SUBSCRIPTION_YEARLY, priceAnnual);
    }

    /**
     * Does the same region lookup and placeholder substitution as getPromotionPaymentTitle, but
     * reads the plain subscribe-title keys. Keep the two region lists matched when a region is
     * added.
     */
    public String getPaymentTitle(String priceMonthly, String priceAnnual) {
        final Object customFields = contentActions.getConfigActions().getConfigModel().getAppConfig().getGeneral().getCustomFields();
        String customProperty = "";
        switch (regionInteractor.cachedGetRegion().getRegion()) {
            case "NO":
                customProperty = CustomFieldsUtils.getCustomFieldStringValue(customFields, PropertyKey.SUBSCRIBE_TITLE_NO.toString());
                break;
            case "SE":
                customProperty = CustomFieldsUtils.getCustomFieldStringValue(customFields, PropertyKey.SUBSCRIBE_TITLE_SE.toString());
                break;
            case "DK":
                customProperty = CustomFieldsUtils.getCustomFieldStringValue(customFields, PropertyKey.SUBSCRIBE_TITLE_DK.toString());
                break;
            case "FI":
                customProperty = CustomFieldsUtils.getCustomFieldStringValue(customFields, PropertyKey.SUBSCRIBE_TITLE_FI.toString());
                break;
            case "CA":
                customProperty = CustomFieldsUtils.getCustomFieldStringValue(customFields, PropertyKey.SUBSCRIBE_TITLE_CA.toString());
                break;
            case "US":
                customProperty = CustomFieldsUtils.getCustomFieldStringValue(customFields, PropertyKey.SUBSCRIBE_TITLE_US.toString());
                break;
            case "AU":
                customProperty = CustomFieldsUtils.getCustomFieldStringValue(customFields, PropertyKey.SUBSCRIBE_TITLE_AU.toString());
                break;
            case "ZA":
                customProperty = CustomFieldsUtils.getCustomFieldStringValue(customFields, PropertyKey.SUBSCRIBE_TITLE_ZA.toString());
                break;
        }
        return customProperty.replace(PLACEHOLDER_SUBSCRIPTION_MONTHLY, priceMonthly)
                .replace(PLACEHOLDER_SUBSCRIPTION_YEARLY, priceAnnual);
    }

    /**
     * Stores the deep-link content id in the app's default SharedPreferences under a fixed key
     * that any reader must also use. Because apply writes to disk in the background, the value can
     * be read at once, but a process death right after may lose it.
     */
    public void saveDeepLinkContentIdToPlay(Context context, String deepLinkContentId) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString("BritBoxContentID", deepLinkContentId);
        editor.apply();
    }
}
