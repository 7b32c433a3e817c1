/*
 * Binds the dh_appbar_layout layout, a RelativeLayout root with three plain views and an image
 * container, into one object of final references. inflate creates the tree from
 * R.layout.dh_appbar_layout. bind resolves the children in the order black_gradient_view,
 * gradient_view, iv_hero_detail, top_gradient_view. It throws NullPointerException naming the
 * first one not found.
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

public final class DhAppbarLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View blackGradientView;

  @NonNull
  public final View gradientView;

  /**
   * The root itself, the same instance as rootView; bind casts it rather than looking it up.
   */
  @NonNull
  public final RelativeLayout heroLayout;

  @NonNull
  public final ImageContainer ivHeroDetail;

  @NonNull
  public final View topGradientView;

  private DhAppbarLayoutBinding(@NonNull RelativeLayout rootView, @NonNull View blackGradientView,
      @NonNull View gradientView, @NonNull RelativeLayout heroLayout,
      @NonNull ImageContainer ivHeroDetail, @NonNull View topGradientView) {
    this.rootView = rootView;
    this.blackGradientView = blackGradientView;
    this.gradientView = gradientView;
    this.heroLayout = heroLayout;
    this.ivHeroDetail = ivHeroDetail;
    this.topGradientView = topGradientView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DhAppbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DhAppbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for layout parameters only. Attaching follows when requested, and it
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.dh_appbar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DhAppbarLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.black_gradient_view;
      // The three gradient fields are typed as View, so any view class found under these IDs is
      // accepted.
      View blackGradientView = ViewBindings.findChildViewById(rootView, id);
      if (blackGradientView == null) {
        break missingId;
      }

      id = R.id.gradient_view;
      View gradientView = ViewBindings.findChildViewById(rootView, id);
      if (gradientView == null) {
        break missingId;
      }

      // This cast runs after the two gradient lookups. An absent gradient is therefore reported
      // before a wrong root type would throw ClassCastException.
      RelativeLayout heroLayout = (RelativeLayout) rootView;

      id = R.id.iv_hero_detail;
      // The found view must be an ImageContainer, or the assignment throws ClassCastException.
      ImageContainer ivHeroDetail = ViewBindings.findChildViewById(rootView, id);
      if (ivHeroDetail == null) {
        break missingId;
      }

      id = R.id.top_gradient_view;
      View topGradientView = ViewBindings.findChildViewById(rootView, id);
      if (topGradientView == null) {
        break missingId;
      }

      return new DhAppbarLayoutBinding((RelativeLayout) rootView, blackGradientView, gradientView,
          heroLayout, ivHeroDetail, topGradientView);
    }
    // Reached only through a break, with id holding the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
