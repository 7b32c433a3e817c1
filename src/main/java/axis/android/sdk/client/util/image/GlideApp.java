/*
 * Static entry point that casts Glide's request manager for an Activity, Fragment or View to
 * GlideRequests, so callers get the typed request builders.
 */
package axis.android.sdk.client.util.image;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

/**
 * The entry point of the generated API: like {@link Glide#with}, but typed to
 * {@link GlideRequests}, which Glide builds through the generated request manager factory.
 */
public final class GlideApp {
  /**
   * Private, so the class is only used through its static methods.
   */
  private GlideApp() {
  }

  /**
   * @see Glide#with(Activity)
   */
  @Deprecated
  @NonNull
  public static GlideRequests with(@NonNull Activity activity) {
    // A ClassCastException follows if Glide's request manager for this owner is not a
    // GlideRequests.
    return (GlideRequests) Glide.with(activity);
  }

  /**
   * @see Glide#with(Fragment)
   */
  @NonNull
  public static GlideRequests with(@NonNull Fragment fragment) {
    return (GlideRequests) Glide.with(fragment);
  }

  /**
   * @see Glide#with(View)
   */
  @NonNull
  public static GlideRequests with(@NonNull View view) {
    return (GlideRequests) Glide.with(view);
  }
}
