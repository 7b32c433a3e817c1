/*
 * Holds the signed-in profile in memory, with its bookmarks, ratings and watched map, plus
 * per-page caches of continue-watching and watched item lists and the account's device limits.
 * Changes to bookmarks, ratings and watched items are written into the current profile's own maps,
 * and most of them then publish an Action on the relay so subscribers can refresh. updateProfile
 * clears every cache before it installs the new profile, so pages cached for one profile do not
 * outlive a profile switch. Most reads fall back to empty maps, 0, -1 or null when no profile or
 * device data is set. getProfileName, getProfileId and updateProfileWatched dereference the
 * profile directly, so they need a profile to be set first.
 */
package axis.android.sdk.client.account.profile;

import android.util.SparseArray;

import axis.android.sdk.common.objects.Optional;
import axis.android.sdk.common.util.StringUtils;
import axis.android.sdk.service.model.AccountDevices;
import axis.android.sdk.service.model.Bookmark;
import axis.android.sdk.service.model.ClassificationSummary;
import axis.android.sdk.service.model.ItemList;
import axis.android.sdk.service.model.ProfileDetail;
import axis.android.sdk.service.model.UserRating;
import axis.android.sdk.service.model.Watched;

import com.jakewharton.rxrelay2.PublishRelay;

import io.reactivex.Observable;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.inject.Singleton;

import org.joda.time.DateTime;

/**
 * In memory storage of profile management.
 */
@Singleton
public class ProfileModel {
    // cached current profile
    private ProfileDetail currentProfile;
    // Caching continue watching item list for pagination result flow
    private final SparseArray<ItemList> continueWatchingPageCache;
    // Caching watched item list for pagination result flow
    private final SparseArray<ItemList> watchedPageCache;
    /**
     * Broadcasts which kind of change just happened. Being a PublishRelay, it only reaches
     * subscribers that are present when accept is called, and it never terminates.
     */
    private final PublishRelay<Action> updateAction;

    /**
     * Last device limits stored by setAccountDevices. clearCache resets it to null, which makes
     * the remaining-count getters fall back to -1.
     */
    private AccountDevices accountDevices;

    public ProfileModel() {
        continueWatchingPageCache = new SparseArray<>();
        watchedPageCache = new SparseArray<>();
        updateAction = PublishRelay.create();
    }

    public synchronized ProfileDetail getProfile() {
        return currentProfile;
    }

    public String getProfileName() {
        return currentProfile.getName();
    }

    public String getProfileId() {
        return currentProfile.getId();
    }

    /**
     * Shares the object lock with getProfile. Other methods read and write currentProfile without
     * this lock.
     */
    private synchronized void setProfile(ProfileDetail currentProfile) {
        this.currentProfile = currentProfile;
    }

    public PublishRelay<Action> getUpdateAction() {
        return updateAction;
    }

    /**
     * The order matters. clearCache also nulls the profile and device data, so it must run before
     * the new profile is set, and the event goes out last so listeners read the new profile.
     */
    public void updateProfile(ProfileDetail profileDetail) {
        clearCache();
        setProfile(profileDetail);
        updateAction.accept(Action.CURRENT_PROFILE_UPDATED);
    }

    /**
     * Only the continue-watching pages are dropped here; the watched page cache is kept.
     */
    public void updateProfileWatched(Map<String, Watched> watchedMap) {
        continueWatchingPageCache.clear();
        currentProfile.setWatched(watchedMap);
    }

    public List<String> getSegments() {
        // Null-safe on both the profile and its segment list, so callers always get a list.
        return currentProfile != null && currentProfile.getSegments() != null
                ? currentProfile.getSegments() : Collections.emptyList();
    }

    /**
     * Used on profile switch. It drops the device data and both page caches along with the
     * profile.
     */
    public void clearCache() {
        currentProfile = null;
        accountDevices = null;
        inValidateContinueWatchingAndWatchedCache();
    }

    public boolean isCurrentLoggedInProfile(String profileId) {
        // False whenever no profile is loaded, even if profileId is null.
        return currentProfile != null && StringUtils.isEqual(currentProfile.getId(), profileId);
    }

    public Map<String, DateTime> getBookmarked() {
        return currentProfile != null ? currentProfile.getBookmarked() : Collections.emptyMap();
    }

    /**
     * Puts the entry straight into the profile's bookmark map, so getProfile shows it as well,
     * then emits BOOKMARK_ADD.
     */
    public void addBookmark(Bookmark bookmark) {
        getBookmarked().put(bookmark.getItemId(), bookmark.getCreationDate());
        updateAction.accept(Action.BOOKMARK_ADD);
    }

    public void removeBookmark(String itemId) {
        getBookmarked().remove(itemId);
        updateAction.accept(Action.BOOKMARK_REMOVE);
    }

    public boolean isBookmarked(String itemId) {
        return getBookmarked() != null && getBookmarked().containsKey(itemId);
    }

    public void rate(UserRating rating) {
        getRated().put(rating.getItemId(), rating.getRating());
        updateAction.accept(Action.RATED);
    }

    /**
     * Unrated items give 0. For example, with ratings {"a": 4}, getRating("a") returns 4 and
     * getRating("b") returns 0.
     */
    public Integer getRating(String itemId) {
        if (getRated() != null && getRated().containsKey(itemId)) {
            return getRated().get(itemId).intValue();
        }
        return 0;
    }

    private Map<String, Integer> getRated() {
        return currentProfile != null ? currentProfile.getRated() : Collections.emptyMap();
    }

    public Map<String, Watched> getWatched() {
        return currentProfile != null ? currentProfile.getWatched() : Collections.emptyMap();
    }

    /**
     * Both page caches are cleared because a new watched entry can change either paged list. The
     * preview flag picks WATCHED_TRAILER instead of WATCHED.
     */
    public void addWatched(Watched watched, boolean preview) {
        getWatched().put(watched.getItemId(), watched);
        inValidateContinueWatchingAndWatchedCache();
        updateAction.accept(preview ? Action.WATCHED_TRAILER : Action.WATCHED);
    }

    /**
     * An item that is absent, or one with a null position, gives 0.
     */
    public int getResumePoint(String itemId) {
        Map<String, Watched> watchedMap = getWatched();
        if (watchedMap.containsKey(itemId) && watchedMap.get(itemId).getPosition() != null) {
            return watchedMap.get(itemId).getPosition();
        }
        return 0;
    }

    public Watched getWatchedForItem(String itemId) {
        return getWatched().get(itemId);
    }

    private void inValidateContinueWatchingAndWatchedCache() {
        continueWatchingPageCache.clear();
        watchedPageCache.clear();
    }

    public void invalidateContinueWatchingCache() {
        continueWatchingPageCache.clear();
    }

    /**
     * SparseArray.get returns null for a page that was never stored, so the Optional is empty on a
     * cache miss. The Observable emits once, synchronously.
     */
    public Observable<Optional<ItemList>> getContinueWatchingPageCache(Integer pageNo) {
        return Observable.just(new Optional<>(continueWatchingPageCache.get(pageNo)));
    }

    /**
     * Any later watched change, profile update or clearCache empties this cache.
     */
    public void updateContinueWatchingPageCache(Integer pageNo, ItemList continueWatchingCache) {
        continueWatchingPageCache.put(pageNo, continueWatchingCache);
    }

    public Observable<Optional<ItemList>> getWatchedPageCache(Integer pageNo) {
        return Observable.just(new Optional<>(watchedPageCache.get(pageNo)));
    }

    public void updateWatchedPageCache(Integer pageNo, ItemList watchedItemList) {
        watchedPageCache.put(pageNo, watchedItemList);
    }

    public AccountDevices getAccountDevices() {
        return accountDevices;
    }

    public void setAccountDevices(AccountDevices accountDevices) {
        this.accountDevices = accountDevices;
    }

    /**
     * -1 means the device limits are not known yet or the account has no registration window, which
     * callers can tell apart from a real count of 0.
     */
    public int getDeviceRegistrationsRemaining() {
        return accountDevices != null && accountDevices.getRegistrationWindow() != null
                ? accountDevices.getRegistrationWindow().getRemaining() : -1;
    }

    /**
     * Uses the same -1 fallback as the registration count when data or the window is missing.
     */
    public int getDeviceDeregistrationsRemaining() {
        return accountDevices != null && accountDevices.getDeregistrationWindow() != null
                ? accountDevices.getDeregistrationWindow().getRemaining() : -1;
    }

    /**
     * Reads the end date of the deregistration window, and returns null when device data or that
     * window is missing.
     */
    public DateTime getRegistrationWindowRemaining() {
        return accountDevices != null && accountDevices.getDeregistrationWindow() != null
                ? accountDevices.getDeregistrationWindow().getEndDate() : null;
    }

    /**
     * Goes through the synchronized getProfile for both the null check and the read.
     */
    public ClassificationSummary getMinRatingPlaybackGuard() {
        return getProfile() != null ? getProfile().getMinRatingPlaybackGuard() : null;
    }

    /**
     * Values published on updateAction. Updating the watched map through updateProfileWatched
     * publishes none of them.
     */
    public enum Action {
        BOOKMARK_ADD,
        BOOKMARK_REMOVE,
        RATED,
        CURRENT_PROFILE_UPDATED,
        WATCHED,
        WATCHED_TRAILER
    }
}
