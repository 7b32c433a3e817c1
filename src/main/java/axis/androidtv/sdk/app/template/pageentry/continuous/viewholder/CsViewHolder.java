/*
 * A grid row in a continuous-scroll page shows a description button, a sort dropdown and a paged
 * item list. The constructor sets the grid layout and raises a flag. The next prePopulate uses it
 * once to set up the sort options and load the first page through filterList. Each sort choice
 * returns through call and runs filterList again, which resets the count and replaces the adapter.
 * Focus changes reach onCall; near the end of the loaded items it pages in more through
 * loadList(true). updateItemList and validateEnoughListLoaded keep loading until the focused item
 * is covered.
 */
package axis.androidtv.sdk.app.template.pageentry.continuous.viewholder;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import axis.android.sdk.client.content.listentry.ListParams;
import axis.android.sdk.common.objects.functional.Action2;
import axis.android.sdk.common.rx.CommonSubscribers;
import axis.android.sdk.common.util.StringUtils;
import axis.android.sdk.service.model.ItemList;
import axis.android.sdk.service.model.ItemSummary;
import axis.androidtv.sdk.app.R;
import axis.androidtv.sdk.app.template.page.list.ListDetailFragment;
import axis.androidtv.sdk.app.template.page.list.SortFilterType;
import axis.androidtv.sdk.app.template.pageentry.continuous.fragment.SortRatingFragment;
import axis.androidtv.sdk.app.template.pageentry.continuous.viewmodel.CsViewModel;
import axis.androidtv.sdk.app.template.pageentry.standard.adapter.ListEntryItemAdapter;
import axis.androidtv.sdk.app.template.pageentry.standard.viewholder.ListEntryViewHolder;
import axis.androidtv.sdk.app.ui.ExpandedDescriptionDialog;
import axis.androidtv.sdk.app.ui.widget.CsOptionsRelativeLayout;
import axis.androidtv.sdk.app.ui.widget.CustomRecycleView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

/**
 * View holder based on {@link ListEntryViewHolder}. Contain recyclerview and set of options
 * defined in {@link CsOptionsRelativeLayout}. Also handle interactions with options layout.
 */

public class CsViewHolder extends ListEntryViewHolder implements Action2<String, Integer> {

    public static final String DEFAULT_FOCUS_FIRST_TAG = "default_focus_first";
    private static final String SYNOPSIS_TAG = "synopsis";

    /**
     * Every request built by filterList asks for this many items per page.
     */
    private static final int LIST_PAGE_SIZE = 50;
    @BindView(R.id.pb_list_load)
    ProgressBar progressBar;
    @BindView(R.id.btn_view_description)
    TextView viewDescription;
    @BindView(R.id.sort_option)
    TextView sortOption;
    @BindView(R.id.txt_no_result)
    TextView noResult;
    @BindView(R.id.sort_img)
    View imgSort;
    @BindView(R.id.sort_options_layout)
    RelativeLayout sortLayout;
    @BindView(R.id.options_layout)
    CsOptionsRelativeLayout optionsLayout;
    @BindView(R.id.list_view_horizontal)
    CustomRecycleView listView;
    /**
     * Set in getListView and cleared after the first prePopulate, so the one-time setup and first
     * load happen only once per holder.
     */
    private boolean flag;
    private SortFilterType currentSortFilter;
    private String currentSortName;
    private String currentMaxRateFilter;
    private ExpandedDescriptionDialog expandedDescriptionDialog;
    private SortRatingFragment sortRatingFragment;
    /**
     * Holds the last index passed to onCall; validateEnoughListLoaded compares it with the loaded
     * count after each page arrives.
     */
    private int currentFocusedItemPosition;
    /**
     * Counts the items received since the last filterList reset; the paging checks compare it with
     * the view model's actual list size.
     */
    private int loadedEntrySize;
    private String sortTitle;
    private String rateTitle;
    private List<String> sortNameList;
    private CsViewModel csViewModel;

    public CsViewHolder(View itemView, CsViewModel viewModel, int numFocusables) {
        super(itemView, viewModel, numFocusables);
        this.csViewModel = viewModel;
        csViewModel.init();
        getListView();
    }

    @Override
    public void prePopulate() {
        // Only the first call after construction does work, so rebinding the row does not reload
        // or reset the chosen filters.
        if (flag) {
            optionsLayout.setDisposable(disposable);
            loadedEntrySize = csViewModel.getItemList().getItems().size();
            setupSortRateList();
            filterList(currentMaxRateFilter, currentSortFilter);
            flag = false;
        }
    }

    @Override
    protected void onCall(Integer index) {
        currentFocusedItemPosition = index;
        // Integer division is 0 when the focused item is among the last grid-width items loaded.
        // With 5 columns and 50 loaded, index 46 gives (50-46-1)/5 = 0 and loads more, while index
        // 44 gives 5/5 = 1 and does not.
        if (loadedEntrySize < csViewModel.getActualListSize() &&
                (loadedEntrySize - index - 1) / (csViewModel.getListConfigHelper().getGridItems()) == 0) {
            loadList(true);
        }
    }

    @Override
    protected void setupCustomProperties() {
    }

    @Override
    public void call(String type, Integer pos) {
        // The dialog reports its title, so the type is matched against the stored sort and rating
        // titles to know which filter changed.
        if (type.equals(sortTitle)) {
            // Picking the option already in force returns early, so no reload is started.
            if (csViewModel.getSortList().get(pos).equals(this.currentSortFilter != null ? this.currentSortFilter : ""))
                return;
            this.currentSortFilter = csViewModel.getSortList().get(pos);
            // The sort name list is built from the sort list in setupSortRateList, so the same
            // index picks the matching label.
            currentSortName = sortNameList.get(pos);
            sortLayout.requestFocus();
            listEntryViewModel.triggerDropDownSelection(currentSortName);
        }
        if (type.equals(rateTitle)) {
            if (csViewModel.getMaxRateList().get(pos).equals(this.currentMaxRateFilter != null ? this.currentMaxRateFilter : ""))
                return;
            this.currentMaxRateFilter = csViewModel.getMaxRateList().get(pos);
            listEntryViewModel.triggerDropDownSelection(currentMaxRateFilter);
        }

        // Runs with both the current sort and rating values, so changing one keeps the other.
        filterList(currentMaxRateFilter, currentSortFilter);
    }

    @Override
    public void handleBackToTop() {
        // Moves focus to the first visible child; an empty list leaves focus where it is.
        if (listView.getChildCount() > 0 && listView.getChildAt(0) != null)
            listView.getChildAt(0).requestFocus();
    }

    @Override
    protected void setupLayout() {
        initViews();
        setUpList();
        setListeners();
    }

    private void initViews() {
        // Binding must come first because the following tag calls and the later setup steps use
        // the bound fields.
        ButterKnife.bind(this, itemView);
        itemView.setTag(R.string.key_cs_row, R.string.key_cs_row);
        optionsLayout.setTag(R.string.key_no_scroll_tag, R.string.key_no_scroll_tag);
        sortLayout.setTag(R.string.key_no_scroll_tag, R.string.key_no_scroll_tag);
        viewDescription.setTag(R.string.key_no_scroll_tag, R.string.key_no_scroll_tag);
    }

    private void setUpList() {
        // A fresh view id keeps each row's list distinct from the lists in other rows.
        listView.setId(View.generateViewId());
        listView.setTag(R.string.key_list_type, DEFAULT_FOCUS_FIRST_TAG);
        listView.setHasFixedSize(true);
        listView.setNestedScrollingEnabled(false);
        // With no item animator, the notifyItemChanged call in updateItemList takes effect without
        // a change animation.
        listView.setItemAnimator(null);
    }

    private void setListeners() {
        viewDescription.setOnClickListener(view -> showMoreSynopsis());
        viewDescription.setOnFocusChangeListener((view, b) -> {
            viewDescription.setTextColor(itemView.getResources().getColor(b ? R.color.charcoal : R.color.silver));
            if (b) {
                // Focusing the description button scrolls the page to its top, via
                // onUpFromOptions.
                onOptionFocus();
            }
        });

        setSortListeners();
    }

    private void setSortListeners() {
        sortLayout.setOnClickListener(view -> {
            // A new dialog is built on each click; it reports the user's pick back through call
            // because this holder is passed as its callback.
            sortRatingFragment = SortRatingFragment.newInstance(sortNameList, sortTitle);
            sortRatingFragment.setStringIntegerAction2(this);
            sortRatingFragment.show(((FragmentActivity) itemView.getContext()).getSupportFragmentManager(), "");
        });

        sortLayout.setOnFocusChangeListener((view, b) -> {
            sortOption.setTextColor(itemView.getResources().getColor(b ? R.color.charcoal : R.color.silver));
            imgSort.setBackgroundResource(b ? R.drawable.ic_filter_down_arrow_focused : R.drawable.ic_filter_down_arrow_normal);
            sortLayout.setBackgroundResource(b ? R.drawable.rounded_corner_focused : R.drawable.cs_view_description_btn_bg);
        });
    }

    private void showMoreSynopsis() {
        // The dialog is created once and reused, so it keeps the title and description read on
        // first use.
        if (expandedDescriptionDialog == null) {
            expandedDescriptionDialog = ExpandedDescriptionDialog.newInstance(csViewModel.getTitle(),
                    csViewModel.getDescription(), false);
        }

        expandedDescriptionDialog.show(((FragmentActivity) itemView.getContext())
                .getSupportFragmentManager(), SYNOPSIS_TAG);
    }

    private void onOptionFocus() {
        onUpFromOptions();
    }

    private void onUpFromOptions() {
        // Scrolling only happens when the hosting page is a list detail page; on other pages this
        // does nothing.
        if (pageFragment instanceof ListDetailFragment) {
            ((ListDetailFragment) pageFragment).smoothScrollToTop();
        }
    }

    private void getListView() {
        flag = true;
        // The column count comes from the list config, and onCall uses the same value as its
        // paging threshold.
        GridLayoutManager layoutManager = new GridLayoutManager(itemView.getContext(), csViewModel.getListConfigHelper().getGridItems(),
                GridLayoutManager.VERTICAL, false);
        listView.setLayoutManager(layoutManager);
    }

    private void setupSortRateList() {
        viewDescription.setVisibility(StringUtils.isNull(csViewModel.getDescription()) ? View.GONE : View.VISIBLE);

        //disable view if no filters should be displayed
        sortLayout.setVisibility(csViewModel.isDisplayFilters() ? View.VISIBLE : View.GONE);

        //show options layout when description or sort is displayed
        optionsLayout.setVisibility(!StringUtils.isNull(csViewModel.getDescription())
                || csViewModel.isDisplayFilters() ? View.VISIBLE : View.GONE);

        // These labels are built in the same order as the sort list, so call can index both with
        // one position.
        sortNameList = csViewModel.getSortFilterOptions(itemView.getContext(), csViewModel.getSortList());
        sortTitle = itemView.getResources().getString(R.string.sort_title);
        rateTitle = itemView.getResources().getString(R.string.rating_title);

        // The first load uses default order and no rating limit, and the dropdown shows the
        // default label.
        this.currentSortFilter = SortFilterType.DEFAULT;
        this.currentMaxRateFilter = null;
    }

    private void onListLoadSuccess(ItemList itemList) {
        listEntryViewModel.setItemList(itemList);
        csViewModel.setItemList(itemList);
        updateListContainer();
    }

    private void updateListContainer() {
        // Each full load builds a new adapter, so the previous list is dropped rather than merged.
        bindCSItemAdapter();

        //update component with list size
        optionsLayout.onListChanged(csViewModel.getActualListSize() == 0);

        //show empty list message
        if (csViewModel.getActualListSize() > 0) {
            listView.setVisibility(View.VISIBLE);
            noResult.setVisibility(View.GONE);
        } else {
            listView.setVisibility(View.GONE);
            noResult.setVisibility(View.VISIBLE);
        }

        progressBar.setVisibility(View.GONE);
    }

    private void bindCSItemAdapter() {
        csViewModel.getListItemConfigHelper().setOnFocusListener(onItemFocusListener);
        csViewModel.getListItemConfigHelper().setTriggerFocusEventListener(this::triggerItemFocusEvent);
        csViewModel.getListItemConfigHelper().setScrollableWhenFocus(false);

        listEntryItemAdapter = new ListEntryItemAdapter(pageFragment, csViewModel.getItemList(),
                csViewModel.getListItemConfigHelper(), csViewModel.getContentActions());
        ((ListEntryItemAdapter) listEntryItemAdapter).setNeedLimit(false);
        listView.setAdapter(listEntryItemAdapter);
        optionsLayout.setList(listView);
    }

    private void filterList(String filterMaxRate, SortFilterType sortFilter) {
        // The count is reset before the new request, so the next success counts from zero for the
        // new filter.
        loadedEntrySize = 0;

        progressBar.setVisibility(View.VISIBLE);

        // While the sort is DEFAULT, the label shows the default text instead of a chosen sort
        // name.
        if (currentSortFilter.equals(SortFilterType.DEFAULT)) {
            sortOption.setText(itemView.getResources().getString(R.string.txt_spn_sort_default));
        } else {
            sortOption.setText(currentSortName);
        }

        // These params are stored in the config helper, and loadList reads them from there for
        // this load and for every later page.
        ListParams params = csViewModel.getFilterListParams(filterMaxRate, sortFilter);
        params.setParam(csViewModel.getParameter());
        params.setPageSize(LIST_PAGE_SIZE);
        csViewModel.getListItemConfigHelper().setListParams(params);

        loadList(false);
    }

    private void loadList(boolean isLoadMore) {
        // The request is added to the holder's disposable, so it is cleared along with its other
        // subscriptions.
        disposable.add(csViewModel.getListActions().getItemList(csViewModel.getListItemConfigHelper().getListParams())
                .doOnSuccess(itemList -> {
                    boolean onlyPageUpdated = false;

                    // A fresh load replaces the adapter; a load-more goes through updateItemList,
                    // which may find no new page.
                    if (!isLoadMore) {
                        onListLoadSuccess(itemList);
                    } else {
                        onlyPageUpdated = updateItemList(itemList);
                    }

                    // When no new page arrived, the count stays the same, so it only grows by
                    // items that were actually received.
                    if (!onlyPageUpdated) {
                        this.loadedEntrySize += itemList.getItems().size();
                    }

                    //call the event for the continuous scroll entry
                    if (pageFragment instanceof ListDetailFragment) {
                        ((ListDetailFragment) pageFragment).onCsRowItemChanged();
                    }

                    // if the focused number has gone past the threshold
                    validateEnoughListLoaded();
                })
                .subscribeWith(CommonSubscribers.Singles.doNothingOnError()));
    }

    private boolean updateItemList(ItemList itemList) {
        listEntryViewModel.setItemList(itemList);
        csViewModel.setItemList(itemList);

        boolean onlyPageUpdated = false;
        ListEntryItemAdapter adapter = (ListEntryItemAdapter) listEntryItemAdapter;
        List<ItemSummary> currentList = adapter.getItemList() != null ? adapter.getItemList().getItems() : null;
        List<ItemSummary> newList = itemList.getItems();
        // The last ids are read only after the null and empty checks below have passed.

        if (adapter.getItemList() == null
                || currentList.size() <= 0
                || (newList != null && !newList.isEmpty()
                && !currentList.get(currentList.size() - 1).getId().equals(newList.get(newList.size() - 1).getId()))
                ) {
            ((ListEntryItemAdapter) listEntryItemAdapter).setItemList(itemList);
            // The position passed is the count before this page is added.
            listEntryItemAdapter.notifyItemChanged(loadedEntrySize);
        } else {
            onlyPageUpdated = true;
            // When the page is judged unchanged, the request params move to the page after the one
            // returned, so the next load asks for the following page.
            csViewModel.getListItemConfigHelper().getListParams().setPage(itemList.getPaging().getPage() + 1);
        }

        return onlyPageUpdated;
    }

    private void validateEnoughListLoaded() {
        // For example, with 50 loaded, focus on index 55 and an actual size of 120, another page
        // is requested. Loading stops once the loaded count reaches the actual size.
        if (loadedEntrySize < csViewModel.getActualListSize() && currentFocusedItemPosition > (loadedEntrySize - 1)) {
            loadList(true);
        }
    }
}
