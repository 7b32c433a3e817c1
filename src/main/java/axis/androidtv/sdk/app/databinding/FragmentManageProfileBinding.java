/*
 * Gives the manage-profile fragment typed access to the ten views it uses under a RelativeLayout
 * root. These are a title, an editable name field, three LinearLayouts for the kids, restricted
 * and standard styles, a message text, a progress bar, a TableRow and the cancel and save text
 * buttons. Instances come only from inflate, which inflates R.layout.fragment_manage_profile and
 * calls bind, or from bind on an existing root. All fields are final and are set once by the
 * private constructor after every lookup has succeeded.
 */
package axis.androidtv.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.androidtv.sdk.app.R;

public final class FragmentManageProfileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView editProfileCancelBtn;

  @NonNull
  public final TextView editProfileSaveChangeBtn;

  @NonNull
  public final TextView fragmentTitle;

  @NonNull
  public final ProgressBar pgProfileUpdate;

  @NonNull
  public final LinearLayout profileKidsStyle;

  @NonNull
  public final LinearLayout profileRestrictedStyle;

  @NonNull
  public final LinearLayout profileStandardStyle;

  /**
   * This field is typed as TableRow. The lookup casts to it, so a different view class under this
   * id fails with ClassCastException in bind.
   */
  @NonNull
  public final TableRow tbrCreateProfileActions;

  @NonNull
  public final TextView txtNoPinMsg;

  /**
   * This is the only EditText in this binding; txtNoPinMsg, despite the same prefix, is a
   * TextView.
   */
  @NonNull
  public final EditText txtProfileName;

  private FragmentManageProfileBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView editProfileCancelBtn, @NonNull TextView editProfileSaveChangeBtn,
      @NonNull TextView fragmentTitle, @NonNull ProgressBar pgProfileUpdate,
      @NonNull LinearLayout profileKidsStyle, @NonNull LinearLayout profileRestrictedStyle,
      @NonNull LinearLayout profileStandardStyle, @NonNull TableRow tbrCreateProfileActions,
      @NonNull TextView txtNoPinMsg, @NonNull EditText txtProfileName) {
    this.rootView = rootView;
    this.editProfileCancelBtn = editProfileCancelBtn;
    this.editProfileSaveChangeBtn = editProfileSaveChangeBtn;
    this.fragmentTitle = fragmentTitle;
    this.pgProfileUpdate = pgProfileUpdate;
    this.profileKidsStyle = profileKidsStyle;
    this.profileRestrictedStyle = profileRestrictedStyle;
    this.profileStandardStyle = profileStandardStyle;
    this.tbrCreateProfileActions = tbrCreateProfileActions;
    this.txtNoPinMsg = txtNoPinMsg;
    this.txtProfileName = txtProfileName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentManageProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the caller receives a detached root to place itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentManageProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_manage_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentManageProfileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups follow the field order and stop at the first null. For example, with
    // profile_restricted_style absent, id stays at R.id.profile_restricted_style, the last four
    // lookups never run and the exception names that id.
    missingId: {
      id = R.id.edit_profile_cancel_btn;
      TextView editProfileCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (editProfileCancelBtn == null) {
        break missingId;
      }

      id = R.id.edit_profile_save_change_btn;
      TextView editProfileSaveChangeBtn = ViewBindings.findChildViewById(rootView, id);
      if (editProfileSaveChangeBtn == null) {
        break missingId;
      }

      // fragment_title is the same id name the default fragment binding uses. The search is
      // confined to this rootView, so only this layout's title is returned.
      id = R.id.fragment_title;
      TextView fragmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTitle == null) {
        break missingId;
      }

      id = R.id.pg_profile_update;
      ProgressBar pgProfileUpdate = ViewBindings.findChildViewById(rootView, id);
      if (pgProfileUpdate == null) {
        break missingId;
      }

      id = R.id.profile_kids_style;
      LinearLayout profileKidsStyle = ViewBindings.findChildViewById(rootView, id);
      if (profileKidsStyle == null) {
        break missingId;
      }

      id = R.id.profile_restricted_style;
      LinearLayout profileRestrictedStyle = ViewBindings.findChildViewById(rootView, id);
      if (profileRestrictedStyle == null) {
        break missingId;
      }

      id = R.id.profile_standard_style;
      LinearLayout profileStandardStyle = ViewBindings.findChildViewById(rootView, id);
      if (profileStandardStyle == null) {
        break missingId;
      }

      id = R.id.tbr_create_profile_actions;
      TableRow tbrCreateProfileActions = ViewBindings.findChildViewById(rootView, id);
      if (tbrCreateProfileActions == null) {
        break missingId;
      }

      id = R.id.txt_no_pin_msg;
      TextView txtNoPinMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtNoPinMsg == null) {
        break missingId;
      }

      id = R.id.txt_profile_name;
      EditText txtProfileName = ViewBindings.findChildViewById(rootView, id);
      if (txtProfileName == null) {
        break missingId;
      }

      // All ten children are non-null at this point. The root cast throws ClassCastException if
      // the root is not a RelativeLayout.
      return new FragmentManageProfileBinding((RelativeLayout) rootView, editProfileCancelBtn,
          editProfileSaveChangeBtn, fragmentTitle, pgProfileUpdate, profileKidsStyle,
          profileRestrictedStyle, profileStandardStyle, tbrCreateProfileActions, txtNoPinMsg,
          txtProfileName);
    }
    // id names the lookup that failed, so the exception points to the one missing view rather than
    // the whole layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
