/*
 * Binds the classification_fragment_item_layout layout: a LinearLayout root with one required
 * TextView, category_btn. inflate creates the tree and bind looks up that view, throwing a
 * NullPointerException that names the ID when it is absent.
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

public final class ClassificationFragmentItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView categoryBtn;

  private ClassificationFragmentItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView categoryBtn) {
    this.rootView = rootView;
    this.categoryBtn = categoryBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClassificationFragmentItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClassificationFragmentItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params to the inflater; the addView call below does the
    // attaching, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.classification_fragment_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClassificationFragmentItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Searches below the root by ID. A null result sets id and leaves the block for the throw.
      TextView categoryBtn = ViewBindings.findChildViewById(rootView, R.id.category_btn);
      if (categoryBtn == null) {
        id = R.id.category_btn;
        break missingId;
      }

      // The cast requires a LinearLayout root, or it throws ClassCastException.
      return new ClassificationFragmentItemLayoutBinding((LinearLayout) rootView, categoryBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
