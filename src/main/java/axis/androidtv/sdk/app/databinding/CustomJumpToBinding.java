/*
 * Wraps the custom_jump_to layout, a RelativeLayout root holding one required TextView, and gives
 * callers typed access to both. Either inflate overload builds the view tree and then passes it to
 * bind. bind looks up the child and fails with a NullPointerException naming the resource if it is
 * absent.
 */
package axis.androidtv.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.androidtv.sdk.app.R;

public final class CustomJumpToBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView subCategoryNav;

  private CustomJumpToBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView subCategoryNav) {
    this.rootView = rootView;
    this.subCategoryNav = subCategoryNav;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomJumpToBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomJumpToBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the inflater give root the parent's layout params.
    // Attaching is done by hand just after, which needs a non-null parent whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.custom_jump_to, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomJumpToBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup jumps out of this labeled block with id set, so the code after the block
    // runs only to report the missing view.
    missingId: {
      TextView subCategoryNav = ViewBindings.findChildViewById(rootView, R.id.sub_category_nav);
      if (subCategoryNav == null) {
        id = R.id.sub_category_nav;
        break missingId;
      }

      return new CustomJumpToBinding((RelativeLayout) rootView, subCategoryNav);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
