/*
 * FrameLayout that inflates an image view and an optional gradient view, fixes the image to a
 * given width and to a height derived from the image type, and loads the image through
 * ImageLoader. loadImage clears any earlier image, stores the image map and type, sizes the view
 * with requestAspectSizing, then starts the load with that size. Detaching clears the image and
 * marks the container invalidated; reattaching reloads from the stored map. onMeasure forces the
 * stored size once a type, width and height are known.
 */
package axis.android.sdk.client.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.LayoutRes;

import axis.android.sdk.client.R;
import axis.android.sdk.client.util.image.Image;
import axis.android.sdk.client.util.image.ImageLoader;
import axis.android.sdk.client.util.image.ImageRequestListener;
import axis.android.sdk.client.util.image.ImageType;

import java.util.Map;

/**
 * Container that ensures image aspect sizes and loads images.
 */
public class ImageContainer extends FrameLayout {
    private final ImageLoader imageLoader;
    /**
     * Set by updateContainerHeight; zero means no height could be derived, and onMeasure then
     * falls back to the parent's specs.
     */
    private int containerHeight;
    private int containerWidth;
    private ImageType imageType;
    /**
     * Image for the requested type, used by updateContainerHeight only when the type gives no
     * aspect height.
     */
    private Image image;
    private Map<String, String> images;

    private ImageView imageView;
    private View gradientView;
    private ImageRequestListener<Drawable> imageRequestListener;
    /**
     * Set by clear, and loadImage itself calls clear, so once a load has happened this stays true
     * and every later attach reloads the image.
     */
    private boolean isInvalidated;

    public ImageContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setForegroundGravity(Gravity.CENTER);

        final LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with attachToRoot true adds the layout to this container; the gradient view
        // may be missing from an overriding layout, which showGradientView checks for.
        final View view = inflater.inflate(getLayoutResId(), this, true);

        imageView = (ImageView) view.findViewById(R.id.img_view);
        gradientView = view.findViewById(R.id.image_container_gradient_view);

        imageLoader = new ImageLoader(view);
    }

    public ImageContainer(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ImageContainer(Context context) {
        this(context, null);
    }

    public ImageView getImageView() {
        return imageView;
    }

    /**
     * Ensure image aspect. Call {@link #loadImage(Map, ImageType, int)}  afterwards to load image.
     */
    public void requestAspectSizing(ImageType imageType, int containerWidth) {
        this.imageType = imageType;
        this.containerWidth = containerWidth;
        // containerHeight is computed before the layout params use it; the params are changed
        // directly, so the new size applies on the next layout pass.
        updateContainerHeight();
        imageView.getLayoutParams().width = containerWidth;
        imageView.getLayoutParams().height = containerHeight;
        imageView.setVisibility(VISIBLE);
    }

    /**
     * Ensure image aspect size and load requested image.
     */
    public void loadImage(Map<String, String> images,
                          ImageType imageType,
                          int containerWidth) {

        // Clearing first empties the view and cancels its pending requests before the new load
        // starts.
        clear();

        this.images = images;
        // The map is keyed by the type's string form; a missing key passes null into the Image.
        this.image = new Image(imageType, images.get(imageType.toString()));

        // image is set before sizing so updateContainerHeight can fall back to it when the type
        // has no aspect height.
        requestAspectSizing(imageType, containerWidth);

        // The loader gets the computed size and the listener set at this moment; a listener set
        // later is not used for this load.
        imageLoader.loadImage(imageView, images, imageType, containerWidth, containerHeight, imageRequestListener);
    }

    public void showGradientView() {
        if (gradientView != null) {
            gradientView.setVisibility(VISIBLE);
        }
    }

    public void clear() {
        // imageView is null if the inflated layout has no img_view, and then clear does nothing.
        if (imageView != null) {
            imageView.setImageDrawable(null);
            imageLoader.cancelRequests(imageView);
            isInvalidated = true;
        }
    }

    /**
     * Reload image if images were set and the container was cleared.
     */
    public void loadIfNeeded() {
        // images is set only by loadImage, so a container that was never loaded does nothing here.
        if (images != null && isInvalidated) {
            loadImage(images, imageType, containerWidth);
        }
    }

    @LayoutRes
    public int getLayoutResId() {
        return R.layout.axis_image_container;
    }

    /**
     * Set listener when image is loaded.
     */
    public void setImageRequestListener(ImageRequestListener<Drawable> imageRequestListener) {
        this.imageRequestListener = imageRequestListener;
    }

    // Cleared on detach so the image is loaded again once the view is reattached.
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        clear();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        loadIfNeeded();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Once a type and a non-zero size are known, the container is measured at exactly that
        // size whatever the parent allows.
        if (imageType != null && containerWidth != 0 && containerHeight != 0) {
            super.onMeasure(MeasureSpec.makeMeasureSpec(containerWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(containerHeight, MeasureSpec.EXACTLY));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    private void updateContainerHeight() {
        // An aspect height of zero means the type gives none, so the image's own calculation is
        // used instead; with no image the height stays zero, which leaves onMeasure on the
        // parent's specs.
        containerHeight = ImageType.getAspectHeight(this.imageType, containerWidth);

        if (containerHeight == 0) {
            containerHeight = image != null ? image.calculateHeight(containerWidth) : 0;
        }
    }
}
