/*
 * Binds the h5 view holder layout, a RelativeLayout root holding a down arrow, a gradient view, a
 * metadata LinearLayout, a thumbnail CustomRecycleView and two HeroCarouselViewPager views, into
 * public final fields. The inflate overloads inflate that layout and pass its root to bind, and
 * bind also works on a root inflated elsewhere. bind finds the six children in a fixed order and
 * either returns a binding with all fields set or throws naming the first child it could not find.
 */
package axis.androidtv.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.androidtv.sdk.app.R;
import axis.androidtv.sdk.app.ui.widget.CustomRecycleView;
import axis.androidtv.sdk.app.ui.widget.HeroCarouselViewPager;

public final class H5ViewHolderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView downArrow;

  @NonNull
  public final View h5GradientView;

  @NonNull
  public final LinearLayout h5MetadataLayout;

  @NonNull
  public final CustomRecycleView h5ThumbnailRv;

  /**
   * Both this and metaDataViewPager are HeroCarouselViewPager instances under different ids; each
   * field refers to its own view.
   */
  @NonNull
  public final HeroCarouselViewPager heroRvList;

  @NonNull
  public final HeroCarouselViewPager metaDataViewPager;

  private H5ViewHolderBinding(@NonNull RelativeLayout rootView, @NonNull ImageView downArrow,
      @NonNull View h5GradientView, @NonNull LinearLayout h5MetadataLayout,
      @NonNull CustomRecycleView h5ThumbnailRv, @NonNull HeroCarouselViewPager heroRvList,
      @NonNull HeroCarouselViewPager metaDataViewPager) {
    this.rootView = rootView;
    this.downArrow = downArrow;
    this.h5GradientView = h5GradientView;
    this.h5MetadataLayout = h5MetadataLayout;
    this.h5ThumbnailRv = h5ThumbnailRv;
    this.heroRvList = heroRvList;
    this.metaDataViewPager = metaDataViewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static H5ViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static H5ViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params here; attachToParent true requires a
    // non-null parent because addView is called on it.
    View root = inflater.inflate(R.layout.h5_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static H5ViewHolderBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // id is reassigned before each search, so the first null breaks out with id naming that view,
    // and the remaining lookups do not run.
    missingId: {
      id = R.id.down_arrow;
      ImageView downArrow = ViewBindings.findChildViewById(rootView, id);
      if (downArrow == null) {
        break missingId;
      }

      id = R.id.h5_gradient_view;
      View h5GradientView = ViewBindings.findChildViewById(rootView, id);
      if (h5GradientView == null) {
        break missingId;
      }

      id = R.id.h5_metadata_layout;
      LinearLayout h5MetadataLayout = ViewBindings.findChildViewById(rootView, id);
      if (h5MetadataLayout == null) {
        break missingId;
      }

      id = R.id.h5_thumbnail_rv;
      CustomRecycleView h5ThumbnailRv = ViewBindings.findChildViewById(rootView, id);
      if (h5ThumbnailRv == null) {
        break missingId;
      }

      id = R.id.hero_rv_list;
      // The generic lookup casts to HeroCarouselViewPager at this assignment, so a view of another
      // class under hero_rv_list throws ClassCastException rather than breaking out.
      HeroCarouselViewPager heroRvList = ViewBindings.findChildViewById(rootView, id);
      if (heroRvList == null) {
        break missingId;
      }

      id = R.id.meta_data_view_pager;
      HeroCarouselViewPager metaDataViewPager = ViewBindings.findChildViewById(rootView, id);
      if (metaDataViewPager == null) {
        break missingId;
      }

      // The layout's root must be a RelativeLayout, or this cast throws ClassCastException.
      return new H5ViewHolderBinding((RelativeLayout) rootView, downArrow, h5GradientView,
          h5MetadataLayout, h5ThumbnailRv, heroRvList, metaDataViewPager);
    }
    // Only a break reaches here; a missing metadata pager, for example, gives a message ending in
    // id/meta_data_view_pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
