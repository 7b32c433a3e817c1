/*
 * Drives the TV app's start-up steps: sign-in, app-config loading, location lookup and region
 * checks. Each outcome is reported as a loadEvent on one publish relay that the screen subscribes
 * to. The work itself is delegated to the account, config, page, profile and item actions reached
 * through ContentActions, and the Rx subscriptions go into the inherited compositeDisposable. When
 * the launcher is offline, navigation, featured, paywall and root routes are replaced by one
 * locally built offline route. It also answers deep-link, connectivity, language and entitlement
 * queries and raises analytics events, attaching the current page route to error events.
 */
package axis.androidtv.sdk.app.home.viewmodel;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;

import axis.android.sdk.analytics.event.AppEvent;
import axis.android.sdk.analytics.event.UserEvent;
import axis.android.sdk.client.account.AccountActions;
import axis.android.sdk.client.account.profile.ProfileActions;
import axis.android.sdk.client.account.profile.ProfileModel;
import axis.android.sdk.client.analytics.AnalyticsActions;
import axis.android.sdk.client.analytics.AnalyticsUiModel;
import axis.android.sdk.client.app.AppLifecycleObserver;
import axis.android.sdk.client.base.BaseActivity;
import axis.android.sdk.client.base.network.HttpResponseCode;
import axis.android.sdk.client.base.network.util.NetworkUtils;
import axis.android.sdk.client.base.viewmodel.BaseViewModel;
import axis.android.sdk.client.config.ConfigActions;
import axis.android.sdk.client.config.ConfigModel;
import axis.android.sdk.client.config.SwitchEnvironment.Environment;
import axis.android.sdk.client.config.SwitchEnvironment.EnvironmentItem;
import axis.android.sdk.client.content.ContentActions;
import axis.android.sdk.client.content.itementry.ItemActions;
import axis.android.sdk.client.content.itementry.ItemParams;
import axis.android.sdk.client.page.NavBarPageRoute;
import axis.android.sdk.client.page.PageActions;
import axis.android.sdk.client.page.PageModel;
import axis.android.sdk.client.page.PageRoute;
import axis.android.sdk.client.thinkAnalytics.ThinkAnalyticsActions;
import axis.android.sdk.common.log.AxisLogger;
import axis.android.sdk.common.network.ConnectivityModel;
import axis.android.sdk.common.rx.CommonSubscribers;
import axis.android.sdk.service.model.AppConfig;
import axis.android.sdk.service.model.EvergentLocation;
import axis.android.sdk.service.model.ItemDetail;
import axis.android.sdk.service.model.Language;
import axis.android.sdk.service.model.NavEntry;
import axis.android.sdk.service.model.Navigation;
import axis.android.sdk.service.model.Page;
import axis.android.sdk.service.model.PageSummary;
import axis.android.sdk.service.model.Region;
import axis.android.sdk.service.model.ServiceError;
import axis.androidtv.sdk.app.deeplinking.DeepLinkHandler;
import axis.androidtv.sdk.app.player.ItemAuthEntitlementState;
import axis.androidtv.sdk.app.template.page.PageTemplate;
import axis.androidtv.sdk.app.utils.CommonUtils;
import axis.androidtv.sdk.app.utils.DeviceUtils;
import axis.androidtv.sdk.app.utils.ExtensionFunctionsKt;

import com.jakewharton.rxrelay2.PublishRelay;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import retrofit2.Response;

public class ApptvViewModel extends BaseViewModel {
    @NonNull
    private final ContentActions contentActions;
    @NonNull
    private final ConnectivityModel connectivityModel;
    private final DeepLinkHandler deepLinkHandler;

    @NonNull
    private final AnalyticsActions analyticsActions;

    @NonNull
    private final AccountActions accountActions;

    /**
     * Start-up results are pushed here for the screen to react to; a PublishRelay keeps no value,
     * so an event accepted before anyone subscribes is lost.
     */
    private final PublishRelay<loadEvent> loadEventRelay = PublishRelay.create();
    /**
     * Retry limit for auto sign-in failures that are not an invalid access token; with
     * autoSignInTries counting up from 0, five retries follow the first attempt before
     * AUTO_SIGN_IN_ERROR is sent.
     */
    private final int AUTO_SIGNING_MAX_TRIES = 5;
    private int autoSignInTries = 0;
    /**
     * Set by getFeaturedPagePath and read by getFeaturedPage, so that a sign-out event raised with
     * no current page route can still attach the selected featured page.
     */
    private PageRoute featuredPageRoute;

    /**
     * Result of handleDeepLink: NEEDS_HANDLING when the target page is already on screen, HANDLED
     * when the page change succeeded, CANNOT_HANDLE when the path is unknown or the change failed.
     */
    public enum HandleDeepLinkEvent {
        HANDLED, CANNOT_HANDLE, NEEDS_HANDLING
    }

    /**
     * AUTO_SIGN_IN_FINISH is sent only after the app config has loaded following the account call,
     * and RELOADED_APP_CONFIG_AFTER_SIGNIN only after both config and profile have loaded.
     */
    public enum loadEvent {
        AUTO_SIGN_IN_FINISH,
        LOAD_APP_CONFIG_FINISH,
        LOAD_APP_CONFIG_ERROR,
        LOAD_APP_LOCATION_ERROR,
        UPCOMING_REGION,
        LOAD_CATALOGUE_LOCATION,
        RELOADED_APP_CONFIG_AFTER_SIGNIN,
        AUTO_SIGN_IN_ERROR
    }

    /**
     * Analytics and account actions are taken from contentActions once here and kept in final
     * fields for every later call.
     */
    public ApptvViewModel(ContentActions contentActions,
                          ConnectivityModel connectivityModel,
                          DeepLinkHandler deepLinkHandler) {
        this.contentActions = contentActions;
        this.connectivityModel = connectivityModel;
        analyticsActions = contentActions.getAnalyticsActions();
        accountActions = contentActions.getAccountActions();
        this.deepLinkHandler = deepLinkHandler;
    }

    @Override
    public void init() {

    }

    public PublishRelay<loadEvent> getLoadEventRelay() {
        return loadEventRelay;
    }

    /**
     * Both branches fetch the app config after the account call and emit AUTO_SIGN_IN_FINISH only
     * when the config arrives; a failure in either step goes to onAutoSignError, which may call
     * this method again.
     */
    public void autoSignIn() {

        // When isRegionOOC holds, the extended account lookup is used in place of autoSignIn, and
        // the rest of the chain is the same.
        if (isRegionOOC()) {
            compositeDisposable.add(accountActions.getAccountExtended()
                            .flatMap(accountDetail -> getAppConfig())
                            .subscribe(
                                    appConfig -> {
                                        loadEventRelay.accept(loadEvent.AUTO_SIGN_IN_FINISH);
                                    },
                                    throwable -> onAutoSignError(throwable)
                            )
            );
        } else{
            compositeDisposable.add(accountActions.autoSignIn()
                    .flatMap(accountDetail -> getAppConfig())
                    .subscribe(
                            appConfig -> {
                                loadEventRelay.accept(loadEvent.AUTO_SIGN_IN_FINISH);

                            },
                            throwable -> onAutoSignError(throwable)
                    )
            );
        }
    }

    /**
     * Splits failures two ways: a rejected access token that carries a service error code ends the
     * session, and any other failure retries auto sign-in until the limit is reached.
     */
    public void onAutoSignError(Throwable throwable) {
        Pair<ServiceError, HttpResponseCode> serviceErrorPair = NetworkUtils.getServiceErrorWithResponse(throwable);
        if (serviceErrorPair != null && serviceErrorPair.first != null &&
                serviceErrorPair.second == HttpResponseCode.INVALID_ACCESS_TOKEN && serviceErrorPair.first.getCode() != null) {

            handleError(throwable, createAnalyticsUiModel());
            AxisLogger.instance().e("Sign in error" + CommonUtils.getErrorMessage(throwable));
            // Signs out with user data cleared, then loads the app config whether or not sign-out
            // succeeded, so start-up continues in the signed-out state.
            compositeDisposable.add(accountActions.signOut(true)
                    .subscribe(() ->
                                    loadAppConfig(),
                            exception -> {
                                handleError(exception, createAnalyticsUiModel());
                                AxisLogger.instance().e("Sign in error" + CommonUtils.getErrorMessage(exception));
                                loadAppConfig();
                            }));

        }else{
            // Example: with tries at 0 through 4, each failure increments the count and retries,
            // so the sixth consecutive failure finds 5 >= 5, resets the count and emits
            // AUTO_SIGN_IN_ERROR.
            if (autoSignInTries >= AUTO_SIGNING_MAX_TRIES) {
                autoSignInTries = 0;
                loadEventRelay.accept(loadEvent.AUTO_SIGN_IN_ERROR);
            } else {
                autoSignInTries++;
                autoSignIn();
            }
        }
    }

    /**
     * Errors are reported to analytics and logged in doOnError, and the shared doNothingOnError
     * subscriber ends the chain.
     */
    public void getCatalogueLocation() {
        compositeDisposable.add(
                accountActions.getAccountLocation()
                        .doOnSuccess(this::onCatalogueLocationFound)
                        .doOnError(exception -> {
                            handleError(exception, createAnalyticsUiModel());
                            AxisLogger.instance().e("Sign in error" + CommonUtils.getErrorMessage(exception));
                        }).subscribeWith(CommonSubscribers.Singles.doNothingOnError())
        );
    }

    /**
     * The origin location becomes the account region and the current location the current region,
     * each wrapped in a new Region. LOAD_CATALOGUE_LOCATION is emitted last, so listeners see both
     * values already set.
     */
    private void onCatalogueLocationFound(EvergentLocation evergentLocation) {
        String origin = evergentLocation.getOriginLocation();
        Region region = new Region();
        region.setRegion(origin);
        getAccountActions().getAccountModel().setRegion(region);

        String current = evergentLocation.getCurrentLocation();
        Region regionCur = new Region();
        regionCur.setRegion(current);
        getAccountActions().getAccountModel().setCurrentRegion(regionCur);

        loadEventRelay.accept(loadEvent.LOAD_CATALOGUE_LOCATION);
    }

    /**
     * The sign-out event is raised at call time, while the page route is still readable. Cache
     * clearing, table clearing and the user-identified event run only when the returned
     * Completable completes, so the caller must subscribe.
     */
    public Completable signOut(boolean clearUserData) {
        triggerSignOutEvent(clearUserData);

        return contentActions.getAccountActions().signOut(clearUserData)
                .doOnComplete(() -> {
                    clearCachedUserData();
                    clearThinkAnalyticsTables();
                    analyticsActions.createUserEvent(UserEvent.Type.USER_IDENTIFIED, null);
                });
    }

    public boolean changePage(String path, boolean forward) {
        return contentActions.getPageActions().changePage(path, forward);
    }

    public boolean isPageAlreadyDisplayed(String path) {
        return contentActions.getPageActions().isAlreadyDisplayed(path);
    }

    public boolean isAuthorized() {
        return contentActions.getAccountActions().isAuthorized();
    }

    public PublishRelay<Pair<PageModel.Action, String>> getPageUpdates() {
        return getPageModel().getUpdateAction();
    }

    @NonNull
    public ContentActions getContentActions() {
        return contentActions;
    }

    public ConfigActions getConfigActions() {
        return contentActions.getConfigActions();
    }

    public PageActions getPageActions() {
        return contentActions.getPageActions();
    }

    public ProfileActions getProfileActions() {
       return contentActions.getProfileActions();
    }

    public AccountActions getAccountActions() {
        return accountActions;
    }

    private ItemActions getItemActions() {
        return contentActions.getItemActions();
    }

    public ConfigModel getConfigModel() {
        return getConfigActions().getConfigModel();
    }

    public boolean isAppConfigLoaded() {
        return getConfigModel().getAppConfig() != null;
    }

    /**
     * While offline, a one-entry header is built locally so the nav bar works without config;
     * otherwise the navigation from the loaded config is returned.
     */
    public Navigation getNavigation() {
        return isLauncherOffline() ? getOfflineNavigation() : getConfigModel().getNavigation();
    }

    private Navigation getOfflineNavigation() {
        List<NavEntry> header = new ArrayList<>();
        header.add(new NavEntry()
                .label("Home")
                .path("/offline")
                .featured(true));
        return new Navigation().header(header);
    }

    public Single<AppConfig> getAppConfig() {
        return getConfigActions().getAppConfig();
    }

    /**
     * Emits LOAD_APP_CONFIG_FINISH on success, or LOAD_APP_CONFIG_ERROR after reporting the error.
     * handleError gets null here, so it builds a fresh model holding the current page route.
     */
    public void loadAppConfig() {
        compositeDisposable.add(getAppConfig()
                .doOnSuccess(appConfig -> loadEventRelay.accept(loadEvent.LOAD_APP_CONFIG_FINISH))
                .doOnError(exception -> {
                    handleError(exception, null);
                    loadEventRelay.accept(loadEvent.LOAD_APP_CONFIG_ERROR);
                }).subscribeWith(CommonSubscribers.Singles.doNothingOnError()));
    }

    /**
     * The profile is fetched only after the config succeeds, and a failure in either step emits
     * LOAD_APP_CONFIG_ERROR rather than a separate profile event.
     */
    public void reloadAppConfigAfterSignIn() {
        compositeDisposable.add(
                getAppConfig()
                        .flatMap(appConfig -> getProfileActions().getProfile())
                        .doOnSuccess(profileDetail -> {
                            loadEventRelay.accept(loadEvent.RELOADED_APP_CONFIG_AFTER_SIGNIN);
                        })
                        .doOnError(exception -> {
                            handleError(exception, null);
                            loadEventRelay.accept(loadEvent.LOAD_APP_CONFIG_ERROR);
                        }).subscribeWith(CommonSubscribers.Singles.doNothingOnError()));
    }

    public void clearPageCache() {
        getPageActions().clearCache();
    }

    public PageRoute getPageRoute() {
        return contentActions.getPageActions().getPageModel().getPageRoute();
    }

    /**
     * Saving is skipped when there is no page route, because getTemplate and getPagePath both read
     * from it.
     */
    public void updateTaDataOnBackPressed() {
        if (getPageRoute() != null) {
            ThinkAnalyticsActions.saveRailInteractionData(getTemplate(), getPagePath(), null, null);
        }
    }

    public void updateTaDataOnMenuItemFocus() {
        updateTaDataOnBackPressed();
    }

    /**
     * The rail id is also passed on as the page for the Cw refresh filter.
     */
    public void updateTaMenuInteraction(String template, String railId) {
        ThinkAnalyticsActions.saveRailInteractionData(template, railId, null, null);
        updatePagePathForCwRefresh(railId);
    }

    public void updatePagePathForCwRefresh(String path) {
        getPageActions().setPageForCwRefreshFilter(path);
    }
    
    /**
     * True only when the sitemap holds a page under the key LoggedOutHome with a non-empty path.
     */
    public boolean isPaywallPageAvailableInSiteMap() {
        PageRoute homePageRoute = lookupPageRouteWithKey("LoggedOutHome");
        return homePageRoute != null && homePageRoute.getPath() != null && !homePageRoute.getPath().isEmpty();
    }

    /**
     * Chooses, in this order: the offline route when the launcher is offline, then the
     * LoggedOutHome page as a single featured header entry, then the regular featured routes from
     * the nav header.
     */
    public List<NavBarPageRoute> getPaywallPageNavRoutes() {
        PageRoute homePageRoute = lookupPageRouteWithKey("LoggedOutHome");
        List<NavBarPageRoute> validPaywallItems = new ArrayList<>();
        if(isLauncherOffline()){
            validPaywallItems.add(getOfflineNavBarPageRoute());
        }else if (isPaywallPageAvailableInSiteMap()) {
            List<NavEntry> header = new ArrayList<>();
            // requireNonNull holds here because the availability check above performed the same
            // key lookup and found a path.
            header.add(new NavEntry().path(Objects.requireNonNull(homePageRoute).getPath()).featured(true));
            validPaywallItems = getPageActions().getValidFeaturedPageRoutes(header);
        } else {
            //If paywall page is not available in site map, use page routes from nav header items
            validPaywallItems = getFeaturedPageRoutes();
        }
        return validPaywallItems;
    }

    /**
     * Outside the offline case, the root path "/" is the only featured header entry, passed
     * through the same validity filter as other featured routes.
     */
    public List<NavBarPageRoute> getOocPageRoute() {
        List<NavBarPageRoute> oocPathRoute = new ArrayList<>();
        if(isLauncherOffline()){
            oocPathRoute.add(getOfflineNavBarPageRoute());
        }else {
            List<NavEntry> header = new ArrayList<>();
            header.add(
                    new NavEntry()
                            .path("/")
                            .featured(true));
            oocPathRoute = getPageActions().getValidFeaturedPageRoutes(header);
        }
        return  oocPathRoute ;
    }

    /**
     * Returns an empty list when the config has no navigation or no header, so callers that index
     * into it must check its size first.
     */
    public List<NavBarPageRoute> getFeaturedPageRoutes() {
        List<NavBarPageRoute> featuredPageRoutes = new ArrayList<>();
        if (isLauncherOffline()) {
            featuredPageRoutes.add(getOfflineNavBarPageRoute());
        } else {
            Navigation navigationObject = getConfigActions().getNavigation();
            if (navigationObject != null && navigationObject.getHeader() != null) {
                featuredPageRoutes = getPageActions().getValidFeaturedPageRoutes(navigationObject.getHeader());
            }
        }
        return featuredPageRoutes;
    }

    /**
     * Stores the route rather than returning it; position must lie inside the current featured
     * list, or List.get throws.
     */
    public void getFeaturedPagePath(int position) {
        featuredPageRoute = getFeaturedPageRoutes().get(position).getPageRoute();
    }

    /**
     * Builds the offline route without sitemap data: path /offline, key Home and the OFF_LINE
     * template, paired with a featured Home nav entry.
     */
    private NavBarPageRoute getOfflineNavBarPageRoute() {
        PageSummary pageSummary = new PageSummary()
                .path("/offline")
                .key("Home")
                .template(PageTemplate.OFF_LINE.getTemplateValue());

        NavEntry navEntry = new NavEntry()
                .label("Home")
                .path("/offline")
                .featured(true);

        PageRoute pageRoute = new PageRoute(pageSummary, "/offline", null, null, PageTemplate.OFF_LINE.getTemplateValue());
        return new NavBarPageRoute(pageRoute, navEntry);
    }

    public PageRoute lookupPageRouteWithPath(@NonNull String pagePath) {
        return getPageActions().lookupPageRouteWithPath(pagePath);
    }

    public PageRoute lookupPageRouteWithKey(@NonNull String pagePath) {
        return getPageActions().lookupPageRouteWithKey(pagePath);
    }

    public Observable<Response<Environment>> setEnvironmentServices(String environment) {
        return getConfigActions().setEnvironmentServices(environment);
    }

    public Environment getEnvironmentServices() {
        return getConfigModel().getEnvironment();
    }

    public Single<ItemDetail> getItem(ItemParams params) {
        return getItemActions().getItem(params);
    }

    public void popPageRouteStack() {
        getPageModel().popPageRouteStack();
    }

    /**
     * getPagePath and getTemplate need a current page route; updateTaDataOnBackPressed checks for
     * one before calling them.
     */
    public String getPagePath() {
        return getPageRoute().getPath();
    }

    public String getTemplate() {
        return getPageRoute().getTemplate();
    }

    /**
     * Needs the app config to be loaded; isAppConfigLoaded reports whether it is.
     */
    public boolean getMandatorySignIn() {
        return getModelAppConfig().getGeneral().getMandatorySignIn();
    }

    public EnvironmentItem getCurrentEnvironment() {
        return getConfigActions().getCurrentEnvironment();
    }

    public String getProfileName() {
        return getProfileModel().getProfile().getName();
    }

    public void addSiteMapItem(PageSummary pageSummary) {
        getModelAppConfig().addSitemapItem(pageSummary);
    }

    public String getProfileColor() {
        return getProfileModel().getProfile().getColor();
    }

    /**
     * Offline mode applies only when isAndroidTvOtl passes and connectivity is exactly
     * DISCONNECTED; POOR_CONNECTIVITY does not count as offline.
     */
    public boolean isLauncherOffline() {
        return DeviceUtils.isAndroidTvOtl() &&  connectivityModel.getState() == ConnectivityModel.State.DISCONNECTED;
    }

    /**
     * Example: POOR_CONNECTIVITY then CONNECTED compares as the same state, so that change can be
     * ignored, while CONNECTED then DISCONNECTED does not.
     */
    public boolean isConnectionStateSame(@NonNull ConnectivityModel.State previousConnectionState, @NonNull ConnectivityModel.State currentConnectionState) {
        return calibrateConnectionState(previousConnectionState) == calibrateConnectionState(currentConnectionState);
    }

    public PublishRelay<ConnectivityModel.State> getConnectivityChangesRelay() {
        return connectivityModel.getConnectivityChangesRelay();
    }

    public ConnectivityModel.State getCurrentConnectionState() {
        return connectivityModel.getState();
    }

    //Analytic events

    public void triggerAppClosedEvent() {
        analyticsActions.createAppEvent(AppEvent.Type.APP_CLOSED);
    }

    public void triggerHeaderTabEvent() {
        analyticsActions.createAppEvent(AppEvent.Type.APP_HEADER_TAB);
    }

    public void triggerAppReadyEvent() {
        analyticsActions.createAppEvent(AppEvent.Type.APP_READY);
    }

    /**
     * The error event carries the current page route together with the throwable.
     */
    public void triggerAnalyticsErrorEvent(Throwable t) {
        analyticsActions.createErrorEvent(createAnalyticsUiModel().throwable(t));
    }

    public void triggerExistingSessionSignInEvent() {
        analyticsActions.createUserEvent(UserEvent.Type.USER_EXISTING_SESSION, null);
    }

    /**
     * With no current page route, the event falls back to the featured page so it still has a page
     * attached; allDevices is sent as the detail in both cases.
     */
    private void triggerSignOutEvent(boolean allDevices) {
        analyticsActions.createUserEvent(UserEvent.Type.USER_SIGNED_OUT, getPageRoute() != null ?
                createAnalyticsUiModel().detail(allDevices)
                : new AnalyticsUiModel().detail(allDevices).page(getFeaturedPage()));

    }

    /**
     * Prefers the route saved by getFeaturedPagePath; otherwise it uses the first featured route,
     * which requires that list to be non-empty.
     */
    private Page getFeaturedPage() {
        return featuredPageRoute != null ? getPageModel().getPage(featuredPageRoute) : getPageModel().getPage(getFeaturedPageRoutes().get(0).getPageRoute());
    }

    /**
     * A supplied model has its page route replaced by the current one, and a null model gets a
     * fresh one, so each error event sent here carries the current page route.
     */
    private void handleError(Throwable throwable, AnalyticsUiModel analyticsUiModel) {
        AnalyticsUiModel finalAnalyticUiModel = analyticsUiModel != null ? analyticsUiModel.pageRoute(getPageRoute()) : createAnalyticsUiModel();
        analyticsActions.createErrorEvent(finalAnalyticUiModel.throwable(throwable));
    }

    private AnalyticsUiModel createAnalyticsUiModel() {
        return new AnalyticsUiModel()
                .pageRoute(getPageRoute());
    }


    private PageModel getPageModel() {
        return getPageActions().getPageModel();
    }

    private ProfileModel getProfileModel() {
        return getProfileActions().getProfileModel();
    }

    public AppConfig getModelAppConfig() {
        return getConfigModel().getAppConfig();
    }

    //Connectivity model

    private ConnectivityModel.State calibrateConnectionState(ConnectivityModel.State state) {
        //POOR_CONNECTIVITY is treated as CONNECTED
        return state == ConnectivityModel.State.POOR_CONNECTIVITY ? ConnectivityModel.State.CONNECTED : state;
    }

    //Region

    public void forceCheckRegion() {
        // An empty region code emits LOAD_APP_LOCATION_ERROR; otherwise a non-empty region page
        // emits UPCOMING_REGION. A region code with no region page emits nothing.
        Region region = getRegion();
        if (TextUtils.isEmpty(region.getRegion())) {
            loadEventRelay.accept(loadEvent.LOAD_APP_LOCATION_ERROR);
        } else if (!TextUtils.isEmpty(region.getRegionPage())) {
            loadEventRelay.accept(loadEvent.UPCOMING_REGION);
        }
    }

    public Region getRegion() {
        return getContentActions().getRegionInteractor().cachedGetRegion();
    }

    public boolean isRegionOOC() {

        return getContentActions().getRegionInteractor().isRegionOOC();
    }

    //Deep linking

    public HandleDeepLinkEvent handleDeepLink(String pagePath) {
        // A path missing from the sitemap and a failed page change both log an error and return
        // CANNOT_HANDLE. A page already on screen returns NEEDS_HANDLING without navigating again.
        if (lookupPageRouteWithPath(pagePath) != null) {
            if (isPageAlreadyDisplayed(pagePath)) {
                return HandleDeepLinkEvent.NEEDS_HANDLING;
            } else if (changePage(pagePath, true)) {
                return HandleDeepLinkEvent.HANDLED;
            } else {
                BaseActivity.logDeepLinkError("Could not open item detail page - " + pagePath, null);
                return HandleDeepLinkEvent.CANNOT_HANDLE;
            }
        } else {
            BaseActivity.logDeepLinkError("Could not open item detail page - " + pagePath, null);
            return HandleDeepLinkEvent.CANNOT_HANDLE;
        }
    }

    /**
     * The first element says whether the intent is a deep link and the second holds its id. When
     * DeviceUtils.isFireTv holds, the presence of a named string extra alone decides; otherwise
     * the deep-link handler decides and extracts the custom id.
     */
    public Pair<Boolean, String> isFromDeepLink(Intent intent) {
        if (DeviceUtils.isFireTv()) {
            String deeplink = intent.getStringExtra("BritBoxContentID");
            return new Pair<>(deeplink != null, deeplink);
        } else if (deepLinkHandler.isDeepLinkIntent(intent)) {
            String customId = deepLinkHandler.getCustomIdFromDeepLink(intent);
            return new Pair<>(true, customId);
        }
        return new Pair<>(false, null);
    }

    /**
     * Reading clears the cache, so each cached id is returned only once.
     */
    public String getCachedDeeplink(Context context) {
        String deeplinkId = deepLinkHandler.getCachedDeeplinkId(context);
        clearDeeplinkCache(context);
        return deeplinkId;
    }

    public void clearDeeplinkCache(Context context) {
        deepLinkHandler.clearDeeplinkCache(context);
    }
    
    public ItemAuthEntitlementState checkLinearItemEntitlements(ItemDetail itemDetail) {
        return ExtensionFunctionsKt.checkLinearItemEntitlements(getAccountActions(), itemDetail);
    }


    /**
     * The decision comes from the item's classification, checked against the config and profile
     * actions.
     */
    public boolean isPinRequiredToPlay(ItemDetail item) {
        return CommonUtils.isPinClassificationSummary(
                contentActions.getConfigActions(),
                contentActions.getProfileActions(),
                item.getClassification());
    }

    // Retrieve resume point for content
    public long getResumePoint(String itemId) {
        // Converts the stored resume point from seconds to milliseconds, for example 90 becomes
        // 90000.
        return TimeUnit.SECONDS.toMillis(accountActions.getResumePointService().getResumePoint(itemId));
    }

    public void clearCachedUserData() {
        accountActions.clearCachedUserData();
    }

    /**
     * Runs the table clear on the io scheduler; completion needs no action and errors are only
     * logged.
     */
    public void clearThinkAnalyticsTables() {
        compositeDisposable.add(getContentActions().getThinkAnalyticsActions().clearAllTables()
                .subscribeOn(Schedulers.io())
                .subscribe(
                        () -> {},
                        throwable -> AxisLogger.instance().e("Think Analytics database refresh error: "+
                                CommonUtils.getErrorMessage(throwable), throwable))
        );
    }

    /**
     * Returns null when the language list or the region code is missing; otherwise the region code
     * picks the language.
     */
    public String getLanguageCode() {
        List<Language> languages = getConfigActions().getLanguages();
        if (languages == null) {
            return null;
        }
        Region region = getRegion();
        if (region == null || region.getRegion() == null) {
            return null;
        }
        String regionCode = region.getRegion();
        return getLanguageForRegion(regionCode, languages);
    }

    /**
     * CA maps to en-US. Other codes take the first language whose code contains the region, so GB
     * with en-GB in the list gives en-GB, and no match falls back to en-US. The contains check is
     * case-sensitive, while the CA check ignores case.
     */
    private String getLanguageForRegion(String regionCode, List<Language> languages) {
        if (regionCode.equalsIgnoreCase("CA")) {
            return "en-US";
        }
        for (Language language: languages) {
            if (language.getCode().contains(regionCode)) {
                return language.getCode();
            }
        }
        return "en-US";
    }

    /**
     * Start and identify events are sent only when AppLifecycleObserver.isFirstRun is set.
     */
    public void initializeAnalyticsActions() {
        if(AppLifecycleObserver.isFirstRun){
            analyticsActions.createAppEvent(AppEvent.Type.APP_STARTED);
            analyticsActions.createUserEvent(UserEvent.Type.USER_IDENTIFIED, null);
        }
    }
}
