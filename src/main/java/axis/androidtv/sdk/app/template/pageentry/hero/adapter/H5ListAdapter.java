/*
 * Marks the first and last list positions with their own view types so that each gets an extra
 * 100-pixel side margin on its item view: a left margin for the first and a right margin for the
 * last. getItemViewType picks the type from the position. createViewHolder applies the margin and
 * then passes type 0 to the parent adapter, so the parent never sees the two extra types.
 */
package axis.androidtv.sdk.app.template.pageentry.hero.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import axis.android.sdk.client.content.ContentActions;
import axis.android.sdk.client.content.listentry.ListItemConfigHelper;
import axis.android.sdk.service.model.ItemList;
import axis.androidtv.sdk.app.template.pageentry.base.viewholder.BaseListItemSummaryViewHolder;
import axis.androidtv.sdk.app.template.pageentry.standard.adapter.ListEntryItemAdapter;

/**
 * Adapter for the H5 item list; the first and last items get an extra side margin.
 */
public class H5ListAdapter extends ListEntryItemAdapter {
    /**
     * Margin width in pixels, because MarginLayoutParams margins are pixel values.
     */
    private static final int MARGIN_LEFT_RIGHT = 100;
    /**
     * View type codes, kept apart from 0, which getItemViewType returns for every middle position.
     */
    private static final int H5_FIRST_ITEM = 10;
    private static final int H5_LAST_ITEM = 11;

    public H5ListAdapter(Fragment fragment,
                         ItemList itemList,
                         ListItemConfigHelper listItemConfigHelper,
                         ContentActions contentActions) {
        super(fragment, itemList, listItemConfigHelper, contentActions);
    }

    @Override
    public BaseListItemSummaryViewHolder createViewHolder(Fragment fragment, View itemView,
                                                          ListItemConfigHelper listItemConfigHelper,
                                                          int viewType) {
        // The item view's layout params must be MarginLayoutParams; the casts throw
        // ClassCastException otherwise.
        if (viewType == H5_FIRST_ITEM) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)itemView.getLayoutParams();
            layoutParams.leftMargin = MARGIN_LEFT_RIGHT;
            itemView.setLayoutParams(layoutParams);
        } else if (viewType == H5_LAST_ITEM) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)itemView.getLayoutParams();
            layoutParams.rightMargin = MARGIN_LEFT_RIGHT;
            itemView.setLayoutParams(layoutParams);
        }
        // Both edge types map back to 0, so the parent builds the same holder it builds for a
        // middle item.
        return super.createViewHolder(fragment, itemView, listItemConfigHelper, viewType == H5_FIRST_ITEM || viewType == H5_LAST_ITEM ? 0 : viewType);
    }

    @Override
    public int getItemViewType(int position) {
        // With a single item, position 0 returns the first-item type and the last-item check is
        // never reached, so that item gets only a left margin.
        if (position == 0) {
            return H5_FIRST_ITEM;
        }

        if (position == getItemCount() - 1) {
            return H5_LAST_ITEM;
        }

        return 0;
    }
}
