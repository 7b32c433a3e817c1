/*
 * Carries the configuration for the items of one list. This covers the item resource id, image
 * types and widths, column count, header details, page and row properties, request params, page
 * identifiers, and the callbacks for clicks, long clicks, focus, menus and schedule clicks. It
 * does no work of its own: each value is stored by a constructor or setter and returned unchanged
 * by its getter. Any field or listener never set stays at its Java default of zero, false or null,
 * except scrollableWhenFocus, which starts true.
 */
package axis.android.sdk.client.content.listentry;

import axis.android.sdk.client.ui.linear.entity.LinearUiModel;
import axis.android.sdk.client.ui.pageentry.PageEntryProperties;
import axis.android.sdk.client.util.image.ImageType;
import axis.android.sdk.common.objects.functional.Action1;
import axis.android.sdk.common.objects.functional.Action2;
import axis.android.sdk.common.objects.functional.Func1;
import axis.android.sdk.service.model.ItemSummary;

public class ListItemConfigHelper  {

    /**
     * Set by every constructor whose first argument is an int; the no-argument and (ImageType,
     * int) constructors leave it 0.
     */
    private int itemResourceId;
    private ImageType imageType;

    /**
     * A width supplied from outside, through the constructors that take itemWidth or through the
     * setter; nothing here computes it.
     */
    private int calculatedItemWidth;
    /**
     * Only the (int, ImageType, int) constructors and setItemColumns set this; the width
     * constructors leave it 0.
     */
    private int itemColumns;
    private ImageType headerImageType;

    private int calculatedHeaderItemWidth;
    /**
     * Set true by the four-argument constructor alongside headerImageType, and the other
     * constructors leave it false. A header image type given through setHeaderImageType alone does
     * not flip it.
     */
    private boolean isHeaderItemAvailable;
    private PageEntryProperties rowProperties;
    private PageEntryProperties itemListProperties;
    private ListParams listParams;

    private Action1<ItemSummary> itemClickListener;
    /**
     * Receives the item together with an Integer.
     */
    private Action2<ItemSummary, Integer> thumbnailItemClickListener;
    /**
     * A Func1 rather than an action, so the listener returns a Boolean result for each long click.
     */
    private Func1<ItemSummary, Boolean> itemLongClickListener;
    private boolean isFeaturedDouble = false;
    /**
     * Starts true, unlike the other flags.
     */
    private boolean scrollableWhenFocus = true;
    private Action1<Integer> onFocusListener;
    private Action1<Object> itemMenuListener;
    private Action1<ItemSummary> triggerFocusEventListener;

    private String pageEntryTemplate;
    private String pageTemplate;
    private String pagePath;
    private String pageId;
    private String taUseCaseId;
    private boolean shouldPlayItem;
    private Action1<LinearUiModel> scheduleClickListener;

    public ListItemConfigHelper() { }

    public ListItemConfigHelper(int itemResourceId) {
        this.itemResourceId = itemResourceId ;
    }

    /**
     * The argument order separates this from the (int, ImageType, int) constructor: here the
     * second int is a width, while there the third is a column count. For example, (res, 300,
     * type) sets the width to 300 and leaves columns at 0.
     */
    public ListItemConfigHelper(int itemResourceId, int itemWidth, ImageType imageType) {
        this.imageType = imageType;
        this.calculatedItemWidth = itemWidth;
        this.itemResourceId = itemResourceId;
    }

    public ListItemConfigHelper(int itemResourceId, ImageType imageType, int columns) {
        this.itemResourceId = itemResourceId;
        this.imageType = imageType;
        this.itemColumns = columns;
    }

    /**
     * Chains to the three-argument constructor first, so resource id, image type and columns are
     * set before the header fields.
     */
    public ListItemConfigHelper(int itemResourceId, ImageType imageType,  int columns, ImageType headerImageType) {
        this(itemResourceId, imageType, columns);
        this.headerImageType = headerImageType;
        this.isHeaderItemAvailable = true;
    }

    /**
     * Leaves itemResourceId at 0 and columns at 0.
     */
    public ListItemConfigHelper(ImageType imageType, int itemWidth) {
        this.imageType = imageType;
        this.calculatedItemWidth = itemWidth;
    }

    public PageEntryProperties getRowProperties() {
        return rowProperties;
    }

    public void setRowProperties(PageEntryProperties rowProperties) {
        this.rowProperties = rowProperties;
    }

    public PageEntryProperties getItemListProperties() {
        return itemListProperties;
    }

    public void setItemListProperties(PageEntryProperties itemListProperties) {
        this.itemListProperties = itemListProperties;
    }

    public int getItemResourceId() {
        return itemResourceId;
    }

    public void setItemResourceId(int itemResourceId) {
        this.itemResourceId = itemResourceId;
    }

    public ImageType getImageType() {
        return imageType;
    }

    public void setImageType(ImageType imageType) {
        this.imageType = imageType;
    }

    public int getCalculatedItemWidth() {
        return calculatedItemWidth;
    }

    public void setCalculatedItemWidth(int calculatedItemWidth) {
        this.calculatedItemWidth = calculatedItemWidth;
    }

    public int getItemColumns() {
        return itemColumns;
    }

    public void setItemColumns(int itemColumns) {
        this.itemColumns = itemColumns;
    }

    public ImageType getHeaderImageType() {
        return headerImageType;
    }

    public void setHeaderImageType(ImageType headerImageType) {
        this.headerImageType = headerImageType;
    }


    public int getCalculatedHeaderItemWidth() {
        return calculatedHeaderItemWidth;
    }

    public void setCalculatedHeaderItemWidth(int calculatedHeaderItemWidth) {
        this.calculatedHeaderItemWidth = calculatedHeaderItemWidth;
    }

    public boolean isHeaderItemAvailable() {
        return isHeaderItemAvailable;
    }

    public void setHeaderItemAvailable(boolean headerItemAvailable) {
        isHeaderItemAvailable = headerItemAvailable;
    }

    public ListParams getListParams() {
        return listParams;
    }

    public void setListParams(ListParams listParams) {
        this.listParams = listParams;
    }

    public Action1<ItemSummary> getItemClickListener() {
        return itemClickListener;
    }

    public void setItemClickListener(Action1<ItemSummary> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public Func1<ItemSummary, Boolean> getItemLongClickListener() {
        return itemLongClickListener;
    }

    public void setItemLongClickListener(Func1<ItemSummary, Boolean> itemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener;
    }

    public boolean isFeaturedDouble() {
        return isFeaturedDouble;
    }

    public void setFeaturedDouble(boolean featuredDouble) {
        isFeaturedDouble = featuredDouble;
    }

    public Action2<ItemSummary, Integer> getThumbnailItemClickListener() {
        return thumbnailItemClickListener;
    }

    public void setThumbnailItemClickListener(Action2<ItemSummary, Integer> thumbnailItemClickListener) {
        this.thumbnailItemClickListener = thumbnailItemClickListener;
    }

    public boolean isScrollableWhenFocus() {
        return scrollableWhenFocus;
    }

    public void setScrollableWhenFocus(boolean scrollableWhenFocus) {
        this.scrollableWhenFocus = scrollableWhenFocus;
    }

    public Action1<Integer> getOnFocusListener() {
        return onFocusListener;
    }

    public void setOnFocusListener(Action1<Integer> onFocusListener) {
        this.onFocusListener = onFocusListener;
    }

    public Action1<Object> getItemMenuListener() {
        return itemMenuListener;
    }

    public void setItemMenuListener(Action1<Object> itemMenuListener) {
        this.itemMenuListener = itemMenuListener;
    }

    public Action1<ItemSummary> getTriggerFocusEventListener() {
        return triggerFocusEventListener;
    }

    public void setTriggerFocusEventListener(Action1<ItemSummary> triggerFocusEventListener) {
        this.triggerFocusEventListener = triggerFocusEventListener;
    }

    public String getPageEntryTemplate() {
        return pageEntryTemplate;
    }

    public void setPageEntryTemplate(String pageEntryTemplate) {
        this.pageEntryTemplate = pageEntryTemplate;
    }

    public String getPageTemplate() {
        return pageTemplate;
    }

    public void setPageTemplate(String pageTemplate) {
        this.pageTemplate = pageTemplate;
    }

    public String getPagePath() {
        return pagePath;
    }

    public void setPagePath(String pagePath) {
        this.pagePath = pagePath;
    }

    public String getPageId() {
        return pageId;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public String getTaUseCaseId() {
        return taUseCaseId;
    }

    public void setTaUseCaseId(String taUseCaseId) {
        this.taUseCaseId = taUseCaseId;
    }

    /**
     * The getter for this flag is shouldPlayItem() rather than an is-prefixed name.
     */
    public void setShouldPlayItem(boolean shouldPlayItem) {
        this.shouldPlayItem = shouldPlayItem;
    }

    public boolean shouldPlayItem() {
        return shouldPlayItem;
    }

    public Action1<LinearUiModel> getScheduleClickListener() {
        return scheduleClickListener;
    }

    public void setScheduleClickListener(Action1<LinearUiModel> scheduleClickListener) {
        this.scheduleClickListener = scheduleClickListener;
    }

}
