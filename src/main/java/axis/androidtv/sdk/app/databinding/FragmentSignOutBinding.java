/*
 * Inflates or wraps the fragment_sign_out layout and keeps typed references to its RelativeLayout
 * root and three children. Both inflate overloads route through bind, which requires all three
 * children and builds the binding only when each one is found.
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

public final class FragmentSignOutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView signOutCancelText;

  @NonNull
  public final LinearLayout signOutLayout;

  @NonNull
  public final TextView signOutText;

  private FragmentSignOutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView signOutCancelText, @NonNull LinearLayout signOutLayout,
      @NonNull TextView signOutText) {
    this.rootView = rootView;
    this.signOutCancelText = signOutCancelText;
    this.signOutLayout = signOutLayout;
    this.signOutText = signOutText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignOutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false in this call so the layout root is returned. The addView below attaches
    // it, and a true attachToParent then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_sign_out, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignOutBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.sign_out_cancel_text;
      TextView signOutCancelText = ViewBindings.findChildViewById(rootView, id);
      if (signOutCancelText == null) {
        break missingId;
      }

      id = R.id.sign_out_layout;
      LinearLayout signOutLayout = ViewBindings.findChildViewById(rootView, id);
      if (signOutLayout == null) {
        break missingId;
      }

      id = R.id.sign_out_text;
      TextView signOutText = ViewBindings.findChildViewById(rootView, id);
      if (signOutText == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root. Any other root type throws ClassCastException
      // after all three children were found.
      return new FragmentSignOutBinding((RelativeLayout) rootView, signOutCancelText, signOutLayout,
          signOutText);
    }
    // Only a break reaches here, so id is the first missing view in the order cancel text, layout,
    // text; if all three are absent, only sign_out_cancel_text is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
