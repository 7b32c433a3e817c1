/*
 * Inflates or wraps the fragment_select_edit_delete_profile layout and keeps typed, final
 * references to its RelativeLayout root and four child views, so callers do not repeat id lookups.
 * Both inflate overloads end in bind. Bind finds each child under the given root, and only then
 * calls the private constructor. A binding is tied to the one view tree it was built from and
 * never looks views up again.
 */
package axis.androidtv.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.androidtv.sdk.app.R;

public final class FragmentSelectEditDeleteProfileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView editProfileConfirmBtn;

  @NonNull
  public final TextView editProfileDeleteBtn;

  @NonNull
  public final ProgressBar pgProfileDelete;

  @NonNull
  public final TextView profileFullNameTitle;

  private FragmentSelectEditDeleteProfileBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView editProfileConfirmBtn, @NonNull TextView editProfileDeleteBtn,
      @NonNull ProgressBar pgProfileDelete, @NonNull TextView profileFullNameTitle) {
    this.rootView = rootView;
    this.editProfileConfirmBtn = editProfileConfirmBtn;
    this.editProfileDeleteBtn = editProfileDeleteBtn;
    this.pgProfileDelete = pgProfileDelete;
    this.profileFullNameTitle = profileFullNameTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectEditDeleteProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no layout params from a parent and is not
    // attached, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectEditDeleteProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // left false here and done by addView below, so the view handed to bind is the layout root and
    // not the parent.
    View root = inflater.inflate(R.layout.fragment_select_edit_delete_profile, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectEditDeleteProfileBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.edit_profile_confirm_btn;
      TextView editProfileConfirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (editProfileConfirmBtn == null) {
        break missingId;
      }

      id = R.id.edit_profile_delete_btn;
      TextView editProfileDeleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (editProfileDeleteBtn == null) {
        break missingId;
      }

      id = R.id.pg_profile_delete;
      ProgressBar pgProfileDelete = ViewBindings.findChildViewById(rootView, id);
      if (pgProfileDelete == null) {
        break missingId;
      }

      id = R.id.profile_full_name_title;
      TextView profileFullNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (profileFullNameTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root that holds these
      // ids fails here with a ClassCastException.
      return new FragmentSelectEditDeleteProfileBinding((RelativeLayout) rootView,
          editProfileConfirmBtn, editProfileDeleteBtn, pgProfileDelete, profileFullNameTitle);
    }
    // Reached only through a break, so id is the first id in lookup order that had no view. If
    // both the delete button and the progress bar are missing, the message names only the delete
    // button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
