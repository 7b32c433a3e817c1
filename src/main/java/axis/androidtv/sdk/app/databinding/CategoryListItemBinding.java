/*
 * Binds the category_list_item layout, whose LinearLayout root holds one required TextView,
 * category_btn. inflate builds the tree and passes its root to bind, which throws a
 * NullPointerException naming the ID if that view is absent.
 */
package axis.androidtv.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.androidtv.sdk.app.R;

public final class CategoryListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView categoryBtn;

  private CategoryListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView categoryBtn) {
    this.rootView = rootView;
    this.categoryBtn = categoryBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView rather than by the inflater, so passing true for attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.category_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      TextView categoryBtn = ViewBindings.findChildViewById(rootView, R.id.category_btn);
      if (categoryBtn == null) {
        id = R.id.category_btn;
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new CategoryListItemBinding((LinearLayout) rootView, categoryBtn);
    }
    // Reached only when category_btn was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
