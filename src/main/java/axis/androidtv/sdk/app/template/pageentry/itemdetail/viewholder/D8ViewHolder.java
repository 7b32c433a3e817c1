/*
 * Shows a titled horizontal row of credits. When the view model reports the row as valid, the
 * constructor inflates the row and sets up its title and a horizontal RecyclerView. populate,
 * called from bindPageEntry, attaches a D8ListRowItemAdapter once and refreshes the title, and a
 * click on a credit is passed to the view model together with the item view's context. An invalid
 * row adds no view, and populate then does nothing.
 */
package axis.androidtv.sdk.app.template.pageentry.itemdetail.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import axis.android.sdk.uicomponents.UiUtils;
import axis.androidtv.sdk.app.R;
import axis.androidtv.sdk.app.template.pageentry.base.viewholder.BaseListEntryViewHolder;
import axis.androidtv.sdk.app.template.pageentry.base.viewholder.PageEntrySetup;
import axis.androidtv.sdk.app.template.pageentry.itemdetail.adapter.D8ListRowItemAdapter;
import axis.androidtv.sdk.app.template.pageentry.itemdetail.viewmodel.CreditsViewModel;

/**
 * ViewHolder for horizontally scrollable list of items (tilesType : D8)
 */
public class D8ViewHolder extends BaseListEntryViewHolder implements PageEntrySetup<CreditsViewModel> {

    private final CreditsViewModel creditsViewModel;
    private TextView rowListTitle;
    private final int listItemRes;


    private static final int INITIAL_PREFETCH_COUNT = 6;

    public D8ViewHolder(View itemView, CreditsViewModel creditsViewModel, int rowResourceId, int listItemRes) {
        super(itemView, rowResourceId);
        // The model is assigned before registerViewItems because validateRowEntry reads it.
        this.creditsViewModel = creditsViewModel;
        this.listItemRes = listItemRes;
        registerViewItems();
    }

    @Override
    public void registerViewItems() {
        if (!validateRowEntry()) {
            return;
        }

        addView(rowResourceId);
        setupLayout();
    }

    @Override
    public void populate() {
        if (!validateRowEntry()) {
            return;
        }

        // The adapter is created only on the first populate; later calls reuse it and update only
        // the title.
        if (listEntryView.getAdapter() == null) {
            D8ListRowItemAdapter adapter = new D8ListRowItemAdapter(creditsViewModel, listItemRes);
            adapter.setOnCreditClickListener(credit -> creditsViewModel.onItemClick(itemView.getContext(), credit));
            listEntryView.setAdapter(adapter);
        }

        UiUtils.setTextWithVisibility(rowListTitle, creditsViewModel.getRowTitle(), true);
    }

    @Override
    public void initialise(CreditsViewModel creditsViewModel) {

    }

    @Override
    public void bindPageEntry(Fragment fragment) {
        super.bindPageEntry(fragment);
        populate();
    }

    @Override
    protected boolean validateRowEntry() {
        return creditsViewModel.isRowEntryValid();
    }

    @Override
    protected void setupRowLayout() {
        rowListTitle = itemView.findViewById(R.id.txt_list_title);
    }

    @Override
    protected void setupListView() {
        listEntryView = itemView.findViewById(R.id.list_view_horizontal);
        // A fixed size lets the list skip re-measuring itself when adapter content changes; the
        // prefetch count asks the layout manager to prepare 6 items when this nested list first
        // scrolls into view.
        listEntryView.setHasFixedSize(true);
        listEntryView.setTag(itemView.getContext().getResources().getString(R.string.key_dh_view_holder_tag));
        LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false);
        layoutManager.setInitialPrefetchItemCount(INITIAL_PREFETCH_COUNT);
        listEntryView.setLayoutManager(layoutManager);
    }

    @Override
    public void unbind() {

    }

}
