/*
 * Holds one of two callbacks, chosen by the constructor, that apply a loaded Drawable or Bitmap to
 * an ImageView. isLoadAsBitmap tells callers which form to load.
 */
package axis.android.sdk.client.util.image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class ImageViewTargetHelper {

    private AxisBitmapAdapter axisBitmapAdapter;
    private AxisDrawableAdapter axisDrawableAdapter;

    public ImageViewTargetHelper(AxisDrawableAdapter axisDrawableAdapter) {
        this.axisDrawableAdapter = axisDrawableAdapter;
    }

    public ImageViewTargetHelper(AxisBitmapAdapter axisBitmapAdapter) {
        this.axisBitmapAdapter = axisBitmapAdapter;
    }

    /**
     * True only when the bitmap constructor was given a non-null adapter.
     */
    public boolean isLoadAsBitmap() {
        return axisBitmapAdapter != null;
    }

    public interface AxisDrawableAdapter {
        void adaptDrawable(ImageView view, Drawable drawable);
    }
    public interface AxisBitmapAdapter {
        void adaptBitmap(ImageView view, Bitmap bitmap);
    }
}
