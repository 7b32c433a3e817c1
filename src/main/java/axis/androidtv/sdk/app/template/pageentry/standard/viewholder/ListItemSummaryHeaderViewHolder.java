/*
 * Header cell variant of the list item holder. It hides the asset title, then sizes and loads its
 * image using the config helper's header image type and header width instead of the regular item
 * values.
 */
package axis.androidtv.sdk.app.template.pageentry.standard.viewholder;

import android.view.View;

import androidx.fragment.app.Fragment;

import axis.android.sdk.client.content.listentry.ListItemConfigHelper;

public class ListItemSummaryHeaderViewHolder extends ListItemSummaryViewHolder {

    public ListItemSummaryHeaderViewHolder(Fragment parent, View itemView, ListItemConfigHelper listItemConfigHelper) {
        super(parent, itemView, listItemConfigHelper);
    }

    @Override
    protected void setupCustomProperties() {
        setupAssetTitleNone();
    }

    @Override
    protected void updateImageContainerSize() {
        // Uses the same type and width as loadImage, so the container's aspect sizing matches the
        // image it loads.
        imageContainer.requestAspectSizing(listItemConfigHelper.getHeaderImageType(), listItemConfigHelper.getCalculatedHeaderItemWidth());
    }

    @Override
    protected void loadImage() {
        imageContainer.loadImage(listItemRowElement.getItemSummary().getImages(), listItemConfigHelper.getHeaderImageType(),
                listItemConfigHelper.getCalculatedHeaderItemWidth());
    }
}
