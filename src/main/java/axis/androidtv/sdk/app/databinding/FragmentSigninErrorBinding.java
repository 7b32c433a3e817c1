/*
 * Wraps the fragment_signin_error layout, whose only bound child is an included layout reached
 * through the ID included_layout. bind finds that included view and passes it to
 * SigninErrorBinding.bind, keeping the resulting nested binding as includedLayout, so callers
 * reach the inner views through it.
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

public final class FragmentSigninErrorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SigninErrorBinding includedLayout;

  /**
   * Holds the root and the nested binding; both come from bind, which has already checked the
   * include is present.
   */
  private FragmentSigninErrorBinding(@NonNull RelativeLayout rootView,
      @NonNull SigninErrorBinding includedLayout) {
    this.rootView = rootView;
    this.includedLayout = includedLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSigninErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSigninErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams for the root; attaching is done separately below, and
    // a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_signin_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSigninErrorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.included_layout;
      // The include is fetched as a plain View because its type is decided by the included layout,
      // whose lookups are left to SigninErrorBinding.bind on the next line.
      View includedLayout = ViewBindings.findChildViewById(rootView, id);
      if (includedLayout == null) {
        break missingId;
      }
      SigninErrorBinding binding_includedLayout = SigninErrorBinding.bind(includedLayout);

      // The cast requires the layout's root element to be a RelativeLayout.
      return new FragmentSigninErrorBinding((RelativeLayout) rootView, binding_includedLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
