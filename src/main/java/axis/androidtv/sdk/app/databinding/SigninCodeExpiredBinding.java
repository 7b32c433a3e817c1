/*
 * Binds the signin_code_expired layout to a close view, a request-new-code view and its root
 * LinearLayout. inflate creates the view tree and hands it to bind. bind checks both child ids in
 * order and builds the binding only when both exist; otherwise it throws a NullPointerException
 * carrying the missing resource's name. The root doubles as signInCodeExpiredLayout and as the
 * value of getRoot.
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

public final class SigninCodeExpiredBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView signInClose;

  /**
   * This holds the root view itself, not a child found by id.
   */
  @NonNull
  public final LinearLayout signInCodeExpiredLayout;

  @NonNull
  public final TextView signInRequestNewCode;

  private SigninCodeExpiredBinding(@NonNull LinearLayout rootView, @NonNull TextView signInClose,
      @NonNull LinearLayout signInCodeExpiredLayout, @NonNull TextView signInRequestNewCode) {
    this.rootView = rootView;
    this.signInClose = signInClose;
    this.signInCodeExpiredLayout = signInCodeExpiredLayout;
    this.signInRequestNewCode = signInRequestNewCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SigninCodeExpiredBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are ignored, and the result is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SigninCodeExpiredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached during inflation; the explicit addView below appends it as the
    // parent's last child only when attachToParent is true.
    View root = inflater.inflate(R.layout.signin_code_expired, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SigninCodeExpiredBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.sign_in_close;
      TextView signInClose = ViewBindings.findChildViewById(rootView, id);
      if (signInClose == null) {
        break missingId;
      }

      // A root of another type fails this cast with ClassCastException once sign_in_close has been
      // found, so sign_in_request_new_code is then never checked.
      LinearLayout signInCodeExpiredLayout = (LinearLayout) rootView;

      id = R.id.sign_in_request_new_code;
      TextView signInRequestNewCode = ViewBindings.findChildViewById(rootView, id);
      if (signInRequestNewCode == null) {
        break missingId;
      }

      return new SigninCodeExpiredBinding((LinearLayout) rootView, signInClose,
          signInCodeExpiredLayout, signInRequestNewCode);
    }
    // The full resource name of the failing id makes the message point at the exact layout entry
    // that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
