/*
 * Binds the branded_list_item layout. inflate builds the tree from that resource and optionally
 * attaches it. bind then finds the badge, image container, title layout and title view by ID and
 * stores them in final fields alongside the RelativeLayout root. Any missing view ends bind with a
 * NullPointerException naming its ID.
 */
package axis.androidtv.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.androidtv.sdk.app.R;
import axis.androidtv.sdk.app.ui.widget.CustomImageContainer;

public final class BrandedListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView badgeView;

  @NonNull
  public final CustomImageContainer imgContainer;

  @NonNull
  public final LinearLayout layoutTitles;

  @NonNull
  public final TextView titleView;

  private BrandedListItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView badgeView,
      @NonNull CustomImageContainer imgContainer, @NonNull LinearLayout layoutTitles,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.badgeView = badgeView;
    this.imgContainer = imgContainer;
    this.layoutTitles = layoutTitles;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrandedListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrandedListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only supplies layout params here; addView below does the
    // attaching, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.branded_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrandedListItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order: badgeView, img_container, layoutTitles, titleView. The first null
    // sets id and jumps past the return to the throw, so only that one ID is named.
    missingId: {
      TextView badgeView = ViewBindings.findChildViewById(rootView, R.id.badgeView);
      if (badgeView == null) {
        id = R.id.badgeView;
        break missingId;
      }

      CustomImageContainer imgContainer = ViewBindings.findChildViewById(rootView, R.id.img_container);
      if (imgContainer == null) {
        id = R.id.img_container;
        break missingId;
      }

      LinearLayout layoutTitles = ViewBindings.findChildViewById(rootView, R.id.layoutTitles);
      if (layoutTitles == null) {
        id = R.id.layoutTitles;
        break missingId;
      }

      TextView titleView = ViewBindings.findChildViewById(rootView, R.id.titleView);
      if (titleView == null) {
        id = R.id.titleView;
        break missingId;
      }

      // The root is cast to RelativeLayout, so binding any other root type fails with
      // ClassCastException.
      return new BrandedListItemBinding((RelativeLayout) rootView, badgeView, imgContainer,
          layoutTitles, titleView);
    }
    // The message carries the resource name, not the raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
