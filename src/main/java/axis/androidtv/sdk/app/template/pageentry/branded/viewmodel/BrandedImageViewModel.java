/*
 * Extends the background view model for rows with a wallpaper background and a separate "custom"
 * image. The breakout settings decide how much the custom image's height grows or shrinks relative
 * to the background, and updateHeights caches the background height that this sizing starts from.
 * setupCustomProperties must run before getCustomImageHeight, because the breakout fields are null
 * until then. updateHeights should also run first, or the base height has no background part.
 */
package axis.androidtv.sdk.app.template.pageentry.branded.viewmodel;

import android.content.Context;

import axis.android.sdk.client.ui.pageentry.PropertyKey;
import axis.android.sdk.client.ui.pageentry.PropertyValue;
import axis.android.sdk.client.util.image.Image;
import axis.android.sdk.client.util.image.ImageType;
import axis.android.sdk.uicomponents.UiUtils;
import axis.androidtv.sdk.app.R;
import axis.androidtv.sdk.app.template.pageentry.standard.viewmodel.ListEntryViewModel;
import axis.androidtv.sdk.app.ui.image.AppImageType;

public class BrandedImageViewModel extends BrandedBackgroundViewModel {
    private static final PropertyValue outset = PropertyValue.OUTSET;
    private static final PropertyValue inset = PropertyValue.INSET;
    private static final PropertyValue edge = PropertyValue.EDGE;
    private ImageType imageTypeCustom;

    private PropertyValue breakoutTop;
    private PropertyValue breakoutBottom;
    private PropertyValue breakoutLeft;
    private int backgroundImageHeight;


    public BrandedImageViewModel(ListEntryViewModel listEntryViewModel){
        super(listEntryViewModel);
        imageTypeCustom = AppImageType.fromString("custom");
    }

    @Override
    public ImageType getImageTypeBackground() {
        return AppImageType.fromString("wallpaper");
    }

    public void setupCustomProperties() {
        // Each side defaults to INSET when the page entry sets no value for it.
        breakoutTop = getPageEntryProperties().getCustomPropertyValue(PropertyKey.BREAKOUT_TOP, PropertyValue.INSET);
        breakoutBottom = getPageEntryProperties().getCustomPropertyValue(PropertyKey.BREAKOUT_BOTTOM, PropertyValue.INSET);
        breakoutLeft = getPageEntryProperties().getCustomPropertyValue(PropertyKey.BREAKOUT_LEFT, PropertyValue.INSET);
    }

    /**
     * Starts from the top margin dimension + 1 + the cached background height, then adjusts by the
     * breakout pair. Both OUTSET adds two breakout paddings, OUTSET with EDGE adds one, and INSET
     * with EDGE removes one. OUTSET with INSET, or both EDGE, leaves it unchanged, and any other
     * pair, such as both INSET, removes two. For example, margin 40, background 500 and padding 24
     * give a base of 541, 589 for both OUTSET and 493 for both INSET.
     */
    public int getCustomImageHeight(int dimenRes, Context context) {
        int topMargin = (int) UiUtils.getDimensionRes(context, dimenRes);
        int customImageHeight = topMargin + 1 + backgroundImageHeight;
        if (breakoutTop.equals(outset) && breakoutBottom.equals(outset)) {
            customImageHeight += getBreakOutPadding(context) * 2;
        } else if ((breakoutTop.equals(outset) && breakoutBottom.equals(inset)) || (breakoutBottom.equals(outset) && breakoutTop.equals(inset))) {
            customImageHeight = customImageHeight;
        } else if ((breakoutTop.equals(outset) && breakoutBottom.equals(edge)) || (breakoutBottom.equals(outset) && breakoutTop.equals(edge))) {
            customImageHeight += getBreakOutPadding(context);
        } else if ((breakoutTop.equals(inset) && breakoutBottom.equals(edge)) || (breakoutBottom.equals(inset) && breakoutTop.equals(edge))) {
            customImageHeight -= getInsetHeight(1, context);
        } else if (breakoutTop.equals(edge) && breakoutBottom.equals(edge)) {
            customImageHeight = customImageHeight;
        } else {
            customImageHeight -= getInsetHeight(2, context);
        }
        return customImageHeight;
    }

    public boolean doHeightCalculation() {
        // A zero in either height means it has not been computed yet.
        return getListContainerHeight() == 0 || backgroundImageHeight == 0;
    }

    /**
     * Stores one computed value as both the container height and the background height, so later
     * calls reuse it; if the computed value is 0, it is recalculated on every call.
     */
    public void updateHeights(Context context) {
        if (doHeightCalculation()) {
            setListContainerHeight(calculateBackgroundImageHeight(context));
            backgroundImageHeight = getListContainerHeight();
        }
    }

    /**
     * Reads the custom image's entry from the list image map, so callers check
     * isCustomImageAvailable first; the width for the given height comes from
     * Image.calculateWidth.
     */
    public int getCustomImageWidth(int imageHeight) {
        return new Image(getImageTypeCustom(), getItemListImages().get(getImageTypeCustom().toString()))
                .calculateWidth(imageHeight);
    }

    public boolean isImageContentAvailable() {
        return isCustomImageAvailable() || isBackgroundImageAvailable();
    }

    public int getItemListSize() {
        return getListEntryViewModel().getItemList().getSize();
    }

    /**
     * For example, a multiplier of 2 with a breakout padding of 24 gives 48.
     */
    public int getInsetHeight(int multiplier, Context context) {
        return multiplier * getBreakOutPadding(context);
    }

    public int getBreakOutPadding(Context context) {
        return (int) UiUtils.getDimensionRes(context, R.dimen.padding_tb4_breakout);
    }

    public boolean isCustomImageAvailable() {
        return getItemListImages() != null && getItemListImages().containsKey(imageTypeCustom.toString());
    }

    public ImageType getImageTypeCustom() {
        return imageTypeCustom;
    }

    public void setImageTypeCustom(ImageType imageTypeCustom) {
        this.imageTypeCustom = imageTypeCustom;
    }

    public PropertyValue getBreakoutTop() {
        return breakoutTop;
    }

    public void setBreakoutTop(PropertyValue breakoutTop) {
        this.breakoutTop = breakoutTop;
    }

    public PropertyValue getBreakoutBottom() {
        return breakoutBottom;
    }

    public void setBreakoutBottom(PropertyValue breakoutBottom) {
        this.breakoutBottom = breakoutBottom;
    }

    public PropertyValue getBreakoutLeft() {
        return breakoutLeft;
    }

    public void setBreakoutLeft(PropertyValue breakoutLeft) {
        this.breakoutLeft = breakoutLeft;
    }
}
