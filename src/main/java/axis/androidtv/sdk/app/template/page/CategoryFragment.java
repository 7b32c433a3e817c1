/*
 * Shows a dynamic category page as a vertical list of page-entry rows on a TV screen. It binds one
 * BasePageEntryAdapter when the page is first populated and then steers D-pad focus to the first
 * focusable row. On home and watchlist pages it records which rows hold U1 or U2 user entries and
 * refreshes them on a main-thread timer while one is on screen, as well as on becoming visible or
 * resuming. Played-item and focus-target ids arrive from RxEventBus; on resume they drive a
 * one-shot fetch that puts focus back on the matching user row and then clears both ids. On the
 * watchlist, non-empty bookmark loads are counted to toggle an empty-state text and add a bottom
 * entry.
 */
package axis.androidtv.sdk.app.template.page;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import axis.android.sdk.analytics.event.UserEvent;
import axis.android.sdk.client.analytics.AnalyticsUiModel;
import axis.android.sdk.client.content.listentry.ListUtils;
import axis.android.sdk.client.rx.RxEventBus;
import axis.android.sdk.client.ui.pageentry.PropertyKey;
import axis.android.sdk.common.log.AxisLogger;
import axis.android.sdk.common.rx.CommonSubscribers;
import axis.android.sdk.common.util.CustomFieldsUtils;
import axis.android.sdk.common.util.StringUtils;
import axis.android.sdk.service.model.AppConfigGeneral;
import axis.android.sdk.service.model.ItemList;
import axis.android.sdk.service.model.Page;
import axis.android.sdk.service.model.PageEntry;
import axis.android.sdk.uicomponents.UiUtils;
import axis.androidtv.sdk.app.R;
import axis.androidtv.sdk.app.template.page.base.BaseDynamicPageFragment;
import axis.androidtv.sdk.app.template.pageentry.PageEntryFactory;
import axis.androidtv.sdk.app.template.pageentry.PageEntryTemplate;
import axis.androidtv.sdk.app.template.pageentry.account.viewholder.UserEntryViewHolder;
import axis.androidtv.sdk.app.template.pageentry.base.adapter.BasePageEntryAdapter;
import axis.androidtv.sdk.app.template.pageentry.base.viewholder.BasePageEntryViewHolder;
import axis.androidtv.sdk.app.ui.widget.CategoryRecyclerView;
import axis.androidtv.sdk.app.ui.widget.CustomLayoutManager;
import axis.androidtv.sdk.app.utils.CommonUtils;
import axis.androidtv.sdk.app.utils.PageUiUtilsKt;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class CategoryFragment extends BaseDynamicPageFragment {
    /**
     * Broadcast action sent from onDestroyView, carrying the page path under the extra
     * "action_context".
     */
    public static final String ACTION_CATEGORY_DESTROY = "action_category_destroy";
    /**
     * Substrings looked for in the lower-cased page key by showCustomJumpToButton; either one
     * allows the jump-to row on a subcategory page.
     */
    public static final String JUMP_TO_AZ_KEY = "az";
    public static final String JUMP_TO_GENRES_KEY = "genres";
    /**
     * Template string given to the synthetic first entry that setupForSubcategory inserts.
     */
    private static final String CUSTOM_JUMP_TO = "CustomJumpTo";
    /**
     * Milliseconds passed to CommonUtils.freezeList when the global header is hidden.
     */
    private static final int LIST_FREEZE_INTERCEPT_DELAY = 300;
    /**
     * Milliseconds waited before focusing a user entry whose first item is not yet the last played
     * one.
     */
    private static final int CW_UPDATE_DELAY = 1000;
    /**
     * Milliseconds between a scroll or adapter setup and the focus request that follows it, so
     * rows have been laid out.
     */
    private static final int GET_FOCUS_DELAY = 200;
    /**
     * Milliseconds waited before loading a page that is not yet available, and before redrawing
     * the watchlist after its primary section is added.
     */
    private static final int GET_FIRST_PAGE_DELAY = 1600;
    private static final String TAG = "CategoryFragment";
    /**
     * Adapter positions of U1/U2 rows, rebuilt by recordRefreshableUserEntries and read by the
     * periodic refresh, the visibility check and the resume focus logic.
     */
    private final List<Integer> refreshableRowIndexes = new ArrayList<>();
    protected CategoryRecyclerView listView;
    protected BasePageEntryAdapter pageEntryAdapter;
    protected RelativeLayout navigationBar;
    /**
     * Id of the page entry to focus on resume; set from RxEventBus and cleared together with
     * playedItemId in resetFocusVariables.
     */
    private String pageEntryIdTobeFocused;
    /**
     * Kept so the periodic user-entry refresh is started at most once per fragment instance.
     */
    private Disposable refreshDisposable;
    private String playedItemId;
    /**
     * One-shot fetch started by validateUpdatedUserItems, removed from disposables once focus
     * handling ends.
     */
    private Disposable listenUserEntryUpdate;
    /**
     * Child index or adapter position that gets initial and back-to-top focus; becomes 1 when the
     * first entry is a header-like row.
     */
    private int firstFocusableRowPos = 0;
    private ProgressBar progressBar;
    private TextView txtEmpty;
    /**
     * Guards onPopulate so adapter creation, focus setup and the bookmark subscription run once,
     * until the delayed reload in setUserVisibleHint resets it.
     */
    private boolean hasBind = false;
    // counts non-empty bookmark loads; above 2 the complementary bottom fragment is shown
    private int bookmarkCount = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to adding a bottom fragment; onPopulate turns this off for the watchlist and
        // onBookmarksLoaded may turn it back on.
        isAddBottomFragment = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Only on becoming visible: a missing page is loaded later, while a present page with user
        // entries gets a forced refresh and a full redraw.
        if (isVisibleToUser) {
            Page page = getPage();
            if(page == null) {
                // Delay to get child page
                new Handler().postDelayed(() -> {
                    // Clearing the guard lets the reload's onPopulate bind the adapter again.
                    hasBind = false;
                    loadPage();
                }, GET_FIRST_PAGE_DELAY);

            }else if ("/watchlist".equals(page.getPath())
                    || hasRefreshableUserEntries(page)) {
                refreshUserEntries(true);
                if (pageEntryAdapter != null) {
                    pageEntryAdapter.notifyDataSetChanged();
                }
            }
            refreshTaData();
        }
    }

    @Override
    protected void onPostPopulate(boolean isPrimarySectionAdded) {
        super.onPostPopulate(isPrimarySectionAdded);
        // On the watchlist the whole adapter is redrawn GET_FIRST_PAGE_DELAY ms after the primary
        // section is added; the post goes to the main looper because it touches the adapter.
        if (getPage() != null
                && "/watchlist".equals(getPage().getPath())
                && isPrimarySectionAdded && pageEntryAdapter != null) {
            new Handler(Looper.getMainLooper()).postDelayed(() ->
                    pageEntryAdapter.notifyDataSetChanged(), GET_FIRST_PAGE_DELAY);

        }
        // Subscribes to RxEventBus on each populate pass; the subscriptions are held in
        // disposables.
        bindUserEntryUpdates();
    }

    @Override
    protected void onPopulate(Page page) {
        // Set before super.onPopulate runs, so the base class sees the watchlist value.
        if ("/watchlist".equals(page.getPath())) {
            isAddBottomFragment = false;
        }
        super.onPopulate(page);

        // Row indexes are recorded on every populate, before the hasBind guard, so they follow the
        // current page even when the adapter is not rebuilt.
        if (PageTemplate.HOME == PageTemplate.fromString(page.getTemplate())
                || "/watchlist".equals(page.getPath())) {
            recordRefreshableUserEntries(page);
        }

        if (hasBind) return;
        hasBind = true;

        createAdapter();

        // Runs before the first-row check, so an inserted jump-to entry is what get(0) returns and
        // firstFocusableRowPos then stays 0.
        setupForSubcategory(page);

        // Example: a first entry with template H10 sets firstFocusableRowPos to 1 so focus lands
        // on the second row; an H9 whose LINK property is non-empty keeps 0.
        PageEntry pageEntry = page.getEntries().get(0);
        PageEntryTemplate pageEntryTemplate = pageEntry == null ? null : PageEntryTemplate.fromString(pageEntry.getTemplate());
        if (pageEntry != null &&
                (pageEntryTemplate == PageEntryTemplate.H10
                        || pageEntryTemplate == PageEntryTemplate.H11
                        || (pageEntryTemplate == PageEntryTemplate.H9
                        && ListUtils.getCustomProperties(pageEntry.getCustomFields())
                        .getStringPropertyValue(PropertyKey.LINK).isEmpty())
                        || pageEntryTemplate == PageEntryTemplate.LH1
                        || pageEntryTemplate == PageEntryTemplate.LH2
                        || pageEntryTemplate == PageEntryTemplate.LH3)) {
            firstFocusableRowPos = 1;
        }
        if (pageEntryAdapter == null) {
            pageEntryAdapter = new BasePageEntryAdapter(page, this, new PageEntryFactory(this, contentActions));
        }
        listView.setFocusable(true);
        listView.setAdapter(pageEntryAdapter);
        initFocus();
        simulateDpadEvent(KeyEvent.KEYCODE_DPAD_DOWN);

        // Each bookmark load reports a count to onBookmarksLoaded; errors are only logged.
        disposables.add(contentActions.getBookmarkLoadedActions()
                .subscribe(this::onBookmarksLoaded, this::onError));
        // Terms pages take focus at once and hide the soft keyboard.
        if (PageUiUtilsKt.isTermsConditionsPage(page.getPath())) {
            listView.requestFocus();
            CommonUtils.hideKeyboard(requireActivity(), listView);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Broadcast after super.onDestroyView; the extra is null when no page was loaded.
        Intent destroyedIntent = new Intent();
        destroyedIntent.setAction(ACTION_CATEGORY_DESTROY);
        destroyedIntent.putExtra("action_context", getPage() == null ? null : getPage().getPath());
        requireActivity().sendBroadcast(destroyedIntent);
    }

    @Override
    public void onMainAction(String action) {
        // Actions rejected by StringUtils.isNull are ignored, and unknown actions fall through the
        // default branch.
        if (StringUtils.isNull(action)) {
            return;
        }

        switch (action) {
            case "back_to_top":
                onBackToTop();
                break;
            case "hide_global_header":
                CommonUtils.freezeList(listView, LIST_FREEZE_INTERCEPT_DELAY, false);
                break;
            default:
                break;
        }
    }

    @Override
    public ProgressBar getPageProgressBar() {
        return progressBar;
    }

    @Override
    protected void setupLayout() {
        listView = rootView.findViewById(R.id.rv_list);
        progressBar = rootView.findViewById(R.id.pb_page_load);
        txtEmpty = rootView.findViewById(R.id.txt_empty);

        // onJumpClick casts the layout manager to LinearLayoutManager, so anything set here must
        // pass that cast.
        CustomLayoutManager layoutManager = new CustomLayoutManager(getContext());
        listView.setLayoutManager(layoutManager);
        // The navigation bar belongs to the activity; it is null when the fragment has no
        // activity, and initFocus then schedules nothing.
        navigationBar = getActivity() == null ? null : getActivity().findViewById(R.id.navigation_bar);
    }

    @Override
    protected RecyclerView getRecyclerView() {
        return listView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both branches make the same call: the first covers a pending focus target from playback,
        // the second any page with U1/U2 rows.
        if (shouldTryFocusingUserEntry()) {
            validateUpdatedUserItems();
        } else if(getPage() != null && hasRefreshableUserEntries(getPage())) {
            validateUpdatedUserItems();
        }
        refreshTaData();
    }

    /**
     * Scrolls the chosen row near the top, offset by one H11 row height, focuses it later and logs
     * a dropdown-selection event with the entry title.
     */
    public void onJumpClick(int pos) {
        ((LinearLayoutManager) listView.getLayoutManager()).scrollToPositionWithOffset(pos,
                requireContext().getResources().getDimensionPixelOffset(R.dimen.height_h11_row));
        // The focus request waits so the scroll has produced a view holder; if there is none,
        // focus is left where it is.
        disposables.add(Completable.timer(GET_FOCUS_DELAY, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    RecyclerView.ViewHolder viewHolder = listView.findViewHolderForAdapterPosition(pos);
                    if (viewHolder != null) {
                        viewHolder.itemView.requestFocus();
                    }
                }));
        if (pageEntryAdapter != null &&
                pageEntryAdapter.getPageEntry(pos) != null &&
                pageEntryAdapter.getPageEntry(pos).getTitle() != null) {
            analyticsActions.createUserEvent(
                    UserEvent.Type.DROPDOWN_SELECTION,
                    new AnalyticsUiModel().value(pageEntryAdapter.getPageEntry(pos).getTitle()));
        }
    }

    /**
     * Called when the jump control gains focus; scrolls smoothly back to the first row.
     */
    public void onJumpFocus() {
        listView.smoothScrollToPosition(0);
    }

    /**
     * Builds a fresh adapter for the current page; onPopulate calls it before setupForSubcategory
     * changes the entries, and subclasses may override it.
     */
    protected void createAdapter() {
        pageEntryAdapter = new BasePageEntryAdapter(getPage(), this,
                new PageEntryFactory(this, contentActions));
    }

    /**
     * Only the watchlist reacts. Example: loads reporting 3, 0, 5, 2 take bookmarkCount to 1, 1,
     * 2, 3, and the bottom entry is added on the fourth. The empty text shows while the count is
     * still 0, whatever the latest count was.
     */
    private void onBookmarksLoaded(Integer count) {
        if ("/watchlist".equals(getPage().getPath())) {
            if (count > 0) {
                bookmarkCount++;
            }
            // after more than 2 non-empty loads, display complementary bottom fragment
            if (bookmarkCount > 2 && !isAddBottomFragment) {
                isAddBottomFragment = true;
                addBottomEntry(getPage());
            }
            if (bookmarkCount == 0) {
                txtEmpty.setVisibility(View.VISIBLE);
            } else {
                txtEmpty.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Logs through the base class; in RxJava an error also ends the bookmark subscription.
     */
    private void onError(Throwable throwable) {
        logCommonError(throwable);
    }

    /**
     * On a SUBCATEGORY page that allows it, prepends a synthetic entry with the CUSTOM_JUMP_TO
     * template and the page title to the page's own entries list, so every later entry index
     * shifts by one.
     */
    private void setupForSubcategory(Page page) {
        String pageTitle = page.getTitle();
        if (PageTemplate.fromString(page.getTemplate()) == PageTemplate.SUBCATEGORY
                && showCustomJumpToButton()) {
            PageEntry pageEntry = new PageEntry();
            pageEntry.setTemplate(CUSTOM_JUMP_TO);
            pageEntry.setTitle(pageTitle);
            page.getEntries().add(0, pageEntry);
        }
    }

    /**
     * Requests focus on the first focusable row after a short delay
     * while the navigation bar is not visible.
     */
    private void initFocus() {
        if (navigationBar != null && navigationBar.getVisibility() != View.VISIBLE) {
            // Observable.timer emits on RxJava's computation scheduler; observeOn brings the tick
            // back to the main thread before views are touched.
            disposables.add(Observable.timer(GET_FOCUS_DELAY, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> {
                        if (shouldFocusFirstItem()) {
                            // getChildAt counts attached child views, not adapter positions;
                            // shouldFocusFirstItem has already checked that this child exists.
                            listView.getChildAt(firstFocusableRowPos).requestFocus();
                        }
                    }));
        }
    }

    /**
     * Needs a lower-cased page key containing "genres" or "az" and a first entry that is neither
     * H11 nor H10; a key such as "movies-az" with any other first template returns true.
     */
    private boolean showCustomJumpToButton() {
        String key = getPage().getKey().toLowerCase();
        PageEntry pageEntry = getPage().getEntries().get(0);
        PageEntryTemplate pageEntryTemplate =
                PageEntryTemplate.fromString(pageEntry.getTemplate());
        return getPage() != null &&
                (key.contains(JUMP_TO_GENRES_KEY) || key.contains(JUMP_TO_AZ_KEY)) &&
                pageEntryTemplate != PageEntryTemplate.H11 &&
                pageEntryTemplate != PageEntryTemplate.H10;
    }

    private void onBackToTop() {
        // Beyond one screen height of scroll it jumps at once instead of animating.
        if (listView.computeVerticalScrollOffset() > UiUtils.getScreenHeight(requireContext())) {
            listView.scrollToPosition(0);
        } else {
            listView.smoothScrollToPosition(0);
        }
        // After GET_FOCUS_DELAY ms it focuses the first focusable row, lets its view holder handle
        // back-to-top, then focuses the first item inside it.
        disposables.add(Completable.timer(GET_FOCUS_DELAY, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    if (listView.getChildAt(firstFocusableRowPos) != null) {
                        listView.getChildAt(firstFocusableRowPos).requestFocus();
                    }
                    if (listView.getAdapter() instanceof BasePageEntryAdapter) {
                        ((BasePageEntryAdapter) listView.getAdapter())
                                .getViewHolders().get(firstFocusableRowPos).handleBackToTop();
                    }
                    tryFocusingFirstItem();
                }));
    }

    /**
     * Looks up by adapter position, unlike the child-index lookups above, and does nothing when
     * that row is not laid out.
     */
    private void tryFocusingFirstItem() {
        RecyclerView.ViewHolder viewHolder = listView.findViewHolderForAdapterPosition(firstFocusableRowPos);
        if (viewHolder != null) {
            focusRequiredItem(viewHolder.itemView);
        }
    }

    /**
     * True when the row exists and either the navigation bar is GONE or the subcategory navigation
     * view is visible; an INVISIBLE navigation bar goes to the second check.
     */
    private boolean shouldFocusFirstItem() {
        if (listView.getChildAt(firstFocusableRowPos) == null) {
            return false;
        }
        if (navigationBar != null && navigationBar.getVisibility() == View.GONE) {
            return true;
        } else {
            View subCategoryNavView = rootView == null ? null : rootView.findViewById(R.id.sub_category_nav);
            return subCategoryNavView != null && subCategoryNavView.getVisibility() == View.VISIBLE;
        }
    }

    /**
     * Stops at the first U1 or U2 entry; a null entries list gives false.
     */
    private boolean hasRefreshableUserEntries(Page page) {
        List<PageEntry> entries = page.getEntries();
        if (entries != null) {
            for (int i = 0; i < entries.size(); i++) {
                PageEntry entry = entries.get(i);
                if (PageEntryTemplate.fromString(entry.getTemplate()) == PageEntryTemplate.U2
                        || PageEntryTemplate.fromString(entry.getTemplate()) == PageEntryTemplate.U1) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Remembers the row indexes of U1 and U2 entries and starts their periodic refresh.
     */
    private void recordRefreshableUserEntries(Page page) {
        // Cleared first so a repopulated page keeps no stale indexes; entries [H10, U1, other, U2]
        // give [1, 3].
        refreshableRowIndexes.clear();
        for (int i = 0; i < page.getEntries().size(); i++) {
            PageEntry entry = page.getEntries().get(i);
            if (PageEntryTemplate.fromString(entry.getTemplate()) == PageEntryTemplate.U2
                    || PageEntryTemplate.fromString(entry.getTemplate()) == PageEntryTemplate.U1) {
                refreshableRowIndexes.add(i);
            }
        }
        startRefreshingUserEntries(page.getPath());
    }

    private void startRefreshingUserEntries(String pagePath) {
        long cwRefreshInterval = getCwRefreshInterval();
        // A zero or negative interval starts nothing, and a timer already running is kept.
        if (cwRefreshInterval > 0 && refreshDisposable == null) {
            // First tick comes 4 s after subscribing, then every cwRefreshInterval seconds on the
            // main thread; ticks refresh only while a user row is on screen.
            refreshDisposable = Observable
                    .interval(4L, cwRefreshInterval, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                    .subscribe(count -> {
                                if (isEntryVisible()) {
                                    refreshUserEntries(false);
                                }
                            },
                            error -> AxisLogger.instance().i(TAG, "Continue watching timer failed", error));
            disposables.add(refreshDisposable);
        }
    }

    /**
     * @return true if we can see at least one U2 or U1 entry on the screen
     * or the layout manager can not be found
     */
    private boolean isEntryVisible() {
        RecyclerView listView = getRecyclerView();
        RecyclerView.LayoutManager layoutManager = listView.getLayoutManager();
        if (layoutManager == null) {
            return true;
        }
        // A recorded row with no view holder ends the check with false; the first one at least
        // partly on screen gives true; an empty index list gives false.
        for (Integer rowIndex : refreshableRowIndexes) {
            RecyclerView.ViewHolder viewHolder = listView.findViewHolderForItemId(rowIndex);
            if (viewHolder == null) {
                return false;
            }
            if (layoutManager.isViewPartiallyVisible(viewHolder.itemView, true, true)) {
                return true;
            }
        }
        return false;
    }

    private void bindUserEntryUpdates() {
        // Keeps the latest played item id and the latest focus target; an empty optional clears
        // the target, so focusing needs both events.
        disposables.add(RxEventBus.getInstance().getItemPlayedRelay()
                .subscribe(itemId -> playedItemId = itemId));
        disposables.add(RxEventBus.getInstance().getPageEntryIdToFocusOnResume()
                .subscribe(optionalPageEntryId -> {
                    if (optionalPageEntryId.isEmpty()) {
                        pageEntryIdTobeFocused = null;
                    } else {
                        pageEntryIdTobeFocused = optionalPageEntryId.get();
                    }
                }));
    }


    /**
     * @param force passed on to each user entry's list refresh
     */
    private void refreshUserEntries(boolean force) {
        // Skipped before the adapter exists or while the fragment is below STARTED, so timer ticks
        // while stopped do nothing.
        if (pageEntryAdapter == null || !getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            return;
        }
        for (int rowIndex : refreshableRowIndexes) {
            BasePageEntryViewHolder holder = pageEntryAdapter.getBasePageEntryViewHolder(rowIndex);
            if (holder instanceof UserEntryViewHolder) {
                ((UserEntryViewHolder) holder).refreshItemList(force);
            }
        }
    }

    private boolean shouldTryFocusingUserEntry() {
        return pageEntryIdTobeFocused != null && playedItemId != null;
    }

    /**
     * For each recorded row whose entry id equals the target, fetches its item list without
     * forcing and passes it to checkAndRetainFocusOfUserEntry; a failed fetch only clears the
     * focus state. With no target nothing is fetched.
     */
    private void validateUpdatedUserItems() {
        if (pageEntryAdapter != null) {
            for (Integer index : refreshableRowIndexes) {
                BasePageEntryViewHolder holder = pageEntryAdapter.getBasePageEntryViewHolder(index);
                if (holder instanceof UserEntryViewHolder) {
                    UserEntryViewHolder userEntryViewHolder = ((UserEntryViewHolder) holder);
                    if (userEntryViewHolder.getPageEntryId() != null &&
                            userEntryViewHolder.getPageEntryId().equals(pageEntryIdTobeFocused)) {
                        listenUserEntryUpdate =
                                ((UserEntryViewHolder) holder)
                                        .getUserRelatedItemList(false)
                                        .doOnSuccess(this::checkAndRetainFocusOfUserEntry)
                                        .doOnError(throwable -> resetFocusVariables())
                                        .subscribeWith(CommonSubscribers.Singles.doNothingOnError());
                        disposables.add(listenUserEntryUpdate);
                    }
                }
            }
        }
    }

    /**
     * If the first item is the one just played, focus is given now; otherwise focus is retried
     * after CW_UPDATE_DELAY ms. Both ids are cleared either right away or after the delayed
     * attempt, and a null or empty list just clears them.
     */
    private void checkAndRetainFocusOfUserEntry(ItemList itemList) {
        boolean isResetScheduled = false;
        if (itemList != null && itemList.getSize() > 0) {
            if (isUpdatedEntrySameAsLastPlayed(itemList.getItems().get(0).getId())) {
                requestUserEntryFocus();
            } else {
                isResetScheduled = true;
                new Handler().postDelayed(() -> {
                    requestUserEntryFocus();
                    resetFocusVariables();
                }, CW_UPDATE_DELAY);
            }
        }
        if (!isResetScheduled) {
            resetFocusVariables();
        }
    }

    /**
     * Scans page entries for the target id and stops at the first match; when focus succeeds the
     * user rows are refreshed with force.
     */
    private void requestUserEntryFocus() {
        if (pageEntryAdapter == null || getPage() == null || listView == null) {
            return;
        }
        int size = getPage().getEntries().size();
        for (int i = 0; i < size; i++) {
            if (isTobeFocusedEntry(getPage().getEntries().get(i))) {
                RecyclerView.ViewHolder viewHolder = listView.findViewHolderForAdapterPosition(i);
                if (viewHolder != null && focusRequiredItem(viewHolder.itemView)) {
                    refreshUserEntries(true);
                }
                return;
            }
        }
    }

    /**
     * Focus the first row in view holder
     *
     * @param itemView view to focus onto
     * @return Indicate whether the required view is focused.
     */
    private boolean focusRequiredItem(View itemView) {
        boolean isFocusSet;
        // Focuses the first item of the row's inner list when there is one; if that item is not
        // laid out, scrolls the inner list to 0 and reports success without focusing. Any
        // exception falls back to focusing the row view.
        try {
            RecyclerView recyclerView = getRecyclerViewFromPageEntry(itemView);
            if (recyclerView == null) {
                isFocusSet = itemView.requestFocus();
            } else {
                RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(0);
                if (viewHolder != null) {
                    View viewToFocus = viewHolder.itemView;
                    isFocusSet = viewToFocus.requestFocus();
                } else {
                    recyclerView.getLayoutManager().scrollToPosition(0);
                    isFocusSet = true;
                }
            }
        } catch (Exception e) {
            isFocusSet = itemView.requestFocus();
        }
        return isFocusSet;
    }

    private boolean isTobeFocusedEntry(PageEntry entry) {
        return entry.getId() != null && entry.getId().equals(pageEntryIdTobeFocused);
    }

    /**
     * Returns the first RecyclerView child of the list_entry_container layout, or null without
     * one; a container that is not a LinearLayout throws ClassCastException, which
     * focusRequiredItem catches.
     */
    private RecyclerView getRecyclerViewFromPageEntry(View itemView) {
        LinearLayout containerView = itemView.findViewById(R.id.list_entry_container);
        if (containerView != null) {
            for (int i = 0; i < containerView.getChildCount(); i++) {
                if (containerView.getChildAt(i) instanceof RecyclerView) {
                    return (RecyclerView) containerView.getChildAt(i);
                }
            }
        }
        return null;
    }

    /**
     * Clears both focus ids so shouldTryFocusingUserEntry turns false, and drops the one-shot
     * fetch from disposables.
     */
    private void resetFocusVariables() {
        pageEntryIdTobeFocused = null;
        playedItemId = null;
        if (disposables != null && listenUserEntryUpdate != null) {
            disposables.remove(listenUserEntryUpdate);
        }
    }

    private boolean isUpdatedEntrySameAsLastPlayed(String updatedItemId) {
        // False once the ids were cleared, even if the item ids would match.
        return shouldTryFocusingUserEntry() && updatedItemId.equals(playedItemId);
    }

    private long getCwRefreshInterval() {
        // CONTINUE_WATCH_REFRESH is read in seconds and the double is truncated, so 90.7 becomes
        // 90; a NullPointerException along the chain is logged and falls to the default.
        try {
            AppConfigGeneral appConfigGeneral = this.contentActions.getConfigActions().getAppConfigGeneral();
            if (appConfigGeneral != null) {
                return CustomFieldsUtils.getCustomFieldDoubleValue(appConfigGeneral.getCustomFields(),
                        PropertyKey.CONTINUE_WATCH_REFRESH.toString()).longValue();
            }
        } catch (NullPointerException exception) {
            AxisLogger.instance().e(exception.getMessage(), exception);
        }

        // If no App Config General entry, assume 60 seconds by default
        // An interval of 0 disables refreshing.
        return 60L;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_category;
    }

    @Override
    protected boolean isDynamicPage() {
        return true;
    }
}
