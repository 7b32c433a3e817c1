/*
 * Gives typed access to the views of the fragment_sign_up_password layout: three InputField
 * widgets, a checkbox, several text views, grouping containers, an error panel and loading views.
 * inflate inflates the layout without attaching it, adds it to the parent only on request, and
 * passes the root to bind. bind resolves all 22 child IDs one after another, and the object is
 * built only when every lookup returned a view. If any lookup fails, the NullPointerException
 * names the first missing ID, so a caller never receives a partly bound instance.
 */
package axis.androidtv.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.androidtv.sdk.app.R;
import axis.androidtv.sdk.app.ui.widget.BlockingLoadingBar;
import axis.androidtv.sdk.app.ui.widget.InputField;
import axis.androidtv.sdk.app.ui.widget.PanelInfoView;

/**
 * Instances come only from bind through the private constructor, and the 23 final fields, the root
 * plus 22 children, stay fixed for the life of the binding.
 */
public final class FragmentSignUpPasswordBinding implements ViewBinding {
  /**
   * Root of the bound tree, typed as ConstraintLayout to match the cast in bind; getRoot returns
   * it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This ID name also appears in FragmentSignUpEmailBinding, which causes no clash because each
   * binding searches only under the root it was given.
   */
  @NonNull
  public final Guideline guideline2;

  /**
   * The field name and ID are used as they stand; here the view is looked up under this layout's
   * root, not the email layout's, even though the name matches a field there.
   */
  @NonNull
  public final ConstraintLayout signUpEmailFormLl;

  /**
   * This field, signUpLastnameInput and signUpPasswordInput are all InputField, the same widget
   * type the email binding uses for emailField.
   */
  @NonNull
  public final InputField signUpFirstnameInput;

  @NonNull
  public final InputField signUpLastnameInput;

  @NonNull
  public final LinearLayout signUpMarketingLegalWrapper;

  @NonNull
  public final TextView signUpPassCreateAccountBtn;

  @NonNull
  public final PanelInfoView signUpPassErrorPanel;

  @NonNull
  public final LinearLayout signUpPassForm;

  @NonNull
  public final TextView signUpPassLegalText;

  @NonNull
  public final FrameLayout signUpPassLegalWrapper;

  @NonNull
  public final LinearLayout signUpPassLinksWrapper;

  @NonNull
  public final ImageView signUpPassLogo;

  /**
   * Typed as AppCompatCheckBox, so the checked state is available through the CheckBox API without
   * a cast.
   */
  @NonNull
  public final AppCompatCheckBox signUpPassMarketingCheckbox;

  @NonNull
  public final LinearLayout signUpPassMarketingLl;

  @NonNull
  public final TextView signUpPassMarketingTv;

  /**
   * This field and signUpPassLegalWrapper are held as FrameLayout, so only container and View
   * methods are reachable through them without a cast.
   */
  @NonNull
  public final FrameLayout signUpPassOverlayLoading;

  @NonNull
  public final TextView signUpPassPrivacyBtn;

  @NonNull
  public final BlockingLoadingBar signUpPassProgressBar;

  @NonNull
  public final TextView signUpPassSubtitle;

  @NonNull
  public final TextView signUpPassTermsBtn;

  @NonNull
  public final TextView signUpPassTitle;

  @NonNull
  public final InputField signUpPasswordInput;

  /**
   * Seven TextView, four LinearLayout, three InputField, two FrameLayout and two ConstraintLayout
   * parameters share types, so swapping two of them in bind's call still compiles and silently
   * binds a field to the wrong view; keep the argument order matched to this list.
   */
  private FragmentSignUpPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline2, @NonNull ConstraintLayout signUpEmailFormLl,
      @NonNull InputField signUpFirstnameInput, @NonNull InputField signUpLastnameInput,
      @NonNull LinearLayout signUpMarketingLegalWrapper,
      @NonNull TextView signUpPassCreateAccountBtn, @NonNull PanelInfoView signUpPassErrorPanel,
      @NonNull LinearLayout signUpPassForm, @NonNull TextView signUpPassLegalText,
      @NonNull FrameLayout signUpPassLegalWrapper, @NonNull LinearLayout signUpPassLinksWrapper,
      @NonNull ImageView signUpPassLogo, @NonNull AppCompatCheckBox signUpPassMarketingCheckbox,
      @NonNull LinearLayout signUpPassMarketingLl, @NonNull TextView signUpPassMarketingTv,
      @NonNull FrameLayout signUpPassOverlayLoading, @NonNull TextView signUpPassPrivacyBtn,
      @NonNull BlockingLoadingBar signUpPassProgressBar, @NonNull TextView signUpPassSubtitle,
      @NonNull TextView signUpPassTermsBtn, @NonNull TextView signUpPassTitle,
      @NonNull InputField signUpPasswordInput) {
    // Plain assignments with no checks, since bind already proved each argument non-null.
    this.rootView = rootView;
    this.guideline2 = guideline2;
    this.signUpEmailFormLl = signUpEmailFormLl;
    this.signUpFirstnameInput = signUpFirstnameInput;
    this.signUpLastnameInput = signUpLastnameInput;
    this.signUpMarketingLegalWrapper = signUpMarketingLegalWrapper;
    this.signUpPassCreateAccountBtn = signUpPassCreateAccountBtn;
    this.signUpPassErrorPanel = signUpPassErrorPanel;
    this.signUpPassForm = signUpPassForm;
    this.signUpPassLegalText = signUpPassLegalText;
    this.signUpPassLegalWrapper = signUpPassLegalWrapper;
    this.signUpPassLinksWrapper = signUpPassLinksWrapper;
    this.signUpPassLogo = signUpPassLogo;
    this.signUpPassMarketingCheckbox = signUpPassMarketingCheckbox;
    this.signUpPassMarketingLl = signUpPassMarketingLl;
    this.signUpPassMarketingTv = signUpPassMarketingTv;
    this.signUpPassOverlayLoading = signUpPassOverlayLoading;
    this.signUpPassPrivacyBtn = signUpPassPrivacyBtn;
    this.signUpPassProgressBar = signUpPassProgressBar;
    this.signUpPassSubtitle = signUpPassSubtitle;
    this.signUpPassTermsBtn = signUpPassTermsBtn;
    this.signUpPassTitle = signUpPassTitle;
    this.signUpPasswordInput = signUpPasswordInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignUpPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attaching means the root's layout_* attributes get no LayoutParams
    // until the caller places the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignUpPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams for the root, and attaching stays false so that bind
    // receives the layout root rather than the parent; a true attachToParent needs a non-null
    // parent because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_sign_up_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignUpPasswordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id first, so after a break id names the first missing view; lookups go in
    // alphabetical order of ID name, so sign_up_pass_title is checked before
    // sign_up_password_input because an underscore sorts before w.
    missingId: {
      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.sign_up_email_form_ll;
      ConstraintLayout signUpEmailFormLl = ViewBindings.findChildViewById(rootView, id);
      if (signUpEmailFormLl == null) {
        break missingId;
      }

      id = R.id.sign_up_firstname_input;
      InputField signUpFirstnameInput = ViewBindings.findChildViewById(rootView, id);
      if (signUpFirstnameInput == null) {
        break missingId;
      }

      id = R.id.sign_up_lastname_input;
      InputField signUpLastnameInput = ViewBindings.findChildViewById(rootView, id);
      if (signUpLastnameInput == null) {
        break missingId;
      }

      id = R.id.sign_up_marketing_legal_wrapper;
      LinearLayout signUpMarketingLegalWrapper = ViewBindings.findChildViewById(rootView, id);
      if (signUpMarketingLegalWrapper == null) {
        break missingId;
      }

      id = R.id.sign_up_pass_create_account_btn;
      TextView signUpPassCreateAccountBtn = ViewBindings.findChildViewById(rootView, id);
      if (signUpPassCreateAccountBtn == null) {
        break missingId;
      }

      id = R.id.sign_up_pass_error_panel;
      PanelInfoView signUpPassErrorPanel = ViewBindings.findChildViewById(rootView, id);
      if (signUpPassErrorPanel == null) {
        break missingId;
      }

      id = R.id.sign_up_pass_form;
      LinearLayout signUpPassForm = ViewBindings.findChildViewById(rootView, id);
      if (signUpPassForm == null) {
        break missingId;
      }

      id = R.id.sign_up_pass_legal_text;
      TextView signUpPassLegalText = ViewBindings.findChildViewById(rootView, id);
      if (signUpPassLegalText == null) {
        break missingId;
      }

      id = R.id.sign_up_pass_legal_wrapper;
      FrameLayout signUpPassLegalWrapper = ViewBindings.findChildViewById(rootView, id);
      if (signUpPassLegalWrapper == null) {
        break missingId;
      }

      id = R.id.sign_up_pass_links_wrapper;
      LinearLayout signUpPassLinksWrapper = ViewBindings.findChildViewById(rootView, id);
      if (signUpPassLinksWrapper == null) {
        break missingId;
      }

      id = R.id.sign_up_pass_logo;
      ImageView signUpPassLogo = ViewBindings.findChildViewById(rootView, id);
      if (signUpPassLogo == null) {
        break missingId;
      }

      id = R.id.sign_up_pass_marketing_checkbox;
      // Like every lookup here, the result is cast to the declared local type, so a view of
      // another class under this ID would fail the cast instead of returning null.
      AppCompatCheckBox signUpPassMarketingCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (signUpPassMarketingCheckbox == null) {
        break missingId;
      }

      id = R.id.sign_up_pass_marketing_ll;
      LinearLayout signUpPassMarketingLl = ViewBindings.findChildViewById(rootView, id);
      if (signUpPassMarketingLl == null) {
        break missingId;
      }

      id = R.id.sign_up_pass_marketing_tv;
      TextView signUpPassMarketingTv = ViewBindings.findChildViewById(rootView, id);
      if (signUpPassMarketingTv == null) {
        break missingId;
      }

      id = R.id.sign_up_pass_overlay_loading;
      FrameLayout signUpPassOverlayLoading = ViewBindings.findChildViewById(rootView, id);
      if (signUpPassOverlayLoading == null) {
        break missingId;
      }

      id = R.id.sign_up_pass_privacy_btn;
      TextView signUpPassPrivacyBtn = ViewBindings.findChildViewById(rootView, id);
      if (signUpPassPrivacyBtn == null) {
        break missingId;
      }

      id = R.id.sign_up_pass_progress_bar;
      BlockingLoadingBar signUpPassProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (signUpPassProgressBar == null) {
        break missingId;
      }

      id = R.id.sign_up_pass_subtitle;
      TextView signUpPassSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (signUpPassSubtitle == null) {
        break missingId;
      }

      id = R.id.sign_up_pass_terms_btn;
      TextView signUpPassTermsBtn = ViewBindings.findChildViewById(rootView, id);
      if (signUpPassTermsBtn == null) {
        break missingId;
      }

      id = R.id.sign_up_pass_title;
      TextView signUpPassTitle = ViewBindings.findChildViewById(rootView, id);
      if (signUpPassTitle == null) {
        break missingId;
      }

      id = R.id.sign_up_password_input;
      InputField signUpPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (signUpPasswordInput == null) {
        break missingId;
      }

      // Reached only when all 22 lookups succeed, and since the found views are locals until here,
      // a failure never leaves a half-built binding; the cast expects the layout root to be a
      // ConstraintLayout.
      return new FragmentSignUpPasswordBinding((ConstraintLayout) rootView, guideline2,
          signUpEmailFormLl, signUpFirstnameInput, signUpLastnameInput, signUpMarketingLegalWrapper,
          signUpPassCreateAccountBtn, signUpPassErrorPanel, signUpPassForm, signUpPassLegalText,
          signUpPassLegalWrapper, signUpPassLinksWrapper, signUpPassLogo,
          signUpPassMarketingCheckbox, signUpPassMarketingLl, signUpPassMarketingTv,
          signUpPassOverlayLoading, signUpPassPrivacyBtn, signUpPassProgressBar,
          signUpPassSubtitle, signUpPassTermsBtn, signUpPassTitle, signUpPasswordInput);
    }
    // The numeric ID is turned into its package:id/entry name so the message shows which of the 22
    // IDs was missing, e.g. one ending in :id/sign_up_pass_logo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
