/*
 * View binding for the a1_bbox_view_holder layout. Its root RelativeLayout is also exposed as
 * a1ViewHolderLayout, and it contains an included title and description block bound through
 * BboxViewHolderIncludeBinding. inflate builds the view tree and then calls bind, which resolves
 * the included view and throws if it is missing.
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

import axis.androidtv.sdk.app.R;

public final class A1BboxViewHolderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout a1ViewHolderLayout;

  @NonNull
  public final BboxViewHolderIncludeBinding titleDescriptionLayout;

  private A1BboxViewHolderBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout a1ViewHolderLayout,
      @NonNull BboxViewHolderIncludeBinding titleDescriptionLayout) {
    this.rootView = rootView;
    this.a1ViewHolderLayout = a1ViewHolderLayout;
    this.titleDescriptionLayout = titleDescriptionLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static A1BboxViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with attach set to false, so the returned view is the layout's own
   * root, which bind needs; it is then added to parent by hand. Passing attachToParent true
   * therefore requires a non-null parent.
   */
  @NonNull
  public static A1BboxViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.a1_bbox_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static A1BboxViewHolderBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is left with break when a lookup fails. id still holds the ID that failed,
    // so the exception message names that view, for example title_description_layout.
    missingId: {
      // This is the same object as the root, so a root that is not a RelativeLayout throws
      // ClassCastException here.
      RelativeLayout a1ViewHolderLayout = (RelativeLayout) rootView;

      id = R.id.title_description_layout;
      View titleDescriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleDescriptionLayout == null) {
        break missingId;
      }
      BboxViewHolderIncludeBinding binding_titleDescriptionLayout = BboxViewHolderIncludeBinding.bind(titleDescriptionLayout);

      return new A1BboxViewHolderBinding((RelativeLayout) rootView, a1ViewHolderLayout,
          binding_titleDescriptionLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
