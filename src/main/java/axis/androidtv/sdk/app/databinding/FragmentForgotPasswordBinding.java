/*
 * Gives the forgot-password screen typed access to the eleven views it needs under a
 * ConstraintLayout root: the logo, title and subtitle, the email input, the reset and cancel text
 * buttons, the error panel, the blocking progress bar, the nested form layout, a Constraints view
 * and a guideline. Callers get an instance only from inflate, which inflates
 * R.layout.fragment_forgot_password and then calls bind, or from bind with an existing root. Every
 * field is final and set once in the private constructor, so the holder does not change after bind
 * returns.
 */
package axis.androidtv.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Constraints;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.androidtv.sdk.app.R;
import axis.androidtv.sdk.app.ui.widget.BlockingLoadingBar;
import axis.androidtv.sdk.app.ui.widget.InputField;
import axis.androidtv.sdk.app.ui.widget.PanelInfoView;

public final class FragmentForgotPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field is typed as Constraints. The generic lookup casts to that class, so a view of
   * another class under this id causes ClassCastException in bind rather than a missing-view
   * error.
   */
  @NonNull
  public final Constraints constraintContinue;

  @NonNull
  public final ImageView forgotPassAppLogo;

  @NonNull
  public final TextView forgotPassCancelBtn;

  @NonNull
  public final InputField forgotPassEmailField;

  @NonNull
  public final PanelInfoView forgotPassErrorPanel;

  /**
   * A ConstraintLayout found by id inside the root, distinct from the root ConstraintLayout that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout forgotPassFormLl;

  @NonNull
  public final BlockingLoadingBar forgotPassProgressBar;

  @NonNull
  public final TextView forgotPassResetBtn;

  @NonNull
  public final TextView forgotPassSubtitle;

  @NonNull
  public final TextView forgotPassTitle;

  @NonNull
  public final Guideline guideline2;

  private FragmentForgotPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull Constraints constraintContinue, @NonNull ImageView forgotPassAppLogo,
      @NonNull TextView forgotPassCancelBtn, @NonNull InputField forgotPassEmailField,
      @NonNull PanelInfoView forgotPassErrorPanel,
      @NonNull ConstraintLayout forgotPassFormLl,
      @NonNull BlockingLoadingBar forgotPassProgressBar,
      @NonNull TextView forgotPassResetBtn, @NonNull TextView forgotPassSubtitle,
      @NonNull TextView forgotPassTitle, @NonNull Guideline guideline2) {
    this.rootView = rootView;
    this.constraintContinue = constraintContinue;
    this.forgotPassAppLogo = forgotPassAppLogo;
    this.forgotPassCancelBtn = forgotPassCancelBtn;
    this.forgotPassEmailField = forgotPassEmailField;
    this.forgotPassErrorPanel = forgotPassErrorPanel;
    this.forgotPassFormLl = forgotPassFormLl;
    this.forgotPassProgressBar = forgotPassProgressBar;
    this.forgotPassResetBtn = forgotPassResetBtn;
    this.forgotPassSubtitle = forgotPassSubtitle;
    this.forgotPassTitle = forgotPassTitle;
    this.guideline2 = guideline2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflater has nothing to derive the root's layout params from, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_forgot_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForgotPasswordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The eleven lookups run in declaration order and the first null breaks out. For example, if
    // forgot_pass_email_field is absent, id is left at R.id.forgot_pass_email_field, the remaining
    // seven lookups are skipped and the exception names that id.
    missingId: {
      id = R.id.constraint_continue;
      Constraints constraintContinue = ViewBindings.findChildViewById(rootView, id);
      if (constraintContinue == null) {
        break missingId;
      }

      id = R.id.forgot_pass_app_logo;
      ImageView forgotPassAppLogo = ViewBindings.findChildViewById(rootView, id);
      if (forgotPassAppLogo == null) {
        break missingId;
      }

      id = R.id.forgot_pass_cancel_btn;
      TextView forgotPassCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (forgotPassCancelBtn == null) {
        break missingId;
      }

      id = R.id.forgot_pass_email_field;
      InputField forgotPassEmailField = ViewBindings.findChildViewById(rootView, id);
      if (forgotPassEmailField == null) {
        break missingId;
      }

      id = R.id.forgot_pass_error_panel;
      PanelInfoView forgotPassErrorPanel = ViewBindings.findChildViewById(rootView, id);
      if (forgotPassErrorPanel == null) {
        break missingId;
      }

      id = R.id.forgot_pass_form_ll;
      ConstraintLayout forgotPassFormLl = ViewBindings.findChildViewById(rootView, id);
      if (forgotPassFormLl == null) {
        break missingId;
      }

      id = R.id.forgot_pass_progress_bar;
      BlockingLoadingBar forgotPassProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (forgotPassProgressBar == null) {
        break missingId;
      }

      id = R.id.forgot_pass_reset_btn;
      TextView forgotPassResetBtn = ViewBindings.findChildViewById(rootView, id);
      if (forgotPassResetBtn == null) {
        break missingId;
      }

      id = R.id.forgot_pass_subtitle;
      TextView forgotPassSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (forgotPassSubtitle == null) {
        break missingId;
      }

      id = R.id.forgot_pass_title;
      TextView forgotPassTitle = ViewBindings.findChildViewById(rootView, id);
      if (forgotPassTitle == null) {
        break missingId;
      }

      id = R.id.guideline2;
      // Guideline is a ConstraintLayout helper view, so it is found and held like any other child
      // even though it draws nothing.
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind receives a root that is not a
      // ConstraintLayout.
      return new FragmentForgotPasswordBinding((ConstraintLayout) rootView, constraintContinue,
          forgotPassAppLogo, forgotPassCancelBtn, forgotPassEmailField, forgotPassErrorPanel,
          forgotPassFormLl, forgotPassProgressBar, forgotPassResetBtn, forgotPassSubtitle,
          forgotPassTitle, guideline2);
    }
    // getResourceName turns the numeric id back into its resource name for the message. Throwing
    // here means no caller ever receives a binding with a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
