/*
 * Binds the password sign-in layout: a password field, show, sign-in and forgot-password texts, an
 * info text, a progress bar and the root layout. Both inflate overloads funnel into bind, which
 * must find six children by id before the constructor runs. Otherwise it throws, naming the first
 * missing one. signInCodeLayout and getRoot return the same RelativeLayout.
 */
package axis.androidtv.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.androidtv.sdk.app.R;

public final class FragmentAndroidSignInPasswordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView forgotPsswdBtn;

  @NonNull
  public final EditText passwordField;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView showBtn;

  @NonNull
  public final TextView signInBtn;

  @NonNull
  public final RelativeLayout signInCodeLayout;

  @NonNull
  public final TextView signinInfo;

  /**
   * Private, so bind is the only caller, which guarantees each field is non-null.
   */
  private FragmentAndroidSignInPasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView forgotPsswdBtn, @NonNull EditText passwordField,
      @NonNull ProgressBar progress, @NonNull TextView showBtn, @NonNull TextView signInBtn,
      @NonNull RelativeLayout signInCodeLayout, @NonNull TextView signinInfo) {
    this.rootView = rootView;
    this.forgotPsswdBtn = forgotPsswdBtn;
    this.passwordField = passwordField;
    this.progress = progress;
    this.showBtn = showBtn;
    this.signInBtn = signInBtn;
    this.signInCodeLayout = signInCodeLayout;
    this.signinInfo = signinInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAndroidSignInPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAndroidSignInPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_android_sign_in_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAndroidSignInPasswordBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Lookups run in field order. With forgot_psswd_btn and password_field present but progress
    // absent, the third check breaks out while id still holds R.id.progress. The message names
    // that resource, and nothing later is searched.
    missingId: {
      id = R.id.forgot_psswd_btn;
      TextView forgotPsswdBtn = ViewBindings.findChildViewById(rootView, id);
      if (forgotPsswdBtn == null) {
        break missingId;
      }

      id = R.id.password_field;
      EditText passwordField = ViewBindings.findChildViewById(rootView, id);
      if (passwordField == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.show_btn;
      TextView showBtn = ViewBindings.findChildViewById(rootView, id);
      if (showBtn == null) {
        break missingId;
      }

      id = R.id.sign_in_btn;
      TextView signInBtn = ViewBindings.findChildViewById(rootView, id);
      if (signInBtn == null) {
        break missingId;
      }

      // The root is taken by cast in the middle of the lookups, so a wrong root type raises
      // ClassCastException before signin_info is even checked.
      RelativeLayout signInCodeLayout = (RelativeLayout) rootView;

      id = R.id.signin_info;
      TextView signinInfo = ViewBindings.findChildViewById(rootView, id);
      if (signinInfo == null) {
        break missingId;
      }

      return new FragmentAndroidSignInPasswordBinding((RelativeLayout) rootView, forgotPsswdBtn,
          passwordField, progress, showBtn, signInBtn, signInCodeLayout, signinInfo);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
