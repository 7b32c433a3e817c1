/*
 * Binds the signin_code_confirm layout to a confirm button, a message view and its root
 * LinearLayout. Both inflate overloads lead to bind, which finds the two child views by id and
 * throws a NullPointerException naming the first one missing. The root itself is cast and exposed
 * twice, as the value of getRoot and as signInConfirmLayout.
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

public final class SigninCodeConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView signInConfirmBtn;

  /**
   * This is the same object as the root returned by getRoot; it is never looked up by id.
   */
  @NonNull
  public final LinearLayout signInConfirmLayout;

  @NonNull
  public final TextView signInConfirmMsg;

  private SigninCodeConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull TextView signInConfirmBtn, @NonNull LinearLayout signInConfirmLayout,
      @NonNull TextView signInConfirmMsg) {
    this.rootView = rootView;
    this.signInConfirmBtn = signInConfirmBtn;
    this.signInConfirmLayout = signInConfirmLayout;
    this.signInConfirmMsg = signInConfirmMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SigninCodeConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // The view is inflated detached, so the caller must place getRoot() in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SigninCodeConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching, when requested, happens explicitly
    // on the next lines.
    View root = inflater.inflate(R.layout.signin_code_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SigninCodeConfirmBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.sign_in_confirm_btn;
      TextView signInConfirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (signInConfirmBtn == null) {
        break missingId;
      }

      // The cast sits between the two lookups: a missing sign_in_confirm_btn is reported first,
      // but a root that is not a LinearLayout throws ClassCastException before sign_in_confirm_msg
      // is checked.
      LinearLayout signInConfirmLayout = (LinearLayout) rootView;

      id = R.id.sign_in_confirm_msg;
      TextView signInConfirmMsg = ViewBindings.findChildViewById(rootView, id);
      if (signInConfirmMsg == null) {
        break missingId;
      }

      return new SigninCodeConfirmBinding((LinearLayout) rootView, signInConfirmBtn,
          signInConfirmLayout, signInConfirmMsg);
    }
    // This line is reached only through a break, with id naming the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
