/*
 * Inflates or wraps the fragment_sign_in_email_pass layout and holds typed, final references to
 * its ConstraintLayout root and thirteen children, including InputField, PanelInfoView and
 * BlockingLoadingBar widgets. Each inflate path funnels into bind, which looks the children up one
 * by one in a fixed order and throws on the first one it cannot find. The private constructor is
 * reached only after every lookup has passed, so every public field is non-null for the life of
 * the binding. The binding only holds references; the views belong to whatever hierarchy getRoot()
 * is added to.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Constraints;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.androidtv.sdk.app.R;
import axis.androidtv.sdk.app.ui.widget.BlockingLoadingBar;
import axis.androidtv.sdk.app.ui.widget.InputField;
import axis.androidtv.sdk.app.ui.widget.PanelInfoView;

public final class FragmentSignInEmailPassBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The typed assignment from findChildViewById casts the found view. A view of another class
   * under this id makes bind throw ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final Constraints constraintContinue;

  /**
   * A guideline is looked up and null-checked like any visible child, so removing it from the
   * layout makes bind fail even if no caller uses this field.
   */
  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final TextView signInBtn;

  @NonNull
  public final PanelInfoView signInEmailErrorPanel;

  /**
   * This ConstraintLayout is a separate child found by id, not the root; getRoot() returns
   * rootView, never this field.
   */
  @NonNull
  public final ConstraintLayout signInEmailFormLl;

  @NonNull
  public final InputField signInEmailInput;

  @NonNull
  public final LinearLayout signInPassForm;

  @NonNull
  public final ImageView signInPassLogo;

  @NonNull
  public final BlockingLoadingBar signInPassProgressBar;

  @NonNull
  public final TextView signInPassSubtitle;

  @NonNull
  public final TextView signInPassTitle;

  @NonNull
  public final InputField signInPasswordInput;

  @NonNull
  public final TextView signInResetPassBtn;

  private FragmentSignInEmailPassBinding(@NonNull ConstraintLayout rootView,
      @NonNull Constraints constraintContinue, @NonNull Guideline guideline2,
      @NonNull TextView signInBtn, @NonNull PanelInfoView signInEmailErrorPanel,
      @NonNull ConstraintLayout signInEmailFormLl, @NonNull InputField signInEmailInput,
      @NonNull LinearLayout signInPassForm, @NonNull ImageView signInPassLogo,
      @NonNull BlockingLoadingBar signInPassProgressBar, @NonNull TextView signInPassSubtitle,
      @NonNull TextView signInPassTitle, @NonNull InputField signInPasswordInput,
      @NonNull TextView signInResetPassBtn) {
    this.rootView = rootView;
    this.constraintContinue = constraintContinue;
    this.guideline2 = guideline2;
    this.signInBtn = signInBtn;
    this.signInEmailErrorPanel = signInEmailErrorPanel;
    this.signInEmailFormLl = signInEmailFormLl;
    this.signInEmailInput = signInEmailInput;
    this.signInPassForm = signInPassForm;
    this.signInPassLogo = signInPassLogo;
    this.signInPassProgressBar = signInPassProgressBar;
    this.signInPassSubtitle = signInPassSubtitle;
    this.signInPassTitle = signInPassTitle;
    this.signInPasswordInput = signInPasswordInput;
    this.signInResetPassBtn = signInResetPassBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignInEmailPassBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignInEmailPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call, so the inflater returns the layout root itself. When
    // attachToParent is true, the manual addView below then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_sign_in_email_pass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignInEmailPassBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.constraint_continue;
      // The library returns null when rootView is not a ViewGroup. Binding a plain View therefore
      // reports constraint_continue, the first id checked, as missing.
      Constraints constraintContinue = ViewBindings.findChildViewById(rootView, id);
      if (constraintContinue == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.sign_in_btn;
      TextView signInBtn = ViewBindings.findChildViewById(rootView, id);
      if (signInBtn == null) {
        break missingId;
      }

      id = R.id.sign_in_email_error_panel;
      PanelInfoView signInEmailErrorPanel = ViewBindings.findChildViewById(rootView, id);
      if (signInEmailErrorPanel == null) {
        break missingId;
      }

      id = R.id.sign_in_email_form_ll;
      ConstraintLayout signInEmailFormLl = ViewBindings.findChildViewById(rootView, id);
      if (signInEmailFormLl == null) {
        break missingId;
      }

      id = R.id.sign_in_email_input;
      InputField signInEmailInput = ViewBindings.findChildViewById(rootView, id);
      if (signInEmailInput == null) {
        break missingId;
      }

      id = R.id.sign_in_pass_form;
      LinearLayout signInPassForm = ViewBindings.findChildViewById(rootView, id);
      if (signInPassForm == null) {
        break missingId;
      }

      id = R.id.sign_in_pass_logo;
      ImageView signInPassLogo = ViewBindings.findChildViewById(rootView, id);
      if (signInPassLogo == null) {
        break missingId;
      }

      id = R.id.sign_in_pass_progress_bar;
      BlockingLoadingBar signInPassProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (signInPassProgressBar == null) {
        break missingId;
      }

      id = R.id.sign_in_pass_subtitle;
      TextView signInPassSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (signInPassSubtitle == null) {
        break missingId;
      }

      id = R.id.sign_in_pass_title;
      TextView signInPassTitle = ViewBindings.findChildViewById(rootView, id);
      if (signInPassTitle == null) {
        break missingId;
      }

      id = R.id.sign_in_password_input;
      InputField signInPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (signInPasswordInput == null) {
        break missingId;
      }

      id = R.id.sign_in_reset_pass_btn;
      TextView signInResetPassBtn = ViewBindings.findChildViewById(rootView, id);
      if (signInResetPassBtn == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; a different root type fails
      // here with ClassCastException even though every child was found.
      return new FragmentSignInEmailPassBinding((ConstraintLayout) rootView, constraintContinue,
          guideline2, signInBtn, signInEmailErrorPanel, signInEmailFormLl, signInEmailInput,
          signInPassForm, signInPassLogo, signInPassProgressBar, signInPassSubtitle, signInPassTitle,
          signInPasswordInput, signInResetPassBtn);
    }
    // Only a break reaches this point, so id names the first missing view in lookup order.
    // getResourceName gives the package:type/entry form; for example, if only the sign-in button
    // is absent, the message ends in id/sign_in_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
