/*
 * Builds view models for launcher-style entries together with the list layout config they render
 * with. Each public method resolves integer and dimension resources through the given Context into
 * a ListItemConfigHelper, wraps it in a ListConfigHelper with a span count, and passes that config
 * into the view model along with the page and entry. X4 models also receive the injected
 * ContentActions. Rows use the standard item helpers, while the grid uses the continuous helpers.
 */
package axis.androidtv.sdk.app.template.pageentry.factories.viewmodel;

import android.content.Context;

import axis.android.sdk.client.content.ContentActions;
import axis.android.sdk.client.content.listentry.ListConfigHelper;
import axis.android.sdk.client.content.listentry.ListItemConfigHelper;
import axis.android.sdk.client.util.PageUiUtils;
import axis.android.sdk.client.util.image.ImageType;
import axis.android.sdk.service.model.Page;
import axis.android.sdk.service.model.PageEntry;
import axis.android.sdk.uicomponents.UiUtils;
import axis.androidtv.sdk.app.R;
import axis.androidtv.sdk.app.template.pageentry.launcher.viewmodel.InputsViewModel;
import axis.androidtv.sdk.app.template.pageentry.launcher.viewmodel.X4ViewModel;
import axis.androidtv.sdk.app.ui.image.AppImageType;

public class CustomEntryVmFactory {
    private final ContentActions contentActions;

    public CustomEntryVmFactory(ContentActions contentActions) {
        this.contentActions = contentActions;
    }

    public X4ViewModel getX4EntryVm(Page page, PageEntry pageEntry, Context context) {
        return new X4ViewModel(contentActions, page, pageEntry, createX4RowConfig(context));
    }
    public InputsViewModel getInputsVm(Page page, PageEntry pageEntry, Context context) {
        return new InputsViewModel(page, pageEntry, createInputsRowConfig(context));
    }
    /**
     * This is a grid variant of X4: the same X4ViewModel class, but with a vertical, non-snapping,
     * non-retained list whose adapter may be updated. Both the span count and the item width come
     * from the cs_2_span_count resource.
     */
    public X4ViewModel getAtvGridVm(Page page, PageEntry pageEntry, Context context) {
        ListConfigHelper listConfig = getContinuousRowConfig(context, AppImageType.fromString("tile"),
                R.integer.cs_2_span_count);
        listConfig.setHorizontal(false);
        listConfig.setSnapped(false);
        listConfig.setRetained(false);
        listConfig.setAdapterUpdatable(true);

        return new X4ViewModel(contentActions, page, pageEntry, listConfig);
    }

    /**
     * Tile row: the columns per item come from column_count_t1 and the span count from
     * standard_span_count.
     */
    private ListConfigHelper createX4RowConfig(Context context) {
        ListItemConfigHelper itemConfig = getStandardItemConfig(context, AppImageType.fromString("tile"),
                R.layout.list_item, R.integer.column_count_t1);
        return new ListConfigHelper(itemConfig, UiUtils.getIntegerRes(context, R.integer.standard_span_count));
    }

    /**
     * The width is set after construction because it needs the column count that the constructor
     * resolved from the count resource, which is read back through getItemColumns.
     */
    private ListItemConfigHelper getStandardItemConfig(Context context, ImageType imageType, int layoutId, int count) {
        ListItemConfigHelper itemConfigHelper = new ListItemConfigHelper(layoutId, imageType, UiUtils.getIntegerRes(context, count));
        itemConfigHelper.setCalculatedItemWidth(PageUiUtils.getCalculatedItemWidth(context, R.dimen.grid_offset_margin_size, R.integer.num_of_grid_columns, R.dimen.grid_gutter_size, itemConfigHelper.getItemColumns()));
        return itemConfigHelper;
    }

    /**
     * Same as createX4RowConfig but with square images and the input_list_item layout.
     */
    private ListConfigHelper createInputsRowConfig(Context context) {
        ListItemConfigHelper itemConfig = getStandardItemConfig(context, AppImageType.fromString("square"),
                R.layout.input_list_item, R.integer.column_count_t1);
        return new ListConfigHelper(itemConfig, UiUtils.getIntegerRes(context, R.integer.standard_span_count));
    }

    /**
     * loadingSpanCount is a resource id, not a count; it is resolved here for the span count and
     * again inside getContinuousItemConfig for the item width, so both use the same value.
     */
    private ListConfigHelper getContinuousRowConfig(Context context, ImageType imageType, int loadingSpanCount) {
        int spanCount = UiUtils.getIntegerRes(context, loadingSpanCount);
        ListItemConfigHelper itemConfigHelper = getContinuousItemConfig(context, imageType, loadingSpanCount);
        return new ListConfigHelper(itemConfigHelper, spanCount);
    }

    private ListItemConfigHelper getContinuousItemConfig(Context context, ImageType imageType, int loadingSpanId) {
        // The item is built with a column count of 0; its width is instead set below from the list
        // margin, the item padding and the resolved span count.
        ListItemConfigHelper itemConfigHelper = new ListItemConfigHelper(R.layout.list_featured_detail_item, imageType, 0);

        itemConfigHelper.setScrollableWhenFocus(false);

        itemConfigHelper.setCalculatedItemWidth(PageUiUtils.getCalculatedItemWidth(context, R.dimen.margin_cs_list,
                R.dimen.margin_cs_list_item_padding, UiUtils.getIntegerRes(context, loadingSpanId)));
        return itemConfigHelper;
    }
}
