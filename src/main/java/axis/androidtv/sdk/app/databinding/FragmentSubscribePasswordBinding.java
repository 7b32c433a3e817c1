/*
 * Holds typed references to the fifteen child views of the fragment_subscribe_password layout,
 * whose root is a RelativeLayout. Callers get an instance from inflate, which inflates the layout
 * and hands its root to bind, or from bind directly on an existing root. bind resolves each id in
 * a fixed order and builds the binding only if every one is found, so no field is left null. The
 * first missing id is reported in a NullPointerException. All fields are final and set once in the
 * private constructor.
 */
package axis.androidtv.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.androidtv.sdk.app.R;

public final class FragmentSubscribePasswordBinding implements ViewBinding {
  /**
   * Private and typed as RelativeLayout, matching the cast in bind; callers reach it through
   * getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox checkEmail;

  @NonNull
  public final TextView checkEmailText;

  @NonNull
  public final TextView cookieBtn;

  @NonNull
  public final TextView createAccountBtn;

  /**
   * A Guideline is a ConstraintLayout helper view, but here it is looked up and required like any
   * other child, so removing it from the layout makes bind throw.
   */
  @NonNull
  public final Guideline glCenter;

  @NonNull
  public final EditText nameField;

  @NonNull
  public final EditText passwordField;

  @NonNull
  public final TextView privacyPolicyBtn;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView showBtn;

  @NonNull
  public final LinearLayout signupTermsConditions;

  @NonNull
  public final EditText surnameField;

  @NonNull
  public final TextView termsBtn;

  @NonNull
  public final TextView textZa;

  @NonNull
  public final TextView titleTextView;

  /**
   * Only bind calls this, and only after every lookup has returned a view, so each stored
   * reference is non-null.
   */
  private FragmentSubscribePasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox checkEmail, @NonNull TextView checkEmailText, @NonNull TextView cookieBtn,
      @NonNull TextView createAccountBtn, @NonNull Guideline glCenter,
      @NonNull EditText nameField, @NonNull EditText passwordField,
      @NonNull TextView privacyPolicyBtn, @NonNull ProgressBar progress,
      @NonNull TextView showBtn, @NonNull LinearLayout signupTermsConditions,
      @NonNull EditText surnameField, @NonNull TextView termsBtn, @NonNull TextView textZa,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.checkEmail = checkEmail;
    this.checkEmailText = checkEmailText;
    this.cookieBtn = cookieBtn;
    this.createAccountBtn = createAccountBtn;
    this.glCenter = glCenter;
    this.nameField = nameField;
    this.passwordField = passwordField;
    this.privacyPolicyBtn = privacyPolicyBtn;
    this.progress = progress;
    this.showBtn = showBtn;
    this.signupTermsConditions = signupTermsConditions;
    this.surnameField = surnameField;
    this.termsBtn = termsBtn;
    this.textZa = textZa;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubscribePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the inflater applies no parent-derived layout
    // params to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubscribePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach off so the result is the layout root itself; with attach on the
    // inflater would return the parent, which bind would then search and cast in place of the
    // root.
    View root = inflater.inflate(R.layout.fragment_subscribe_password, parent, false);
    // A true flag with a null parent fails at addView, so callers passing true must supply a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root is attached, so a missing child is reported while the root already
    // sits in parent.
    return bind(root);
  }

  @NonNull
  public static FragmentSubscribePasswordBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any null lookup breaks out with id naming the failed view. For example, if check_email and
    // check_email_text are found but cookie_btn is not, id holds R.id.cookie_btn and no later ids
    // are searched.
    missingId: {
      id = R.id.check_email;
      CheckBox checkEmail = ViewBindings.findChildViewById(rootView, id);
      if (checkEmail == null) {
        break missingId;
      }

      id = R.id.check_email_text;
      TextView checkEmailText = ViewBindings.findChildViewById(rootView, id);
      if (checkEmailText == null) {
        break missingId;
      }

      id = R.id.cookie_btn;
      TextView cookieBtn = ViewBindings.findChildViewById(rootView, id);
      if (cookieBtn == null) {
        break missingId;
      }

      id = R.id.create_account_btn;
      TextView createAccountBtn = ViewBindings.findChildViewById(rootView, id);
      if (createAccountBtn == null) {
        break missingId;
      }

      id = R.id.gl_center;
      Guideline glCenter = ViewBindings.findChildViewById(rootView, id);
      if (glCenter == null) {
        break missingId;
      }

      id = R.id.name_field;
      EditText nameField = ViewBindings.findChildViewById(rootView, id);
      if (nameField == null) {
        break missingId;
      }

      id = R.id.password_field;
      EditText passwordField = ViewBindings.findChildViewById(rootView, id);
      if (passwordField == null) {
        break missingId;
      }

      id = R.id.privacy_policy_btn;
      TextView privacyPolicyBtn = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyBtn == null) {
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

      id = R.id.signup_terms_conditions;
      LinearLayout signupTermsConditions = ViewBindings.findChildViewById(rootView, id);
      if (signupTermsConditions == null) {
        break missingId;
      }

      id = R.id.surname_field;
      EditText surnameField = ViewBindings.findChildViewById(rootView, id);
      if (surnameField == null) {
        break missingId;
      }

      id = R.id.terms_btn;
      TextView termsBtn = ViewBindings.findChildViewById(rootView, id);
      if (termsBtn == null) {
        break missingId;
      }

      id = R.id.text_za;
      TextView textZa = ViewBindings.findChildViewById(rootView, id);
      if (textZa == null) {
        break missingId;
      }

      // This is the last lookup, so reaching the return below means all fifteen views were found.
      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed, so a root that is not a RelativeLayout
      // throws ClassCastException rather than the missing-view message.
      return new FragmentSubscribePasswordBinding((RelativeLayout) rootView, checkEmail,
          checkEmailText, cookieBtn, createAccountBtn, glCenter, nameField, passwordField,
          privacyPolicyBtn, progress, showBtn, signupTermsConditions, surnameField, termsBtn,
          textZa, titleTextView);
    }
    // Reached only by a break; the resource name gives a readable form of the failing id for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
