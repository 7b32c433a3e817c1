/*
 * Binds the content_main layout, whose root is itself a CustomViewPager. inflate builds it and
 * bind wraps that root without looking up any children, so this binding cannot fail on a missing
 * ID.
 */
package axis.androidtv.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import axis.android.sdk.client.ui.widget.CustomViewPager;
import axis.androidtv.sdk.app.R;

public final class ContentMainBinding implements ViewBinding {
  @NonNull
  private final CustomViewPager rootView;

  /**
   * Same object as the root, exposed under the name homePager.
   */
  @NonNull
  public final CustomViewPager homePager;

  private ContentMainBinding(@NonNull CustomViewPager rootView, @NonNull CustomViewPager homePager) {
    this.rootView = rootView;
    this.homePager = homePager;
  }

  @Override
  @NonNull
  public CustomViewPager getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentMainBinding bind(@NonNull View rootView) {
    // A null rootView fails here with a NullPointerException naming the parameter, before the cast
    // is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a CustomViewPager throws ClassCastException here.
    CustomViewPager homePager = (CustomViewPager) rootView;

    return new ContentMainBinding((CustomViewPager) rootView, homePager);
  }
}
