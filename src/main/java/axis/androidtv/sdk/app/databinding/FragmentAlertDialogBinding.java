/*
 * Binds the fragment_alert_dialog layout to typed fields: a title, a description, an icon, two
 * text buttons and two Guideline views on a ConstraintLayout root. bind looks up the seven
 * children in a fixed order, description first and guidelineStart last. It returns the binding
 * only if all exist, and the first missing one ends the search with a NullPointerException naming
 * its resource. The inflate methods inflate the layout and pass its root to bind.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.androidtv.sdk.app.R;

public final class FragmentAlertDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView alertDialogDesc;

  @NonNull
  public final ImageView alertDialogIcon;

  @NonNull
  public final TextView alertDialogPrimaryBtn;

  @NonNull
  public final TextView alertDialogSecondaryBtn;

  @NonNull
  public final TextView alertDialogTitle;

  /**
   * Guidelines are looked up and kept like any other view, so a layout missing either one fails
   * bind just as a missing button would.
   */
  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  /**
   * Private; every argument has already been checked non-null by bind.
   */
  private FragmentAlertDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView alertDialogDesc, @NonNull ImageView alertDialogIcon,
      @NonNull TextView alertDialogPrimaryBtn, @NonNull TextView alertDialogSecondaryBtn,
      @NonNull TextView alertDialogTitle, @NonNull Guideline guidelineEnd,
      @NonNull Guideline guidelineStart) {
    this.rootView = rootView;
    this.alertDialogDesc = alertDialogDesc;
    this.alertDialogIcon = alertDialogIcon;
    this.alertDialogPrimaryBtn = alertDialogPrimaryBtn;
    this.alertDialogSecondaryBtn = alertDialogSecondaryBtn;
    this.alertDialogTitle = alertDialogTitle;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlertDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the dialog layout itself; attaching is done
    // separately below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_alert_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlertDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported.
    int id;
    // A break from any check skips the return; id then holds the failed lookup's id for the throw.
    missingId: {
      id = R.id.alert_dialog_desc;
      TextView alertDialogDesc = ViewBindings.findChildViewById(rootView, id);
      if (alertDialogDesc == null) {
        break missingId;
      }

      id = R.id.alert_dialog_icon;
      ImageView alertDialogIcon = ViewBindings.findChildViewById(rootView, id);
      if (alertDialogIcon == null) {
        break missingId;
      }

      id = R.id.alert_dialog_primary_btn;
      TextView alertDialogPrimaryBtn = ViewBindings.findChildViewById(rootView, id);
      if (alertDialogPrimaryBtn == null) {
        break missingId;
      }

      id = R.id.alert_dialog_secondary_btn;
      TextView alertDialogSecondaryBtn = ViewBindings.findChildViewById(rootView, id);
      if (alertDialogSecondaryBtn == null) {
        break missingId;
      }

      id = R.id.alert_dialog_title;
      TextView alertDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (alertDialogTitle == null) {
        break missingId;
      }

      id = R.id.guidelineEnd;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guidelineStart;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      // Runs only once all seven lookups succeeded; the root must be a ConstraintLayout for the
      // cast.
      return new FragmentAlertDialogBinding((ConstraintLayout) rootView, alertDialogDesc,
          alertDialogIcon, alertDialogPrimaryBtn, alertDialogSecondaryBtn, alertDialogTitle,
          guidelineEnd, guidelineStart);
    }
    // For example, a layout without alert_dialog_icon fails at the second lookup, and this name
    // ends in id/alert_dialog_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
