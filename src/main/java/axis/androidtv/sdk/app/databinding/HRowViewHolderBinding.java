package axis.androidtv.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.androidtv.sdk.app.R;
import axis.androidtv.sdk.app.ui.widget.HeroCarouselViewPager;

/**
 * A view binding class for the layout/h_row_view_holder.xml file.
 * This class binds views in the XML layout to Java objects.
 */
public final class HRowViewHolderBinding implements ViewBinding {

  /**
   * The root has no public field of its own; getRoot is the only way to reach it.
   */
  @NonNull private final RelativeLayout rootView;

  @NonNull public final HeroCarouselViewPager heroRvList;

  @NonNull public final ImageView leftArrow;

  @NonNull public final ImageView rightArrow;

  private HRowViewHolderBinding(@NonNull RelativeLayout rootView,
      @NonNull HeroCarouselViewPager heroRvList, @NonNull ImageView leftArrow,
      @NonNull ImageView rightArrow) {
    this.rootView = rootView;
    this.heroRvList = heroRvList;
    this.leftArrow = leftArrow;
    this.rightArrow = rightArrow;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HRowViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent means layout_ attributes on the root give no layout params until it is added
    // to a parent.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the view binding for the h_row_view_holder layout.
   *
   * @param inflater The LayoutInflater to use for inflating the layout.
   * @param parent The parent view group to which the inflated layout will be attached.
   * @param attachToParent Whether the inflated layout should be attached immediately.
   * @return The HRowViewHolderBinding instance for the inflated layout.
   */
  @NonNull
  public static HRowViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but attaching is done here so the root is what gets
    // bound. attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.h_row_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds views from the inflated layout to the HRowViewHolderBinding instance.
   *
   * @param rootView The root view of the inflated layout.
   * @return The HRowViewHolderBinding instance with the bound views.
   * @throws NullPointerException If any of the required views cannot be found in the root view.
   */
  @NonNull
  public static HRowViewHolderBinding bind(@NonNull View rootView) {
    int id;
    // Each break jumps to the throw, and id then holds the ID that was not found.
    missingId: {
      id = R.id.hero_rv_list;
      HeroCarouselViewPager heroRvList = ViewBindings.findChildViewById(rootView, id);
      if (heroRvList == null) {
        break missingId;
      }

      id = R.id.left_arrow;
      ImageView leftArrow = ViewBindings.findChildViewById(rootView, id);
      if (leftArrow == null) {
        break missingId;
      }

      id = R.id.right_arrow;
      ImageView rightArrow = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      // The root is cast only after all three children are found. A wrong root type therefore
      // surfaces as ClassCastException, and only when the children exist.
      return new HRowViewHolderBinding((RelativeLayout) rootView, heroRvList, leftArrow,
          rightArrow);
    }
    // The message gives the full package:type/entry name of the missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
