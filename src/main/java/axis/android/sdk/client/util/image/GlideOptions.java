/*
 * RequestOptions subclass that overrides apply only to narrow its return type, so chained calls
 * keep the GlideOptions type.
 */
package axis.android.sdk.client.util.image;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * {@link RequestOptions} of the generated API, returned typed from its methods.
 */
@SuppressWarnings("deprecation")
public final class GlideOptions extends RequestOptions implements Cloneable {

  @Override
  @NonNull
  @CheckResult
  public GlideOptions apply(@NonNull BaseRequestOptions<?> options) {
    // Use the returned options, as @CheckResult asks, instead of assuming this object was changed.
    return (GlideOptions) super.apply(options);
  }
}
