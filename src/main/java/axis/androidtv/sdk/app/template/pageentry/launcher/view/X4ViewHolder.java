/*
 * Shows a row or grid of launchable apps on the TV home page and starts the chosen app on click.
 * The constructor inflates the row and, only for a valid row, creates a LaunchItemEventManager and
 * binds its service. bindPageEntry then either populates the row or hides it. populate sets up the
 * adapter and starts a loader whose callbacks come from the manager, and the manager delivers each
 * item set to updateLaunchItemList.
 */
package axis.androidtv.sdk.app.template.pageentry.launcher.view;

import android.content.ActivityNotFoundException;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedList;

import axis.android.sdk.common.log.AxisLogger;
import axis.android.sdk.uicomponents.UiUtils;
import axis.androidtv.sdk.app.R;
import axis.androidtv.sdk.app.launcher.apps.LaunchItem;
import axis.androidtv.sdk.app.launcher.events.ItemLoader;
import axis.androidtv.sdk.app.launcher.events.LaunchItemEventManager;
import axis.androidtv.sdk.app.template.pageentry.base.viewholder.BasePageEntryViewHolder;
import axis.androidtv.sdk.app.template.pageentry.base.viewholder.PageEntrySetup;
import axis.androidtv.sdk.app.template.pageentry.launcher.adapter.X4ItemAdapter;
import axis.androidtv.sdk.app.template.pageentry.launcher.viewmodel.X4ViewModel;
import axis.androidtv.sdk.app.ui.widget.CustomRecycleView;

import java.util.Set;

public class X4ViewHolder extends BasePageEntryViewHolder implements PageEntrySetup<X4ViewModel> {

    /**
     * Focusing any of the first five indices (0 to 4) of a grid list scrolls the whole page to its
     * top; the layout's real span count comes from the list config instead.
     */
    private static final int GRID_SPAN_COUNT = 5;
    private static final int INITIAL_PREFETCH_COUNT = 6;
    /**
     * Separate IDs keep grid and row entries from sharing a loader, since initLoader reuses any
     * loader already registered under the same ID.
     */
    private static final int ITEM_LOADER_ID = 1;
    private static final int GRID_ITEM_LOADER_ID = 2;

    private final X4ViewModel x4ViewModel;
    private final int rowResourceId;
    private LaunchItemEventManager launchItemEventManager;
    private TextView txtRowTitle;
    private TextView txtCustomTagLine;
    private CustomRecycleView listEntryView;
    private X4ItemAdapter listEntryItemAdapter;

    public X4ViewHolder(View itemView, X4ViewModel x4ViewModel, int rowResourceId,
                        ItemLoader.RowType rowType) {
        super(itemView);
        this.rowResourceId = rowResourceId;
        this.x4ViewModel = x4ViewModel;
        registerViewItems();
        // The manager exists only for valid rows, and populate and onItemClicked dereference it,
        // so they must only run after this check passed.
        if (x4ViewModel.isRowEntryValid()) {
            initLaunchItemEventManager(rowType);
        }
    }

    @Override
    public void registerViewItems() {
        addView(rowResourceId);
        setupRowLayout();
        setupListView();
    }

    @Override
    public void populate() {
        UiUtils.setTextWithVisibility(txtRowTitle, x4ViewModel.getRowTitle(), false);
        UiUtils.setTextWithVisibility(txtCustomTagLine, x4ViewModel.getRowCustomTagLine(), false);
        // The adapter is set before the loader starts because updateLaunchItemList drops every
        // update that arrives while the adapter is null.
        listEntryItemAdapter = new X4ItemAdapter(this::onItemClicked, this::onItemFocused,
                x4ViewModel.getListConfigHelper().getListItemConfigHelper(), x4ViewModel.limitItemCount());
        listEntryView.setAdapter(listEntryItemAdapter);
        pageFragment.getLoaderManager().initLoader(x4ViewModel.isGridAppList() ? GRID_ITEM_LOADER_ID : ITEM_LOADER_ID,
                null, launchItemEventManager.createItemLoaderCallbacks());
    }

    @Override
    public void initialise(X4ViewModel viewModel) {
        // Not used here
    }

    @Override
    public void unbind() {
        // Not used here
    }

    @Override
    public void bindPageEntry(Fragment fragment) {
        super.bindPageEntry(fragment);
        if (x4ViewModel.isRowEntryValid()) {
            populate();
        } else {
            // An invalid row collapses: margins are zeroed and the list container leaves the
            // layout.
            clearVerticalMargin(0, 0);
            itemView.findViewById(R.id.list_entry_container).setVisibility(View.GONE);
        }
    }

    private void initLaunchItemEventManager(ItemLoader.RowType rowType) {
        launchItemEventManager = new LaunchItemEventManager(itemView.getContext(), rowType,
                this::updateLaunchItemList);
        launchItemEventManager.bindLaunchItemService();
    }

    /**
     * Merges a new item set into the adapter's sorted list in place. Updates are ignored while the
     * fragment is detached or before populate has run, and a null set empties the list.
     */
    private void updateLaunchItemList(Set<LaunchItem> launchItems) {
        if ((pageFragment != null) && !pageFragment.isAdded()) {
            return;
        }
        if (listEntryItemAdapter == null) {
            return;
        }

        SortedList<LaunchItem> oldItems = listEntryItemAdapter.getLaunchItems();
        if (launchItems == null) {
            oldItems.clear();
        } else {
            // Batching sends the removals and additions as notifications at endBatchedUpdates; the
            // finally block closes the batch even if an update throws.
            oldItems.beginBatchedUpdates();
            try {
                LaunchItem item;
                // The index advances only when the item is kept, because a removal shifts the next
                // item into slot i. With old [A,B,C] and new {B}: A is removed at 0, B is kept (i
                // becomes 1), C is removed at 1.
                for (int i = 0; i < oldItems.size(); ) {
                    item = oldItems.get(i);
                    if (!launchItems.contains(item)) {
                        oldItems.remove(item);
                    } else {
                        i++;
                    }
                }
                // How entries already in the list are matched against the re-added set is decided
                // by the callback the adapter gives its sorted list.
                oldItems.addAll(launchItems);
            } finally {
                oldItems.endBatchedUpdates();
            }
        }
    }

    private void setupRowLayout() {
        txtRowTitle = itemView.findViewById(R.id.txt_list_title);
        txtCustomTagLine = itemView.findViewById(R.id.txt_list_custom_tag_line);
    }

    private void setupListView() {
        listEntryView = itemView.findViewById(R.id.list_view_horizontal);
        listEntryView.setHasFixedSize(true);
        listEntryView.setNestedScrollingEnabled(false);
        listEntryView.setItemAnimator(null);

        // Span count and orientation come from the list config, so the same holder serves a
        // horizontal row or a vertical grid.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(itemView.getContext(),
                x4ViewModel.getListConfigHelper().getGridItems(),
                x4ViewModel.getListConfigHelper().isHorizontal() ? RecyclerView.HORIZONTAL : RecyclerView.VERTICAL,
                false);
        gridLayoutManager.setInitialPrefetchItemCount(INITIAL_PREFETCH_COUNT);
        listEntryView.setLayoutManager(gridLayoutManager);
        listEntryView.setOnFocusChangeListener((view, isFocused) -> {
            if (isFocused) {
                ((CustomRecycleView) view).resetChildFocus();
            }
        });
    }

    /**
     * Scrolls the row so the focused item ends up fully visible, and skips items that have no
     * laid-out view holder.
     */
    private void onItemFocused(Integer itemIndex) {
        if (x4ViewModel.isGridAppList() && itemIndex < GRID_SPAN_COUNT) {
            scrollPageTop();
        }

        RecyclerView.ViewHolder visibleItem = listEntryView.findViewHolderForAdapterPosition(itemIndex);
        if (visibleItem == null) {
            return;
        }

        int screenWidth = UiUtils.getScreenWidth(itemView.getContext());
        int[] itemLocationOnScreen = new int[2];
        visibleItem.itemView.getLocationOnScreen(itemLocationOnScreen);
        int marginLeftListEntryViewHolderRV = (int) UiUtils.getDimensionRes(itemView.getContext(),
                R.dimen.margin_left_list_entry_view_holder_rv);
        // For example, with a 1920 px screen and a 48 px margin, an item at x=1800 and 200 wide
        // ends at 2000 ≥ 1920, so the row scrolls forward by 1752. An item at x=-50 scrolls by
        // -1920+200-50+48 = -1722, which brings it near the far end.
        if (itemLocationOnScreen[0] + visibleItem.itemView.getWidth() >= screenWidth) {
            listEntryView.smoothScrollBy(itemLocationOnScreen[0] - marginLeftListEntryViewHolderRV, 0);
        } else if (itemLocationOnScreen[0] <= 0) {
            listEntryView.smoothScrollBy(-screenWidth + visibleItem.itemView.getWidth()
                    + itemLocationOnScreen[0] + marginLeftListEntryViewHolderRV, 0);
        }
    }

    /**
     * Scrolls the page's outer list to position 0, but only when that list exists and is already
     * scrolled down.
     */
    private void scrollPageTop() {
        if (pageFragment == null || pageFragment.getView() == null) {
            return;
        }
        View viewById = pageFragment.getView().findViewById(R.id.rv_list);
        if (!(viewById instanceof RecyclerView)) {
            return;
        }

        RecyclerView recyclerView = (RecyclerView) viewById;
        if (recyclerView.computeVerticalScrollOffset() > 0) {
            recyclerView.smoothScrollToPosition(0);
        }
    }

    /**
     * With the item limit on, index 23 opens the apps page instead of launching an item. Otherwise
     * the index is bounds-checked and the intent is started. If no activity handles it, the error
     * is logged, a toast is shown and the manager is not notified.
     */
    private void onItemClicked(int itemIndex) {
        if (x4ViewModel.limitItemCount() && itemIndex == 23) {
            x4ViewModel.openAppsPage();
            return;
        }

        SortedList<LaunchItem> oldItems = listEntryItemAdapter.getLaunchItems();
        if ((itemIndex >= 0) && (itemIndex < oldItems.size())) {
            LaunchItem launchItem = oldItems.get(itemIndex);
            try {
                itemView.getContext().startActivity(launchItem.getIntent());
                launchItemEventManager.notifyItemLaunched(launchItem);
            } catch (ActivityNotFoundException e) {
                AxisLogger.instance().e("Exception launching intent " + launchItem.getIntent(), e);
                Toast.makeText(itemView.getContext(),
                        itemView.getContext().getString(R.string.app_unavailable), Toast.LENGTH_SHORT).show();
            }
        } else {
            AxisLogger.instance().e("Item clicked out of bounds, index " + itemIndex + " size " + oldItems.size());
        }
    }
}
