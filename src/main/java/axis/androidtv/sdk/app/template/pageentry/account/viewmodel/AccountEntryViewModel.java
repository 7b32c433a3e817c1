/*
 * Base view model for account page rows: it forwards account, profile, subscription and newsletter
 * calls to the shared AccountViewModel and the content actions, and turns configured ratings into
 * display strings and request values. getRatingsMap groups ratings by group name in config order,
 * and the grouped names, default-rating search and position lookups each rebuild from it on every
 * call, so a position stays meaningful only while the config is unchanged. getEmailNotification
 * caches the newsletter preferences that setEmailNotification then edits and sends, so the fetch
 * has to come first. The region is read from cache once at construction and drives the region
 * checks and the country-specific default rating.
 */
package axis.androidtv.sdk.app.template.pageentry.account.viewmodel;

import axis.android.sdk.analytics.event.UserEvent;
import axis.android.sdk.client.analytics.AnalyticsActions;
import axis.android.sdk.client.analytics.AnalyticsUiModel;
import axis.android.sdk.client.content.ContentActions;
import axis.android.sdk.client.page.PageActions;
import axis.android.sdk.client.page.PageRoute;
import axis.android.sdk.common.util.StringUtils;
import axis.android.sdk.service.model.AccessToken;
import axis.android.sdk.service.model.AccountExtended;
import axis.android.sdk.service.model.AccountTokenRequestV3;
import axis.android.sdk.service.model.AccountUpdateRequest;
import axis.android.sdk.service.model.ChangePinRequest;
import axis.android.sdk.service.model.Classification;
import axis.android.sdk.service.model.ClassificationSummary;
import axis.android.sdk.service.model.GroupedClassification;
import axis.android.sdk.service.model.NewsletterPreferences;
import axis.android.sdk.service.model.NewsletterPreferencesField;
import axis.android.sdk.service.model.Page;
import axis.android.sdk.service.model.PageEntry;
import axis.android.sdk.service.model.ProfileDetail;
import axis.android.sdk.service.model.ProfileUpdate;
import axis.android.sdk.service.model.Region;
import axis.android.sdk.service.model.RegionalVindiciaSubscription;
import axis.android.sdk.service.model.Subscription;
import axis.androidtv.sdk.app.template.page.account.viewmodel.AccountViewModel;
import axis.androidtv.sdk.app.template.pageentry.base.viewmodels.BasePageEntryViewModel;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AccountEntryViewModel extends BasePageEntryViewModel {

    /**
     * Sent as the min rating guard when defaults are restored.
     */
    public static final String EMPTY_STRING = "";
    /**
     * Newsletter field type whose value holds the email opt-in flag.
     */
    public static final String NEWSLETTER_TYPE = "checkbox";
    public static final String NEWSLETTER_VALUE_YES = "Y";
    public static final String NEWSLETTER_VALUE_NO = "N";
    /**
     * Level used for the default rating: the generic default takes the first rating at or above
     * it, and regions other than US, AU and CA look for exactly this level.
     */
    private static final int DEFAULT_LEVEL = 8;
    /**
     * Exact level sought for the US, AU and CA regions.
     */
    private static final int DEFAULT_LEVEL_COUNTRY_SPECIFIC = 10;
    /**
     * Holds the last preferences fetched by getEmailNotification and is reset to null when that
     * fetch fails; setEmailNotification edits and sends this object.
     */
    private NewsletterPreferences newsletterPreferencesCache = null;

    protected final ContentActions contentActions;
    protected final AnalyticsActions analyticsActions;
    protected final AccountViewModel accountViewModel;
    /**
     * Read once from the region interactor's cache; later region changes are not seen by this
     * instance.
     */
    private final Region region;

    public AccountEntryViewModel(Page page, PageEntry pageEntry, ContentActions contentActions, AccountViewModel accountViewModel) {
        super(page, pageEntry);

        this.contentActions = contentActions;
        this.analyticsActions = contentActions.getAnalyticsActions();
        this.accountViewModel = accountViewModel;
        this.region = contentActions.getRegionInteractor().cachedGetRegion();
    }

    public boolean isSubscribed() {
        return contentActions.getAccountActions().getAccountModel().isSubscribed();
    }

    public String getWebSiteUrlFromConfigGeneral() {
        return contentActions.getConfigActions().getAppConfigGeneralWebsiteUrl();
    }

    public Map<String, Classification> getClassificationMap() {
        return contentActions.getConfigActions().getConfigModel().getClassificationMap();
    }

    public Map<String, List<GroupedClassification>> getRatingsMap() {
        // LinkedHashMap keeps groups in the order their first rating appears, and the positions
        // used by getGroupedClassificationList and getRatingEntry depend on that order.
        Map<String, List<GroupedClassification>> map = new LinkedHashMap<>();
        List<GroupedClassification> ratings = contentActions.getConfigActions().getConfigModel().getRatings();
        // Null ratings give an empty map, and every list built from it is then empty.
        if (ratings != null) {
            for (GroupedClassification grouped : ratings) {
                // Example: ratings G and PG in group A and X in group B give {A: [G, PG], B: [X]}.
                String type = grouped.getGroup().toString();
                if (map.containsKey(type)) {
                    List<GroupedClassification> list = map.get(type);
                    list.add(grouped);
                } else {
                    List<GroupedClassification> list = new ArrayList<>();
                    list.add(grouped);
                    map.put(type, list);
                }
            }
        }
        return map;
    }

    public void setClassification(ClassificationSummary classificationSummary) {
        // Changes the in-memory current profile only; nothing is sent to the server here, and a
        // null summary clears the guard.
        accountViewModel.getCurrentProfile().setMinRatingPlaybackGuard(classificationSummary);
    }

    public List<String> getGroupedClassificationList() {
        List<String> namesList = new ArrayList<>();

        // Yields one display string per group, in group order.
        for (List<GroupedClassification> groupedClassificationList : getRatingsMap().values()) {
            StringBuilder stringBuilder = new StringBuilder();
            for (GroupedClassification grouped : groupedClassificationList) {
                if (stringBuilder.length() == 0) {
                    // The first name starts the builder and later names are joined with ", ".
                    stringBuilder = new StringBuilder(grouped.getName());
                } else {
                    stringBuilder.append(", ").append(grouped.getName());
                }
            }
            // Puts the title-cased group name and " (" before the names and ")" after them, so a
            // group holding G and PG yields that group title followed by " (G, PG)".
            stringBuilder.insert(0, " (").insert(0, StringUtils.toTitleCase(groupedClassificationList.get(0).getGroup().toString())).append(")");
            namesList.add(stringBuilder.toString());
        }
        return namesList;
    }

    /**
     * Walks the groups in order and takes the first rating whose level is at least DEFAULT_LEVEL,
     * in list order rather than by lowest level. For levels [5, 12, 8] it picks 12. If no rating
     * qualifies, the current profile's guard is set to null.
     */
    private void setDefaultClassification() {
        GroupedClassification defaultClassification = null;

        ClassificationSummary minRating = null;

        for (List<GroupedClassification> groupedClassificationList : getRatingsMap().values()) {
            if (groupedClassificationList != null && !groupedClassificationList.isEmpty()) {
                for (GroupedClassification grouped : groupedClassificationList) {
                    if (grouped.getLevel() >= DEFAULT_LEVEL) {
                        defaultClassification = grouped;
                        break;
                    }
                }
                if (defaultClassification != null) {
                    minRating = new ClassificationSummary().code(defaultClassification.getCode()).name(defaultClassification.getName());
                    // Stops at the first group that has a qualifying rating, so later groups are
                    // never checked.
                    break;
                }
            }
        }
        setClassification(minRating);
    }

    /**
     * Prefers a rating that exactly matches the region's level and falls back to the at-or-above
     * search when none matches; the cached region must be non-null.
     */
    public void setCountrySpecificDefaultClassification() {
        ClassificationSummary classification = findClassificationSummaryInRegion(region.getRegion());

        if (classification == null) {
            setDefaultClassification();
        } else {
            setClassification(classification);
        }
    }

    private ClassificationSummary findClassificationSummaryInRegion(String regionCode) {
        // US, AU and CA look for level 10, and every other code, null included, looks for level 8.
        int level = !"US".equals(regionCode) && !"AU".equals(regionCode) && !"CA".equals(regionCode) ? DEFAULT_LEVEL : DEFAULT_LEVEL_COUNTRY_SPECIFIC;
        ClassificationSummary minRating;
        GroupedClassification defaultClassification;

        for (List<GroupedClassification> groupedClassificationList : getRatingsMap().values()) {
            defaultClassification = null;
            minRating = null;
            if (groupedClassificationList != null && !groupedClassificationList.isEmpty()) {
                for (GroupedClassification grouped : groupedClassificationList) {
                    // Needs an exact level match, unlike the at-or-above test in
                    // setDefaultClassification.
                    if (grouped.getLevel() == level) {
                        defaultClassification = grouped;
                        break;
                    }
                }
                if (defaultClassification != null) {
                    minRating = new ClassificationSummary().code(defaultClassification.getCode()).name(defaultClassification.getName());
                    return minRating;
                }
            }
        }
        return null;
    }

    /**
     * Names in the classification map's iteration order, with "NR" taken out;
     * getClassificationEntry indexes this list by clicked row.
     */
    public List<String> getClassificationList() {
        List<String> namesList = new ArrayList<>();
        Map<String, Classification> classificationMap = getClassificationMap();
        if (classificationMap != null) {
            for (Map.Entry<String, Classification> entry : classificationMap.entrySet()) {
                final Classification classification = entry.getValue();
                namesList.add(classification.getName());
            }
        }
        // remove "NR" if it exists
        namesList.remove("NR");

        return namesList;
    }

    public Single<AccountExtended> getAccountExtended() {
        return accountViewModel.getAccountExtended();
    }

    public Single<List<AccessToken>> getAccountToken(AccountTokenRequestV3 request) {
        return accountViewModel.getAccountToken(request);
    }

    public Completable createPin(ChangePinRequest request) {
        return accountViewModel.createPin(request);
    }

    /**
     * Restoring defaults sends the empty string. Otherwise the clicked row indexes
     * getClassificationList, which excludes "NR", and the matching classification's code is sent.
     * Null is returned when the map is empty or no entry matches.
     */
    public AccountUpdateRequest getAccountUpdateRequest(Integer classificationRowClicked, boolean restoreDefaults) {
        AccountUpdateRequest request = new AccountUpdateRequest();
        if (restoreDefaults) {
            request.setMinRatingPlaybackGuard(EMPTY_STRING);
        } else {
            if (getClassificationMap() == null || getClassificationMap().size() == 0) {
                return null;
            }
            Map.Entry<String, Classification> entry = getClassificationEntry(classificationRowClicked);
            if (entry == null) {
                return null;
            }
            request.setMinRatingPlaybackGuard(entry.getValue().getCode());
        }
        return request;
    }

    /**
     * An empty list gives null; a position outside the group count throws
     * IndexOutOfBoundsException.
     */
    public String getClassificationName(int classificationPosition) {
        List<String> groupedClassificationList = getGroupedClassificationList();
        if (groupedClassificationList.isEmpty()) {
            return null;
        }
        return groupedClassificationList.get(classificationPosition);
    }

    public String getClassificationName(String classification) {
        List<String> groupedClassificationList = getGroupedClassificationList();

        if (groupedClassificationList.isEmpty()) {
            return null;
        }
        for (String item : groupedClassificationList) {
            // Substring match, so the first group string that contains the text wins, even where
            // the text is only part of a longer rating name or the group title.
            if (item.contains(classification)) {
                return item;
            }
        }
        return null;
    }

    /**
     * classificationType is a group position, and the result is the code of the first rating in
     * that group; restoring defaults returns the empty string before anything is looked up.
     */
    public String getMinRatingPlaybackGuard(int classificationType, boolean restoreDefaults) {
        if (restoreDefaults) {
            return EMPTY_STRING;
        }
        if (getClassificationMap() == null || getClassificationMap().isEmpty()) {
            return null;
        }
        GroupedClassification groupedClassification = getClassification(classificationType);
        if (groupedClassification == null) {
            return null;
        }
        return groupedClassification.getCode();
    }

    public GroupedClassification getClassification(int classificationType) {
        List<GroupedClassification> list = getRatingEntry(classificationType);
        if (list.isEmpty()) {
            return null;
        }
        return list.get(0);
    }

    private List<GroupedClassification> getRatingEntry(int classificationType) {
        Collection<List<GroupedClassification>> values = getRatingsMap().values();
        // A position at or past the group count gives an empty list, which makes getClassification
        // return null.
        if (values.size() > classificationType) {
            // The map values are copied to an array in group order, and the element at the
            // position is cast back to a list.
            return (List<GroupedClassification>) values.toArray()[classificationType];
        } else {
            return Collections.emptyList();
        }
    }

    public ClassificationSummary getClassificationSummary(int classificationPosition) {
        GroupedClassification classification = getClassification(classificationPosition);
        // Needs a position that resolves to a rating, since getClassification returns null
        // otherwise.
        return new ClassificationSummary().code(classification.getCode()).name(classification.getName());
    }

    public Completable updateAccount(AccountUpdateRequest updateRequest) {
        return accountViewModel.updateAccount(updateRequest);
    }

    public Single<ProfileDetail> getUserProfile() {
        return accountViewModel.getUserProfile();
    }

    public void openPage(String route) {
        getPageActions().changePage(route, false);
    }

    public boolean isPrimaryProfile(String profileId) {
        return StringUtils.isEqual(accountViewModel.getPrimaryProfileId(), profileId);
    }

    public boolean isSettingTokenAvailable() {
        return accountViewModel.isSettingTokenAvailable();
    }

    public String getTitle() {
        return getPageEntry().getTitle();
    }

    /**
     * Lock state is the profile's PIN flag, passed through unchanged.
     */
    public boolean isLocked(boolean pinEnabled) {
        return pinEnabled;
    }

    public PageActions getPageActions() {
        return contentActions.getPageActions();
    }

    public String getInitials(String profileName) {
        return StringUtils.getWordCaps(profileName, 1);
    }

    public String getFullName(String fullName) {
        return StringUtils.toTitleCase(fullName);
    }

    public void triggerAnalyticsErrorEvent(Throwable throwable) {
        analyticsActions.createErrorEvent(new AnalyticsUiModel()
                .pageRoute(getPageRoute())
                .throwable(throwable));
    }

    /**
     * Route for this page's own path, used to tag analytics events.
     */
    protected PageRoute getPageRoute() {
        return contentActions.getPageActions().getPageRoute(getPage().getPath(), false, null);
    }

    @Override
    public void init() {
    }

    /**
     * Account rows are shown whenever their page is; their view holders decide what they show.
     */
    @Override
    public boolean isRowEntryValid() {
        return true;
    }

    private Map.Entry<String, Classification> getClassificationEntry(int classificationRowClicked) {
        for (Map.Entry<String, Classification> entry : getClassificationMap().entrySet()) {
            // Compares the clicked row's name with each classification's name, and the first map
            // entry with that name is returned.
            if (getClassificationList().get(classificationRowClicked).equals(entry.getValue().getName())) {
                return entry;
            }
        }
        return null;
    }

    /**
     * Emits true when the checkbox field's value equals "Y", ignoring case. singleOrError fails
     * the Single when there is no checkbox field or more than one. The cache is stored on success,
     * before any mapping runs.
     */
    public Single<Boolean> getEmailNotification() {
        return accountViewModel.getNewsletterPreferences()
                .doOnSuccess(pref -> this.newsletterPreferencesCache = pref)
                .doOnError(e -> this.newsletterPreferencesCache = null)
                .map(NewsletterPreferences::getFields)
                .flattenAsObservable(newsletterPreferencesFields -> newsletterPreferencesFields)
                .filter(singleNewsletterPreference -> singleNewsletterPreference.getType().equalsIgnoreCase(NEWSLETTER_TYPE))
                .map(field -> field.getValue().equalsIgnoreCase(NEWSLETTER_VALUE_YES)).singleOrError();
    }

    public Completable setEmailNotification(boolean isEmailCheckboxChecked) {
        // With nothing cached no field is edited, and the null cache is passed on to
        // updateNewsletterPreferences as it is.
        if (newsletterPreferencesCache != null) {
            List<NewsletterPreferencesField> newsletterPreferencesFields = newsletterPreferencesCache.getFields();
            for (NewsletterPreferencesField singleNewsletterPreference : newsletterPreferencesFields) {
                if (singleNewsletterPreference.getType().equalsIgnoreCase(NEWSLETTER_TYPE)) {
                    // Only the first checkbox field is changed; "N" is written when the box is
                    // unchecked.
                    singleNewsletterPreference.setValue(isEmailCheckboxChecked ? NEWSLETTER_VALUE_YES : NEWSLETTER_VALUE_NO);
                    break;
                }
            }
        }
        return accountViewModel.updateNewsletterPreferences(newsletterPreferencesCache);
    }

    public String getAccountEmail() {
        return accountViewModel.getAccountModel().getAccountEmail();
    }

    public Completable updateProfile(ProfileUpdate profileUpdate) {
        return accountViewModel.updateProfile(profileUpdate);
    }

    public void triggerMinRatingUpdate(String value) {
        analyticsActions.createUserEvent(UserEvent.Type.USER_UPDATED_MIN_RATING, new AnalyticsUiModel().value(value));
    }


    public void triggerEmailNotificationChange(Boolean isOpted) {
        // The Boolean is unboxed, so a null argument throws NullPointerException.
        analyticsActions.createUserEvent(UserEvent.Type.NEWSLETTER_UPDATE, new AnalyticsUiModel().value(isOpted ? "Y" : "N"));
    }

    public boolean isSouthAfricaRegion() {
        // Uses the region cached at construction.
        return "ZA".equals(region.getRegion());
    }

    public boolean isNordicsRegion() {
        return accountViewModel.isNordicsRegion();
    }

    public boolean isEeaRegion() {
        return accountViewModel.isEeaRegion();
    }

    public boolean isCountryWithRefundTextInAccountPage() {
        return accountViewModel.isCountryWithRefundTextInAccountPage();
    }

    public boolean isCountryWith_No_RefundTextInAccountPage() {
        return accountViewModel.isCountryWith_No_RefundTextInAccountPage();
    }

    public boolean isSA_SubscriptionActive() {
        return accountViewModel.isSA_SubscriptionActive();
    }

    public String getRefundUrlFromConfig() {
        return accountViewModel.getConfigActions().getConfigModel().getRefundUrl();
    }


    public Single<List<RegionalVindiciaSubscription>> getCurrentSubscription() {
        return accountViewModel.getCurrentSubscription();
    }

    /**
     * Returns the first subscription flagged local, or null when none is.
     */
    public RegionalVindiciaSubscription getCurrentSubFromList(List<RegionalVindiciaSubscription> vindiaSubs) {
        for (RegionalVindiciaSubscription sub : vindiaSubs) {
            if (sub.getIsLocal()) { //if its a local sub, then its the one we want
                return sub;
            }
        }
        return null;
    }

    /**
     * Matches each of the account's subscriptions by code against the account's active
     * subscription code; the first match is returned, or null when none matches.
     */
    public Subscription getActiveSubscription() {
        List<Subscription> subs = accountViewModel.getAccountModel().getSubscriptions();

        for (Subscription sub : subs) {
            String activeSubCode = accountViewModel.getAccountModel().getSubscription();
            if (sub.getCode().equals(activeSubCode)) { //then its the one
                return sub;
            }
        }
        return null;
    }
}
