/*
 * Shows one of the user's lists as a row, kept hidden until the list has items, and keeps it
 * current as profiles change or the page refreshes. prePopulate subscribes to profile updates and
 * loads the list if it isn't resolved yet; a load caches the result by list type, updates the view
 * model and repopulates the row. refreshItemList takes a second path that, when an adapter already
 * exists, compares old and new items and redraws only when needed. Two flags fed by event bus
 * subscriptions force a full redraw after an item from a row was played. All subscriptions go into
 * the shared disposable container.
 */
package axis.androidtv.sdk.app.template.pageentry.account.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import axis.android.sdk.client.account.profile.ProfileModel;
import axis.android.sdk.client.content.listentry.ListItemRowElement;
import axis.android.sdk.client.content.listentry.ListItemSummaryManager;
import axis.android.sdk.client.content.listentry.ListItemType;
import axis.android.sdk.client.rx.RxEventBus;
import axis.android.sdk.common.log.AxisLogger;
import axis.android.sdk.common.rx.CommonSubscribers;
import axis.android.sdk.service.model.ItemList;
import axis.android.sdk.uicomponents.UiUtils;
import axis.androidtv.sdk.app.R;
import axis.androidtv.sdk.app.template.pageentry.account.viewmodel.UserEntryViewModel;
import axis.androidtv.sdk.app.template.pageentry.standard.adapter.ListEntryItemAdapter;
import axis.androidtv.sdk.app.template.pageentry.standard.viewholder.ListEntryViewHolder;

import io.reactivex.Single;

import java.util.List;

/**
 * Row showing one of the current user's lists, such as continue watching, bookmarks or watched.
 */
public class UserEntryViewHolder extends ListEntryViewHolder {

    protected TextView continueWatchingTitle;
    private static final String TAG = "UserEntryViewHolder";
    private final UserEntryViewModel userEntryViewModel;
    private View listEntryContainer;
    /**
     * Set by the played-item relay and cleared either by an empty focus-on-resume event or after a
     * forced redraw.
     */
    private boolean itemPlayedOnPlayer = false;
    /**
     * True while a non-empty page entry id to focus on resume has been posted; this row's own id
     * is not checked.
     */
    private boolean userEntryClicked = false;

    public UserEntryViewHolder(View view, UserEntryViewModel viewModel, int position) {
        super(view, viewModel.getListEntryViewModel(), position);
        userEntryViewModel = viewModel;
        // The view model is assigned before this check because validateRowEntry reads it; an
        // invalid row skips registration and list parameters.
        if (validateRowEntry()) {
            listEntryViewModel.getListConfigHelper().setAdapterUpdatable(true);
            registerViewItems();
            setHelperListParams();
        }
    }

    @Override
    public void handleBackToTop() {
        // An empty list has no first child, so focus falls back to the switch-profile button, but
        // only when it exists and is visible.
        if (listEntryView.getChildAt(0) == null) {
            View btnSwitchProfile = itemView.findViewById(R.id.btn_switch_profile);
            if (btnSwitchProfile != null && btnSwitchProfile.getVisibility() == View.VISIBLE)
                btnSwitchProfile.requestFocus();
        } else {
            listEntryView.getChildAt(0).requestFocus();
        }
    }

    @Override
    protected void setupRowLayout() {
        super.setupRowLayout();
        continueWatchingTitle = itemView.findViewById(R.id.continueWatchingTitle);
    }

    @Override
    public void populate() {
        // A list with no items keeps the container hidden and skips the base populate; the title
        // below is updated either way.
        if (userEntryViewModel.getActualListSize() > 0) {
            listEntryContainer.setVisibility(View.VISIBLE);
            super.populate();
        }

        // populate relies on continueWatchingTitle having been found in setupRowLayout.
        if (userEntryViewModel.getListId().equals(ListItemType.CONTINUE_WATCHING.getUserEntryListTypeValue())) {
            continueWatchingTitle.setVisibility(View.VISIBLE);
        } else {
            continueWatchingTitle.setVisibility(View.GONE);
        }
    }

    @Override
    protected boolean isPreRegister() {
        return false;
    }

    @Override
    protected void prePopulate() {
        disposable.add(userEntryViewModel.getProfileUpdates().subscribe(this::handleProfileUpdate));
        // A list already resolved, for example from a cache, is not fetched again; profile updates
        // can still trigger a fetch.
        if (!userEntryViewModel.isTheListResolved()) {
            getItemList();
        }
    }

    @Override
    public void registerViewItems() {
        super.registerViewItems();
        listEntryContainer = itemView.findViewById(R.id.list_entry_container);
        // Hidden from the start so an empty or still-loading row takes no space; it is only shown
        // once items are known.
        listEntryContainer.setVisibility(View.GONE);
    }

    @Override
    protected void bindItemAdapter() {

        listEntryViewModel.getListItemConfigHelper().setOnFocusListener(onItemFocusListener);
        listEntryViewModel.getListItemConfigHelper().setTriggerFocusEventListener(this::triggerItemFocusEvent);

        // The focus listeners are set on the config helper before the adapter is built from it.
        listEntryItemAdapter = new ListEntryItemAdapter(pageFragment, listEntryViewModel.getItemList(),
                listEntryViewModel.getListItemConfigHelper(), listEntryViewModel.getContentActions(), listEntryViewModel.getCustomLink());
        listEntryItemAdapter.setHasStableIds(true);
        listEntryView.setAdapter(listEntryItemAdapter);
    }

    @Override
    public void bindPageEntry(Fragment pageFragment) {
        super.bindPageEntry(pageFragment);
        bindUserEntryUpdates();
    }

    @Override
    protected boolean validateRowEntry() {
        return userEntryViewModel.isRowEntryValid();
    }

    private void setHelperListParams() {
        // Without a config helper there is nowhere to store the list parameters, so the call is
        // skipped.
        if (userEntryViewModel.getListEntryViewModel().getListItemConfigHelper() == null) {
            return;
        }
        userEntryViewModel.getListEntryViewModel().getListItemConfigHelper().setListParams(userEntryViewModel.getListParams());
    }

    public void handleProfileUpdate(ProfileModel.Action action) {
        // The view model decides which profile actions require reloading this list.
        if (userEntryViewModel.isEligibleForProfileUpdates(action)) {
            getItemList();
        }
    }

    private void getItemList() {
        if (validateRowEntry()) {
            // Errors are logged in doOnError and then absorbed by the subscriber, so a failed load
            // leaves the row as it was without crashing.
            disposable.add(userEntryViewModel.getUserRelatedItemList()
                    .doOnSuccess(this::onUpdateItemList)
                    .doOnError(e -> AxisLogger.instance().e(TAG, e.getMessage()))
                    .subscribeWith(CommonSubscribers.Singles.doNothingOnError()));
        }
    }

    /**
     * Returns the request unsubscribed; the caller must subscribe for anything to load.
     */
    public Single<ItemList> getUserRelatedItemList(boolean forceRefresh) {
        return userEntryViewModel.getUserRelatedItemList(forceRefresh);

    }

    /**
     * Unlike getItemList, this path does not check validateRowEntry, and failures are only logged
     * as warnings.
     */
    public void refreshItemList(boolean forceRefresh) {
        disposable.add(userEntryViewModel.getUserRelatedItemList(forceRefresh)
                .doOnSuccess(this::onRefreshItemList)
                .doOnError(e -> onRefreshItemListError(e, forceRefresh))
                .subscribeWith(CommonSubscribers.Singles.doNothingOnError()));
    }

    private void onRefreshItemList(ItemList itemList) {

        // The fresh list is stored in the cache matching its type; other types are not cached.
        if (userEntryViewModel.getListItemType() == ListItemType.CONTINUE_WATCHING) {
            userEntryViewModel.setContinueWatchingListCache(itemList);
        } else if (userEntryViewModel.getListItemType() == ListItemType.BOOKMARKS) {
            userEntryViewModel.setBookmarksCache(itemList);
        } else if (userEntryViewModel.getListItemType() == ListItemType.WATCHED) {
            userEntryViewModel.setWatchedCache(itemList);
        }

        userEntryViewModel.updateItemList(itemList);
        userEntryViewModel.setTheListResolved(true);

        // No adapter yet means the row was never populated, so the full update path builds it;
        // otherwise the existing adapter is updated in place.
        ListEntryItemAdapter adapter = (ListEntryItemAdapter) listEntryView.getAdapter();
        if (adapter == null) {
            onUpdateItemList(itemList);
        } else {
            handleAdapterUpdate(adapter, itemList);
        }
    }

    private void onRefreshItemListError(Throwable e, boolean forceRefresh) {
        AxisLogger.instance().w(TAG, e.getMessage());
    }

    private void onUpdateItemList(ItemList itemList) {

        if (userEntryViewModel.getListItemType() == ListItemType.CONTINUE_WATCHING) {
            userEntryViewModel.setContinueWatchingListCache(itemList);
        } else if (userEntryViewModel.getListItemType() == ListItemType.BOOKMARKS) {
            userEntryViewModel.setBookmarksCache(itemList);
        } else if (userEntryViewModel.getListItemType() == ListItemType.WATCHED) {
            userEntryViewModel.setWatchedCache(itemList);
        }

        userEntryViewModel.updateItemList(itemList);
        userEntryViewModel.setTheListResolved(true);
        // populate runs after the view model holds the new list, because it reads the list size
        // from there.
        populate();
        changeRowVisibilityIfNeeded(itemList);
    }

    private void changeRowVisibilityIfNeeded(ItemList itemList) {
        // A non-empty list shows the row and sets its bottom margin, which is zero for an account
        // header; an empty list hides it and zeroes both margins so no gap remains.
        if (itemList.getSize() > 0) {
            listEntryContainer.setVisibility(View.VISIBLE);
            setupCustomProperties();
            clearVerticalMargin(-1, !userEntryViewModel.isAccountHeader() ? (int) UiUtils.getDimensionRes(itemView.getContext(), R.dimen.margin_bottom_list) : 0);
        } else {
            listEntryContainer.setVisibility(View.GONE);
            clearVerticalMargin(0, 0);
        }
    }

    public ListItemType getListItemType() {
        return userEntryViewModel.getListItemType();
    }

    public String getPageEntryId() {
        return userEntryViewModel.getPageEntryId();
    }

    private void bindUserEntryUpdates() {
        // Any emission marks that an item was played; the value itself is ignored.
        disposable.add(RxEventBus.getInstance().getItemPlayedRelay()
                .subscribe(s -> itemPlayedOnPlayer = true));
        disposable.add(RxEventBus.getInstance()
                .getPageEntryIdToFocusOnResume()
                .subscribe(optionalPageEntryIdToFocusOnResume -> {
                    // An empty value clears both flags. For example, a posted id followed by a
                    // playback sets both flags, so the next adapter update redraws and resets
                    // them.
                    if (optionalPageEntryIdToFocusOnResume.isEmpty()) {
                        userEntryClicked = false;
                        itemPlayedOnPlayer = false;
                    } else {
                        userEntryClicked = true;
                    }
                }));
    }

    private boolean isItemPlayedFromUserEntry() {
        return userEntryClicked && itemPlayedOnPlayer;
    }

    // Always redraws after an item was played from this row; otherwise only when the items changed
    // or no comparison was possible.
    private void handleAdapterUpdate(ListEntryItemAdapter adapter, ItemList newItemList) {
        boolean needsItemComparison = false;
        boolean needsDataSetChange = false;

        // After a playback started from a row, the list is redrawn without comparison, and both
        // flags are reset so later refreshes compare again.
        if (isItemPlayedFromUserEntry()) {
            adapter.refresh(newItemList, true);
            changeRowVisibilityIfNeeded(newItemList);
            adapter.notifyDataSetChanged();
            userEntryClicked = false;
            itemPlayedOnPlayer = false;
        } else {
            try {
                // When no comparison is needed, needsDataSetChange stays false, but the check
                // below still redraws.
                needsItemComparison = userEntryViewModel.needsItemComparison(adapter.isLimitApplied(),
                        adapter.getItemList(), newItemList);

                if (needsItemComparison) {
                    ListItemType listItemType = userEntryViewModel.getListItemType();
                    if (listItemType == ListItemType.BOOKMARKS) {
                        needsDataSetChange = userEntryViewModel.isBookmarkItemsChanged(
                                adapter.isLimitApplied(),
                                adapter.getItemList().getItems(),
                                newItemList.getItems());

                    } else if (listItemType == ListItemType.CONTINUE_WATCHING) {
                        // The current watch state list can be null when the adapter has no summary
                        // manager; the view model receives it as is.
                        List<ListItemRowElement> currentWatchStateList = getCurrentWatchStateList(adapter);
                        needsDataSetChange = userEntryViewModel.isContinueWatchingItemsChanged(
                                adapter.isLimitApplied(),
                                adapter.getItemList().getItems(),
                                newItemList.getItems(), currentWatchStateList);

                    } else if (listItemType == ListItemType.WATCHED) {
                        List<ListItemRowElement> currentWatchStateList = getCurrentWatchStateList(adapter);
                        needsDataSetChange = userEntryViewModel.isWatchedItemsChanged(
                                adapter.isLimitApplied(),
                                adapter.getItemList().getItems(),
                                newItemList.getItems(), currentWatchStateList);
                    }
                }
            } catch (Exception e) {
                AxisLogger.instance().e(TAG, e);
                // Any failure while comparing clears both flags, which makes the check below
                // redraw, so an error never leaves stale items on screen.
                needsItemComparison = false;
                needsDataSetChange = false;
            }

            // The adapter's data is always replaced, even when no redraw follows, so later
            // comparisons start from the newest list.
            adapter.refresh(newItemList, true);

            // Example: compared bookmarks that are unchanged give needsItemComparison true and
            // needsDataSetChange false, so there is no redraw; skipping the comparison gives false
            // and false, so the row redraws.
            if (!needsItemComparison || needsDataSetChange) {
                changeRowVisibilityIfNeeded(newItemList);
                adapter.notifyDataSetChanged();
            }
        }
    }

    private List<ListItemRowElement> getCurrentWatchStateList(ListEntryItemAdapter adapter) {
        ListItemSummaryManager listItemSummaryManager = adapter.getListItemSummaryManager();
        // Null when the adapter has no summary manager.
        return listItemSummaryManager != null ? listItemSummaryManager.getRowElementList() : null;
    }
}
