/*
 * Holds the single item of a page entry and rejects at construction any entry that carries none,
 * so getItem returns non-null until setItem changes it.
 */
package axis.androidtv.sdk.app.template.pageentry.base.viewmodels;

import axis.android.sdk.service.model.ItemSummary;
import axis.android.sdk.service.model.Page;
import axis.android.sdk.service.model.PageEntry;

/**
 * View model for an item entry
 */
public abstract class BaseItemEntryViewModel extends BasePageEntryViewModel {

    private ItemSummary item;

    public BaseItemEntryViewModel(Page page, PageEntry pageEntry) {
        super(page, pageEntry);
        item = pageEntry.getItem();
        if (item == null) {
            throw new IllegalStateException("ItemSummery should not be null");
        }
    }

    public ItemSummary getItem() {
        return item;
    }

    public void setItem(ItemSummary item) {
        this.item = item;
    }
}
