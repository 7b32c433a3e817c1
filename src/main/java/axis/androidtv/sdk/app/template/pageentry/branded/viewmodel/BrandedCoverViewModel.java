/*
 * Builds a synthetic header item from the list's link and images and places it at the front of the
 * list entry's own item list, so the header shows as the first item.
 */
package axis.androidtv.sdk.app.template.pageentry.branded.viewmodel;

import axis.android.sdk.common.util.StringUtils;
import axis.android.sdk.service.model.ItemSummary;
import axis.androidtv.sdk.app.template.pageentry.RowType;
import axis.androidtv.sdk.app.template.pageentry.standard.viewmodel.ListEntryViewModel;

import java.util.List;
import java.util.Map;

public class BrandedCoverViewModel {
    private final ListEntryViewModel listEntryViewModel;

    public BrandedCoverViewModel(ListEntryViewModel listEntryViewModel){
        this.listEntryViewModel = listEntryViewModel;
    }

    /**
     * Inserting only when the first item differs from the header keeps repeated calls from adding
     * duplicates; this relies on ItemSummary equality, and an empty item list just receives the header.
     */
    public void addHeaderToItemList() {
        if (getItems().isEmpty() || !getItems().get(0).equals(getHeaderItem())) {
            // Inserts into the list entry view model's own list, so every holder of that list sees
            // the header, and that list must support add.
            getItems().add(0, getHeaderItem());
        }
    }

    public ListEntryViewModel getListEntryViewModel() {
        return listEntryViewModel;
    }

    /**
     * Links to the custom link when one is set and otherwise to the list path. A new item is built
     * on each call, carrying the list images, an id taken from the row type and a MOVIE type.
     */
    protected ItemSummary getHeaderItem() {
        String listPath = StringUtils.isNull(getCustomLink()) ? getListPath() : getCustomLink();
        ItemSummary item = new ItemSummary();
        item.setPath(listPath);
        item.setImages(getItemListImages());
        item.setId(RowType.STANDARD_WITH_HEADER.toString());
        item.setType(ItemSummary.TypeEnum.MOVIE);
        return item;
    }

    public Map<String, String> getItemListImages() {
        return listEntryViewModel.getItemListImages();
    }

    private String getListPath() {
        return listEntryViewModel.getListPath();
    }

    private String getCustomLink() {
        return listEntryViewModel.getCustomLink();
    }

    private List<ItemSummary> getItems() {
        return listEntryViewModel.getItems();
    }
}
