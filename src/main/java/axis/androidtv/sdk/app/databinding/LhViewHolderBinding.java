/*
 * Binds the lh_view_holder layout: a RelativeLayout root with two images, a nested title
 * RelativeLayout and two text views. inflate creates the tree and calls bind, which looks up five
 * children in a fixed order, stops at the first missing one and throws with its resource name. The
 * root also appears publicly as lhHeroLayout, so getRoot() and that field return one view.
 */
package axis.androidtv.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.androidtv.sdk.app.R;

public final class LhViewHolderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgBrandedTitle;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final RelativeLayout lhHeroLayout;

  @NonNull
  public final RelativeLayout lhTitleLayout;

  @NonNull
  public final TextView txtLhTagLine;

  @NonNull
  public final TextView txtLhTitle;

  private LhViewHolderBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgBrandedTitle, @NonNull ImageView imgLogo,
      @NonNull RelativeLayout lhHeroLayout, @NonNull RelativeLayout lhTitleLayout,
      @NonNull TextView txtLhTagLine, @NonNull TextView txtLhTitle) {
    this.rootView = rootView;
    this.imgBrandedTitle = imgBrandedTitle;
    this.imgLogo = imgLogo;
    this.lhHeroLayout = lhHeroLayout;
    this.lhTitleLayout = lhTitleLayout;
    this.txtLhTagLine = txtLhTagLine;
    this.txtLhTitle = txtLhTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LhViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LhViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so parent only provides layout parameters;
    // attachToParent with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.lh_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LhViewHolderBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by its resource name.
    int id;
    missingId: {
      id = R.id.img_branded_title;
      ImageView imgBrandedTitle = ViewBindings.findChildViewById(rootView, id);
      if (imgBrandedTitle == null) {
        break missingId;
      }

      id = R.id.img_logo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      // The root is cast between lookups, so a missing img_branded_title or img_logo is reported
      // before a wrong root type would raise ClassCastException. It is not looked up because
      // findChildViewById searches only descendants of the root.
      RelativeLayout lhHeroLayout = (RelativeLayout) rootView;

      id = R.id.lh_title_layout;
      // lh_title_layout is a RelativeLayout inside the root, distinct from lhHeroLayout; if the
      // view with this id is another class, the typed assignment throws ClassCastException rather
      // than taking the missing-id path.
      RelativeLayout lhTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (lhTitleLayout == null) {
        break missingId;
      }

      id = R.id.txt_lh_tag_line;
      TextView txtLhTagLine = ViewBindings.findChildViewById(rootView, id);
      if (txtLhTagLine == null) {
        break missingId;
      }

      id = R.id.txt_lh_title;
      TextView txtLhTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtLhTitle == null) {
        break missingId;
      }

      // rootView is passed both as the root and as lhHeroLayout, so both fields refer to one
      // object.
      return new LhViewHolderBinding((RelativeLayout) rootView, imgBrandedTitle, imgLogo,
          lhHeroLayout, lhTitleLayout, txtLhTagLine, txtLhTitle);
    }
    // id holds the value set by the last assignment before the break. For example, if only
    // txt_lh_tag_line is missing, the three earlier lookups succeed and the message names
    // txt_lh_tag_line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
