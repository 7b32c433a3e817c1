/*
 * Wraps the root of the offline_bar resource, which bind expects to be a RelativeLayout and
 * exposes as both rootView and offlineLayout. No child lookups are made, so bind never fails over
 * a missing id.
 */
package axis.androidtv.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import axis.androidtv.sdk.app.R;

public final class OfflineBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout offlineLayout;

  private OfflineBarBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout offlineLayout) {
    this.rootView = rootView;
    this.offlineLayout = offlineLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OfflineBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OfflineBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the new root; with attachToParent true the parent
    // must be non-null.
    View root = inflater.inflate(R.layout.offline_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfflineBarBinding bind(@NonNull View rootView) {
    // The only check bind makes: a null root throws NullPointerException with the message rootView
    // before the cast is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RelativeLayout offlineLayout = (RelativeLayout) rootView;

    return new OfflineBarBinding((RelativeLayout) rootView, offlineLayout);
  }
}
