/*
 * Adapter for a horizontal list row that can cap the number of cells, add a trailing custom-link
 * cell and add a leading header cell. getItemCount adds one for a custom link, clamps to
 * MAX_LIST_ITEM_COUNT while limiting is on, then adds one for the header. getItemViewType maps
 * position 0 to the header type and the last position to the link type, and createViewHolder
 * builds the matching holder. A link cell targets the custom link, or the item list's path when
 * there is none.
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
import axis.androidtv.sdk.app.template.pageentry.standard.viewholder.ListItemSummaryHeaderViewHolder;
import axis.androidtv.sdk.app.template.pageentry.standard.viewholder.ListItemSummaryViewHolder;

public class ListEntryItemAdapter extends BaseListRowItemAdapter {
    public static final String TAG = "ListEntryItemAdapter";

    public static final int VIEW_ITEM_TYPE_LIST_STANDARD = 0;
    public static final int VIEW_ITEM_TYPE_LIST_STANDARD_WITH_HEADER = 1;
    public static final int VIEW_ITEM_CUSTOM_LINK = 2;


    /**
     * Applies only while isNeedLimit is true, and it counts the link cell but not the header cell.
     */
    public static final int MAX_LIST_ITEM_COUNT = 24;

    private String customLink;
    private boolean isNeedLimit = true;

    public ListEntryItemAdapter(Fragment fragment, ItemList itemList, ListItemConfigHelper listItemConfigHelper,
                                ContentActions contentActions) {
        super(fragment, itemList, listItemConfigHelper, contentActions);
    }

    public ListEntryItemAdapter(Fragment fragment, ItemList itemList, ListItemConfigHelper listItemConfigHelper,
                                ContentActions contentActions, String customLink) {
        super(fragment, itemList, listItemConfigHelper, contentActions);
        this.customLink = customLink;
    }

    @Override
    public int getItemCount() {
        // Worked example with 30 items, a custom link, limiting on and a header: 30 + 1 = 31,
        // clamped to 24, then plus the header gives 25.
        int size = super.getItemCount();

        if(!StringUtils.isNull(customLink)){
            size += 1;
        }

        // When setNeedLimit(false) has been called, the count is items plus link plus header with
        // no upper bound.
        if(isNeedLimit && size > MAX_LIST_ITEM_COUNT){
            size = MAX_LIST_ITEM_COUNT;
        }

        // The header is added after the clamp, so it never takes one of the capped slots.
        if (listItemConfigHelper.isHeaderItemAvailable()) {
            size += 1;
        }
        return size;
    }

    @Override
    public int getItemViewType(int position) {
        // The header check comes first, so position 0 is never treated as the link cell while a
        // header exists.
        if (position == 0 && listItemConfigHelper.isHeaderItemAvailable()) {
            return VIEW_ITEM_TYPE_LIST_STANDARD_WITH_HEADER;
        }else if (isCustomLinkType(position)) {
            return VIEW_ITEM_CUSTOM_LINK;
        }
        return VIEW_ITEM_TYPE_LIST_STANDARD;
    }

    @Override
    public BaseListItemSummaryViewHolder createViewHolder(Fragment fragment, View view, ListItemConfigHelper listItemConfigHelper, int viewType) {
        switch (viewType) {
            case VIEW_ITEM_TYPE_LIST_STANDARD:
                return new ListItemSummaryViewHolder(fragment, view, listItemConfigHelper, contentActions);
            case VIEW_ITEM_TYPE_LIST_STANDARD_WITH_HEADER:
                return new ListItemSummaryHeaderViewHolder(fragment, view, listItemConfigHelper);
            case VIEW_ITEM_CUSTOM_LINK:
                // Unlike the standard cell, the link cell holder receives the link target string
                // instead of the content actions.
                return new ListItemSummaryViewHolder(fragment, view, listItemConfigHelper, getLinkOrPath());
            default:
                // Reached only for a type that getItemViewType never returns.
                throw new IllegalStateException("Unrecognized view item type : " + viewType);
        }
    }

    public void refresh(ItemList freshItemList, boolean shouldPlay) {
        // The summary manager gets the fresh list and play flag before the adapter swaps its own
        // list.
        listItemSummaryManager.refreshItemList(freshItemList, shouldPlay);
        setItemList(freshItemList);
    }

    public void setNeedLimit(boolean needLimit) {
        isNeedLimit = needLimit;
    }

    public boolean isLimitApplied() {
        return isNeedLimit;
    }

    private boolean isCustomLinkType(int position) {
        // Only the final position can be the link cell. It is compared against the full count,
        // which already includes the clamp and the header.
        if(position != getItemCount() - 1) {
            return false;
        }
        if(!StringUtils.isNull(customLink)) {
            return true;
        }
        // Without a custom link, the last cell becomes a link only when limiting truncated the
        // list. For example, 30 items with a header give a count of 25, so position 24 links to
        // the list path.
        return isNeedLimit ? getItemList().getSize() > MAX_LIST_ITEM_COUNT : false;
    }

    private String getLinkOrPath() {
        return StringUtils.isNull(customLink) ? getItemList().getPath() : customLink;
    }
}
