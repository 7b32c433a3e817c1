package axis.android.sdk.client.util.image;

import com.bumptech.glide.load.Transformation;

/**
 * Interface for providing a transformation for images.
 */
public interface ImageTransformers<T extends Transformation> {
    /**
     * Transformation to apply to the image loaded by the request.
     * @return transformation transformation to be applied to the request.
     */
    T getTransformation();
}
