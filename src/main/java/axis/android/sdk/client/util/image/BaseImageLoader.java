/*
 * Builds Glide requests for a URI from fixed defaults plus optional placeholders and a
 * transformation. The constructor calls the subclass hooks to fix the decode format, the disk
 * cache strategy and the cross-fade duration. Those hooks run before any subclass field is
 * initialized, so they must not depend on such fields. getRequestBuilder then adds the current
 * placeholder and transformer settings to the shared options on each call.
 */
package axis.android.sdk.client.util.image;

import android.net.Uri;
import android.view.View;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import java.lang.ref.WeakReference;

/**
 * Wrapper for {@link RequestManager}
 */
public abstract class BaseImageLoader<T> {

    private final RequestOptions requestOptions;
    /**
     * Held weakly, so the caller must keep the manager alive while this loader is used, because
     * every request and cancel goes through it.
     */
    private final WeakReference<RequestManager> requestManager;
    private final TransitionOptions transitionOptions;
    private ImagePlaceHolders imagePlaceHolders;
    private ImageTransformers imageTransformers;

    public BaseImageLoader(RequestManager requestManager) {
        requestOptions = defaultRequestOptions();
        this.requestManager = new WeakReference<>(requestManager);
        transitionOptions = defaultTransitionOptions();
    }

    /**
     * The load yields a Drawable request, which is cast unchecked to T; the transition is the
     * cross-fade built in the constructor.
     */
    public RequestBuilder<T> getRequestBuilder(final Uri uri) {
        return (RequestBuilder<T>) requestManager.get()
                .load(uri)
                .apply(createRequestOptions())
                .transition(transitionOptions);
    }

    public void setImagePlaceHolders(ImagePlaceHolders imagePlaceHolders) {
        this.imagePlaceHolders = imagePlaceHolders;
    }

    public void setImageTransformers(ImageTransformers imageTransformers) {
        this.imageTransformers = imageTransformers;
    }

    public void cancelRequests(View view) {
        requestManager.get().clear(view);
    }

    /**
     * Each call writes the current holders into the one shared requestOptions object, which later
     * requests also use; a null holder skips its step.
     */
    protected RequestOptions createRequestOptions() {
        if (imagePlaceHolders != null){
            requestOptions
                    .placeholder(imagePlaceHolders.getPlaceHolder())
                    .fallback(imagePlaceHolders.getFallBack())
                    .error(imagePlaceHolders.getError());
        }
        if (imageTransformers != null){
            requestOptions.transform(imageTransformers.getTransformation());
        }
        return requestOptions;
    }

    protected abstract DecodeFormat getDecodeFormat();

    protected abstract int getAnimationTime();

    protected abstract DiskCacheStrategy getDiskCacheStrategy();

    /**
     * Every request built here skips the memory cache and disallows hardware bitmaps.
     */
    private RequestOptions defaultRequestOptions() {
        return new RequestOptions()
                .format(getDecodeFormat())
                .disallowHardwareConfig()
                .skipMemoryCache(true)
                .diskCacheStrategy(getDiskCacheStrategy());
    }

    private TransitionOptions defaultTransitionOptions(){
        return new DrawableTransitionOptions()
                .crossFade(getAnimationTime());
    }
}
