/*
 * Gives account pages one entry point to the account, profile, auth, config, analytics and region
 * actions taken from a ContentActions. User lists go through resolveItemList to a loader per list
 * type. The bookmarks, watched and continue-watching loaders either call the profile API or return
 * the list cached in AccountActions. That choice depends on static fetch timestamps shared by
 * every instance and on a refresh interval read from app config. The authorization methods build
 * token requests and chain token, account and profile calls. The region checks read the region of
 * the first entitlement in the cached extended account.
 */
package axis.androidtv.sdk.app.template.page.account.viewmodel;

import axis.android.sdk.analytics.event.UserEvent;
import axis.android.sdk.client.account.AccountActions;
import axis.android.sdk.client.account.AccountModel;
import axis.android.sdk.client.account.auth.AuthActions;
import axis.android.sdk.client.account.profile.ProfileActions;
import axis.android.sdk.client.account.profile.ProfileModel;
import axis.android.sdk.client.analytics.AnalyticsActions;
import axis.android.sdk.client.analytics.AnalyticsUiModel;
import axis.android.sdk.client.config.ConfigActions;
import axis.android.sdk.client.content.ContentActions;
import axis.android.sdk.client.content.listentry.ListItemType;
import axis.android.sdk.client.content.listentry.ListParams;
import axis.android.sdk.client.page.PageActions;
import axis.android.sdk.client.page.PageRoute;
import axis.android.sdk.client.region.RegionInteractor;
import axis.android.sdk.client.ui.pageentry.PropertyKey;
import axis.android.sdk.common.log.AxisLogger;
import axis.android.sdk.common.util.CustomFieldsUtils;
import axis.android.sdk.service.model.AccessToken;
import axis.android.sdk.service.model.AccountExtended;
import axis.android.sdk.service.model.AccountTokenRequestV3;
import axis.android.sdk.service.model.AccountUpdateRequest;
import axis.android.sdk.service.model.AppConfigGeneral;
import axis.android.sdk.service.model.ChangePinRequest;
import axis.android.sdk.service.model.Entitlement;
import axis.android.sdk.service.model.ItemList;
import axis.android.sdk.service.model.NewsletterPreferences;
import axis.android.sdk.service.model.ProfileDetail;
import axis.android.sdk.service.model.ProfileSummary;
import axis.android.sdk.service.model.ProfileTokenRequest;
import axis.android.sdk.service.model.ProfileUpdate;
import axis.android.sdk.service.model.ProfileUpdateRequest;
import axis.android.sdk.service.model.RegionalVindiciaSubscription;

import com.jakewharton.rxrelay2.PublishRelay;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

public class AccountViewModel {

    private final PageActions pageActions;
    private final AccountActions accountActions;
    private final ConfigActions configActions;
    private final ProfileActions profileActions;
    private final AuthActions authActions;
    private final AnalyticsActions analyticsActions;

    /**
     * Milliseconds of the last API fetch for each list, static so every AccountViewModel shares
     * them; 0 means no fetch is recorded, which forces the next load of that list to go to the
     * API.
     */
    private static long lastCwApiCalledTime = 0;
    private static long lastBookmarksApiCalledTime = 0;
    private static long lastWatchedApiCalledTime = 0;
    private final RegionInteractor regionInteractor;

    /**
     * All collaborators are read once here; authActions is taken from accountActions rather than
     * from contentActions.
     */
    public AccountViewModel(ContentActions contentActions) {

        this.pageActions = contentActions.getPageActions();
        this.accountActions = contentActions.getAccountActions();
        this.configActions = contentActions.getConfigActions();
        this.profileActions = contentActions.getProfileActions();
        this.authActions = accountActions.getAuthActions();
        this.analyticsActions = contentActions.getAnalyticsActions();
        this.regionInteractor = contentActions.getRegionInteractor();
    }

    public boolean isAuthorized() {
        return accountActions.isAuthorized();
    }

    /**
     * An id that ListItemType.fromString cannot match yields an erroring Single instead of a
     * thrown exception, so callers see it in onError.
     */
    public Single<ItemList> getUserRelatedItemList(String listId, ListParams listParams) {
        ListItemType listItemType = ListItemType.fromString(listId);
        if (listItemType != null) {
            return resolveItemList(listItemType, listParams);
        } else {
            return Single.error(new IllegalStateException(String.format("User entry related list Id is not valid : %s", listId)));
        }
    }

    public PublishRelay<ProfileModel.Action> getProfileUpdates() {
        return getProfileModel().getUpdateAction();
    }

    public String getPrimaryProfileId() {
        return (getAccountModel().getPrimaryProfileId());
    }

    public List<ProfileSummary> getProfiles() {
        return (getAccountModel().getProfiles());
    }

    public PublishRelay<AccountModel.Action> getAccountUpdates() {
        return (getAccountModel().getUpdateAction());
    }

    public Single<ProfileDetail> getUserProfile() {
        return profileActions.getProfile();
    }

    public ProfileDetail getCurrentProfile() {
        return (profileActions.getProfileModel()).getProfile();
    }

    /**
     * RATED always goes straight to the API with no cache or timer. LIBRARY returns
     * Single.never(), which neither emits nor errors, so its subscribers wait until they dispose.
     */
    public Single<ItemList> resolveItemList(ListItemType listItemType, ListParams listParams) {
        switch (listItemType) {
            case BOOKMARKS:
                return loadBookmarksList(listParams);
            case WATCHED:
                return loadWatchedList(listParams);
            case CONTINUE_WATCHING:
                return loadContinueWatchingList(listParams);
            case RATED:
                return loadRatingsList(listParams);
            case LIBRARY:
                return loadLibraryList();
            default:
                return Single.error(new IllegalStateException("List item type is invalid"));
        }
    }

    /**
     * Precondition: a profile must already be held by the ProfileModel, since its first name is
     * read without a null check.
     */
    public String getProfileUserName() {
        return (profileActions.getProfileModel()).getProfile().getFirstName();
    }

    public ProfileActions getProfileActions() {
        return profileActions;
    }

    public ConfigActions getConfigActions() {
        return configActions;
    }

    /**
     * Runs in order: a profile token request with CATALOG scope and a SESSION cookie, then a
     * refresh of the extended account, then a profile fetch. A failure at any step ends the chain
     * with that error, and the later steps do not run.
     */
    public Single<ProfileDetail> authorizeProfile(String profileId, String pin) {
        return authActions.authorizeProfile(createProfileTokenRequest(profileId, pin))
                .flatMap(accessTokens -> accountActions.getAccountExtended())
                .flatMap(accountExtended -> profileActions.getProfile());
    }

    /**
     * Account-level PIN check with COMMERCE scope and the cached account email. The returned
     * tokens are discarded, so only success or failure reaches the caller.
     */
    public Completable authorizePin(String pin, String deviceId, String deviceId2) {
        return authActions.authorizeAccountV3(createAccountTokenRequest(pin, deviceId, deviceId2)).ignoreElement();
    }

    /**
     * Null-guarded form of getPrimaryProfileId: returns null when either the account model or its
     * extended account is absent.
     */
    public String getCachedProfileId() {
        return accountActions.getAccountModel() != null && accountActions.getAccountModel().getAccountExtended() != null ?
                accountActions.getAccountModel().getAccountExtended().getPrimaryProfileId() : null;
    }

    public Single<AccountExtended> getAccountExtended() {
        return accountActions.getAccountExtended();
    }

    public Single<List<AccessToken>> getAccountToken(AccountTokenRequestV3 tokenRequestV3) {
        return accountActions.getAccountTokenV3(tokenRequestV3);
    }

    public boolean isSettingTokenAvailable() {
        return accountActions.getSessionManager().isSettingTokenAvailable();
    }

    public Completable createPin(ChangePinRequest changePinRequest) {
        return accountActions.changePin(changePinRequest);
    }

    public Completable updateProfileDetail(String profileId, ProfileUpdateRequest profileUpdateRequest) {
        return accountActions.updateProfile(profileId, profileUpdateRequest);
    }

    public Completable updateAccount(AccountUpdateRequest accountUpdateRequest) {
        return accountActions.updateAccount(accountUpdateRequest);
    }

    /**
     * Tags the error with the route of the page currently held by the page model.
     */
    public void triggerAnalyticsErrorEvent(Throwable exception) {
        analyticsActions.createErrorEvent(new AnalyticsUiModel()
                .pageRoute(getPageRoute())
                .throwable(exception));
    }
    
    /**
     * Sends the event with a null payload.
     */
    public void createUserEvent(UserEvent.Type eventType) {
        analyticsActions.createUserEvent(eventType, null);
    }

    private PageRoute getPageRoute() {
        return (pageActions.getPageModel()).getPageRoute();
    }

    private ProfileModel getProfileModel() {
        return (profileActions.getProfileModel());
    }

    public AccountModel getAccountModel() {
        return (accountActions.getAccountModel());
    }

    /**
     * The only list loader that is public, yet it still goes through the same cache and timer
     * logic as the private ones.
     */
    public Single<ItemList> loadContinueWatchingList(ListParams listParams) {
        return loadContinueWatchingListInternal(listParams);
    }

    private Single<ItemList> loadContinueWatchingListFromApi(ListParams listParams) {
        return (profileActions.getContinueWatchingList(listParams));
    }

    private Single<ItemList> loadBookmarksList(ListParams listParams) {
        return loadBookmarksListInternal(listParams);
    }

    private Single<ItemList> loadBookmarksListFromApi(ListParams listParams) {
        return (profileActions.getBookmarksList(listParams));
    }

    private Single<ItemList> loadWatchedList(ListParams listParams) {
        return loadWatchedListInternal(listParams);
    }

    private Single<ItemList> loadWatchedListFromApi(ListParams listParams) {
        return (profileActions.getWatchedList(listParams));
    }

    private Single<ItemList> loadRatingsList(ListParams listParams) {
        return (profileActions.getRatingsList(listParams));
    }

    private Single<ItemList> loadLibraryList() {
        return Single.never();
    }

    /**
     * The scope list holds only CATALOG.
     */
    private ProfileTokenRequest createProfileTokenRequest(String profileId, String pin) {
        List<ProfileTokenRequest.ScopesEnum> scopes = new ArrayList<>();
        scopes.add(ProfileTokenRequest.ScopesEnum.CATALOG);
        ProfileTokenRequest profileTokenRequest = new ProfileTokenRequest();
        profileTokenRequest.profileId(profileId);
        profileTokenRequest.pin(pin);
        profileTokenRequest.setScopes(scopes);
        profileTokenRequest.setCookieType(ProfileTokenRequest.CookieTypeEnum.SESSION);
        return profileTokenRequest;
    }

    /**
     * deviceId is sent as the request id and deviceId2 as the device name; the email comes from
     * the cached account model.
     */
    private AccountTokenRequestV3 createAccountTokenRequest(String pin, String deviceId, String deviceId2) {

        AccountTokenRequestV3 accountPinRequest = new AccountTokenRequestV3();
        accountPinRequest.setPin(pin);
        accountPinRequest.setEmail(getEmail());
        accountPinRequest.setScopes(getScopes());
        accountPinRequest.setId(deviceId);
        accountPinRequest.setDeviceName(deviceId2);
        return accountPinRequest;
    }

    private String getEmail() {
        return getAccountModel().getAccountEmail();
    }

    private List<AccountTokenRequestV3.ScopesEnum> getScopes() {
        List<AccountTokenRequestV3.ScopesEnum> scopes = new ArrayList<>();
        scopes.add(AccountTokenRequestV3.ScopesEnum.COMMERCE);
        return scopes;
    }

    public Single<NewsletterPreferences> getNewsletterPreferences() {
        return accountActions.getNewsletterPreferences();
    }

    public Completable updateNewsletterPreferences(NewsletterPreferences newsletterPreferences) {
        return accountActions.updateNewsletterPreferences(newsletterPreferences);
    }

    public Completable updateProfile(ProfileUpdate profileUpdate) {
        return profileActions.updateProfile(profileUpdate);
    }

    public boolean isNordicsRegion() {
        return regionInteractor.isNordicsRegion();
    }

    public boolean isEeaRegion() {
        return regionInteractor.isEeaRegion();
    }

    /**
     * Compares the subscription region without regard to case, so "dk" and "DK" both give true. A
     * missing region gives false.
     */
    public boolean isCountryWithRefundTextInAccountPage() {
        String region = getSubscriptionRegion();
        if (region != null) {
            return region.equalsIgnoreCase("DK") || region.equalsIgnoreCase("FI");
        }
        return false;
    }

    /**
     * Covers US, CA, AU, ZA, NO and SE. A region in neither list, such as "GB", makes both this
     * check and the refund check return false.
     */
    public boolean isCountryWith_No_RefundTextInAccountPage() {
        String region = getSubscriptionRegion();
        if (region != null) {
            return region.equalsIgnoreCase("US") || region.equalsIgnoreCase("CA") || region.equalsIgnoreCase("AU") || (region.equalsIgnoreCase("ZA") ||
                    (region.equalsIgnoreCase("NO") || region.equalsIgnoreCase("SE")));
        }
        return false;
    }

    /**
     * True only when the first entitlement's region is ZA, in any case.
     */
    public boolean isSA_SubscriptionActive() {
        String region = getSubscriptionRegion();
        return region != null && region.equalsIgnoreCase("ZA");
    }

    /**
     * Only the first entitlement counts; the regions of any later entitlements are ignored. A null
     * or empty list gives null.
     */
    private String getSubscriptionRegion() {
        List<Entitlement> entitlementList = getEntitlements();
        if (entitlementList != null && entitlementList.size() > 0) {
            return entitlementList.get(0).getRegion();
        }
        return null;
    }

    /**
     * Null when no extended account is cached yet.
     */
    private List<Entitlement> getEntitlements() {
        return getAccountModel().getAccountExtended() != null ? getAccountModel().getAccountExtended().getEntitlements() : null;
    }

    public Single<List<RegionalVindiciaSubscription>> getCurrentSubscription() {
        return accountActions.getCurrentSubscription();
    }

    /**
     * The caches live in AccountActions, so they outlast this view model. The loaders here only
     * read them; storing a freshly fetched list is left to callers of the public setters.
     */
    private ItemList getContinueWatchingListCache() {
        return accountActions.getContinueWatchingListCache();
    }

    public void setContinueWatchingListCache(ItemList continueWatchingListCache) {
        accountActions.setContinueWatchingListCache(continueWatchingListCache);
    }

    private ItemList getBookmarksCache() {
        return accountActions.getBookmarksCache();
    }

    public void setBookmarksCache(ItemList bookmarksCache) {
        accountActions.setBookmarksCache(bookmarksCache);
    }

    private ItemList getWatchedItemsCache() {
        return accountActions.getWatchedItemsCache();
    }

    public void setWatchedItemsCache(ItemList watchedItemsCache) {
        accountActions.setWatchedItemsCache(watchedItemsCache);
    }

    /**
     * With no cache, or a timer at 0, it fetches from the API and stamps the time. Otherwise it
     * serves the cache unless shouldLoadNewCwData says refresh, then fetches and restamps. Example
     * with a 60-second interval: last fetch at t, a call at t+30s gives 30 < 60 and the cached
     * list, while a call at t+61s goes to the API.
     */
    private Single<ItemList> loadContinueWatchingListInternal(ListParams listParams) {

        long currentTime = System.currentTimeMillis();

        if (getContinueWatchingListCache() == null || lastCwApiCalledTime == 0) {
            lastCwApiCalledTime = currentTime;
            return loadContinueWatchingListFromApi(listParams);
        } else if (!shouldLoadNewCwData(currentTime, ListItemType.CONTINUE_WATCHING)) {
            // The cache is read when the Single is subscribed, not when this method runs.
            return Single.create(emitter -> emitter.onSuccess(getContinueWatchingListCache()));
        }
        lastCwApiCalledTime = currentTime;
        return loadContinueWatchingListFromApi(listParams);
    }

    /**
     * Shared by all three cached lists despite its name. When the config says not to update on the
     * current page, it resets that list's timer to 0 and returns false. That call gets the cache,
     * but the next call sees 0 and fetches. An exception is logged and the value so far is
     * returned, so if the elapsed-time check throws, the result stays true and the API is used.
     */
    private boolean shouldLoadNewCwData(long currentTime, ListItemType listItemType) {
        boolean shouldLoadNewCwData = shouldUpdateCwOnCurrentPage();
        try {
            if (shouldLoadNewCwData) {
                shouldLoadNewCwData = isTimeElapsedValid(currentTime, listItemType);
            } else {
                resetUserEntryTimer(listItemType);
            }
        } catch (Exception e) {
            AxisLogger.instance().e("PageActions", e);
        }
        return shouldLoadNewCwData;
    }

    /**
     * Without a general app config, updates are allowed. Otherwise the result of
     * pageActions.setUpdateCwOnCurrentPage on the config's custom fields decides.
     */
    private boolean shouldUpdateCwOnCurrentPage() {
        AppConfigGeneral appConfigGeneral = configActions.getAppConfigGeneral();
        return appConfigGeneral != null ? pageActions.setUpdateCwOnCurrentPage(appConfigGeneral.getCustomFields()) : true;
    }

    /**
     * Any type other than BOOKMARKS or CONTINUE_WATCHING uses the watched timestamp. Elapsed
     * milliseconds are turned into whole seconds, rounded up: 59,001 ms becomes 60, which meets a
     * 60-second interval.
     */
    private boolean isTimeElapsedValid(long currentTime, ListItemType listItemType) {
        long lastApiCalledTime = listItemType == ListItemType.BOOKMARKS ? lastBookmarksApiCalledTime :
                listItemType == ListItemType.CONTINUE_WATCHING ? lastCwApiCalledTime : lastWatchedApiCalledTime;
        int timeElapsed = (int) Math.ceil(((float) (currentTime - lastApiCalledTime) / 1000));
        return timeElapsed >= getCwRefreshInterval();
    }

    private void resetUserEntryTimer(ListItemType listItemType) {
        if (listItemType == ListItemType.BOOKMARKS) lastBookmarksApiCalledTime = 0;
        else if (listItemType == ListItemType.CONTINUE_WATCHING) lastCwApiCalledTime = 0;
        else lastWatchedApiCalledTime = 0;
    }

    /**
     * Interval in seconds from the CONTINUE_WATCH_REFRESH custom field, with any fraction cut off
     * (90.7 becomes 90). Bookmarks and watched use it too. It falls back to 60 when there is no
     * general config or a NullPointerException occurs, for example when the field value comes back
     * as null and doubleValue is called on it.
     */
    private long getCwRefreshInterval() {
        try {
            AppConfigGeneral appConfigGeneral = configActions.getAppConfigGeneral();
            if (appConfigGeneral != null) {
                return (long) CustomFieldsUtils.getCustomFieldDoubleValue(appConfigGeneral.getCustomFields(), PropertyKey.CONTINUE_WATCH_REFRESH.toString()).doubleValue();
            }
        } catch (NullPointerException exception) {
            AxisLogger.instance().e(exception.getMessage(), exception);
        }
        return 60L;
    }

    /**
     * Same decision as the continue-watching loader, using the bookmarks timestamp and cache.
     */
    private Single<ItemList> loadBookmarksListInternal(ListParams listParams) {
        long currentTime = System.currentTimeMillis();

        if (getBookmarksCache() == null || lastBookmarksApiCalledTime == 0) {
            lastBookmarksApiCalledTime = currentTime;
            return loadBookmarksListFromApi(listParams);
        } else if (!shouldLoadNewCwData(currentTime, ListItemType.BOOKMARKS)) {
            return Single.create(emitter -> emitter.onSuccess(getBookmarksCache()));
        }
        lastBookmarksApiCalledTime = currentTime;
        return loadBookmarksListFromApi(listParams);
    }

    /**
     * Same decision as the continue-watching loader, using the watched timestamp and cache.
     */
    private Single<ItemList> loadWatchedListInternal(ListParams listParams) {
        long currentTime = System.currentTimeMillis();

        if (getWatchedItemsCache() == null || lastWatchedApiCalledTime == 0) {
            lastWatchedApiCalledTime = currentTime;
            return loadWatchedListFromApi(listParams);
        } else if (!shouldLoadNewCwData(currentTime, ListItemType.WATCHED)) {
            return Single.create(emitter -> emitter.onSuccess(getWatchedItemsCache()));
        }
        lastWatchedApiCalledTime = currentTime;
        return loadWatchedListFromApi(listParams);
    }
}
