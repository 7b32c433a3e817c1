/*
 * Fetches the app configuration over the service API and keeps it in the shared ConfigModel. It
 * then answers null-safe reads of navigation, languages, general and playback settings and
 * classifications from that stored copy. getAppConfig must succeed before those reads return
 * anything but null, and isLoaded tells whether it has. It also fetches the environment list from
 * a separately supplied URL, and relays the current-environment and language-switch state held in
 * ConfigModel.
 */
package axis.android.sdk.client.config;

import axis.android.sdk.client.account.AccountModel;
import axis.android.sdk.client.account.SessionManager;
import axis.android.sdk.client.analytics.AnalyticsActions;
import axis.android.sdk.client.app.AxisApplication;
import axis.android.sdk.client.base.BaseActions;
import axis.android.sdk.client.base.network.ApiConstants;
import axis.android.sdk.client.base.network.ApiHandler;
import axis.android.sdk.client.config.SwitchEnvironment.Environment;
import axis.android.sdk.client.config.SwitchEnvironment.EnvironmentApi;
import axis.android.sdk.client.config.SwitchEnvironment.EnvironmentItem;
import axis.android.sdk.client.rx.AppTransformers;
import axis.android.sdk.common.rx.RxUtils;
import axis.android.sdk.service.CollectionFormats;
import axis.android.sdk.service.api.AppApi;
import axis.android.sdk.service.model.AppConfig;
import axis.android.sdk.service.model.AppConfigGeneral;
import axis.android.sdk.service.model.AppConfigPlayback;
import axis.android.sdk.service.model.Classification;
import axis.android.sdk.service.model.ItemList;
import axis.android.sdk.service.model.Language;
import axis.android.sdk.service.model.Navigation;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

import javax.inject.Singleton;

import retrofit2.Response;

@Singleton
public class ConfigActions extends BaseActions {

    private final AccountModel accountModel;
    private final ConfigModel configModel;
    private final SessionManager sessionManager;
    private final AppApi appApi;
    private final ApiHandler apiHandler;

    public ConfigActions(ApiHandler apiHandler, AccountModel accountModel, ConfigModel configModel, SessionManager sessionManager, AnalyticsActions analyticsActions) {
        super(analyticsActions);
        this.apiHandler = apiHandler;
        // The AppApi service is built once here and reused for every config request.
        this.appApi = apiHandler.createService(AppApi.class);
        this.configModel = configModel;
        this.accountModel = accountModel;
        this.sessionManager = sessionManager;
    }

    /**
     * Get full app configuration and store it in the config model.
     */
    public Single<AppConfig> getAppConfig(CollectionFormats.CSVParams include) {
        // Request parameters come from the account (subscription, segmentation tags) and the
        // session (language code), so a change to either takes effect on the next call. Errors
        // raised up to the unwrap step go to onError with no extra argument. singleOrError then
        // turns an empty stream into a NoSuchElementException and extra emissions into an
        // IllegalArgumentException, and both bypass that handler. The config is stored via
        // doOnSuccess before the subscriber sees it.
        return appApi.getAppConfig(include, AxisApplication.deviceType, accountModel.getSubscription(),
                accountModel.getSegmentationTags(), ApiConstants.featuredFlags, sessionManager.getLanguageCode(),
                "tv_firetv", ApiConstants.INTERNAL_BUILD_VERSION)
                .compose(RxUtils.Observables.setSchedulers())
                .compose(AppTransformers.Observables.unWrapResponseWithErrorOnStream())
                .doOnError(throwable -> onError(throwable, null)).singleOrError()
                .doOnSuccess(configModel::setAppConfig);
    }

    public Single<AppConfig> getAppConfig() {
        // Same request with a null include parameter.
        return getAppConfig(null);
    }

    public ConfigModel getConfigModel() {
        return configModel;
    }

    public Navigation getNavigation() {
        return getConfigModel() != null ? getConfigModel().getNavigation() : null;
    }

    public List<Language> getLanguages() {
        return getConfigModel() != null ? getConfigModel().getLanguages() : null;
    }

    public AppConfigGeneral getAppConfigGeneral() {
        return getConfigModel() != null ? getConfigModel().getGeneral() : null;
    }

    public String getAppConfigGeneralWebsiteUrl() {
        if (getConfigModel() != null && getConfigModel().getGeneral() != null) {
            return getConfigModel().getGeneral().getWebsiteUrl();
        }

        return null;
    }

    /**
     * True only once a config has been stored, for example after getAppConfig succeeds.
     */
    public boolean isLoaded() {
        return configModel != null && configModel.getAppConfig() != null;
    }

    public String getCurrentLanguageCode() {
        return sessionManager.getLanguageCode();
    }

    public String getImageTypeFromConfig(ItemList.ItemTypesEnum itemType) {
        AppConfigGeneral appConfigGeneral = getAppConfigGeneral();
        if (appConfigGeneral != null) {
            // The image type is looked up under the enum's toString form; the result is null when
            // no general config is loaded.
            return appConfigGeneral.getItemImageTypes().get(itemType.toString());
        } else {
            return null;
        }
    }

    /**
     * Builds a discovery service against the given URL on each call; the response is returned raw
     * and nothing is stored in ConfigModel here.
     */
    public Observable<Response<Environment>> setEnvironmentServices(String customEnvironmentsUrl) {
        return apiHandler.createDiscoveryService(EnvironmentApi.class, customEnvironmentsUrl)
                .getEnvironments()
                .compose(RxUtils.Observables.setSchedulers());
    }

    public EnvironmentItem getCurrentEnvironment() {
        return configModel.getCurrentEnvironment();
    }

    public void setupLanguageBeingUpdatedFlag(boolean isLanguageBeingUpdated) {
        configModel.setLanguageBeingSwitched(isLanguageBeingUpdated);
    }

    public AppConfigPlayback getAppConfigPlayback() {
        return getConfigModel() != null ? configModel.getPlayback() : null;
    }

    public Classification getAppConfigClassificationForCode(String code) {
        return getConfigModel() != null ? configModel.getClassification(code) : null;
    }
}
