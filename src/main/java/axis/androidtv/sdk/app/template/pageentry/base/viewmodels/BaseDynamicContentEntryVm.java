/*
 * Reads layout settings for a dynamic-content page entry from its custom properties, each with a
 * fallback. It also holds a pixel height, width and content margin, which subclasses set in
 * initDimensions. getDynamicWidth turns the width setting into pixels from the screen width and
 * the stored content margin, so setContentMargin must run before it for the margin to count.
 */
package axis.androidtv.sdk.app.template.pageentry.base.viewmodels;

import android.content.Context;

import axis.android.sdk.client.ui.pageentry.PageEntryProperties;
import axis.android.sdk.client.ui.pageentry.PropertyKey;
import axis.android.sdk.client.ui.pageentry.PropertyValue;
import axis.android.sdk.service.model.Page;
import axis.android.sdk.service.model.PageEntry;
import axis.android.sdk.uicomponents.UiUtils;

public abstract class BaseDynamicContentEntryVm extends BasePageEntryViewModel {
    private int height;
    private int contentMargin;
    private int width;

    public BaseDynamicContentEntryVm(Page page, PageEntry pageEntry) {
        super(page, pageEntry);
    }

    /**
     * Each of the next three getters returns its default (CENTER, DEFAULT or CONTENT_WIDTH) when
     * the entry does not set the property.
     */
    public PropertyValue getContentHorizontalAlignment() {
        PageEntryProperties properties = getPageEntryProperties();
        return properties.getCustomPropertyValue(PropertyKey.IMAGE_HORIZONTAL_ALIGNMENT, PropertyValue.CENTER);
    }

    public PropertyValue getContentVerticalSpacing() {
        PageEntryProperties properties = getPageEntryProperties();
        return properties.getCustomPropertyValue(PropertyKey.IMAGE_VERTICAL_SPACING, PropertyValue.DEFAULT);
    }

    public PropertyValue getWidthProperty() {
        PageEntryProperties properties = getPageEntryProperties();
        return properties.getCustomPropertyValue(PropertyKey.IMAGE_WIDTH, PropertyValue.CONTENT_WIDTH);
    }

    public double getWidthPercentage() {
        PageEntryProperties properties = getPageEntryProperties();
        Double numberWidth = properties.getDoublePropertyValue(PropertyKey.WIDTH_PERCENTAGE);
        // A stored value of 0 is treated as unset and becomes 100, meaning the full available
        // width.
        return numberWidth != 0 ? numberWidth : 100;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getContentMargin() {
        return contentMargin;
    }

    public void setContentMargin(int contentMargin) {
        this.contentMargin = contentMargin;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * Subclasses set the pixel height, width and content margin here from the given context.
     */
    public abstract void initDimensions(Context context);

    /***
     * returns width based on available space and property value
     * @param context for reading resource
     * @return dynamic content width
     */
    protected int getDynamicWidth(Context context) {
        int dynamicWidth;
        // Any width setting other than the three handled here falls back to the full screen width.
        switch (getWidthProperty()) {
            case FULL_WIDTH:
                dynamicWidth = UiUtils.getScreenWidth(context);
                break;
            case CONTENT_WIDTH:
                // Content width is the screen width minus the content margin on both sides.
                dynamicWidth = UiUtils.getScreenWidth(context) - getContentMargin() * 2;
                break;
            case WIDTH_PERCENTAGE:
                double widthPercentage = getWidthPercentage();
                if (widthPercentage != 0) {
                    int maxWidth = UiUtils.getScreenWidth(context) - getContentMargin() * 2;
                    // For a 1920 px screen, a 48 px margin and 50 percent, maxWidth is 1920 - 96 =
                    // 1824 and the result is 912; the int cast truncates any fraction.
                    dynamicWidth = (int) (maxWidth * (widthPercentage / 100));
                } else {
                    dynamicWidth = 0;
                }
                break;
            default:
                dynamicWidth = UiUtils.getScreenWidth(context);
                break;
        }
        return dynamicWidth;
    }
}
