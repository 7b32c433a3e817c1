/*
 * Binds a ListEntryViewModel to a horizontal grid RecyclerView row. The constructor wires click,
 * long-click and menu listeners into the config helper and, by default, inflates the row
 * immediately. bindPageEntry initialises the model with the shared disposable, then prePopulate
 * either fetches the next page and populates on success or populates at once. populate installs a
 * fresh layout manager and creates the adapter only when none exists or the model marks it
 * updatable. Clicks are routed first by whether the item should play and then by item type; a long
 * click on a continue-watching user row offers removal.
 */
package axis.androidtv.sdk.app.template.pageentry.standard.viewholder;

import axis.android.sdk.uicomponents.HeaderSpanSizeLookup;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import axis.android.sdk.client.content.listentry.ListItemType;
import axis.android.sdk.client.content.listentry.ListParams;
import axis.android.sdk.client.page.PageRoute;
import axis.android.sdk.client.rx.RxEventBus;
import axis.android.sdk.client.util.ToastUtils;
import axis.android.sdk.common.log.AxisLogger;
import axis.android.sdk.common.objects.functional.Action;
import axis.android.sdk.common.objects.functional.Action1;
import axis.android.sdk.common.rx.CommonSubscribers;
import axis.android.sdk.service.model.ItemSummary;
import axis.android.sdk.uicomponents.UiUtils;
import axis.androidtv.sdk.app.MainActivity;
import axis.androidtv.sdk.app.R;
import axis.androidtv.sdk.app.template.page.signin.SignInMode;
import axis.androidtv.sdk.app.template.pageentry.account.viewholder.UserEntryViewHolder;
import axis.androidtv.sdk.app.template.pageentry.base.viewholder.BaseListEntryViewHolder;
import axis.androidtv.sdk.app.template.pageentry.base.viewholder.PageEntrySetup;
import axis.androidtv.sdk.app.template.pageentry.standard.adapter.ListEntryItemAdapter;
import axis.androidtv.sdk.app.template.pageentry.standard.viewmodel.ListEntryViewModel;
import axis.androidtv.sdk.app.ui.contextmenu.ContextMenuBuilder;
import axis.androidtv.sdk.app.ui.dialogs.RemoveFromCWDialogFragment;
import axis.androidtv.sdk.app.ui.widget.CustomRecycleView;
import axis.androidtv.sdk.app.utils.CommonUtils;
import axis.androidtv.sdk.app.utils.OpenPageUtils;

public class ListEntryViewHolder extends BaseListEntryViewHolder implements PageEntrySetup<ListEntryViewModel> {
    private static final String SIGN_OUT_PAGE_TEMPLATE = "signout";
    /**
     * Number of items the grid layout manager prefetches when the row first lays out.
     */
    private static final int INITIAL_PREFETCH_COUNT = 6;

    protected final ListEntryViewModel listEntryViewModel;

    protected TextView txtRowTitle;
    protected TextView txtCustomTagLine;

    /**
     * These bound method references are created once, so each adapter refresh registers the same
     * listener objects.
     */
    protected Action1<Integer> onItemFocusListener = this::onCall;
    private Action interactListener = this::onInteract;

    public ListEntryViewHolder(View itemView, ListEntryViewModel listEntryViewModel, int resId) {
        super(itemView, resId);
        this.listEntryViewModel = listEntryViewModel;
        initialise(listEntryViewModel);
        this.listEntryViewModel.getListItemConfigHelper().setItemClickListener(this::onItemClick);
        this.listEntryViewModel.getListItemConfigHelper().setItemLongClickListener(this::onItemLongClick);
        this.listEntryViewModel.getListItemConfigHelper().setItemMenuListener(this::onMenuClick);

        // A subclass returning false defers inflation; prePopulate then registers the views if
        // listEntryView is still null.
        if (isPreRegister()) {
            registerViewItems();
        }
    }

    protected boolean isPreRegister() {
        return true;
    }

    @Override
    public void initialise(ListEntryViewModel viewModel) {
    }

    @Override
    public void registerViewItems() {
        if (validateRowEntry()) {
            addView(this.rowResourceId);
            setupLayout();
            setupCustomProperties();
        }
    }

    @Override
    public void populate() {
        // When the main activity may keep focus, populate returns before touching the layout
        // manager or adapter.
        if(listEntryViewModel.canMainActivityTryRetainFocus()) {
            return;
        }

        setLayoutManager();
        // The layout manager is replaced on every call, but the adapter and title are only rebound
        // when the model allows updates or no adapter exists. bindItemAdapter still skips when the
        // view already has one.
        if (listEntryViewModel.isAdapterUpdatable() || listEntryItemAdapter == null) {
            bindItemAdapter();
            UiUtils.setTextWithVisibility(txtRowTitle, listEntryViewModel.getRowTitle(), false);
        }
    }

    @Override
    public void bindPageEntry(Fragment pageFragment) {
        super.bindPageEntry(pageFragment);
        // The model shares this holder's disposable container, so its subscriptions are collected
        // alongside the holder's.
        this.listEntryViewModel.init(disposable);
        prePopulate();
    }

    @Override
    protected boolean validateRowEntry() {
        if (listEntryViewModel.isRowEntryValid()) {
            return true;
        }
        return false;
    }

    @Override
    protected void setupRowLayout() {
        txtRowTitle = itemView.findViewById(R.id.txt_list_title);
        txtCustomTagLine = itemView.findViewById(R.id.txt_list_custom_tag_line);
    }

    @Override
    protected void setupListView() {
        this.listEntryView = itemView.findViewById(R.id.list_view_horizontal);
        // A generated id keeps each row's list from sharing the id that every row inflates from
        // the same layout.
        this.listEntryView.setId(View.generateViewId());
        this.listEntryView.setHasFixedSize(true);
        // With no item animator, adapter changes apply without animation.
        this.listEntryView.setItemAnimator(null);
        if (this.listEntryView instanceof CustomRecycleView) {
            ((CustomRecycleView) this.listEntryView).setInteractListener(interactListener);
        }
        setupCustomProperties();
    }

    protected void prePopulate() {
        if (validateRowEntry()) {
            if (listEntryViewModel.isPreLoadList()) {
                // Requests the page after the current one at the current page size; for example,
                // paging at page 1 with size 20 asks for page 2 with size 20.
                ListParams defaultParams = listEntryViewModel.getDefaultListParams(listEntryViewModel.getPaging().getPage()+ 1, listEntryViewModel.getPaging().getSize());
                loadList(defaultParams);
            } else {
                if(listEntryView == null) {
                    registerViewItems();
                }
                populate();
            }
        }
    }

    protected void loadList(ListParams listParams) {
        // Errors are swallowed by doNothingOnError, so a failed load leaves the row unpopulated.
        disposable.add(listEntryViewModel.getListActions().getItemList(listParams)
                .doOnSuccess(itemList -> {
                    listEntryViewModel.updateItemList(itemList);
                    populate();
                }).subscribeWith(CommonSubscribers.Singles.doNothingOnError()));
    }

    protected void bindItemAdapter() {
        // Does nothing once an adapter is attached; refreshItemAdapter is the path that always
        // builds a new one.
        if (listEntryView != null && listEntryView.getAdapter() == null) {
            refreshItemAdapter();
        }
    }

    protected void refreshItemAdapter() {
        // Both the list view and a fragment context are required, otherwise no adapter is created.
        if (listEntryView != null && pageFragment.getContext() != null) {
            listEntryViewModel.getListItemConfigHelper().setOnFocusListener(onItemFocusListener);
            listEntryViewModel.getListItemConfigHelper().setTriggerFocusEventListener(this::triggerItemFocusEvent);
            listEntryItemAdapter = new ListEntryItemAdapter(pageFragment, listEntryViewModel.getItemList(),
                    listEntryViewModel.getListItemConfigHelper(), listEntryViewModel.getContentActions(),
                    listEntryViewModel.getCustomLink());
            // Stable ids are set before setAdapter because RecyclerView throws if this is changed
            // while the adapter already has observers.
            listEntryItemAdapter.setHasStableIds(true);
            // The model receives the new adapter's summary manager so later list updates reach the
            // cells.
            listEntryViewModel.setListItemSummaryManager(((ListEntryItemAdapter)listEntryItemAdapter).getListItemSummaryManager());
            listEntryView.setAdapter(listEntryItemAdapter);
        }
    }

    /**
     * Focus callback that scrolls the row so the focused cell is fully on screen.
     */
    protected void onCall(Integer position) {
        RecyclerView.ViewHolder viewHolder = listEntryView.findViewHolderForAdapterPosition(position);
        // Null when that position is not currently laid out, so there is nothing to measure.
        if(viewHolder == null) {
            return;
        }

        int[] location = new int[2];
        viewHolder.itemView.getLocationOnScreen(location);

        int screenWidth = UiUtils.getScreenWidth(itemView.getContext());
        int marginLeft = (int) UiUtils.getDimensionRes(itemView.getContext(), R.dimen.margin_left_list_entry_view_holder_rv);

        // Example with a 1920 screen, margin 48 and a 300-wide cell. At x=1800 the right edge is
        // 2100, so the row scrolls by 1752 and the cell lands at x=48. At x=-100 it scrolls by
        // -1672, which puts the right edge at 1872, 48 short of the screen edge.
        if(location[0] + viewHolder.itemView.getWidth() >= screenWidth) {
            listEntryView.smoothScrollBy(location[0] - marginLeft, 0);
        } else if(location[0] <= 0){
            listEntryView.smoothScrollBy(location[0] - screenWidth + viewHolder.itemView.getWidth() + marginLeft, 0);
        }
    }

    protected void setupCustomProperties() {
        UiUtils.setTextWithVisibility(txtCustomTagLine, listEntryViewModel.getRowCustomTagLine(), false);
    }

    protected void bindRowLayout() {
        UiUtils.setTextWithVisibility(txtRowTitle, listEntryViewModel.getRowTitle(), false);
        UiUtils.setContentDescription(true, txtRowTitle, R.string.txt_d10_cd_title, listEntryViewModel.getRowTitle());
    }

    protected void setLayoutManager() {
        // Span count comes from the model, and the header span lookup applies only to a
        // featured-double row that has a header.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(itemView.getContext(), listEntryViewModel.getGridItems(), RecyclerView.HORIZONTAL, false);

        if (listEntryViewModel.isHeaderItemAvailable() && listEntryViewModel.isFeaturedDouble()) {
            gridLayoutManager.setSpanSizeLookup(new HeaderSpanSizeLookup(gridLayoutManager));
        }
        gridLayoutManager.setInitialPrefetchItemCount(INITIAL_PREFETCH_COUNT);
        listEntryView.setLayoutManager(gridLayoutManager);
    }

    protected void onInteract() {
        listEntryViewModel.triggerEntryInteractedEvent();
    }

    protected void triggerItemFocusEvent(ItemSummary itemSummary) {
        listEntryViewModel.triggerItemFocusEvent(itemSummary);
    }

    private void onItemClick(ItemSummary itemSummary) {
        // The focus-on-resume target is posted before anything plays or navigates, and the play
        // flag is stored in the config helper for the cells.
        broadcastFocusableList(itemSummary);
        boolean shouldPlayItem = listEntryViewModel.shouldPlayItem(itemSummary);
        listEntryViewModel.getListItemConfigHelper().setShouldPlayItem(shouldPlayItem);

        if (shouldPlayItem) {
            listEntryViewModel.playWatched(disposable, itemSummary, itemView.getContext());
            listEntryViewModel.triggerItemWatchedEvent(itemSummary);
            return;
        }

        switch (itemSummary.getType()) {
            case PROGRAM:
                // An unauthorized user is sent to sign in. An authorized user without a free item
                // or an entitlement is sent to sign up. Otherwise the item plays.
                boolean isAuthorized = listEntryViewModel.isAuthorized();

                boolean isFreeOrHasEntitlement = CommonUtils.isFreeOrHasEntitlement(
                        listEntryViewModel.getAccountActions().getAccountModel(), itemSummary);

                if (isAuthorized) {
                    if (isFreeOrHasEntitlement) {
                        listEntryViewModel.playWatched(disposable, itemSummary, itemView.getContext());
                    } else {
                        openSignUpPage();
                    }
                } else {
                    openSignInPage();
                }
                break;
            case TRAILER:
                listEntryViewModel.playWatched(disposable, itemSummary, itemView.getContext());
                break;
            case LINK:
                PageRoute pageRoute = listEntryViewModel.lookupPageRouteWithPath(itemSummary.getPath());
                if (pageRoute != null) {
                    // Sign-out routes are recognised by a case-insensitive match on the template
                    // name.
                    if (pageRoute.getTemplate().equalsIgnoreCase(SIGN_OUT_PAGE_TEMPLATE)) {
                        OpenPageUtils.openSignOutPageForResult(listEntryView.getContext());
                    } else {
                        listEntryViewModel.changePageWithExternal(pageRoute.getPath());
                    }
                } else {
                    // A path with no matching route only shows a toast, but the click event below
                    // is still recorded.
                    ToastUtils.showToast(itemView.getContext(), "Page template not yet implemented: " + itemSummary.getPath());

                }

                listEntryViewModel.triggerItemClickEvent(itemSummary);
                break;
            default:
                // Falls back to the watch path when the item has no page path.
                String path = itemSummary.getPath() == null ? itemSummary.getWatchPath() : itemSummary.getPath();
                listEntryViewModel.changePageWithExternal(path);
                listEntryViewModel.triggerItemClickEvent(itemSummary);
                break;
        }
    }

    private boolean onItemLongClick(ItemSummary itemSummary) {
        // Only a continue-watching user row consumes the long click; every other row returns
        // false.
        if (ListEntryViewHolder.this instanceof UserEntryViewHolder) {
            ListItemType listItemType = null;
            try {
                listItemType = ((UserEntryViewHolder) ListEntryViewHolder.this).getListItemType();
            } catch (NullPointerException e) {
                AxisLogger.instance().e(ListEntryViewHolder.class.getSimpleName(), e);
            }

            if (listItemType == ListItemType.CONTINUE_WATCHING) {
                showRemoveFromContinueWatchingDialog(itemSummary);
                return true;
            }
        }
        return false;
    }

    private void showRemoveFromContinueWatchingDialog(ItemSummary itemSummary) {
        RemoveFromCWDialogFragment removeFromCWDialogFragment = RemoveFromCWDialogFragment.newInstance();
        // Confirming excludes the item from continue watching, then reloads the user row and tries
        // to focus its first cell.
        removeFromCWDialogFragment.setActionPositive(() ->
                disposable.add(listEntryViewModel.excludeFromCW(itemSummary.getId())
                        .subscribe(() -> {
                            if (ListEntryViewHolder.this instanceof UserEntryViewHolder) {
                                ((UserEntryViewHolder) ListEntryViewHolder.this).refreshItemList(true);
                                tryFocusingFirstCwItem();
                            }
                        })));
        removeFromCWDialogFragment.show(pageFragment.requireActivity().getSupportFragmentManager());
    }

    private void tryFocusingFirstCwItem() {
        // Focuses position 0 if it is laid out; otherwise scrolls there through the layout
        // manager, or through the view when there is no layout manager.
        if (listEntryView != null && listEntryView.getChildCount() > 0) {
            RecyclerView.ViewHolder viewHolder = listEntryView.findViewHolderForAdapterPosition(0);
            if (viewHolder != null) {
                viewHolder.itemView.requestFocus();
            } else if (listEntryView.getLayoutManager() != null){
                listEntryView.getLayoutManager().scrollToPosition(0);
            } else {
                listEntryView.scrollToPosition(0);
            }
        }
    }

    private void broadcastFocusableList(ItemSummary itemSummary) {
        boolean isFocusNeeded = false;
        if (ListEntryViewHolder.this instanceof UserEntryViewHolder) {
            ListItemType listItemType = ((UserEntryViewHolder) ListEntryViewHolder.this).getListItemType();
            isFocusNeeded = listItemType == ListItemType.CONTINUE_WATCHING || listItemType == ListItemType.WATCHED;
        }

        // Posts this entry's id only for continue-watching or watched user rows whose item
        // shallPlayItem accepts; otherwise posts null, which replaces any earlier id.
        if (isFocusNeeded && listEntryViewModel.shallPlayItem(itemSummary)) {
            RxEventBus.getInstance().postPageEntryIdToFocusOnResume(listEntryViewModel.getPageEntry().getId());
        } else {
            RxEventBus.getInstance().postPageEntryIdToFocusOnResume(null);
        }
    }

    private void openSignInPage() {
        OpenPageUtils.openTwoWaySignInScreen(itemView.getContext(), new SignInMode.TwoWay(), null);
    }

    private void openSignUpPage() {
        FragmentActivity fragmentActivity = pageFragment.getActivity();
        // Sign-up opens only when the host activity is MainActivity; otherwise nothing happens.
        if (fragmentActivity instanceof MainActivity) {
            ((MainActivity) fragmentActivity).openSignUpActivity();
        }
    }

    private void onMenuClick(Object object) {
        // Menu payloads that are not a ContextMenuBuilder are ignored.
        if (!(object instanceof ContextMenuBuilder)) {
            return;
        }

        ContextMenuBuilder contextMenuBuilder = (ContextMenuBuilder) object;
        // The builder is given this row's model before it builds and shows the menu.
        contextMenuBuilder.setListEntryViewModel(listEntryViewModel);
        contextMenuBuilder.buildAndShow();
    }

    @Override
    public void unbind() {
    }
}
