/*
 * Wraps the classification fragment's layout in typed view references. A caller either calls
 * inflate, which inflates R.layout.fragment_classification and hands the new root to bind, or
 * passes an already-inflated root to bind directly. bind looks up the one required child, then
 * builds an immutable holder or throws naming the missing id.
 */
package axis.androidtv.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.androidtv.sdk.app.R;

public final class FragmentClassificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout menuLayout;

  @NonNull
  public final LinearLayout signInCodeLayout;

  private FragmentClassificationBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout menuLayout, @NonNull LinearLayout signInCodeLayout) {
    this.rootView = rootView;
    this.menuLayout = menuLayout;
    this.signInCodeLayout = signInCodeLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClassificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClassificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params from it, while false leaves
    // attaching to the check below. With attachToParent true and a null parent, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_classification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClassificationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.menu_layout;
      LinearLayout menuLayout = ViewBindings.findChildViewById(rootView, id);
      if (menuLayout == null) {
        break missingId;
      }

      // This view is not looked up by id: the root itself is cast and reused, so signInCodeLayout
      // and getRoot() refer to the same object.
      LinearLayout signInCodeLayout = (LinearLayout) rootView;

      return new FragmentClassificationBinding((LinearLayout) rootView, menuLayout,
          signInCodeLayout);
    }
    // This line is reached only through a break, so id still holds the lookup that returned null
    // and the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
