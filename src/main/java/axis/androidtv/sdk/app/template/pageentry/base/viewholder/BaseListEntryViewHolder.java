/*
 * Row view holder for a list entry that holds a RecyclerView and its adapter. setupLayout runs the
 * row-layout step before the list step. retainViewHolderState re-attaches the adapter while
 * keeping the layout manager's saved state.
 */
package axis.androidtv.sdk.app.template.pageentry.base.viewholder;

import android.os.Parcelable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import axis.android.sdk.common.log.AxisLogger;

public abstract class BaseListEntryViewHolder extends BasePageEntryViewHolder {
    protected RecyclerView listEntryView;
    protected RecyclerView.Adapter<BaseListItemSummaryViewHolder> listEntryItemAdapter;

    protected final int rowResourceId;

    public BaseListEntryViewHolder(View itemView, int rowResourceId) {
        super(itemView);
        this.rowResourceId = rowResourceId;
    }

    public void retainViewHolderState() {
        if (listEntryView != null && listEntryItemAdapter != null) {
            // The state is saved before setAdapter and restored after it, so re-setting the
            // adapter keeps the scroll position; the view must already have a layout manager.
            Parcelable recyclerViewState = listEntryView.getLayoutManager().onSaveInstanceState();
            listEntryView.setAdapter(listEntryItemAdapter);
            listEntryView.getLayoutManager().onRestoreInstanceState(recyclerViewState);
        } else {
            AxisLogger.instance().d("RecyclerView state not restored : RecyclerView or View adapter can not be null");
        }
    }

    protected abstract boolean validateRowEntry();

    protected abstract void setupListView();

    protected abstract void setupRowLayout();

    protected void setupLayout() {
        setupRowLayout();
        setupListView();
    }
}
