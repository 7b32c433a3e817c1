/*
 * Adapts a ListEntryViewModel for an H5 entry. It forwards interaction, focus and click events,
 * exposes the list's content actions and config helper, and builds a separate thumbnail config
 * helper. That helper exists only after setupThumbnailConfigHelper has run, so
 * getThumbnailConfigHelper returns null until then. The hero image type and its full-width layout
 * size depend on whether the list has exactly one item.
 */
package axis.androidtv.sdk.app.template.pageentry.hero.viewmodel;

import android.content.Context;
import android.widget.RelativeLayout;

import axis.android.sdk.client.content.ContentActions;
import axis.android.sdk.client.content.listentry.ListItemConfigHelper;
import axis.android.sdk.client.ui.pageentry.PageEntryProperties;
import axis.android.sdk.client.ui.pageentry.PropertyKey;
import axis.android.sdk.client.ui.pageentry.PropertyValue;
import axis.android.sdk.client.util.PageUiUtils;
import axis.android.sdk.client.util.image.ImageType;
import axis.android.sdk.service.model.ItemSummary;
import axis.android.sdk.uicomponents.UiUtils;
import axis.androidtv.sdk.app.R;
import axis.androidtv.sdk.app.template.pageentry.standard.viewmodel.ListEntryViewModel;
import axis.androidtv.sdk.app.ui.image.AppImageType;

import com.google.gson.internal.LinkedTreeMap;

import java.util.Map;

/**
 * View model for H5 page entry
 */

public class H5ViewModel {

    private final ListEntryViewModel listEntryViewModel;
    /**
     * Stays null until setupThumbnailConfigHelper is called, and is replaced each time it is
     * called.
     */
    private ListItemConfigHelper mThumbnailConfigHelper;

    public H5ViewModel(ListEntryViewModel listEntryViewModel) {
        this.listEntryViewModel = listEntryViewModel;
    }

    public void setupThumbnailConfigHelper(Context context) {
        // Thumbnails use the list_item layout, the tile image type and the column count from
        // column_count_h5.
        mThumbnailConfigHelper = new ListItemConfigHelper(R.layout.list_item, AppImageType.fromString("tile"),
            UiUtils.getIntegerRes(context, R.integer.column_count_h5));
        // The single row property sets the asset title position to NONE for these thumbnails.
        Map<String, Object> propertyMap = new LinkedTreeMap<>();
        propertyMap.put(PropertyKey.ASSET_TITLE_POSITION.toString(), PropertyValue.NONE.toString());
        mThumbnailConfigHelper.setRowProperties(new PageEntryProperties(propertyMap));
        // The item width is derived from the grid offset margin, the grid column count, the gutter
        // size and the helper's own column count. It is then stored on the helper so that item
        // views can use it.
        int calculateItemWidth = PageUiUtils.getCalculatedItemWidth(
            context, R.dimen.grid_offset_margin_size,
            R.integer.num_of_grid_columns, R.dimen.grid_gutter_size, mThumbnailConfigHelper.getItemColumns());
        mThumbnailConfigHelper.setCalculatedItemWidth(calculateItemWidth);
    }

    public void triggerEntryEvent() {
        listEntryViewModel.triggerEntryInteractedEvent();
    }

    public void triggerFocusEvent(ItemSummary itemSummary) {
        listEntryViewModel.triggerItemFocusEvent(itemSummary);
    }

    public void triggerItemClickEvent(ItemSummary itemSummary) {
        listEntryViewModel.triggerItemClickEvent(itemSummary);
    }

    public ListEntryViewModel getListEntryViewModel() {
        return listEntryViewModel;
    }

    public ContentActions getContentActions() {
        return listEntryViewModel.getContentActions();
    }

    public int getItemSize() {
        return listEntryViewModel.getActualListSize();
    }

    public ListItemConfigHelper getListItemConfigHelper() {

        // Returns the list's own helper, not the thumbnail helper built above.
        return listEntryViewModel.getListItemConfigHelper();
    }

    public ListItemConfigHelper getThumbnailConfigHelper() {
        return mThumbnailConfigHelper;
    }

    /**
     * The width is always the full screen width, and the height is taken from the aspect ratio of
     * getImageType. The result is centred horizontally in a RelativeLayout.
     */
    public RelativeLayout.LayoutParams getLayoutParam(Context context) {
        int screenWidth = UiUtils.getScreenWidth(context);
        int screenHeight = PageUiUtils.getAspectHeight(getImageType(), screenWidth);
        RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(screenWidth, screenHeight);
        layoutParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
        return layoutParam;
    }

    public ImageType getImageType() {
        ImageType imageType = AppImageType.fromString("wallpaper");
        // Only a list of exactly one item uses hero3x1; an empty list or a list of several items
        // keeps wallpaper.
        if (getItemSize() == 1) {
            imageType = AppImageType.fromString("hero3x1");
        }
        return imageType;
    }
}
