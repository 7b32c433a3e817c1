/*
 * Adapts an ImageEntryViewModel for an H9 image hero. It reads the link, image text, alignment,
 * colour and width settings from page entry properties, each with a default, and computes the hero
 * image width from the screen width, contentMargin and the width mode. setContentMargin must be
 * called before calculateImgHeroWidth, because the margin is subtracted from the width in the
 * content and percentage modes. getCalculatedImgHeroHeight then scales the image to the width
 * stored last.
 */
package axis.androidtv.sdk.app.template.pageentry.hero.viewmodel;

import android.content.Context;

import axis.android.sdk.client.ui.pageentry.ColorProperty;
import axis.android.sdk.client.ui.pageentry.PageEntryProperties;
import axis.android.sdk.client.ui.pageentry.PropertyKey;
import axis.android.sdk.client.ui.pageentry.PropertyValue;
import axis.android.sdk.client.util.image.Image;
import axis.android.sdk.client.util.image.ImageType;
import axis.android.sdk.uicomponents.UiUtils;
import axis.androidtv.sdk.app.template.pageentry.ImageEntryViewModel;

import java.util.Map;

/**
 * View model for H9 page entry
 */

public class H9ViewModel {

    private final ImageEntryViewModel imageEntryViewModel;
    /**
     * Zero until calculateImgHeroWidth or setImgHeroWidth assigns it.
     */
    private int imgHeroWidth;
    /**
     * Set only through its setter; getCalculatedImgHeroHeight neither reads nor writes it.
     */
    private int imgHeroHeight;
    /**
     * A per-side margin, subtracted twice from the screen width in the content and percentage
     * width modes.
     */
    private int contentMargin;


    public H9ViewModel(ImageEntryViewModel imageEntryViewModel) {
        this.imageEntryViewModel = imageEntryViewModel;
    }

    public String getPagePath() {
        return imageEntryViewModel.getPage().getPath();
    }

    public String getLink() {
        return getPageEntryProperties().getStringPropertyValue(PropertyKey.LINK);
    }

    /**
     * Navigates to the path held in the LINK property.
     */
    public void openPage() {
        imageEntryViewModel.openPage(getLink());
    }

    public String getImageText() {
        return getPageEntryProperties().getStringPropertyValue(PropertyKey.IMAGE_TEXT);
    }

    public PageEntryProperties getPageEntryProperties() {
        return imageEntryViewModel.getPageEntryProperties();
    }

    public Map<String, String> getImages() {
        return imageEntryViewModel.getImages();
    }

    public ImageType getImageType() {
        return imageEntryViewModel.getImageType();
    }

    public PropertyValue getImageWidth() {
        // Without an IMAGE_WIDTH property, the image spans the full screen.
        return getPageEntryProperties().getCustomPropertyValue(
                PropertyKey.IMAGE_WIDTH, PropertyValue.FULL_WIDTH);
    }

    public PropertyValue getImgHorizontalAlignment() {
        return getPageEntryProperties().getCustomPropertyValue(
                PropertyKey.IMAGE_HORIZONTAL_ALIGNMENT, PropertyValue.CENTER);
    }

    public PropertyValue getTextVerticalAlignment() {
        return getPageEntryProperties().getCustomPropertyValue(
                PropertyKey.TEXT_VERTICAL_ALIGNMENT, PropertyValue.BOTTOM);
    }

    public PropertyValue getTextHorizontalAlignment() {
        return getPageEntryProperties().getCustomPropertyValue(
                PropertyKey.TEXT_HORIZONTAL_ALIGNMENT, PropertyValue.LEFT);
    }

    public ColorProperty getTextColorProperty() {
        return getPageEntryProperties().getColorProperty(PropertyKey.TEXT_COLOR);
    }

    public double getWidthPercentage() {
        Double widthPercentage = getPageEntryProperties().
                getDoublePropertyValue(PropertyKey.WIDTH_PERCENTAGE);
        // A stored value of 0 is treated as unset and becomes 100 percent.
        return widthPercentage != 0 ? widthPercentage : 100d;
    }

    public void calculateImgHeroWidth(Context context) {
        imgHeroWidth = getDynamicImageWidth(context);
    }

    public int getCalculatedImgHeroHeight() {
        // Scales the image to the stored width, so this returns a stale or zero-based height if
        // the width has not been calculated for the current screen.
        return getImage().calculateHeight(imgHeroWidth);
    }

    public Image getImage() {
        return imageEntryViewModel.getImage();
    }

    public int getImgHeroWidth() {
        return imgHeroWidth;
    }

    public void setImgHeroWidth(int imgHeroWidth) {
        this.imgHeroWidth = imgHeroWidth;
    }

    public int getImgHeroHeight() {
        return imgHeroHeight;
    }

    public void setImgHeroHeight(int imgHeroHeight) {
        this.imgHeroHeight = imgHeroHeight;
    }

    public int getContentMargin() {
        return contentMargin;
    }

    public void setContentMargin(int contentMargin) {
        this.contentMargin = contentMargin;
    }

    private int getDynamicImageWidth(Context context) {
        int dynamicWidth;

        // For example, with a 1920 px screen and a contentMargin of 60: WIDTH_PERCENTAGE at 50
        // gives (1920 - 120) * 0.5 = 900, CONTENT_WIDTH gives 1800, and FULL_WIDTH gives 1920.
        switch (getImageWidth()) {
            case WIDTH_PERCENTAGE:
                double width = getWidthPercentage();
                dynamicWidth = width != 0 ?
                        (int) ((UiUtils.getScreenWidth(context) - contentMargin * 2) * (width / 100d)) : 0;
                break;
            case CONTENT_WIDTH:
                dynamicWidth = UiUtils.getScreenWidth(context) - contentMargin * 2;
                break;
            case FULL_WIDTH:
                dynamicWidth = UiUtils.getScreenWidth(context);
                break;
            // Any other width mode falls back to the full screen width, the same as FULL_WIDTH.
            default:
                dynamicWidth = UiUtils.getScreenWidth(context);
                break;
        }

        return dynamicWidth;
    }
}
