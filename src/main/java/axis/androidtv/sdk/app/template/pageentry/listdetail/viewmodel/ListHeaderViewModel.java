/*
 * Exposes the header data of a list-detail page (tagline, title, description, branded title and
 * channel logo images, hero background) plus text and image layout properties of the page entry.
 * The constructor calls init, which throws when the base model has no item list, so every getter
 * afterwards can dereference getItemList() directly. Image getters map a type from
 * AppImageType.fromString to its entry in the item list's image map, keyed by the type's toString,
 * and look a path up only after PageUiUtils reports the image available. isSynopsisEllipsis tells
 * a view whether its synopsis text is cut off.
 */
package axis.androidtv.sdk.app.template.pageentry.listdetail.viewmodel;

import android.text.Layout;
import android.widget.TextView;

import axis.android.sdk.client.ui.pageentry.ColorProperty;
import axis.android.sdk.client.ui.pageentry.PropertyKey;
import axis.android.sdk.client.ui.pageentry.PropertyValue;
import axis.android.sdk.client.util.PageUiUtils;
import axis.android.sdk.client.util.image.Image;
import axis.android.sdk.client.util.image.ImageType;
import axis.android.sdk.service.model.Page;
import axis.android.sdk.service.model.PageEntry;
import axis.androidtv.sdk.app.template.pageentry.base.viewmodels.BaseItemListViewModel;
import axis.androidtv.sdk.app.ui.image.AppImageType;

import java.util.Map;

public class ListHeaderViewModel extends BaseItemListViewModel {

    /**
     * Passes null as the third base argument, then validates straight away so a model without an
     * item list fails at construction rather than on first use.
     */
    public ListHeaderViewModel(Page page, PageEntry pageEntry) {
        super(page, pageEntry, null);
        init();
    }

    @Override
    public void init() {
        // Precondition for every getter below, all of which call getItemList() without a null
        // check.
        if (getItemList() == null) {
            throw new IllegalStateException("ItemList should not be null");
        }
    }

    public String getTagLine() {
        return getItemList().getTagline();
    }

    public String getTitle() {
        return getItemList().getTitle();
    }

    public String getDescription() {
        return getItemList().getDescription();
    }

    /**
     * The path may be null when no branded image exists; the Image is still built with that null
     * path.
     */
    public Image getBrandedTitleImage() {
        return new Image(getBrandedTitleImageType(), getBrandedTitlePath());
    }

    public Image getChannelLogoImage() {
        return new Image(getChannelLogoImageType(), getChannelLogoPath());
    }

    public ImageType getHeroBgImageType() {
        return AppImageType.fromString("wallpaper");
    }

    public ImageType getBrandedTitleImageType() {
        return AppImageType.fromString("brand");
    }

    public ImageType getChannelLogoImageType() {
        return AppImageType.fromString("logo");
    }

    public String getBrandedTitlePath() {
        return getImagePath(getBrandedTitleImageType());
    }

    public String getChannelLogoPath() {
        return getImagePath(getChannelLogoImageType());
    }

    /**
     * Returns null instead of reading the map when the image is unavailable; for the branded title
     * the key looked up is the toString of the type built from "brand".
     */
    public String getImagePath(ImageType imageType) {
        return isImageAvailable(imageType) ? getImages().get(imageType.toString()) : null;
    }

    /**
     * The only availability check that tests the image map for null itself before delegating to
     * PageUiUtils.
     */
    public boolean isHeaderHeroBgAvailable() {
        return getImages() != null && isImageAvailable(getHeroBgImageType());
    }

    public boolean isBrandedTitleAvailable() {
        return isImageAvailable(getBrandedTitleImageType());
    }

    public boolean isChannelLogoAvailable() {
        return isImageAvailable(getChannelLogoImageType());
    }


    public boolean isImageAvailable(ImageType imageType) {
        return PageUiUtils.isImageAvailable(imageType, getImages());
    }

    public Map<String, String> getImages() {
        return getItemList().getImages();
    }

    /**
     * Checks the last line that can actually show: with 5 laid-out lines and maxLines 3, count
     * becomes 3 and line index 2 is tested for ellipsized characters. A view not yet laid out
     * (null layout) or with zero lines returns false.
     */
    public boolean isSynopsisEllipsis(TextView synopsis) {
        Layout layout = synopsis.getLayout();
        int count = 0;
        if (layout != null) {
            count = count + layout.getLineCount();
            if (count > synopsis.getMaxLines()) {
                count = synopsis.getMaxLines();
            }
            if (count > 0 && layout.getEllipsisCount(count - 1) > 0) {
                return true;
            }
        }
        return false;
    }


    /**
     * Overrides the base check so this header row is always treated as valid.
     */
    @Override
    public boolean isRowEntryValid() {
        return true;
    }

    public PropertyValue getTextVerticalAlignment() {
        // BOTTOM is passed as the fallback value when the entry sets no vertical alignment.
        return getPageEntryProperties().getCustomPropertyValue(
                PropertyKey.TEXT_VERTICAL_ALIGNMENT, PropertyValue.BOTTOM);
    }

    public PropertyValue getTextHorizontalAlignment() {
        // LEFT is passed as the fallback value for horizontal text alignment.
        return getPageEntryProperties().getCustomPropertyValue(
                PropertyKey.TEXT_HORIZONTAL_ALIGNMENT, PropertyValue.LEFT);
    }

    public ColorProperty getTextColorProperty() {
        // No fallback is passed here, unlike the alignment getters.
        return getPageEntryProperties().getColorProperty(
                PropertyKey.TEXT_COLOR);
    }

    public PropertyValue getImgHorizontalAlignment() {
        // LEFT is passed as the fallback for the image's horizontal alignment.
        return getPageEntryProperties().getCustomPropertyValue(
                PropertyKey.IMAGE_HORIZONTAL_ALIGNMENT, PropertyValue.LEFT);
    }

}
