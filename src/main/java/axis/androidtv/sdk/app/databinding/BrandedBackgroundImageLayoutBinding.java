/*
 * Binds the branded_background_image_layout layout: a plain View and an ImageContainer under a
 * RelativeLayout root. inflate creates the view tree, and bind resolves the two children. bind is
 * also called directly on an already inflated tree, as BrandedBackgroundViewHolderBinding does for
 * its included copy of this layout.
 */
package axis.androidtv.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.android.sdk.client.ui.widget.ImageContainer;
import axis.androidtv.sdk.app.R;

public final class BrandedBackgroundImageLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Any view type with this id satisfies bind, because the field is declared as plain View.
   */
  @NonNull
  public final View gradientViewBrandedBackground;

  @NonNull
  public final ImageContainer imgBrandedBackground;

  private BrandedBackgroundImageLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull View gradientViewBrandedBackground, @NonNull ImageContainer imgBrandedBackground) {
    this.rootView = rootView;
    this.gradientViewBrandedBackground = gradientViewBrandedBackground;
    this.imgBrandedBackground = imgBrandedBackground;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrandedBackgroundImageLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrandedBackgroundImageLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that bind receives this layout's root. Attaching with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.branded_background_image_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrandedBackgroundImageLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; the error below then names its id.
    int id;
    missingId: {
      // The gradient view is checked first, so it is the one reported when both children are
      // missing.
      id = R.id.gradient_view_branded_background;
      View gradientViewBrandedBackground = ViewBindings.findChildViewById(rootView, id);
      if (gradientViewBrandedBackground == null) {
        break missingId;
      }

      id = R.id.img_branded_background;
      ImageContainer imgBrandedBackground = ViewBindings.findChildViewById(rootView, id);
      if (imgBrandedBackground == null) {
        break missingId;
      }

      // When this layout is bound through an include, the included root must be a RelativeLayout
      // or this cast throws ClassCastException.
      return new BrandedBackgroundImageLayoutBinding((RelativeLayout) rootView,
          gradientViewBrandedBackground, imgBrandedBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
