/*
 * Shows a row of recommendations that stays hidden until a recommendation request returns items.
 * The constructor registers views only when the view model reports the row as valid. prePopulate
 * then starts the request. Its result, or null on error, goes to onGetItemList, which stores the
 * list in the view model, populates the row and shows or hides the title. refreshItemList runs the
 * same request but updates the existing adapter in place when one exists. All subscriptions go
 * into the inherited disposable.
 */
package axis.androidtv.sdk.app.template.pageentry.ta.viewholder;

import android.view.View;

import axis.android.sdk.common.log.AxisLogger;
import axis.android.sdk.service.model.ItemList;
import axis.android.sdk.uicomponents.UiUtils;
import axis.androidtv.sdk.app.R;
import axis.androidtv.sdk.app.template.pageentry.standard.adapter.ListEntryItemAdapter;
import axis.androidtv.sdk.app.template.pageentry.standard.viewholder.ListEntryViewHolder;
import axis.androidtv.sdk.app.template.pageentry.ta.viewmodel.TaEntryViewModel;

/**
 * ViewHolder to handle displaying the list of items in an entry.
 * It basically delegates most of the responsibility to ListEntryViewHolder
 * but added some ways of hiding/showing at runtime
 */
public class TaEntryViewHolder extends ListEntryViewHolder {
    private static final String TAG = TaEntryViewHolder.class.getSimpleName();

    /**
     * Wraps the whole row. It is set to gone during registration, and populate makes it visible
     * only once the view model holds at least one item.
     */
    private View listEntryContainer;


    private final TaEntryViewModel taEntryViewModel;

    public TaEntryViewHolder(View itemView, TaEntryViewModel viewModel, int itemColumn) {
        super(itemView, viewModel, itemColumn);
        taEntryViewModel = viewModel;
        initializeUi();
    }


    /**
     * Runs only for a valid row: it marks the adapter as updatable, registers the views and hands
     * the list params to the item config helper. An invalid row skips all of this, so its view
     * fields stay unset until onRefreshItemList calls this again.
     */
    private void initializeUi() {
        if (validateRowEntry()) {
            listEntryViewModel.getListConfigHelper().setAdapterUpdatable(true);
            registerViewItems();
            setHelperListParams();
        }
    }

    @Override
    protected boolean validateRowEntry() {
        return taEntryViewModel.isRowEntryValid();
    }

    @Override
    protected boolean isPreRegister() {
        return false;
    }

    @Override
    public void registerViewItems() {
        super.registerViewItems();

        listEntryContainer = itemView.findViewById(R.id.list_entry_container);

        // Hidden until the recommendation list has returned some items.
        listEntryContainer.setVisibility(View.GONE);

    }

    /**
     * Without an item config helper the params are not passed on, and the row still registers
     * normally.
     */
    private void setHelperListParams() {
        if (taEntryViewModel.getListItemConfigHelper() == null) {
            return;
        }
        taEntryViewModel.getListItemConfigHelper().setListParams(taEntryViewModel.getListParams());
    }

    @Override
    protected void prePopulate() {
        getItemList();
    }

    @Override
    public void populate() {
        // With zero items the container stays gone and the base populate is skipped, so an empty
        // result never builds an adapter.
        if (taEntryViewModel.getActualListSize() > 0) {

            listEntryContainer.setVisibility(View.VISIBLE);

            super.populate();
        }
    }

    private void getItemList() {
        if (validateRowEntry()) {
            // On error, null is passed on so the row hides itself. The message is then logged,
            // with a fixed fallback text when the throwable carries none.
            disposable.add(
                    taEntryViewModel.getRecommendationList()
                            .subscribe(this::onGetItemList, throwable -> {
                                onGetItemList(null);
                                String errorMessage = throwable != null && throwable.getMessage() != null ? throwable.getMessage() : "Error getRecommendationList";
                                AxisLogger.instance().e(TAG, errorMessage);
                            }));
        }
    }

    /**
     * Makes the same request as getItemList but sends the result to onRefreshItemList, so a row
     * that is already shown keeps its adapter and only swaps the data.
     */
    public void refreshItemList() {
        if (validateRowEntry()) {
            disposable.add(
                    taEntryViewModel.getRecommendationList()
                            .subscribe(this::onRefreshItemList, throwable -> {
                                onRefreshItemList(null);
                                String errorMessage = throwable != null && throwable.getMessage() != null ? throwable.getMessage() : "Error getRecommendationList";
                                AxisLogger.instance().e(TAG, errorMessage);
                            }));
        }
    }

    private void onRefreshItemList(ItemList itemList) {
        // If the row was invalid when constructed, its views were never registered, so they are
        // set up here before they are hidden or the adapter is read.
        if (listEntryView == null)
            initializeUi();
        if (itemList == null) {
            hideTheRecommendations();
            return;
        }
        taEntryViewModel.updateItemList(itemList);
        // A null adapter means the row was never populated, so the first-load path runs instead.
        // Otherwise the adapter is refreshed and notified, and the title visibility follows the
        // new size.
        ListEntryItemAdapter listItemAdapter = (ListEntryItemAdapter) listEntryView.getAdapter();
        if (listItemAdapter == null) {
            onGetItemList(itemList);
        } else {
            listItemAdapter.refresh(itemList, true);
            listItemAdapter.notifyDataSetChanged();
            showHideTitle(itemList.getSize());
        }
    }

    private void onGetItemList(ItemList itemList) {
        if (itemList == null) {
            hideTheRecommendations();
            return;
        }

        taEntryViewModel.updateItemList(itemList);

        // Runs before showHideTitle so the list view is filled before it is made visible.
        populate();

        showHideTitle(itemList.getSize());
    }


    /**
     * For example, a size of 5 shows the title and list, applies custom properties and sets the
     * bottom margin from margin_bottom_list; a size of 0 hides everything.
     */
    private void showHideTitle(int size) {
        if (size > 0) {
            txtRowTitle.setVisibility(View.VISIBLE);
            listEntryView.setVisibility(View.VISIBLE);
            setupCustomProperties();
            clearVerticalMargin(-1, (int) UiUtils.getDimensionRes(itemView.getContext(),
                    R.dimen.margin_bottom_list));
        } else {
            hideTheRecommendations();
        }
    }

    /**
     * Also zeroes the vertical margins so an empty row takes up no space on the page.
     */
    private void hideTheRecommendations() {
        txtRowTitle.setVisibility(View.GONE);
        txtCustomTagLine.setVisibility(View.GONE);
        listEntryView.setVisibility(View.GONE);
        clearVerticalMargin(0, 0);
    }
}
