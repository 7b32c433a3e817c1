/*
 * Wraps a page entry's item list and exposes its metadata, items and paging, keeping a non-null
 * ItemList from construction so those getters read it directly. An optional ListConfigHelper
 * supplies the ListItemConfigHelper, which addPropertiesToItemConfig feeds with both row and list
 * properties. updateItemList swaps in a newly loaded list but keeps the custom fields of the list
 * it replaces.
 */
package axis.androidtv.sdk.app.template.pageentry.base.viewmodels;

import axis.android.sdk.client.content.listentry.ListConfigHelper;
import axis.android.sdk.client.content.listentry.ListItemConfigHelper;
import axis.android.sdk.client.content.listentry.ListUtils;
import axis.android.sdk.client.ui.pageentry.PageEntryProperties;
import axis.android.sdk.service.model.ItemList;
import axis.android.sdk.service.model.ItemSummary;
import axis.android.sdk.service.model.Page;
import axis.android.sdk.service.model.PageEntry;
import axis.android.sdk.service.model.Pagination;
import axis.android.sdk.service.model.Theme;

import java.util.List;
import java.util.Map;

/**
 * View model for ItemListEntry
 */
abstract public class BaseItemListViewModel extends BasePageEntryViewModel {
    private ItemList itemList;
    private ListConfigHelper listConfigHelper;

    public BaseItemListViewModel(Page page, PageEntry pageEntry) {
        super(page, pageEntry);
        this.itemList = getPageEntry().getList();
        // When the entry carries no list, an empty ItemList is used, so the getters below do not
        // need a null check on itemList.
        if (this.itemList == null) {
            this.itemList = new ItemList();
        }
    }

    public BaseItemListViewModel(Page page, PageEntry pageEntry, ListConfigHelper listConfigHelper) {
        this(page, pageEntry);
        this.listConfigHelper = listConfigHelper;
    }

    public void addPropertiesToItemConfig() {
        // Does nothing unless both the ListConfigHelper and its item helper are present.
        if (getListItemConfigHelper() != null) {
            getListItemConfigHelper().setRowProperties(getPageEntryProperties());
            getListItemConfigHelper().setItemListProperties(getItemListProperties());
        }
    }

    public void updateItemList(ItemList itemList) {
        // Custom fields of the list currently on the entry are carried onto the new list, so
        // getItemListProperties keeps returning the same properties after a refresh; the entry and
        // this view model are then pointed at the same new list.
        if (getPageEntry().getList() != null && getPageEntry().getList().getCustomFields() != null) {
            itemList.setCustomFields(getPageEntry().getList().getCustomFields());
        }
        getPageEntry().setList(itemList);
        setItemList(itemList);
    }

    public ListItemConfigHelper getListItemConfigHelper() {
        return (listConfigHelper == null || listConfigHelper.getListItemConfigHelper() == null) ? null : listConfigHelper.getListItemConfigHelper();
    }

    public void setListItemConfigHelper(ListItemConfigHelper listItemConfigHelper) {
        // Requires a ListConfigHelper, given through the three-argument constructor or
        // setListConfigHelper, before this is called.
        this.listConfigHelper.setListItemConfigHelper(listItemConfigHelper);
    }

    public Map<String, String> getItemListImages() {
        return itemList.getImages();
    }

    public String getTagLine() {
        return itemList.getTagline();
    }

    public String getTitle() {
        return itemList.getTitle();
    }

    public String getDescription() {
        return itemList.getDescription();
    }

    public String getListId() {
        return itemList.getId();
    }

    /**
     * Counts the items held in the list, returning 0 when its item list is null; getActualListSize
     * instead returns the list's own size field.
     */
    public int getCurrentListSize() {
        return getItems() != null ? getItems().size() : 0;
    }

    public int getActualListSize() {
        return itemList.getSize();
    }

    public ItemList getItemList() {
        return itemList;
    }

    public void setItemList(ItemList itemList) {
        this.itemList = itemList;
    }

    public Pagination getPaging() {
        return itemList.getPaging();
    }

    public List<ItemSummary> getItems() {
        return itemList.getItems();
    }

    public ItemSummary getItemSummary(int index) {
        // Returns null for an index at or past the end, or when the list has no items, so callers
        // must check the result.
        if (getItems() == null || getItems().size() <= index) {
            return null;
        }
        return getItems().get(index);
    }

    public PageEntryProperties getItemListProperties() {
        // Parsed from the list's own custom fields on each call, separately from the page entry's
        // properties.
        return ListUtils.getCustomProperties(itemList.getCustomFields());
    }

    public List<Theme> getThemes() {
        return itemList.getThemes();
    }

    public String getListPath() {
        return itemList.getPath();
    }

    public ListConfigHelper getListConfigHelper() {
        return listConfigHelper;
    }

    public void setListConfigHelper(ListConfigHelper listConfigHelper) {
        this.listConfigHelper = listConfigHelper;
    }

}
