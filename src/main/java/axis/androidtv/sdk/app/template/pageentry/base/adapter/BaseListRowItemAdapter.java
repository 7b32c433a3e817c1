/*
 * RecyclerView adapter for the items of one list row. Every item view is inflated from the layout
 * named by the list item config, subclasses build the holder for it, and binding is delegated by
 * position to a ListItemSummaryManager built from the same item list, config and content actions.
 * The item count is read from whichever item list the adapter currently holds.
 */
package axis.androidtv.sdk.app.template.pageentry.base.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import axis.android.sdk.client.content.ContentActions;
import axis.android.sdk.client.content.listentry.ListItemConfigHelper;
import axis.android.sdk.client.content.listentry.ListItemSummaryManager;
import axis.android.sdk.service.model.ItemList;
import axis.androidtv.sdk.app.template.pageentry.base.viewholder.BaseListItemSummaryViewHolder;

public abstract class BaseListRowItemAdapter extends RecyclerView.Adapter<BaseListItemSummaryViewHolder> {
    public final static String TAG = "BaseListRowItemAdapter";

    protected final Fragment pageFragment;
    protected final LayoutInflater layoutInflater;
    protected final ListItemConfigHelper listItemConfigHelper;
    protected final ContentActions contentActions;
    protected final ListItemSummaryManager listItemSummaryManager;
    private ItemList itemList;

    public BaseListRowItemAdapter(Fragment pageFragment, ItemList itemList,
                                  ListItemConfigHelper listItemConfigHelper,
                                  ContentActions contentActions) {
        this.layoutInflater = LayoutInflater.from(pageFragment.getContext());
        this.itemList = itemList;
        this.pageFragment = pageFragment;
        this.listItemConfigHelper = listItemConfigHelper;
        this.contentActions = contentActions;
        this.listItemSummaryManager = new ListItemSummaryManager(itemList, listItemConfigHelper, contentActions);
    }

    @Override
    public BaseListItemSummaryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The same layout is inflated for every view type; only the subclass sees viewType when it
        // chooses the holder.
        View row = layoutInflater.inflate(listItemConfigHelper.getItemResourceId(), parent, false);
        return createViewHolder(pageFragment, row, listItemConfigHelper, viewType);
    }

    @Override
    public void onBindViewHolder(BaseListItemSummaryViewHolder holder, int position) {
        // The holder is filled by the summary manager for this position rather than by the
        // adapter.
        listItemSummaryManager.requestAt(position, holder);
    }

    @Override
    public int getItemCount() {
        return itemList.getSize();
    }

    public ListItemSummaryManager getListItemSummaryManager() {
        return listItemSummaryManager;
    }

    public ItemList getItemList() {
        return itemList;
    }

    /**
     * Only the adapter's own reference changes, which alters getItemCount; the summary manager is
     * not given the new list here.
     */
    public void setItemList(@NonNull ItemList itemList) {
        this.itemList = itemList;
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an id follows a slot rather than a particular item.
        return position;
    }

    protected abstract BaseListItemSummaryViewHolder createViewHolder(Fragment pageFragment,
                                                                        View row,
                                                                        ListItemConfigHelper listItemConfigHelper,
                                                                        int viewType);
}
