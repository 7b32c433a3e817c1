/*
 * Builds and fills one people row on a page. At construction the row layout is added and set up
 * only if the view model reports the entry valid, and bindPageEntry repeats that check before
 * populate sets the title and attaches a new PeopleListRowItemAdapter. Items are laid out by a
 * single-span horizontal GridLayoutManager, giving one row that scrolls sideways.
 * retainViewHolderState reattaches the current adapter while saving and restoring the layout
 * manager state around it.
 */
package axis.androidtv.sdk.app.template.pageentry.people.viewholder;

import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import axis.android.sdk.common.log.AxisLogger;
import axis.android.sdk.uicomponents.UiUtils;
import axis.androidtv.sdk.app.R;
import axis.androidtv.sdk.app.template.pageentry.base.viewholder.BaseListEntryViewHolder;
import axis.androidtv.sdk.app.template.pageentry.base.viewholder.PageEntrySetup;
import axis.androidtv.sdk.app.template.pageentry.people.adapter.PeopleListRowItemAdapter;
import axis.androidtv.sdk.app.template.pageentry.people.viewmodel.PeopleEntryViewModel;

/**
 * Implementation of {@link PageEntrySetup} for a people entry
 */

public class PeopleEntryViewHolder extends BaseListEntryViewHolder implements PageEntrySetup<PeopleEntryViewModel> {
    private final PeopleEntryViewModel peopleEntryViewModel;

    private TextView txtRowTitle;
    private PeopleListRowItemAdapter listRowItemAdapter;

    public PeopleEntryViewHolder(View itemView, PeopleEntryViewModel viewModel, int resourceId) {
        super(itemView, resourceId);

        // Must be assigned before registerViewItems, because validateRowEntry reads this view
        // model.
        this.peopleEntryViewModel = viewModel;
        registerViewItems();
    }

    @Override
    public void initialise(PeopleEntryViewModel pageEntryViewModel) {

    }

    @Override
    public void unbind() {

    }

    @Override
    public void registerViewItems() {
        // For an invalid entry no row views are added, so the title and list views stay unset;
        // bindPageEntry checks validity again so populate never runs on them.
        if (validateRowEntry()) {
            addView(this.rowResourceId);
            setupLayout();
        }

    }

    @Override
    public void populate() {
        // The title text and its visibility are set together from the view model's row title.
        UiUtils.setTextWithVisibility(txtRowTitle, peopleEntryViewModel.getRowTitle(), true);

        // A new adapter is created on each populate, and retainViewHolderState later reuses this
        // instance.
        listRowItemAdapter = new PeopleListRowItemAdapter(peopleEntryViewModel);
        listEntryView.setAdapter(listRowItemAdapter);
    }

    @Override
    public void bindPageEntry(Fragment fragment) {
        super.bindPageEntry(fragment);
        if (validateRowEntry()) {
            populate();
        }
    }

    @Override
    protected boolean validateRowEntry() {
        return peopleEntryViewModel.isRowEntryValid();
    }

    @Override
    protected void setupRowLayout() {
        txtRowTitle = itemView.findViewById(R.id.txt_list_title);
    }

    @Override
    protected void setupListView() {
        listEntryView = itemView.findViewById(R.id.list_view_horizontal);
        listEntryView.setHasFixedSize(true);
        listEntryView.setNestedScrollingEnabled(false);
        // A span count of 1 with horizontal orientation lays items out in a single row that
        // scrolls sideways.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(itemView.getContext(), 1, LinearLayoutManager.HORIZONTAL, false);
        listEntryView.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void retainViewHolderState() {
        if (listEntryView != null && listRowItemAdapter != null) {
            // State is captured before setAdapter and restored after it, so reattaching the
            // adapter keeps the scroll position; this relies on setupListView having set a layout
            // manager.
            Parcelable state = listEntryView.getLayoutManager().onSaveInstanceState();
            listEntryView.setAdapter(listRowItemAdapter);
            listEntryView.getLayoutManager().onRestoreInstanceState(state);
        } else {
            // Reached when the row was never populated, for example after an invalid entry skipped
            // setup.
            AxisLogger.instance().e("RecyclerView state not restored : RecyclerView or View adapter can not be null");
        }
    }
}
