/*
 * Binds the branded_background_view_holder layout, a RelativeLayout row containing a title and
 * tagline, a horizontal CustomRecycleView, layout containers and an included branded background.
 * bind resolves the children in order. For the include, it hands the found view to
 * BrandedBackgroundImageLayoutBinding.bind, so the row binding carries a nested binding instead of
 * a raw view. Both inflate overloads reach bind, and any missing child, outer or nested, aborts
 * with a NullPointerException.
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
import axis.androidtv.sdk.app.ui.widget.CustomRecycleView;

public final class BrandedBackgroundViewHolderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View backgroundView;

  @NonNull
  public final RelativeLayout containerLayout;

  /**
   * Nested binding for the included background layout; its gradient and image views are reached
   * through it rather than as fields of this class.
   */
  @NonNull
  public final BrandedBackgroundImageLayoutBinding imgBrandedBackgroundLayout;

  /**
   * Holds the same object as rootView, because bind passes the root for both.
   */
  @NonNull
  public final RelativeLayout listEntryContainer;

  @NonNull
  public final CustomRecycleView listViewHorizontal;

  @NonNull
  public final LinearLayout rowLayout;

  @NonNull
  public final TextView txtListCustomTagLine;

  @NonNull
  public final TextView txtListTitle;

  private BrandedBackgroundViewHolderBinding(@NonNull RelativeLayout rootView,
      @NonNull View backgroundView, @NonNull RelativeLayout containerLayout,
      @NonNull BrandedBackgroundImageLayoutBinding imgBrandedBackgroundLayout,
      @NonNull RelativeLayout listEntryContainer, @NonNull CustomRecycleView listViewHorizontal,
      @NonNull LinearLayout rowLayout, @NonNull TextView txtListCustomTagLine,
      @NonNull TextView txtListTitle) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.containerLayout = containerLayout;
    this.imgBrandedBackgroundLayout = imgBrandedBackgroundLayout;
    this.listEntryContainer = listEntryContainer;
    this.listViewHorizontal = listViewHorizontal;
    this.rowLayout = rowLayout;
    this.txtListCustomTagLine = txtListCustomTagLine;
    this.txtListTitle = txtListTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrandedBackgroundViewHolderBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Leaves the row detached, with the root's LayoutParams unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrandedBackgroundViewHolderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind gets the row root. attachToParent true needs a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.branded_background_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrandedBackgroundViewHolderBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; the error below then names its id.
    int id;
    missingId: {
      id = R.id.background_view;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.container_layout;
      RelativeLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      // The include is first found as a plain View and then bound as its own layout, so its two
      // children must be present too.
      id = R.id.img_branded_background_layout;
      View imgBrandedBackgroundLayout = ViewBindings.findChildViewById(rootView, id);
      if (imgBrandedBackgroundLayout == null) {
        break missingId;
      }
      // If the included layout lacks one of its own children, this nested bind throws with that
      // inner id before any later outer lookup runs. For example, a missing img_branded_background
      // is reported even if txt_list_title is also absent.
      BrandedBackgroundImageLayoutBinding imgBrandedBackgroundLayoutBinding = BrandedBackgroundImageLayoutBinding.bind(imgBrandedBackgroundLayout);

      // The list entry container is the root view itself.
      RelativeLayout listEntryContainer = (RelativeLayout) rootView;

      // Lookups resume after the nested bind, and the remaining four still follow the rule that
      // the first missing id in order is the one reported.
      id = R.id.list_view_horizontal;
      CustomRecycleView listViewHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (listViewHorizontal == null) {
        break missingId;
      }

      id = R.id.row_layout;
      LinearLayout rowLayout = ViewBindings.findChildViewById(rootView, id);
      if (rowLayout == null) {
        break missingId;
      }

      id = R.id.txt_list_custom_tag_line;
      TextView txtListCustomTagLine = ViewBindings.findChildViewById(rootView, id);
      if (txtListCustomTagLine == null) {
        break missingId;
      }

      id = R.id.txt_list_title;
      TextView txtListTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtListTitle == null) {
        break missingId;
      }

      return new BrandedBackgroundViewHolderBinding((RelativeLayout) rootView, backgroundView,
          containerLayout, imgBrandedBackgroundLayoutBinding, listEntryContainer, listViewHorizontal,
          rowLayout, txtListCustomTagLine, txtListTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
