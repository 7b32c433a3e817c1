/*
 * Supplies a branded row's background data by delegating to the wrapped list entry view model, and
 * works out how tall the background must be to cover the list's grid rows. It also holds the list
 * container height, which stays 0 until a caller sets it. Subclasses can change which image counts
 * as the background by overriding getImageTypeBackground.
 */
package axis.androidtv.sdk.app.template.pageentry.branded.viewmodel;

import android.content.Context;

import axis.android.sdk.client.content.listentry.ListItemConfigHelper;
import axis.android.sdk.client.ui.pageentry.PageEntryProperties;
import axis.android.sdk.client.util.PageUiUtils;
import axis.android.sdk.client.util.ThemeUtils;
import axis.android.sdk.client.util.image.ImageType;
import axis.android.sdk.service.model.Theme;
import axis.android.sdk.service.model.ThemeColor;
import axis.android.sdk.uicomponents.UiUtils;
import axis.androidtv.sdk.app.R;
import axis.androidtv.sdk.app.template.pageentry.standard.viewmodel.ListEntryViewModel;
import axis.androidtv.sdk.app.ui.image.AppImageType;

import java.util.List;
import java.util.Map;

public class BrandedBackgroundViewModel {
    private final ListEntryViewModel listEntryViewModel;
    private int listContainerHeight;

    public BrandedBackgroundViewModel(ListEntryViewModel listEntryViewModel){
        this.listEntryViewModel = listEntryViewModel;
    }

    /**
     * True only when the list's image map exists and has an entry keyed by the background image
     * type's string, which is "tile" here unless a subclass overrides it.
     */
    public boolean isBackgroundImageAvailable() {
        return getItemListImages() != null && getItemListImages().containsKey(getImageTypeBackground().toString());
    }

    public PageEntryProperties getPageEntryProperties() {
        return listEntryViewModel.getPageEntryProperties();
    }

    public ListItemConfigHelper getListItemConfigHelper() {
        return listEntryViewModel.getListItemConfigHelper();
    }

    public int getGridItems(){
        return listEntryViewModel.getGridItems();
    }

    /**
     * The height is one aspect-correct item height per grid row, plus top and bottom padding, plus
     * one gutter per row when there is more than one row. For example, item height 200, 2 rows,
     * paddings of 30 and 30 and a gutter of 20 give 400 + 60 + 40 = 500; the same values with 1
     * row give 200 + 60 = 260.
     */
    public int calculateBackgroundImageHeight(Context context) {
        int imageHeight = PageUiUtils.getAspectHeight(listEntryViewModel.getListItemImageType(),
                listEntryViewModel.getListItemWidth());
        int topPadding = (int) UiUtils.getDimensionRes(context, R.dimen.padding_top_rcv_branded_image);
        int bottomPadding = (int) UiUtils.getDimensionRes(context, R.dimen.padding_bottom_rcv_branded_image);
        int extraGap = getGridItems() > 1 ? (int) UiUtils.getDimensionRes(context, R.dimen.grid_horizontal_gutter_size_double_row) : 0;
        int adjustedGap = extraGap * getGridItems();

        return (imageHeight * getGridItems()) + topPadding + bottomPadding + adjustedGap;
    }

    public ThemeColor getBackgroundThemeColor() {
        return ThemeUtils.getPrimaryColor(getThemes(), Theme.TypeEnum.BACKGROUND);
    }

    public ImageType getImageTypeBackground() {
        return AppImageType.fromString("tile");
    }

    public int getListContainerHeight() {
        return listContainerHeight;
    }

    public void setListContainerHeight(int listContainerHeight) {
        this.listContainerHeight = listContainerHeight;
    }

    public boolean isRowMetadataAvailable(){
        return listEntryViewModel.isRowMetadataAvailable();
    }

    public List<Theme> getThemes(){
        return listEntryViewModel.getThemes();
    }

    public Map<String, String> getItemListImages(){
        return listEntryViewModel.getItemListImages();
    }

    public ListEntryViewModel getListEntryViewModel() {
        return listEntryViewModel;
    }
}
