/*
 * Binds a branded cover list row. It inserts a header item into the list when the list's images
 * include a "block" entry or a header was already flagged, then populates the row as a normal
 * list. Analytics and interaction events report the header image type instead of an item's image
 * type.
 */
package axis.androidtv.sdk.app.template.pageentry.branded.viewholder;

import android.view.View;

import axis.android.sdk.client.util.image.ImageType;
import axis.androidtv.sdk.app.template.pageentry.branded.viewmodel.BrandedCoverViewModel;
import axis.androidtv.sdk.app.template.pageentry.standard.viewholder.ListEntryViewHolder;

/**
 * ViewHolder class for Branded Cover entry list.
 */

public class BrandedCoverVh extends ListEntryViewHolder {

    private final BrandedCoverViewModel brandedCoverViewModel;

    public BrandedCoverVh(View itemView, BrandedCoverViewModel brandedCoverViewModel,
                          int position) {
        super(itemView, brandedCoverViewModel.getListEntryViewModel(), position);

        this.brandedCoverViewModel = brandedCoverViewModel;
    }

    @Override
    public void populate() {
        // The header must be added before super.populate so that the list it populates already
        // contains the header.
        if (brandedCoverViewModel.getItemListImages().containsKey("block")) {
            listEntryViewModel.setHeaderItemAvailable(true);
            brandedCoverViewModel.addHeaderToItemList();
        } else if (listEntryViewModel.isHeaderItemAvailable()) {
            brandedCoverViewModel.addHeaderToItemList();
        }
        super.populate();
    }

    @Override
    public ImageType getImageTypeForAnalytics() {
        return listEntryViewModel.getHeaderImageType();
    }

    @Override
    protected void onInteract() {
        listEntryViewModel.triggerEntryInteractedEvent(listEntryViewModel.getHeaderImageType());
    }

}
