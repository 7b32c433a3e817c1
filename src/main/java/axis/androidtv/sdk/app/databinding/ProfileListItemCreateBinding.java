/*
 * Binds the profile create item layout, which has a container layout plus name and initials text
 * views but no lock image. bind checks the three children in a fixed order and constructs the
 * instance only when all are present. Otherwise it throws a NullPointerException naming the first
 * missing id.
 */
package axis.androidtv.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.androidtv.sdk.app.R;

/**
 * Fields are assigned once in the private constructor, which is reached only through bind. Each
 * field therefore refers to a view that was present in the bound tree.
 */
public final class ProfileListItemCreateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout profileContainerLayout;

  @NonNull
  public final TextView profileName;

  @NonNull
  public final TextView profileNameInitials;

  private ProfileListItemCreateBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout profileContainerLayout, @NonNull TextView profileName,
      @NonNull TextView profileNameInitials) {
    this.rootView = rootView;
    this.profileContainerLayout = profileContainerLayout;
    this.profileName = profileName;
    this.profileNameInitials = profileNameInitials;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileListItemCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileListItemCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attachment follows in addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.profile_list_item_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileListItemCreateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.profile_container_layout;
      RelativeLayout profileContainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileContainerLayout == null) {
        break missingId;
      }

      id = R.id.profile_name;
      TextView profileName = ViewBindings.findChildViewById(rootView, id);
      if (profileName == null) {
        break missingId;
      }

      id = R.id.profile_name_initials;
      TextView profileNameInitials = ViewBindings.findChildViewById(rootView, id);
      if (profileNameInitials == null) {
        break missingId;
      }

      return new ProfileListItemCreateBinding((RelativeLayout) rootView, profileContainerLayout,
          profileName, profileNameInitials);
    }
    // getResourceName returns a package:type/entry string, so a missing profile_name_initials
    // gives a message ending in id/profile_name_initials.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
