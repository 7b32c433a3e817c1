/*
 * Adapter variant with a fixed 24-cell cap, no header and no way to switch the limit off. The
 * final cell becomes a link cell when a custom link is set or the list is longer than the cap.
 * That cell gets a holder carrying the custom link or the list path, while every other position
 * keeps the base view type.
 */
package axis.androidtv.sdk.app.template.pageentry.standard.adapter;

import android.view.View;

import androidx.fragment.app.Fragment;

import axis.android.sdk.client.content.ContentActions;
import axis.android.sdk.client.content.listentry.ListItemConfigHelper;
import axis.android.sdk.common.util.StringUtils;
import axis.android.sdk.service.model.ItemList;
import axis.androidtv.sdk.app.template.pageentry.base.adapter.BaseListRowItemAdapter;
import axis.androidtv.sdk.app.template.pageentry.base.viewholder.BaseListItemSummaryViewHolder;
import axis.androidtv.sdk.app.template.pageentry.standard.viewholder.Tx1ListItemSummaryViewHolder;

public class Tx1ListItemAdapter extends BaseListRowItemAdapter {

    private static final int MAX_LIST_ITEM_COUNT = 24;
    private String customLink;

    public Tx1ListItemAdapter(Fragment fragment, ItemList itemList, ListItemConfigHelper listItemConfigHelper, ContentActions contentActions, String customLink) {
        super(fragment, itemList, listItemConfigHelper, contentActions);
        this.customLink = customLink;
    }

    @Override
    public int getItemViewType(int position) {
        if(isCustomLinkType(position)) {
            // Reuses ListEntryItemAdapter's link type value so both adapters share the same type
            // code.
            return ListEntryItemAdapter.VIEW_ITEM_CUSTOM_LINK;
        }
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        int size = super.getItemCount();
        // No extra cell is counted for a custom link. With 5 items and a custom link, the count
        // stays 5 and position 4 is given the link type.
        if(size > MAX_LIST_ITEM_COUNT) {
            size = MAX_LIST_ITEM_COUNT;
        }
        return size;
    }

    private boolean isCustomLinkType(int position) {
        if(position != getItemCount() - 1) {
            return false;
        }
        if(!StringUtils.isNull(customLink)) {
            return true;
        }
        // For example, 30 items give a count of 24, so position 23 becomes a link to the list
        // path.
        return getItemList().getSize() > MAX_LIST_ITEM_COUNT;
    }

    @Override
    protected BaseListItemSummaryViewHolder createViewHolder(Fragment fragment, View view, ListItemConfigHelper listItemConfigHelper, int viewType) {
        if(viewType == ListEntryItemAdapter.VIEW_ITEM_CUSTOM_LINK) {
            return new Tx1ListItemSummaryViewHolder(fragment, view, listItemConfigHelper, getLinkOrPath());
        }
        return new Tx1ListItemSummaryViewHolder(fragment, view, listItemConfigHelper);
    }

    private String getLinkOrPath() {
        return StringUtils.isNull(customLink) ? getItemList().getPath() : customLink;
    }
}
