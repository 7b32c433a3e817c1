/*
 * Loads one image, picked from a map of available images by ImageType, into an ImageView through a
 * Glide request manager tied to a View, Activity or Fragment. The first loadImage waits for the
 * view to have a real size and passes that width and height to the second loadImage. The second
 * builds the request through requestImageBuilder and starts it into the view. The size is capped
 * at the image's origin size or has its missing side derived, before the URI is built. The three
 * overrides return the decode format, disk cache strategy and animation time this loader gives its
 * base class.
 */
package axis.android.sdk.client.util.image;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import axis.android.sdk.common.log.AxisLogger;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.Map;

public class ImageLoader extends BaseImageLoader<Drawable> {
    private static final String TAG = "ImageLoader";

    /**
     * Constants
     */

    // 300MB
    public static final int IMAGE_DISK_CACHE_SIZE = 300 * 1024 * 1024;
    public static final double CACHE_SIZE_FACTOR = 1.2;
    public static final double BITMAP_POOL_SIZE = 1.2;
    public static final int MEMORY_CACHE_SCREENS = 2;
    public static final int BITMAP_POOL_SCREENS = 3;
    public static final int ANIMATION_TIME = 500;

    /**
     * Each constructor takes its request manager from GlideApp.with, so loads follow the lifecycle
     * of the given view, activity or fragment.
     */
    public ImageLoader(final View view) {
        super(GlideApp.with(view));
    }

    public ImageLoader(final Activity activity) {
        super(GlideApp.with(activity));
    }

    public ImageLoader(final Fragment fragment) {
        super(GlideApp.with(fragment));
    }

    @Override
    protected DecodeFormat getDecodeFormat() {
        // PREFER_ARGB_8888 decodes at four bytes per pixel and keeps the alpha channel.
        return DecodeFormat.PREFER_ARGB_8888;
    }

    @Override
    protected DiskCacheStrategy getDiskCacheStrategy() {
        // RESOURCE keeps only the decoded, resized result in the disk cache, not the downloaded
        // source data.
        return DiskCacheStrategy.RESOURCE;
    }

    @Override
    protected int getAnimationTime() {
        return ANIMATION_TIME;
    }

    /**
     * Loads image into ImageView
     *
     * @param imageView       ImageView where image will be placed
     * @param imageType       ImageType of image which should be selected
     * @param availableImages Map of available images for generating URI
     * @param requestListener Request listener
     */

    public void loadImage(ImageView imageView,
                          Map<String, String> availableImages,
                          ImageType imageType,
                          final ImageRequestListener<Drawable> requestListener) {

        // The negated comparison also rejects a NaN density. With a null view the call only logs
        // an error and returns.
        if (!(Resources.getSystem().getDisplayMetrics().density > 0) || imageView == null) {
            AxisLogger.instance().e(TAG, "Unexpected error could not load image");
            return;
        }
        // A view that has not been laid out reports a size of 0. The listener waits for a layout
        // pass with a positive width and height, loads once, and then removes itself. If no such
        // pass ever comes, nothing loads and the listener stays attached.
        if (imageView.getWidth() == 0 || imageView.getHeight() == 0) {
            imageView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View view, int left, int top, int right, int bottom,
                                           int leftWas, int topWas, int rightWas, int bottomWas) {
                    // Layout passes where all four bounds are zero are ignored.
                    if (left != 0 || top != 0 || right != 0 || bottom != 0) {
                        // refresh width/height as they might have changed after the layout is called
                        final int width = imageView.getWidth();
                        final int height = imageView.getHeight();
                        if (width > 0 && height > 0) {
                            loadImage(imageView, availableImages, imageType, width, height, requestListener);
                            // The listener is removed only after a successful start, so later
                            // layout changes do not start duplicate loads.
                            view.removeOnLayoutChangeListener(this);
                        }
                    }
                }
            });
        } else {
            int width = imageView.getWidth();
            int height = imageView.getHeight();
            loadImage(imageView, availableImages, imageType, width, height, requestListener);
        }
    }

    /**
     * Loads image into ImageView
     *
     * @param imageView       ImageView where image will be placed
     * @param imageType       ImageType of image which should be selected
     * @param availableImages Map of available images for generating URI
     */
    public void loadImage(ImageView imageView,
                          Map<String, String> availableImages,
                          ImageType imageType,
                          Integer width,
                          Integer height,
                          final ImageRequestListener<Drawable> requestListener) {
        if (imageView == null) {
            AxisLogger.instance().e(TAG, "ImageView not found");
            return;
        }
        RequestBuilder request = requestImageBuilder(availableImages, imageType,
                width, height, requestListener);

        // A null request means the image had no URI, and the method returns quietly without
        // logging.
        if (request == null) {
            return;
        }

        // The check reads the caller's arguments, not the sizes derived in requestImageBuilder. So
        // a direct call with 0 for either side throws, while a negative side gets through.
        if (width == 0 || height == 0) {
            throw new IllegalStateException("Image height / width must be specified");
        }

        // Glide's into cancels any earlier request on this view before it starts this one.
        request.into(imageView);
    }

    /**
     * If either requested side is larger than the origin, both sides are set to the origin size.
     * For example, with a 1920x1080 origin, a request of 2000x500 becomes 1920x1080. A request of
     * 400x225 is kept as it is. A request of 0x300 sets the height to 300 and takes the width from
     * calculateWidth(300).
     */
    private RequestBuilder requestImageBuilder(Map<String, String> availableImages,
                                               ImageType imageType,
                                               int width,
                                               int height,
                                               final ImageRequestListener<Drawable> requestListener) {
        Image image = getImage(availableImages, imageType);
        // A missing URI returns null, and both loadImage paths then skip the load.
        if (image.getUri() == null) {
            return null;
        }

        if (width > image.getOriginWidth() || height > image.getOriginHeight()) {
            image.setWidth(image.getOriginWidth());
            image.setHeight(image.getOriginHeight());
        } else {
            image.setWidth(width);
            image.setHeight(height);

            if (width <= 0 && height > 0) {
                image.setWidth(image.calculateWidth(height));
            } else if (height <= 0 && width > 0) {
                image.setHeight(image.calculateHeight(width));
            }
        }

        return requestImageBuilder(image, requestListener);
    }

    private RequestBuilder requestImageBuilder(Image image,
                                               final ImageRequestListener<Drawable>
                                                       requestListener) {
        // The URI is built again after width and height have been set on the image. Here a null
        // URI throws, instead of returning null as the earlier getUri check does.
        Uri uri = image.buildUri();

        if (uri == null) {
            throw new IllegalStateException("Image Uri can not be null");
        }
        // The listener is attached only when one is given.
        if (requestListener != null) {
            return getRequestBuilder(uri)
                    .listener(requestListener);
        } else {
            return getRequestBuilder(uri);
        }
    }

    private Image getImage(Map<String, String> availableImages,
                           ImageType imageType) {
        // Each image starts with the quoted jpg format string. Types for which isTransparent is
        // true have the format cleared to null.
        Image image = new Image(imageType, availableImages);
        //set jpg as default format
        image.setFormat("'jpg'");
        if (imageType.isTransparent()) {
            image.setFormat(null);
        }
        image.buildUri();
        return image;
    }


}
