/*
 * Wraps an ImageEntryViewModel for an image editorial row and hands nearly every getter and action
 * to it. The link and caption are read by key from the wrapped model's page entry properties, and
 * openPage passes that link back to it. Row padding is the only value stored in this class.
 * Content margin and dimensions are written through to the wrapped model.
 */
package axis.androidtv.sdk.app.template.pageentry.editorial.viewmodel;

import android.content.Context;

import axis.android.sdk.client.ui.pageentry.PageEntryProperties;
import axis.android.sdk.client.ui.pageentry.PropertyKey;
import axis.android.sdk.client.ui.pageentry.PropertyValue;
import axis.android.sdk.client.util.image.ImageType;
import axis.androidtv.sdk.app.template.pageentry.ImageEntryViewModel;

import java.util.Map;

public class Ed1ViewModel {

    private final ImageEntryViewModel imageEntryViewModel;
    /**
     * Stored only here and 0 until setRowPadding is called, unlike content margin, which lives on
     * the wrapped model.
     */
    private int rowPadding;

    public Ed1ViewModel(ImageEntryViewModel imageEntryViewModel) {
        this.imageEntryViewModel = imageEntryViewModel;
    }

    public String getLink() {
        // The LINK property of this row's page entry properties; openPage opens the page for this
        // value.
        return getPageEntryProperties().getStringPropertyValue(PropertyKey.LINK);
    }

    public PageEntryProperties getPageEntryProperties() {
        return imageEntryViewModel.getPageEntryProperties();
    }

    public void openPage() {
        imageEntryViewModel.openPage(getLink());
    }

    public Map<String, String> getImages() {
        return imageEntryViewModel.getImages();
    }

    public ImageType getImageType() {
        return imageEntryViewModel.getImageType();
    }

    public boolean isCustomPropertiesAvailable() {
        return imageEntryViewModel.isCustomPropertiesAvailable();
    }

    public PropertyValue getImgHorizontalAlignment() {
        // The image's alignment is taken from the wrapped model's content horizontal alignment.
        return imageEntryViewModel.getContentHorizontalAlignment();
    }

    public PropertyValue getVerticalSpacing() {
        return imageEntryViewModel.getContentVerticalSpacing();
    }

    public String getRowTitle() {
        return imageEntryViewModel.getRowTitle();
    }

    public String getRowCustomTagLine() {
        return imageEntryViewModel.getRowCustomTagLine();
    }

    public String getCaption() {
        return getPageEntryProperties().getStringPropertyValue(PropertyKey.CAPTION);
    }

    public int getRowPadding() {
        return rowPadding;
    }

    public void setRowPadding(int rowPadding) {
        this.rowPadding = rowPadding;
    }

    public PropertyValue getImageWidth() {
        return imageEntryViewModel.getWidthProperty();
    }

    public Double getWidthPercentage() {
        return imageEntryViewModel.getWidthPercentage();
    }

    public int getContentMargin() {
        return imageEntryViewModel.getContentMargin();
    }

    public void setContentMargin(int contentMargin) {
        // Writes through to the wrapped model, so anything else reading that model's margin sees
        // this value.
        imageEntryViewModel.setContentMargin(contentMargin);
    }

    public void initDimensions(Context context) {
        // Dimensions are computed on the wrapped model; getImgWidth and getImgHeight return its
        // getWidth and getHeight.
        imageEntryViewModel.initDimensions(context);
    }

    public Integer getImgWidth() {
        return imageEntryViewModel.getWidth();
    }

    public Integer getImgHeight() {
        return imageEntryViewModel.getHeight();
    }
}
