/*
 * Holds the signed-in account's state in memory: the extended account record, location, stored and
 * current regions, and cached continue watching, bookmarks and watched lists. While the extended
 * account is unset, getters fall back to null, false, zero or an empty list, so callers can read
 * before sign-in completes. Changes are broadcast through a PublishRelay of Action values, fed by
 * notifyModelUpdates and by addProfile. Segmentation tags merge the region with account, profile
 * and dynamic segments in a fixed order. clearCachedUserData drops the three cached lists
 * together.
 */
package axis.android.sdk.client.account;

import android.text.TextUtils;

import axis.android.sdk.client.account.profile.ProfileModel;
import axis.android.sdk.client.config.ConfigModel;
import axis.android.sdk.common.log.AxisLogger;
import axis.android.sdk.common.util.StringUtils;
import axis.android.sdk.service.CollectionFormats;
import axis.android.sdk.service.model.AccountExtended;
import axis.android.sdk.service.model.AppConfigSubscription;
import axis.android.sdk.service.model.ClassificationSummary;
import axis.android.sdk.service.model.Entitlement;
import axis.android.sdk.service.model.EvergentLocation;
import axis.android.sdk.service.model.ItemList;
import axis.android.sdk.service.model.ProfileSummary;
import axis.android.sdk.service.model.Region;
import axis.android.sdk.service.model.Subscription;

import com.jakewharton.rxrelay2.PublishRelay;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Singleton;

@Singleton
public class AccountModel {

    private final static String TAG = AccountModel.class.getSimpleName();
    private static final String SegmentationTagSupportTA = "supportTA";

    /**
     * Events sent on the update relay. The model itself emits only PROFILE_ADDED; the others
     * arrive through notifyModelUpdates.
     */
    public enum Action {
        PROFILE_ADDED,
        PROFILE_MODIFIED,
        PROFILE_DELETED,
        SIGN_IN,
        REQUEST_SIGN_IN,
        REQUEST_SWITCH_PROFILE,
        SIGN_OUT,
        CHANGE_PIN,
        ACCOUNT_UPDATED
    }

    private final ConfigModel configModel;
    private final ProfileModel profileModel;
    private AccountExtended accountExtended;
    private EvergentLocation accountLocation;
    /**
     * Region used as the first segmentation tag. It is kept apart from currentRegion, which this
     * class stores and returns but never reads.
     */
    private Region region;
    private Region currentRegion;

    /**
     * Cached list results that other code sets and reads. clearCachedUserData clears all three
     * together.
     */
    private ItemList continueWatchingListCache;
    private ItemList bookmarksCache;
    private ItemList watchedItemsCache;

    /**
     * A PublishRelay delivers only events emitted after subscription and never terminates, so late
     * subscribers miss earlier actions.
     */
    private final PublishRelay<Action> updateAction;

    public AccountModel(ProfileModel profileModel, ConfigModel configModel) {
        this.updateAction = PublishRelay.create();
        this.profileModel = profileModel;
        this.configModel = configModel;
    }

    /**
     * False without an extended account; otherwise SubscriptionCode decides from the account's
     * subscription code.
     */
    public boolean isSubscribed() {
        return accountExtended != null &&
                SubscriptionCode.fromCode(accountExtended.getSubscriptionCode()).isSubscribed();
    }

    public void setAccountExtended(AccountExtended account) {
        accountExtended = account;
    }

    public AccountExtended getAccountExtended() {
        return accountExtended;
    }

    public void setAccountLocation(EvergentLocation location) {
        accountLocation = location;
    }

    public EvergentLocation getAccountLocation() {
        return accountLocation;
    }

    /**
     * Lets other components announce account changes to every current subscriber of the update
     * relay.
     */
    public void notifyModelUpdates(Action action) {
        updateAction.accept(action);
    }

    public String getPrimaryProfileId() {
        return (accountExtended != null) ? accountExtended.getPrimaryProfileId() : null;
    }

    public String getAccountEmail() {
        return (accountExtended != null) ? accountExtended.getEmail() : null;
    }

    public String getSubscription() {
        return (accountExtended != null) ? accountExtended.getSubscriptionCode() : null;
    }

    public List<Subscription> getSubscriptions() {
        return (accountExtended != null) ? accountExtended.getSubscriptions() : Collections.<Subscription>emptyList();
    }

    public List<ProfileSummary> getProfiles() {
        return (accountExtended != null) ? accountExtended.getProfiles() : Collections.<ProfileSummary>emptyList();
    }

    /**
     * Compares ids with StringUtils.isEqual and returns the first match. Returns null when no
     * profile matches or no account is loaded.
     */
    public ProfileSummary getProfileById(String profileId) {
        for (ProfileSummary profileSummary : getProfiles()) {
            if (StringUtils.isEqual(profileId, profileSummary.getId())) {
                return profileSummary;
            }
        }
        return null;
    }

    /**
     * Requires a non-null primary id, so with no account loaded every id, null included, is
     * reported as not primary.
     */
    public boolean isPrimaryProfile(String profileId) {
        return !StringUtils.isNull(getPrimaryProfileId()) && StringUtils.isEqual(profileId, getPrimaryProfileId());
    }

    /**
     * Zero when no extended account is loaded.
     */
    public int getProfileCount() {
        return (accountExtended != null) ? accountExtended.getProfiles().size() : 0;
    }

    public List<Entitlement> getEntitlements() {
        return (accountExtended != null && accountExtended.getEntitlements() != null) ?
                accountExtended.getEntitlements() : Collections.emptyList();
    }

    public AppConfigSubscription getAppConfigSubscription() {
        return (configModel != null) ? configModel.getSubscription() : null;
    }

    /**
     * Builds tags in a fixed order: the region name first when it is set and non-empty, then
     * account, profile and dynamic segments. The LinkedHashSet keeps the first position of a
     * repeated tag and drops later copies. For example, region "eu", account ["a", "b"] and
     * profile ["b", "c"] give "eu", "a", "b", "c". A missing region is logged at debug level and
     * left out.
     */
    public CollectionFormats.CSVParams getSegmentationTags() {

        Set<String> segments = new LinkedHashSet<>();

        if (region != null && !TextUtils.isEmpty(region.getRegion())) {
            segments.add(region.getRegion());
        } else {
            AxisLogger.instance().d(TAG, "region segment not set");
        }

        // Empty sources fall back to empty sets, so the addAll calls below add nothing for them.
        final Set<String> userSegments = !getSegments().isEmpty() ? new LinkedHashSet<>(getSegments()) : new HashSet<>();
        final Set<String> profileSegments = !profileModel.getSegments().isEmpty() ? new LinkedHashSet<>(profileModel.getSegments()) : new HashSet<>();
        final Set<String> dynamicSegments = !getDynamicSegments().isEmpty() ? new LinkedHashSet<>(getDynamicSegments()) : new HashSet<>();

        segments.addAll(userSegments);
        segments.addAll(profileSegments);
        segments.addAll(dynamicSegments);

        // The tags are copied into a new ArrayList, so each call returns a fresh list that callers
        // may extend.
        return new CollectionFormats.CSVParams(new ArrayList<>(segments));
    }

    /**
     * Appends the "supportTA" tag to the end of the freshly built tag list when it is not already
     * there. The order of the other tags is unchanged.
     */
    public CollectionFormats.CSVParams getSupportTaSegmentationTags() {

        CollectionFormats.CSVParams listCSVParams = getSegmentationTags();

        if (listCSVParams.getParams() != null && !listCSVParams.getParams().contains(SegmentationTagSupportTA)) {
            listCSVParams.getParams().add(SegmentationTagSupportTA);
        }

        return listCSVParams;
    }

    public List<String> getSegments() {
        return (accountExtended != null && accountExtended.getSegments() != null) ?
                accountExtended.getSegments() : Collections.<String>emptyList();
    }

    public List<String> getDynamicSegments() {
        return (accountExtended != null && accountExtended.getDynamicSegments() != null) ?
                accountExtended.getDynamicSegments() : Collections.<String>emptyList();
    }


    /**
     * False when no profile model or profile is loaded; otherwise the current profile's PIN flag.
     */
    public boolean isPinEnabled() {
        return profileModel != null && profileModel.getProfile() != null && profileModel.getProfile().getPinEnabled();
    }

    /**
     * Appends to the loaded account's profile list and emits PROFILE_ADDED. Without an account it
     * only logs an error and emits nothing.
     */
    public void addProfile(ProfileSummary profile) {
        if (accountExtended != null) {
            accountExtended.addProfilesItem(profile);
            updateAction.accept(Action.PROFILE_ADDED);
        } else {
            AxisLogger.instance().e(TAG, "Profile could not be added as Account is not available");
        }
    }

    public PublishRelay<Action> getUpdateAction() {
        return updateAction;
    }

    public ClassificationSummary getMinRatingPlaybackGuard() {

        return (profileModel != null) ? profileModel.getMinRatingPlaybackGuard() : null;
    }

    public void setRegion(Region region) {
        this.region = region;
    }

    public Region getRegion() {
        return region;
    }

    public void setCurrentRegion(Region currentRegion) {
        this.currentRegion = currentRegion;
    }

    public Region getCurrentRegion() {
        return currentRegion;
    }

    public ItemList getContinueWatchingListCache() {
        return continueWatchingListCache;
    }

    public void setContinueWatchingListCache(ItemList continueWatchingListCache) {
        this.continueWatchingListCache = continueWatchingListCache;
    }

    public ItemList getBookmarksCache() {
        return bookmarksCache;
    }

    public void setBookmarksCache(ItemList bookmarksCache) {
        this.bookmarksCache = bookmarksCache;
    }

    public ItemList getWatchedItemsCache() {
        return watchedItemsCache;
    }

    public void setWatchedItemsCache(ItemList watchedItemsCache) {
        this.watchedItemsCache = watchedItemsCache;
    }

    /**
     * Resets the three cached lists to null, so their getters return null until they are set
     * again.
     */
    public void clearCachedUserData() {
        setContinueWatchingListCache(null);
        setBookmarksCache(null);
        setWatchedItemsCache(null);
    }
}
