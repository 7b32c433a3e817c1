/*
 * View model for a page entry that shows a single image taken from the entry's image map and
 * offers navigation, account checks and call-to-action analytics through one shared
 * ContentActions. The constructor requires a non-null map, then setupImage takes the image type
 * and URL from the map's first entry and builds an Image. Later, initDimensions or
 * setEntryHeightForWidth pass a width to that Image's calculateHeight to get the entry height.
 */
package axis.androidtv.sdk.app.template.pageentry;

import android.content.Context;

import axis.android.sdk.analytics.event.UserEvent;
import axis.android.sdk.client.analytics.AnalyticsUiModel;
import axis.android.sdk.client.content.ContentActions;
import axis.android.sdk.client.util.image.Image;
import axis.android.sdk.client.util.image.ImageType;
import axis.android.sdk.service.model.Page;
import axis.android.sdk.service.model.PageEntry;
import axis.androidtv.sdk.app.template.pageentry.base.viewmodels.BaseDynamicContentEntryVm;

import java.text.MessageFormat;
import java.util.Map;

public class ImageEntryViewModel extends BaseDynamicContentEntryVm {

    private final ContentActions contentActions;
    private static final String TAG = "ImageEntryViewModel";
    private Image image;
    private Map<String, String> images;
    private String imgUrl;
    private ImageType imageType;

    public ImageEntryViewModel(Page page, PageEntry model, ContentActions contentActions) {
        super(page, model);
        this.contentActions = contentActions;

        // A null map is rejected here. An empty map passes this check but then fails in
        // setupImage, because no type is found.
        images = model.getImages();
        if (images == null) {
            throw new IllegalStateException("Images should not be null");
        }

        setupImage();
    }

    @Override
    public void init() {
    }

    @Override
    public void initDimensions(Context context) {
        // Width is set first because the height is computed from getWidth(). Reversing the two
        // calls would base the height on the old width.
        setWidth(getDynamicWidth(context));
        setHeight(getImgHeight(getWidth()));
    }

    public void setEntryHeightForWidth(int width) {
        setHeight(getImgHeight(width));
    }

    @Override
    public boolean isRowEntryValid() {
        return true;
    }

    public void openPage(String pageId) {
        contentActions.getPageActions().changePage(pageId, false);
    }

    public boolean isAuthorized() {
        return contentActions.getAccountActions().isAuthorized();
    }

    public boolean isSubscribed() {
        return contentActions.getAccountActions().getAccountModel().isSubscribed();
    }

    public ImageType getImageType() {
        return imageType;
    }

    public void setImageType(ImageType imageType) {
        this.imageType = imageType;
    }

    public Image getImage() {
        return image;
    }

    public void setImage(Image image) {
        this.image = image;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public Map<String, String> getImages() {
        return images;
    }

    /**
     * Replacing the map does not rerun setupImage, so imageType, imgUrl and image keep the values
     * chosen at construction.
     */
    public void setImages(Map<String, String> images) {
        this.images = images;
    }

    private void setupImage() {
        if (getImages() != null && !getImages().isEmpty()) {
            // Only the first entry in the map's iteration order is used, and any further images
            // are ignored.
            Map.Entry<String, String> entry = getImages().entrySet().iterator().next();
            imageType = ImageType.fromString(entry.getKey());
            imgUrl = entry.getValue();
        }

        // The type is still null here when the map was empty or fromString yields no type for the
        // key. Construction then fails instead of leaving the entry without an image.
        if (imageType == null) {
            throw new IllegalStateException(MessageFormat.format("{0} : Could not retrieve image type", TAG));
        }

        image = new Image(imageType, imgUrl);
    }

    private int getImgHeight(int width) {
        // This relies on image being non-null, which holds after construction unless setImage
        // replaces it.
        return getImage().calculateHeight(width);
    }

    public void triggerCtaClickEvent(String analyticsValue) {
        // The base class's analytics model is tagged with the given value and recorded as a
        // CTA_CLICKED user event.
        AnalyticsUiModel uiModel = createAnalyticsUiModel().value(analyticsValue);
        contentActions.getAnalyticsActions().createUserEvent(UserEvent.Type.CTA_CLICKED, uiModel);
    }
}
