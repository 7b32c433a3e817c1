/*
 * Adapts a page entry's list view model and the account view model for rows built from the user's
 * own lists, with the row type mapped from the list id to continue watching, bookmarks or watched.
 * Lists are fetched through the account view model as the first page of 24, and a refresh can
 * first drop the cached list for that type. After a reload, needsItemComparison decides whether
 * the list sizes allow a per-index check, and the type-specific ...Changed methods then compare
 * old items, new items and the displayed row elements. Watch progress last seen on
 * continue-watching and watched rows is held in static caches, so every instance reads and writes
 * the same two lists.
 */
package axis.androidtv.sdk.app.template.pageentry.account.viewmodel;

import android.util.Pair;

import axis.android.sdk.client.account.profile.ProfileModel;
import axis.android.sdk.client.content.listentry.ListItemRowElement;
import axis.android.sdk.client.content.listentry.ListItemType;
import axis.android.sdk.client.content.listentry.ListParams;
import axis.android.sdk.common.util.StringUtils;
import axis.android.sdk.service.model.ItemList;
import axis.android.sdk.service.model.ItemSummary;
import axis.android.sdk.service.model.ProfileDetail;
import axis.android.sdk.service.model.ProfileSummary;
import axis.androidtv.sdk.app.template.page.account.viewmodel.AccountViewModel;
import axis.androidtv.sdk.app.template.pageentry.PageEntryTemplate;
import axis.androidtv.sdk.app.template.pageentry.standard.viewmodel.ListEntryViewModel;

import com.jakewharton.rxrelay2.PublishRelay;

import io.reactivex.Single;

import java.util.List;

public class UserEntryViewModel {
    private final AccountViewModel accountViewModel;
    private final ListEntryViewModel listEntryViewModel;
    /**
     * Plain flag set by the caller through setTheListResolved; this class only hands it back
     * through its getter.
     */
    private boolean isTheListResolved;
    /**
     * Static, so shared by all instances: the row elements recorded the last time a
     * continue-watching comparison found a change, read back later for their watch progress.
     */
    private static List<ListItemRowElement> lastContinueWatchingStateCache;
    /**
     * Watched-row counterpart, written only by isWatchedItemsChanged.
     */
    private static List<ListItemRowElement> lastWatchedStateCache;

    public UserEntryViewModel(ListEntryViewModel listEntryViewModel,
                              AccountViewModel accountViewModel) {
        this.accountViewModel = accountViewModel;
        this.listEntryViewModel = listEntryViewModel;
    }

    public boolean isAuthorized() {
        return accountViewModel.isAuthorized();
    }

    public String getProfileName() {
        return StringUtils.toTitleCase(accountViewModel.getProfileUserName());
    }

    /**
     * A user row counts as valid whenever the user is authorized; its list contents are not
     * checked.
     */
    public boolean isRowEntryValid() {
        return isAuthorized();
    }

    public Single<ItemList> getUserRelatedItemList() {
        return accountViewModel.getUserRelatedItemList(getListId(), getListParams());
    }

    /**
     * With isUpdated true, the account view model's cached list for this row's type is set to null
     * before the same fetch as the overload. Types other than the three user lists clear nothing.
     */
    public Single<ItemList> getUserRelatedItemList(boolean isUpdated) {
        if(isUpdated){
            switch (getListItemType()) {
                case CONTINUE_WATCHING:
                    setContinueWatchingListCache(null);
                    break;
                case BOOKMARKS:
                    setBookmarksCache(null);
                    break;
                case WATCHED:
                    setWatchedCache(null);
                    break;
            }
        }
        return getUserRelatedItemList();
    }

    public ListParams getListParams() {
        // Page 1 with a page size of 24, the same 24 that the size checks and getMaxComparisonSize
        // below rely on.
        return listEntryViewModel.getDefaultListParams(1, 24);
    }

    public ListItemType getListItemType() {
        return ListItemType.fromString(getListId());
    }

    /**
     * Decides whether a profile action concerns this row. Watch actions, trailers included, count
     * for continue watching and watched, bookmark add or remove count for bookmarks, and any other
     * list type gives false.
     */
    public boolean isEligibleForProfileUpdates(ProfileModel.Action action) {
        boolean isEligibleForProfileUpdates = false;
        switch (getListItemType()) {
            case CONTINUE_WATCHING:
            case WATCHED:
                isEligibleForProfileUpdates = action == ProfileModel.Action.WATCHED
                        || action == ProfileModel.Action.WATCHED_TRAILER;
                break;
            case BOOKMARKS:
                isEligibleForProfileUpdates = action == ProfileModel.Action.BOOKMARK_ADD
                        || action == ProfileModel.Action.BOOKMARK_REMOVE;
                break;
        }
        return isEligibleForProfileUpdates;
    }

    public PublishRelay<ProfileModel.Action> getProfileUpdates() {
        return accountViewModel.getProfileUpdates();
    }

    public Single<ProfileDetail> getUserProfile() {
        return accountViewModel.getUserProfile();
    }

    public String getListId() {
        return listEntryViewModel.getListId();
    }

    public ListEntryViewModel getListEntryViewModel() {
        return listEntryViewModel;
    }

    /**
     * Stores the new list, then emits its size on the bookmark-loaded relay of the content
     * actions, whatever this row's type is.
     */
    public void updateItemList(ItemList itemList) {
        listEntryViewModel.updateItemList(itemList);
        listEntryViewModel.getContentActions().getBookmarkLoadedActions().accept(itemList.getSize());
    }

    public int getActualListSize() {
        return listEntryViewModel.getActualListSize();
    }

    public boolean isTheListResolved() {
        return isTheListResolved;
    }

    public void setTheListResolved(boolean theListResolved) {
        isTheListResolved = theListResolved;
    }

    public List<ProfileSummary> getProfiles() {
        return accountViewModel.getProfiles();
    }

    public boolean isAccountHeader() {
        // Account header templates are AH1 and AH2, compared by their string names against the
        // entry's template.
        return PageEntryTemplate.AH1.toString().equals(listEntryViewModel.getTemplate())
                || PageEntryTemplate.AH2.toString().equals(listEntryViewModel.getTemplate());
    }

    public String getPageEntryId() {
        return listEntryViewModel.getId();
    }

    /**
     * Gives false unless the row is one of the three user list types and both lists and their item
     * lists are non-null. When all that holds, the answer comes from the size check below.
     */
    public boolean needsItemComparison(boolean isPaginationApplied, ItemList oldList, ItemList newList) {
        ListItemType type = getListItemType();
        boolean result = false;
        if ((type == ListItemType.CONTINUE_WATCHING) || (getListItemType() == ListItemType.BOOKMARKS) || (type == ListItemType.WATCHED)) {
            if(oldList != null && newList != null) {
                List<ItemSummary> oldItems = oldList.getItems();
                List<ItemSummary> newItems = newList.getItems();
                if (oldItems != null && newItems != null) {
                    return haveVisibleUserEntryItemsChanged(isPaginationApplied, oldItems, newItems);
                }
            }
        }
        return result;
    }

    // True when the list sizes allow an item-by-item comparison of the visible entries
    private boolean haveVisibleUserEntryItemsChanged(boolean isPaginationApplied, List<ItemSummary> oldItems, List<ItemSummary> newItems) {
        if (isPaginationApplied) {
            // With pagination, differing sizes are comparable only when both lists hold at least
            // 24 items, so indices 0 to 23 exist in both. For example, 30 and 40 pass, but 10 and
            // 40 do not.
            if (oldItems.size() != newItems.size() && (oldItems.size() < 24 || newItems.size() < 24)) {
                return false;
            }
        } else {
            if (oldItems.size() != newItems.size()) {
                return false;
            }
        }

        return true;
    }

    /**
     * Walks the first getMaxComparisonSize indices of the old items, new items and displayed row
     * elements together and stops at the first difference. The given row elements become the
     * static continue-watching cache only when a difference is found, and the next call compares
     * against their progress values. With fewer row elements than new items the result is false.
     */
    public boolean isContinueWatchingItemsChanged(boolean isPaginationApplied, List<ItemSummary> oldItems, List<ItemSummary> newItems, List<ListItemRowElement> listItemRowElementRecords) {
        boolean result = false;
        int maxComparisonSize = getMaxComparisonSize(isPaginationApplied, oldItems, newItems);
        if(maxComparisonSize > 0 && listItemRowElementRecords.size() >= newItems.size()) {
            for (int i = 0; i <= maxComparisonSize - 1; i++) {
                ItemSummary oldItem = oldItems.get(i);
                ItemSummary newItem = newItems.get(i);
                ListItemRowElement listItemRowElement = listItemRowElementRecords.get(i);
                int lastKnownChildProgress = getChildProgressAtIndexForDisplayedCwRow(i);

                result = isCwOrWatchedItemDifferent(oldItem, newItem, lastKnownChildProgress, listItemRowElement);
                if (result) {
                    this.lastContinueWatchingStateCache = listItemRowElementRecords;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Watched-row twin of the method above; it reads and writes the watched cache instead.
     */
    public boolean isWatchedItemsChanged(boolean isPaginationApplied, List<ItemSummary> oldItems, List<ItemSummary> newItems, List<ListItemRowElement> listItemRowElementRecords) {
        boolean result = false;
        int maxComparisonSize = getMaxComparisonSize(isPaginationApplied, oldItems, newItems);
        if(maxComparisonSize > 0 && listItemRowElementRecords.size() >= newItems.size()) {
            for (int i = 0; i <= maxComparisonSize - 1; i++) {
                ItemSummary oldItem = oldItems.get(i);
                ItemSummary newItem = newItems.get(i);
                ListItemRowElement listItemRowElement = listItemRowElementRecords.get(i);
                int lastKnownChildProgress = getChildProgressAtIndexForDisplayedWatchedRow(i);

                result = isCwOrWatchedItemDifferent(oldItem, newItem, lastKnownChildProgress, listItemRowElement);
                if (result) {
                    this.lastWatchedStateCache = listItemRowElementRecords;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * A size difference alone counts as a change. With equal sizes, ids are compared index by
     * index, so a reorder is a change but progress is not looked at, and two empty lists are
     * unchanged.
     */
    public boolean isBookmarkItemsChanged(boolean isPaginationApplied, List<ItemSummary> oldItems, List<ItemSummary> newItems) {
        boolean result = true;
        if (oldItems.size() == newItems.size()) {
            int maxComparisonSize = getMaxComparisonSize(isPaginationApplied, oldItems, newItems);
            if (maxComparisonSize > 0) {
                for (int i = 0; i <= maxComparisonSize - 1; i++) {
                    ItemSummary oldItem = oldItems.get(i);
                    ItemSummary newItem = newItems.get(i);

                    result = isBookmarkItemDifferent(oldItem, newItem);
                    if (result) {
                        break;
                    }
                }
            } else{
                result = false;
            }
        }
        return result;
    }

    /**
     * Paginated lists of different sizes compare only the first 24 entries; for example, 30 old
     * and 40 new give 24. In every other case the old list's size is used.
     */
    private int getMaxComparisonSize(boolean isPaginationApplied, List<ItemSummary> oldItems, List<ItemSummary> newItems) {
        int maxComparisonSize;
        if (isPaginationApplied) {
            if (oldItems.size() == newItems.size()) {
                maxComparisonSize = oldItems.size();
            } else {
                maxComparisonSize = 24;
            }
        } else {
            maxComparisonSize = oldItems.size();
        }
        return maxComparisonSize;
    }

    /**
     * Returns the progress (the pair's second value) recorded at this index in the watched cache.
     * It returns -1 when there is no cache, the index is past its end, or the entry has no status.
     */
    private int getChildProgressAtIndexForDisplayedWatchedRow(int index){
        int result = -1;
        if(lastWatchedStateCache != null && lastWatchedStateCache.size() > index){
            Pair<Boolean, Integer> watchedStatus = lastWatchedStateCache.get(index).getWatchedStatus();
            if(watchedStatus != null) result = watchedStatus.second;
        }
        return result;
    }

    /**
     * Same lookup against the continue-watching cache.
     */
    private int getChildProgressAtIndexForDisplayedCwRow(int index){
        int result = -1;
        if(lastContinueWatchingStateCache != null && lastContinueWatchingStateCache.size() > index){
            Pair<Boolean, Integer> watchedStatus = lastContinueWatchingStateCache.get(index).getWatchedStatus();
            if(watchedStatus != null) result = watchedStatus.second;
        }
        return result;
    }

    /**
     * An item is unchanged only when old, new and displayed element share one id and either the
     * displayed progress equals the cached one or neither has a status (cached -1). For example,
     * with equal ids and displayed progress 40, cached 40 gives false and cached -1 gives true.
     */
    private boolean isCwOrWatchedItemDifferent(ItemSummary oldItem, ItemSummary newItem, int lastKnownChildProgress, ListItemRowElement listItemRowElement){
        boolean result = true;
        if (oldItem.getId().equals(newItem.getId()) && listItemRowElement.getId().equals(oldItem.getId())) {
            Pair<Boolean, Integer> watchedStatus = listItemRowElement.getWatchedStatus();
            if(watchedStatus == null){
                if(lastKnownChildProgress == -1){
                    result = false;
                }
            } else if(watchedStatus.second.intValue() == lastKnownChildProgress){
                result = false;
            }
        }
        return result;
    }

    /**
     * Bookmarks are compared by item id alone.
     */
    private boolean isBookmarkItemDifferent(ItemSummary oldItem, ItemSummary newItem){
        return !oldItem.getId().equals(newItem.getId());
    }

    /**
     * Null is what the refresh overload passes for the continue-watching type.
     */
    public void setContinueWatchingListCache(ItemList list){
        accountViewModel.setContinueWatchingListCache(list);
    }

    public void setBookmarksCache(ItemList list){
        accountViewModel.setBookmarksCache(list);
    }

    public void setWatchedCache(ItemList list){
        accountViewModel.setWatchedItemsCache(list);
    }
}
