/*
 * Gives typed access to the views of the fragment_sign_up_email layout, so callers read fields
 * instead of repeating ID lookups. Either inflate method inflates the layout and hands the new
 * root to bind, or a caller runs bind on a view tree it already has. bind looks up each required
 * child ID in turn and stops at the first one that is absent, throwing a NullPointerException that
 * names it. A returned instance therefore has every field filled, and it keeps no state beyond
 * these view references.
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

/**
 * The constructor is private, so bind is the only way to get an instance, and every field is
 * final, so a binding keeps the same view references for its whole life.
 */
public final class FragmentSignUpEmailBinding implements ViewBinding {
  /**
   * Root of the bound tree, held as a ConstraintLayout because bind casts the view it is given to
   * that type; getRoot hands back this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Constraints constraintContinue;

  @NonNull
  public final InputField emailField;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final ImageView signUpEmailAppLogo;

  @NonNull
  public final TextView signUpEmailContinueBtn;

  @NonNull
  public final ConstraintLayout signUpEmailFormLl;

  @NonNull
  public final TextView signUpEmailSubtitle;

  @NonNull
  public final TextView signUpEmailTitle;

  @NonNull
  public final PanelInfoView signUpErrorPanel;

  @NonNull
  public final BlockingLoadingBar signUpProgressBar;

  private FragmentSignUpEmailBinding(@NonNull ConstraintLayout rootView,
      @NonNull Constraints constraintContinue, @NonNull InputField emailField,
      @NonNull Guideline guideline2, @NonNull ImageView signUpEmailAppLogo,
      @NonNull TextView signUpEmailContinueBtn, @NonNull ConstraintLayout signUpEmailFormLl,
      @NonNull TextView signUpEmailSubtitle, @NonNull TextView signUpEmailTitle,
      @NonNull PanelInfoView signUpErrorPanel, @NonNull BlockingLoadingBar signUpProgressBar) {
    // The references are stored without checks because bind has already rejected any null before
    // calling this.
    this.rootView = rootView;
    this.constraintContinue = constraintContinue;
    this.emailField = emailField;
    this.guideline2 = guideline2;
    this.signUpEmailAppLogo = signUpEmailAppLogo;
    this.signUpEmailContinueBtn = signUpEmailContinueBtn;
    this.signUpEmailFormLl = signUpEmailFormLl;
    this.signUpEmailSubtitle = signUpEmailSubtitle;
    this.signUpEmailTitle = signUpEmailTitle;
    this.signUpErrorPanel = signUpErrorPanel;
    this.signUpProgressBar = signUpProgressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignUpEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build LayoutParams from, so the layout_*
    // attributes on the layout's root element are not applied until the caller adds the view
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignUpEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets LayoutParams that match it, while attaching is
    // always false here and done by hand below, so bind receives the layout root itself in both
    // cases; attachToParent true needs a non-null parent because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_sign_up_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignUpEmailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes the ID into id before looking it up, so a break leaves id holding the first
    // missing view; lookups run in alphabetical order of ID name, so if both email_field and
    // guideline2 were absent the error would name email_field.
    missingId: {
      id = R.id.constraint_continue;
      Constraints constraintContinue = ViewBindings.findChildViewById(rootView, id);
      if (constraintContinue == null) {
        break missingId;
      }

      id = R.id.email_field;
      InputField emailField = ViewBindings.findChildViewById(rootView, id);
      if (emailField == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.sign_up_email_app_logo;
      ImageView signUpEmailAppLogo = ViewBindings.findChildViewById(rootView, id);
      if (signUpEmailAppLogo == null) {
        break missingId;
      }

      id = R.id.sign_up_email_continue_btn;
      TextView signUpEmailContinueBtn = ViewBindings.findChildViewById(rootView, id);
      if (signUpEmailContinueBtn == null) {
        break missingId;
      }

      id = R.id.sign_up_email_form_ll;
      ConstraintLayout signUpEmailFormLl = ViewBindings.findChildViewById(rootView, id);
      if (signUpEmailFormLl == null) {
        break missingId;
      }

      id = R.id.sign_up_email_subtitle;
      TextView signUpEmailSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (signUpEmailSubtitle == null) {
        break missingId;
      }

      id = R.id.sign_up_email_title;
      TextView signUpEmailTitle = ViewBindings.findChildViewById(rootView, id);
      if (signUpEmailTitle == null) {
        break missingId;
      }

      id = R.id.sign_up_error_panel;
      PanelInfoView signUpErrorPanel = ViewBindings.findChildViewById(rootView, id);
      if (signUpErrorPanel == null) {
        break missingId;
      }

      id = R.id.sign_up_progress_bar;
      BlockingLoadingBar signUpProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (signUpProgressBar == null) {
        break missingId;
      }

      // The cast expects the layout's root element to be a ConstraintLayout; any other root type
      // fails here with a ClassCastException, even after all ten child lookups succeeded.
      return new FragmentSignUpEmailBinding((ConstraintLayout) rootView, constraintContinue,
          emailField, guideline2, signUpEmailAppLogo, signUpEmailContinueBtn, signUpEmailFormLl,
          signUpEmailSubtitle, signUpEmailTitle, signUpErrorPanel, signUpProgressBar);
    }
    // getResourceName turns the numeric ID back into its readable form, package:id/entry, so a
    // missing email field gives a message ending in :id/email_field rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
