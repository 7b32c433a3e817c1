/*
 * Binds the paywall_banner_view_holder resource: a FrameLayout root holding a nested sub-layout, a
 * gradient view, a container with three text views and a CustomRecycleView list. bind resolves
 * each child id in a fixed order. For child_view_ed1 it also builds an Ed1ViewHolderBinding over
 * that subtree and keeps that binding instead of the raw view. A missing id ends bind with a
 * NullPointerException naming it, and inflate supplies bind with a freshly inflated root.
 */
package axis.androidtv.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.androidtv.sdk.app.R;
import axis.androidtv.sdk.app.ui.widget.CustomRecycleView;

public final class PaywallBannerViewHolderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A binding over the child_view_ed1 subtree, not the view itself; that subtree's views are
   * reached through it.
   */
  @NonNull
  public final Ed1ViewHolderBinding childViewEd1;

  /**
   * Held as a plain View, so any view type under image_container_gradient_view is accepted.
   */
  @NonNull
  public final View imageContainerGradientView;

  @NonNull
  public final LinearLayout paywallBannerCtaContainer;

  @NonNull
  public final TextView paywallExploreBtn;

  @NonNull
  public final CustomRecycleView paywallOverlayList;

  @NonNull
  public final TextView paywallSignInBtn;

  @NonNull
  public final TextView paywallSignUpBtn;

  private PaywallBannerViewHolderBinding(@NonNull FrameLayout rootView,
      @NonNull Ed1ViewHolderBinding childViewEd1,
      @NonNull View imageContainerGradientView,
      @NonNull LinearLayout paywallBannerCtaContainer, @NonNull TextView paywallExploreBtn,
      @NonNull CustomRecycleView paywallOverlayList, @NonNull TextView paywallSignInBtn,
      @NonNull TextView paywallSignUpBtn) {
    this.rootView = rootView;
    this.childViewEd1 = childViewEd1;
    this.imageContainerGradientView = imageContainerGradientView;
    this.paywallBannerCtaContainer = paywallBannerCtaContainer;
    this.paywallExploreBtn = paywallExploreBtn;
    this.paywallOverlayList = paywallOverlayList;
    this.paywallSignInBtn = paywallSignInBtn;
    this.paywallSignUpBtn = paywallSignUpBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaywallBannerViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaywallBannerViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the new root, not the parent, is what bind receives; with
    // attachToParent true the parent must be non-null.
    View root = inflater.inflate(R.layout.paywall_banner_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaywallBannerViewHolderBinding bind(@NonNull View rootView) {
    int id;
    // Each missing view breaks out of this block with id still set to the failing id.
    missingId: {
      id = R.id.child_view_ed1;
      View childViewEd1 = ViewBindings.findChildViewById(rootView, id);
      if (childViewEd1 == null) {
        break missingId;
      }
      // Runs right after the lookup, so any exception it throws leaves this method before the
      // remaining ids are checked.
      Ed1ViewHolderBinding binding_childViewEd1 = Ed1ViewHolderBinding.bind(childViewEd1);

      id = R.id.image_container_gradient_view;
      View imageContainerGradientView = ViewBindings.findChildViewById(rootView, id);
      if (imageContainerGradientView == null) {
        break missingId;
      }

      id = R.id.paywall_banner_cta_container;
      LinearLayout paywallBannerCtaContainer = ViewBindings.findChildViewById(rootView, id);
      if (paywallBannerCtaContainer == null) {
        break missingId;
      }

      id = R.id.paywall_explore_btn;
      TextView paywallExploreBtn = ViewBindings.findChildViewById(rootView, id);
      if (paywallExploreBtn == null) {
        break missingId;
      }

      id = R.id.paywall_overlay_list;
      CustomRecycleView paywallOverlayList = ViewBindings.findChildViewById(rootView, id);
      if (paywallOverlayList == null) {
        break missingId;
      }

      id = R.id.paywall_sign_in_btn;
      TextView paywallSignInBtn = ViewBindings.findChildViewById(rootView, id);
      if (paywallSignInBtn == null) {
        break missingId;
      }

      id = R.id.paywall_sign_up_btn;
      TextView paywallSignUpBtn = ViewBindings.findChildViewById(rootView, id);
      if (paywallSignUpBtn == null) {
        break missingId;
      }

      // Casting rootView throws ClassCastException if the root is not a FrameLayout.
      return new PaywallBannerViewHolderBinding((FrameLayout) rootView, binding_childViewEd1,
          imageContainerGradientView, paywallBannerCtaContainer, paywallExploreBtn,
          paywallOverlayList, paywallSignInBtn, paywallSignUpBtn);
    }
    // For example, if child_view_ed1 and image_container_gradient_view are found but
    // paywall_banner_cta_container is not, id holds R.id.paywall_banner_cta_container and the
    // message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
