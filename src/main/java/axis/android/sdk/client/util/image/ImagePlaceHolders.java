package axis.android.sdk.client.util.image;

import android.graphics.drawable.Drawable;

/**
 * Interface for providing placeholder, fallback and error drawables for images.
 */
public interface ImagePlaceHolders<T extends Drawable> {

    /**
     * Placeholder to apply to requests as they load.
     * @return Placeholder drawable
     */
    T getPlaceHolder();

    /**
     * Fallback do display when the Drawable requested is null/non existent.
     * @return Fallback drawable
     */
    T getFallBack();

    /**
     * Error to display when an image does not load.
     * @return Error drawable.
     */
    T getError();
}
