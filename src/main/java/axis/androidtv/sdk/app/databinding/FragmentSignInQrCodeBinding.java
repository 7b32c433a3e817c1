/*
 * Inflates or wraps the fragment_sign_in_qr_code layout and holds typed, final references to its
 * ConstraintLayout root and twenty views, among them a CodeDisplayView and several guidelines.
 * Both inflate overloads end in bind. Bind searches for nineteen children by id in a fixed order,
 * and the first one not found stops it with an exception naming that id. The container field is
 * the root itself, taken by a cast rather than a search, so it and getRoot() return the same
 * object. A binding is built only when every lookup succeeds, and it keeps these references
 * without looking views up again.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.androidtv.sdk.app.R;
import axis.androidtv.sdk.app.ui.widget.CodeDisplayView;

public final class FragmentSignInQrCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView qrCode;

  /**
   * All four guidelines are null-checked like visible children, so deleting one from the layout
   * makes bind throw even if no caller reads the field.
   */
  @NonNull
  public final Guideline signInEndGuideline;

  @NonNull
  public final TextView signInManualBtn;

  @NonNull
  public final Guideline signInManualGuideline;

  @NonNull
  public final LinearLayout signInManualWrapper;

  @NonNull
  public final FrameLayout signInQrCodeLoadingWrapper;

  @NonNull
  public final CodeDisplayView signInQrCodeWrapper;

  @NonNull
  public final TextView signInQrCompleteActivationTv;

  /**
   * Holds the same object as rootView, because bind assigns the cast root here instead of
   * searching for it.
   */
  @NonNull
  public final ConstraintLayout signInQrContainer;

  @NonNull
  public final TextView signInQrInstructionsTv;

  @NonNull
  public final FrameLayout signInQrIvWrapper;

  @NonNull
  public final ImageView signInQrIvr;

  @NonNull
  public final ImageView signInQrPhoneIv;

  @NonNull
  public final TextView signInQrScanPhoneTv;

  @NonNull
  public final TextView signInQrSubtitleTv;

  @NonNull
  public final TextView signInQrTitleTv;

  @NonNull
  public final TextView signInQrUrlTv;

  @NonNull
  public final Guideline signInStartGuideline;

  @NonNull
  public final Guideline signInTopGuideline;

  @NonNull
  public final ImageView signUpQrAppLogo;

  /**
   * With a private constructor, bind is the only entry point, so each stored view has already
   * passed its null check.
   */
  private FragmentSignInQrCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView qrCode, @NonNull Guideline signInEndGuideline,
      @NonNull TextView signInManualBtn, @NonNull Guideline signInManualGuideline,
      @NonNull LinearLayout signInManualWrapper, @NonNull FrameLayout signInQrCodeLoadingWrapper,
      @NonNull CodeDisplayView signInQrCodeWrapper, @NonNull TextView signInQrCompleteActivationTv,
      @NonNull ConstraintLayout signInQrContainer, @NonNull TextView signInQrInstructionsTv,
      @NonNull FrameLayout signInQrIvWrapper, @NonNull ImageView signInQrIvr,
      @NonNull ImageView signInQrPhoneIv, @NonNull TextView signInQrScanPhoneTv,
      @NonNull TextView signInQrSubtitleTv, @NonNull TextView signInQrTitleTv,
      @NonNull TextView signInQrUrlTv, @NonNull Guideline signInStartGuideline,
      @NonNull Guideline signInTopGuideline, @NonNull ImageView signUpQrAppLogo) {
    this.rootView = rootView;
    this.qrCode = qrCode;
    this.signInEndGuideline = signInEndGuideline;
    this.signInManualBtn = signInManualBtn;
    this.signInManualGuideline = signInManualGuideline;
    this.signInManualWrapper = signInManualWrapper;
    this.signInQrCodeLoadingWrapper = signInQrCodeLoadingWrapper;
    this.signInQrCodeWrapper = signInQrCodeWrapper;
    this.signInQrCompleteActivationTv = signInQrCompleteActivationTv;
    this.signInQrContainer = signInQrContainer;
    this.signInQrInstructionsTv = signInQrInstructionsTv;
    this.signInQrIvWrapper = signInQrIvWrapper;
    this.signInQrIvr = signInQrIvr;
    this.signInQrPhoneIv = signInQrPhoneIv;
    this.signInQrScanPhoneTv = signInQrScanPhoneTv;
    this.signInQrSubtitleTv = signInQrSubtitleTv;
    this.signInQrTitleTv = signInQrTitleTv;
    this.signInQrUrlTv = signInQrUrlTv;
    this.signInStartGuideline = signInStartGuideline;
    this.signInTopGuideline = signInTopGuideline;
    this.signUpQrAppLogo = signUpQrAppLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignInQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no parent-derived layout params and is left detached for the
    // caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignInQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the inflater returns the layout root and not the parent. The
    // addView below does the attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_sign_in_qr_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignInQrCodeBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The library returns null when rootView is not a ViewGroup. In that case bind stops at the
      // first lookup and reports qr_code as missing.
      id = R.id.qr_code;
      ImageView qrCode = ViewBindings.findChildViewById(rootView, id);
      if (qrCode == null) {
        break missingId;
      }

      id = R.id.sign_in_end_guideline;
      Guideline signInEndGuideline = ViewBindings.findChildViewById(rootView, id);
      if (signInEndGuideline == null) {
        break missingId;
      }

      id = R.id.sign_in_manual_btn;
      TextView signInManualBtn = ViewBindings.findChildViewById(rootView, id);
      if (signInManualBtn == null) {
        break missingId;
      }

      id = R.id.sign_in_manual_guideline;
      Guideline signInManualGuideline = ViewBindings.findChildViewById(rootView, id);
      if (signInManualGuideline == null) {
        break missingId;
      }

      id = R.id.sign_in_manual_wrapper;
      LinearLayout signInManualWrapper = ViewBindings.findChildViewById(rootView, id);
      if (signInManualWrapper == null) {
        break missingId;
      }

      id = R.id.sign_in_qr_code_loading_wrapper;
      FrameLayout signInQrCodeLoadingWrapper = ViewBindings.findChildViewById(rootView, id);
      if (signInQrCodeLoadingWrapper == null) {
        break missingId;
      }

      id = R.id.sign_in_qr_code_wrapper;
      CodeDisplayView signInQrCodeWrapper = ViewBindings.findChildViewById(rootView, id);
      if (signInQrCodeWrapper == null) {
        break missingId;
      }

      id = R.id.sign_in_qr_complete_activation_tv;
      TextView signInQrCompleteActivationTv = ViewBindings.findChildViewById(rootView, id);
      if (signInQrCompleteActivationTv == null) {
        break missingId;
      }

      // findChildViewById searches only below rootView and would not return the root itself, so
      // the container is obtained by casting the root. id keeps the previous value here, which
      // does no harm because this step cannot break out.
      ConstraintLayout signInQrContainer = (ConstraintLayout) rootView;

      // Lookups resume after the container. The fixed order decides which id is reported when
      // several views are missing; for example, if both the instructions text and the URL text are
      // absent, only sign_in_qr_instructions_tv is named.
      id = R.id.sign_in_qr_instructions_tv;
      TextView signInQrInstructionsTv = ViewBindings.findChildViewById(rootView, id);
      if (signInQrInstructionsTv == null) {
        break missingId;
      }

      id = R.id.sign_in_qr_iv_wrapper;
      FrameLayout signInQrIvWrapper = ViewBindings.findChildViewById(rootView, id);
      if (signInQrIvWrapper == null) {
        break missingId;
      }

      id = R.id.sign_in_qr_ivr;
      ImageView signInQrIvr = ViewBindings.findChildViewById(rootView, id);
      if (signInQrIvr == null) {
        break missingId;
      }

      id = R.id.sign_in_qr_phone_iv;
      ImageView signInQrPhoneIv = ViewBindings.findChildViewById(rootView, id);
      if (signInQrPhoneIv == null) {
        break missingId;
      }

      id = R.id.sign_in_qr_scan_phone_tv;
      TextView signInQrScanPhoneTv = ViewBindings.findChildViewById(rootView, id);
      if (signInQrScanPhoneTv == null) {
        break missingId;
      }

      id = R.id.sign_in_qr_subtitle_tv;
      TextView signInQrSubtitleTv = ViewBindings.findChildViewById(rootView, id);
      if (signInQrSubtitleTv == null) {
        break missingId;
      }

      id = R.id.sign_in_qr_title_tv;
      TextView signInQrTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (signInQrTitleTv == null) {
        break missingId;
      }

      id = R.id.sign_in_qr_url_tv;
      TextView signInQrUrlTv = ViewBindings.findChildViewById(rootView, id);
      if (signInQrUrlTv == null) {
        break missingId;
      }

      id = R.id.sign_in_start_guideline;
      Guideline signInStartGuideline = ViewBindings.findChildViewById(rootView, id);
      if (signInStartGuideline == null) {
        break missingId;
      }

      id = R.id.sign_in_top_guideline;
      Guideline signInTopGuideline = ViewBindings.findChildViewById(rootView, id);
      if (signInTopGuideline == null) {
        break missingId;
      }

      id = R.id.sign_up_qr_app_logo;
      ImageView signUpQrAppLogo = ViewBindings.findChildViewById(rootView, id);
      if (signUpQrAppLogo == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView argument, so rootView and
      // signInQrContainer refer to one object. A non-ConstraintLayout root would already have
      // failed with ClassCastException at the container step.
      return new FragmentSignInQrCodeBinding((ConstraintLayout) rootView, qrCode, signInEndGuideline,
          signInManualBtn, signInManualGuideline, signInManualWrapper, signInQrCodeLoadingWrapper,
          signInQrCodeWrapper, signInQrCompleteActivationTv, signInQrContainer,
          signInQrInstructionsTv, signInQrIvWrapper, signInQrIvr, signInQrPhoneIv,
          signInQrScanPhoneTv, signInQrSubtitleTv, signInQrTitleTv, signInQrUrlTv,
          signInStartGuideline, signInTopGuideline, signUpQrAppLogo);
    }
    // Reached only through a break, with id naming the first view in lookup order that was not
    // found. The exception type is NullPointerException even though no reference was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
