/*
 * Glide RequestListener base that redeclares both callbacks as abstract, so each subclass must
 * implement both the failure and the success path.
 */
package axis.android.sdk.client.util.image;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Listener for image loads; subclasses decide on failure and on success whether they handled the
 * result (true) or Glide should set the target itself (false).
 */
public abstract class ImageRequestListener<T> implements RequestListener<T> {

    /**
     * e may be null when Glide has no exception to report.
     */
    @Override
    public abstract boolean onLoadFailed(GlideException e, Object model, Target<T> target, boolean isFirstResource);

    @Override
    public abstract boolean onResourceReady(T resource, Object model, Target<T> target, DataSource dataSource, boolean isFirstResource);
}
