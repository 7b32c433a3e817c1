/*
 * Binds the sign-in-by-code screen, a ConstraintLayout root whose seventeen bound descendants
 * include code and URL texts, a progress bar, expired-code and request-on-error layouts, a
 * Guideline and an included sign-in-success block. inflate builds the tree and passes it to bind,
 * which looks the children up in field order. It stops at the first missing one and throws a
 * NullPointerException naming it. The success block is not stored as a view: its subtree goes
 * through SigninSuccessfulBinding.bind, and that binding is kept. All fields are final and
 * non-null once construction succeeds.
 */
package axis.androidtv.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.androidtv.sdk.app.R;

public final class FragmentSignInCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested ConstraintLayout found by id, separate from rootView.
   */
  @NonNull
  public final ConstraintLayout baseContentLayout;

  @NonNull
  public final LinearLayout codeExpiredLayout;

  @NonNull
  public final TextView codeRequestWithCodeExpired;

  @NonNull
  public final TextView codeTextView;

  /**
   * A Guideline is a View, so it is looked up and null-checked like the visible children.
   */
  @NonNull
  public final Guideline glCode;

  @NonNull
  public final ImageView ivComputer;

  @NonNull
  public final LinearLayout layoutSign1;

  @NonNull
  public final TextView pinAndPairMessage;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView requestCodeOnError;

  @NonNull
  public final LinearLayout requestCodeOnErrorLayout;

  @NonNull
  public final LinearLayout signInCodeHeaderLayout;

  @NonNull
  public final TextView signInUrlTextView;

  /**
   * Holds the binding of the included subtree, not the View itself; bind builds it before
   * titleTextView is searched.
   */
  @NonNull
  public final SigninSuccessfulBinding signinSuccessful;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView tvSign2;

  @NonNull
  public final TextView tvSign3;

  /**
   * Private, so bind is the single caller and each of the eighteen fields arrives non-null.
   */
  private FragmentSignInCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout baseContentLayout, @NonNull LinearLayout codeExpiredLayout,
      @NonNull TextView codeRequestWithCodeExpired, @NonNull TextView codeTextView,
      @NonNull Guideline glCode, @NonNull ImageView ivComputer, @NonNull LinearLayout layoutSign1,
      @NonNull TextView pinAndPairMessage, @NonNull ProgressBar progress,
      @NonNull TextView requestCodeOnError, @NonNull LinearLayout requestCodeOnErrorLayout,
      @NonNull LinearLayout signInCodeHeaderLayout, @NonNull TextView signInUrlTextView,
      @NonNull SigninSuccessfulBinding signinSuccessful, @NonNull TextView titleTextView,
      @NonNull TextView tvSign2, @NonNull TextView tvSign3) {
    this.rootView = rootView;
    this.baseContentLayout = baseContentLayout;
    this.codeExpiredLayout = codeExpiredLayout;
    this.codeRequestWithCodeExpired = codeRequestWithCodeExpired;
    this.codeTextView = codeTextView;
    this.glCode = glCode;
    this.ivComputer = ivComputer;
    this.layoutSign1 = layoutSign1;
    this.pinAndPairMessage = pinAndPairMessage;
    this.progress = progress;
    this.requestCodeOnError = requestCodeOnError;
    this.requestCodeOnErrorLayout = requestCodeOnErrorLayout;
    this.signInCodeHeaderLayout = signInCodeHeaderLayout;
    this.signInUrlTextView = signInUrlTextView;
    this.signinSuccessful = signinSuccessful;
    this.titleTextView = titleTextView;
    this.tvSign2 = tvSign2;
    this.tvSign3 = tvSign3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignInCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to take layout params from; the caller attaches getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignInCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params and attaching is done below. A true attachToParent with
    // a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_sign_in_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignInCodeBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Checks run in field order. If baseContentLayout, codeExpiredLayout and
    // codeRequestWithCodeExpired exist but codeTextView does not, the fourth check breaks out with
    // id equal to R.id.codeTextView. The message names that resource alone.
    missingId: {
      id = R.id.baseContentLayout;
      ConstraintLayout baseContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (baseContentLayout == null) {
        break missingId;
      }

      id = R.id.codeExpiredLayout;
      LinearLayout codeExpiredLayout = ViewBindings.findChildViewById(rootView, id);
      if (codeExpiredLayout == null) {
        break missingId;
      }

      id = R.id.codeRequestWithCodeExpired;
      TextView codeRequestWithCodeExpired = ViewBindings.findChildViewById(rootView, id);
      if (codeRequestWithCodeExpired == null) {
        break missingId;
      }

      id = R.id.codeTextView;
      TextView codeTextView = ViewBindings.findChildViewById(rootView, id);
      if (codeTextView == null) {
        break missingId;
      }

      // Found like any view, so a layout without this guideline fails binding with glCode named.
      id = R.id.glCode;
      Guideline glCode = ViewBindings.findChildViewById(rootView, id);
      if (glCode == null) {
        break missingId;
      }

      id = R.id.ivComputer;
      ImageView ivComputer = ViewBindings.findChildViewById(rootView, id);
      if (ivComputer == null) {
        break missingId;
      }

      id = R.id.layoutSign1;
      LinearLayout layoutSign1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutSign1 == null) {
        break missingId;
      }

      id = R.id.pin_and_pair_message;
      TextView pinAndPairMessage = ViewBindings.findChildViewById(rootView, id);
      if (pinAndPairMessage == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.requestCodeOnError;
      TextView requestCodeOnError = ViewBindings.findChildViewById(rootView, id);
      if (requestCodeOnError == null) {
        break missingId;
      }

      id = R.id.requestCodeOnErrorLayout;
      LinearLayout requestCodeOnErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (requestCodeOnErrorLayout == null) {
        break missingId;
      }

      id = R.id.signInCodeHeaderLayout;
      LinearLayout signInCodeHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (signInCodeHeaderLayout == null) {
        break missingId;
      }

      id = R.id.signInUrlTextView;
      TextView signInUrlTextView = ViewBindings.findChildViewById(rootView, id);
      if (signInUrlTextView == null) {
        break missingId;
      }

      id = R.id.signin_successful;
      // Typed as a plain View, because only its presence is checked here. Its subtree is handed to
      // SigninSuccessfulBinding.bind on the next line.
      View signinSuccessful = ViewBindings.findChildViewById(rootView, id);
      if (signinSuccessful == null) {
        break missingId;
      }
      // Runs before titleTextView, tvSign2 and tvSign3 are searched, so any exception raised by
      // this call surfaces ahead of a missing-view error for those three.
      SigninSuccessfulBinding binding_signinSuccessful = SigninSuccessfulBinding.bind(signinSuccessful);

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.tvSign2;
      TextView tvSign2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSign2 == null) {
        break missingId;
      }

      id = R.id.tvSign3;
      TextView tvSign3 = ViewBindings.findChildViewById(rootView, id);
      if (tvSign3 == null) {
        break missingId;
      }

      // The root cast comes last, after every child and the nested binding have succeeded; a root
      // of another class throws ClassCastException here.
      return new FragmentSignInCodeBinding((ConstraintLayout) rootView, baseContentLayout,
          codeExpiredLayout, codeRequestWithCodeExpired, codeTextView, glCode, ivComputer,
          layoutSign1, pinAndPairMessage, progress, requestCodeOnError, requestCodeOnErrorLayout,
          signInCodeHeaderLayout, signInUrlTextView, binding_signinSuccessful, titleTextView,
          tvSign2, tvSign3);
    }
    // The numeric id becomes its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
