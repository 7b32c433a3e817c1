/*
 * Extends ImageContainer with a placeholder for missing images, padding-aware placement of its
 * ImageView children, and attach and detach callbacks. loadImage picks the scale type from whether
 * the map holds a value for the image type's string key. It delegates to the superclass, then
 * applies a placeholder icon and background when the value is missing. onMeasure records the
 * container padding, and the following onLayout uses it to inset the image children.
 * setCustomPadding instead pads the image children themselves.
 */
package axis.androidtv.sdk.app.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import axis.android.sdk.client.ui.widget.ImageContainer;
import axis.android.sdk.client.util.image.ImageType;
import axis.android.sdk.common.objects.functional.Action1;
import axis.android.sdk.common.util.StringUtils;
import axis.android.sdk.uicomponents.UiUtils;
import axis.androidtv.sdk.app.R;

import java.util.Map;

public class CustomImageContainer extends ImageContainer {

    /**
     * Padding captured on each measure pass and read by the next onLayout. The layout inset
     * therefore depends on a measure having run first.
     */
    private int paddingLeft;
    private int paddingTop;
    private int paddingRight;
    private int paddingBottom;
    private Action1<AttachState> attachStateListener;

    public CustomImageContainer(Context context) {
        this(context, null);
    }

    public CustomImageContainer(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public CustomImageContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void loadImage(Map<String, String> imagesMap, ImageType imageType, int imageSizeType) {
        boolean isEmpty = StringUtils.isNull(imagesMap.get(imageType.toString()));
        // CENTER_INSIDE keeps the small placeholder icon from being scaled up to fill the frame.
        // CENTER_CROP fills the frame with real artwork.
        getImageView().setScaleType(isEmpty ?
                ImageView.ScaleType.CENTER_INSIDE : ImageView.ScaleType.CENTER_CROP);
        super.loadImage(imagesMap, imageType, imageSizeType);
        // Runs after the superclass load, so the placeholder background and icon are the last
        // values set here.
        if(isEmpty) {
            loadEmpty();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        paddingLeft = getPaddingLeft();
        paddingTop = getPaddingTop();
        paddingRight = getPaddingRight();
        paddingBottom = getPaddingBottom();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // With padding set, image children are laid out inset by that padding. Example: l=0,
        // r=200, left and right padding 10 gives an image from 10 to 190. The bounds are in this
        // container's own coordinates, derived from its width and height.
        if (paddingLeft > 0 || paddingTop > 0 || paddingRight > 0 || paddingBottom > 0) {
            for (int index = 0; index < this.getChildCount(); index++) {
                View childAt = getChildAt(index);
                // Non-image children keep the position the superclass layout gave them.
                if (childAt instanceof ImageView) {
                    childAt.layout(paddingLeft, paddingTop, (r - l) - paddingRight, (b - t) - paddingBottom);
                }
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (attachStateListener != null) {
            // Listeners are notified after the superclass has handled the attach; detach below
            // follows the same order.
            attachStateListener.call(AttachState.ATTACH);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (attachStateListener != null) {
            attachStateListener.call(AttachState.DETACH);
        }
    }

    public void loadEmpty() {
        getImageView().setBackgroundColor(getContext().getResources().getColor(R.color.black_four));
        getImageView().setImageResource(R.drawable.ic_image_black_24dp);
    }

    public void setAttachStateListener(Action1<AttachState> attachStateListener) {
        this.attachStateListener = attachStateListener;
    }

    /**
     * paddingId is a dimension resource converted to pixels and applied equally to all four sides
     * of each ImageView child. It does not change the container padding that onLayout uses for
     * insets.
     */
    public void setCustomPadding(int paddingId) {
        int pixelDimension = UiUtils.getPixelDimensionRes(getContext(), paddingId);
        for (int index = 0; index < this.getChildCount(); index++) {
            View childAt = getChildAt(index);
            if (childAt instanceof ImageView) {
                childAt.setPadding(pixelDimension, pixelDimension, pixelDimension, pixelDimension);
            }
        }
    }

    /**
     * Values passed to the attach state listener from onAttachedToWindow and onDetachedFromWindow.
     */
    public enum AttachState {
        ATTACH,
        DETACH
    }
}
