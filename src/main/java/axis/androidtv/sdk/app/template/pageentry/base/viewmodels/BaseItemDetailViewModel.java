/*
 * Gives a typed view of a page entry whose item is expected to be a full ItemDetail, and caches
 * the detail and its custom metadata list at construction. Both stay null if the entry holds a
 * plain summary instead, until the setters replace them.
 */
package axis.androidtv.sdk.app.template.pageentry.base.viewmodels;

import axis.android.sdk.common.log.AxisLogger;
import axis.android.sdk.service.model.ItemCustomMetadata;
import axis.android.sdk.service.model.ItemDetail;
import axis.android.sdk.service.model.Page;
import axis.android.sdk.service.model.PageEntry;

import java.util.List;

abstract public class BaseItemDetailViewModel extends BaseItemEntryViewModel {
    private static final String TAG = BaseItemDetailViewModel.class.getSimpleName();
    private ItemDetail itemDetail;
    private List<ItemCustomMetadata> customMetadataList;

    public BaseItemDetailViewModel(Page page, PageEntry pageEntry) {
        super(page, pageEntry);

        // The base constructor has already rejected a null item, so only the cast can fail here,
        // and that failure is logged rather than thrown.
        try {
            itemDetail = (ItemDetail) getItem();
            this.customMetadataList = this.itemDetail.getCustomMetadata();
        } catch (ClassCastException ex) {
            AxisLogger.instance().e(TAG, "Page Entry contains an ItemSummery instead of ItemDetail", ex);
        }
    }

    public ItemDetail getItemDetail() {
        return itemDetail;
    }

    public void setItemDetail(ItemDetail itemDetail) {
        this.itemDetail = itemDetail;
    }

    public List<ItemCustomMetadata> getCustomMetadataList() {
        return customMetadataList;
    }

    public void setCustomMetadataList(List<ItemCustomMetadata> customMetadataList) {
        this.customMetadataList = customMetadataList;
    }
}
