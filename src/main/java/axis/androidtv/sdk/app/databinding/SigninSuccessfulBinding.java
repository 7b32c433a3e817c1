/*
 * Binds the signin_successful layout to a logo image, a description text and its root
 * LinearLayout. Each inflate path ends in bind, which looks up the logo and description by id and
 * throws a NullPointerException naming whichever is found missing first. The root is then cast and
 * stored both as signInSuccessLayout and as the private view returned by getRoot.
 */
package axis.androidtv.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.androidtv.sdk.app.R;

public final class SigninSuccessfulBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icMenuLogo;

  @NonNull
  public final TextView signInSuccessDescription;

  /**
   * This is the root view, taken by cast in bind rather than by id lookup.
   */
  @NonNull
  public final LinearLayout signInSuccessLayout;

  private SigninSuccessfulBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView icMenuLogo, @NonNull TextView signInSuccessDescription,
      @NonNull LinearLayout signInSuccessLayout) {
    this.rootView = rootView;
    this.icMenuLogo = icMenuLogo;
    this.signInSuccessDescription = signInSuccessDescription;
    this.signInSuccessLayout = signInSuccessLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SigninSuccessfulBinding inflate(@NonNull LayoutInflater inflater) {
    // The layout is inflated without a parent, so the caller is responsible for attaching
    // getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SigninSuccessfulBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes layout params; attachment happens afterwards when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.signin_successful, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SigninSuccessfulBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.ic_menu_logo;
      ImageView icMenuLogo = ViewBindings.findChildViewById(rootView, id);
      if (icMenuLogo == null) {
        break missingId;
      }

      id = R.id.sign_in_success_description;
      TextView signInSuccessDescription = ViewBindings.findChildViewById(rootView, id);
      if (signInSuccessDescription == null) {
        break missingId;
      }

      // The cast comes after both lookups, so a missing child is reported before a wrong root type
      // would raise ClassCastException.
      LinearLayout signInSuccessLayout = (LinearLayout) rootView;

      return new SigninSuccessfulBinding((LinearLayout) rootView, icMenuLogo,
          signInSuccessDescription, signInSuccessLayout);
    }
    // id still holds the lookup that failed, e.g. sign_in_success_description when the logo was
    // found but the description was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
