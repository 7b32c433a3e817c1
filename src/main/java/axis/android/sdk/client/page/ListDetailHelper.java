/*
 * Reads a list page's entries and item list once, at construction, so callers can read or replace
 * each one separately.
 */
package axis.android.sdk.client.page;

import axis.android.sdk.service.model.ItemList;
import axis.android.sdk.service.model.Page;
import axis.android.sdk.service.model.PageEntry;

import java.util.List;

public class ListDetailHelper {
    private Page listDetailPage;
    private ItemList pageItemList;
    private List<PageEntry> pageEntries;

    /**
     * A null page throws IllegalStateException. The setters change only the fields held here, not
     * the stored page.
     */
    public ListDetailHelper(Page listPage) {
        if (listPage == null) {
            throw new IllegalStateException("Page object can not be null");
        }
        this.listDetailPage = listPage;
        this.pageEntries = listPage.getEntries();
        this.pageItemList = this.listDetailPage.getList();
    }

    public ItemList getPageItemList() {
        return pageItemList;
    }

    public void setPageItemList(ItemList pageItemList) {
        this.pageItemList = pageItemList;
    }

    public List<PageEntry> getPageEntries() {
        return pageEntries;
    }

    public void setPageEntries(List<PageEntry> pageEntries) {
        this.pageEntries = pageEntries;
    }
}
