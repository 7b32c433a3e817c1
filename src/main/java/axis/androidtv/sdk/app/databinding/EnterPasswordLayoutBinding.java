/*
 * Binds the views of the enter_password_layout resource to typed fields. Callers either use an
 * inflate method, which inflates the layout and passes its root to bind, or call bind on a root
 * they already hold. bind looks up seven child views in a fixed order and builds the binding only
 * if all are found. The first missing one ends the search and is reported by resource name in a
 * NullPointerException.
 */
package axis.androidtv.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.androidtv.sdk.app.R;

public final class EnterPasswordLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout centerLayout;

  @NonNull
  public final TextView enterPasswordCancelBtn;

  @NonNull
  public final TextView enterPasswordConfirmBtn;

  @NonNull
  public final TextView enterPasswordErrorMessage;

  @NonNull
  public final EditText enterPasswordText;

  @NonNull
  public final TextView enterPasswordTitle;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private EnterPasswordLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout centerLayout, @NonNull TextView enterPasswordCancelBtn,
      @NonNull TextView enterPasswordConfirmBtn, @NonNull TextView enterPasswordErrorMessage,
      @NonNull EditText enterPasswordText, @NonNull TextView enterPasswordTitle,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.centerLayout = centerLayout;
    this.enterPasswordCancelBtn = enterPasswordCancelBtn;
    this.enterPasswordConfirmBtn = enterPasswordConfirmBtn;
    this.enterPasswordErrorMessage = enterPasswordErrorMessage;
    this.enterPasswordText = enterPasswordText;
    this.enterPasswordTitle = enterPasswordTitle;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EnterPasswordLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EnterPasswordLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the parent only supplies layout parameters. Attaching by
    // hand below keeps root pointing at the layout's own top view, which bind needs, rather than
    // at the parent that LayoutInflater returns when it attaches.
    View root = inflater.inflate(R.layout.enter_password_layout, parent, false);
    // Passing true with a null parent fails here, so attaching requires a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnterPasswordLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported.
    int id;
    // A break from this labeled block skips the return and lands on the throw, with id still
    // naming the view that was not found.
    missingId: {
      id = R.id.centerLayout;
      LinearLayout centerLayout = ViewBindings.findChildViewById(rootView, id);
      if (centerLayout == null) {
        break missingId;
      }

      id = R.id.enter_password_cancel_btn;
      TextView enterPasswordCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (enterPasswordCancelBtn == null) {
        break missingId;
      }

      id = R.id.enter_password_confirm_btn;
      TextView enterPasswordConfirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (enterPasswordConfirmBtn == null) {
        break missingId;
      }

      id = R.id.enter_password_error_message;
      TextView enterPasswordErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (enterPasswordErrorMessage == null) {
        break missingId;
      }

      id = R.id.enter_password_text;
      EditText enterPasswordText = ViewBindings.findChildViewById(rootView, id);
      if (enterPasswordText == null) {
        break missingId;
      }

      id = R.id.enter_password_title;
      TextView enterPasswordTitle = ViewBindings.findChildViewById(rootView, id);
      if (enterPasswordTitle == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a RelativeLayout; another root type would
      // throw ClassCastException.
      return new EnterPasswordLayoutBinding((RelativeLayout) rootView, centerLayout,
          enterPasswordCancelBtn, enterPasswordConfirmBtn, enterPasswordErrorMessage,
          enterPasswordText, enterPasswordTitle, progressBar);
    }
    // getResourceName gives the full package:type/entry name, so the message says which view is
    // absent rather than showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
