/*
 * Row holder for Tx1 entries: it builds a Tx1ListItemAdapter from the view model's items, config,
 * content actions and custom link, then attaches it to the row's RecyclerView. The view model
 * receives the adapter's summary manager, and item focus events route back to this holder.
 */
package axis.androidtv.sdk.app.template.pageentry.standard.viewholder;

import android.os.Parcelable;
import android.view.View;

import axis.android.sdk.client.content.listentry.ListItemConfigHelper;
import axis.android.sdk.common.log.AxisLogger;
import axis.androidtv.sdk.app.template.pageentry.standard.adapter.Tx1ListItemAdapter;
import axis.androidtv.sdk.app.template.pageentry.standard.viewmodel.ListEntryViewModel;

public class Tx1ViewHolder extends ListEntryViewHolder {
    private Tx1ListItemAdapter listRowItemAdapter;

    public Tx1ViewHolder(View itemView, ListEntryViewModel listEntryViewModel, int fragmentHashCode) {
        super(itemView, listEntryViewModel, fragmentHashCode);
    }

    @Override
    public void populate() {
        // The adapter is rebuilt only when the view model allows updates or none exists yet;
        // otherwise the current adapter and layout stay.
        if (listEntryViewModel.isAdapterUpdatable() || listRowItemAdapter == null) {
            setLayoutManager();
            bindRowLayout();
            bindItemAdapter();
        }
    }

    @Override
    protected void bindItemAdapter() {
        ListItemConfigHelper config = listEntryViewModel.getListItemConfigHelper();
        // Set on the config before the adapter is created, so its items report focus to
        // triggerItemFocusEvent.
        config.setTriggerFocusEventListener(this::triggerItemFocusEvent);

        listRowItemAdapter = new Tx1ListItemAdapter(pageFragment, listEntryViewModel.getItemList(),
                config, listEntryViewModel.getContentActions(), listEntryViewModel.getCustomLink());
        // The view model now points at the new adapter's summary manager, replacing any manager
        // from an earlier adapter.
        listEntryViewModel.setListItemSummaryManager(listRowItemAdapter.getListItemSummaryManager());
        listEntryView.setAdapter(listRowItemAdapter);
    }

    @Override
    public void retainViewHolderState() {
        if (listEntryView != null && listRowItemAdapter != null) {
            // The layout state is saved before the adapter is reattached and restored after, so
            // the row keeps its scroll position.
            Parcelable listState = listEntryView.getLayoutManager().onSaveInstanceState();
            listEntryView.setAdapter(listRowItemAdapter);
            listEntryView.getLayoutManager().onRestoreInstanceState(listState);
        } else {
            AxisLogger.instance().e("RecyclerView state not restored : RecyclerView or View adapter can not be null");
        }
    }
}
