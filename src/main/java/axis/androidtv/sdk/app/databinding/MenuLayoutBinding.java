/*
 * Finds the children of the menu_layout resource once and keeps them in typed final fields, so
 * callers reach each view without their own lookups. Both inflate overloads inflate the layout,
 * optionally add it to a parent, and pass the new root to bind. bind resolves six child ids in a
 * fixed order and either builds the instance or throws on the first missing one. bind casts the
 * root to RelativeLayout, so any other root type fails with ClassCastException.
 */
package axis.androidtv.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.androidtv.sdk.app.R;

public final class MenuLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout categoryLayout;

  @NonNull
  public final ImageButton closeMenu;

  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final LinearLayout subcategoryLayout;

  @NonNull
  public final ScrollView subcategoryLayoutScrollview;

  @NonNull
  public final RelativeLayout subcategoryRootLayout;

  private MenuLayoutBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout categoryLayout,
      @NonNull ImageButton closeMenu, @NonNull LinearLayout leftLayout,
      @NonNull LinearLayout subcategoryLayout, @NonNull ScrollView subcategoryLayoutScrollview,
      @NonNull RelativeLayout subcategoryRootLayout) {
    this.rootView = rootView;
    this.categoryLayout = categoryLayout;
    this.closeMenu = closeMenu;
    this.leftLayout = leftLayout;
    this.subcategoryLayout = subcategoryLayout;
    this.subcategoryLayoutScrollview = subcategoryLayoutScrollview;
    this.subcategoryRootLayout = subcategoryRootLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, because with true the inflater returns the parent instead
    // of the new root, which bind needs. The parent is still given so the root's layout params
    // suit it. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.menu_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labelled block with id still set to the id that failed,
    // so the lines after the block can name that view.
    missingId: {
      id = R.id.category_layout;
      LinearLayout categoryLayout = ViewBindings.findChildViewById(rootView, id);
      if (categoryLayout == null) {
        break missingId;
      }

      id = R.id.close_menu;
      ImageButton closeMenu = ViewBindings.findChildViewById(rootView, id);
      if (closeMenu == null) {
        break missingId;
      }

      id = R.id.left_layout;
      LinearLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.subcategory_layout;
      LinearLayout subcategoryLayout = ViewBindings.findChildViewById(rootView, id);
      if (subcategoryLayout == null) {
        break missingId;
      }

      id = R.id.subcategory_layout_scrollview;
      ScrollView subcategoryLayoutScrollview = ViewBindings.findChildViewById(rootView, id);
      if (subcategoryLayoutScrollview == null) {
        break missingId;
      }

      id = R.id.subcategory_root_layout;
      RelativeLayout subcategoryRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (subcategoryRootLayout == null) {
        break missingId;
      }

      return new MenuLayoutBinding((RelativeLayout) rootView, categoryLayout, closeMenu, leftLayout,
          subcategoryLayout, subcategoryLayoutScrollview, subcategoryRootLayout);
    }
    // For example, if category_layout is found but close_menu is not, id is R.id.close_menu here
    // and the message ends with its full resource name, of the form package:id/close_menu.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
