/*
 * Binds the profile list item layout: a RelativeLayout root with a lock image, an inner container
 * layout, and two text views for the name and its initials. Either inflate overload produces the
 * root view and passes it to bind. bind resolves all four children in order and either builds the
 * instance or throws naming the first absent id.
 */
package axis.androidtv.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.androidtv.sdk.app.R;

public final class ProfileListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgProfileLock;

  @NonNull
  public final RelativeLayout profileContainerLayout;

  @NonNull
  public final TextView profileName;

  @NonNull
  public final TextView profileNameInitials;

  private ProfileListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgProfileLock, @NonNull RelativeLayout profileContainerLayout,
      @NonNull TextView profileName, @NonNull TextView profileNameInitials) {
    this.rootView = rootView;
    this.imgProfileLock = imgProfileLock;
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
  public static ProfileListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, the inflater only borrows the parent's layout params; the
    // explicit addView below is the only attachment.
    View root = inflater.inflate(R.layout.profile_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileListItemBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so when a lookup returns null and the break leaves the
    // block, id still names that view. With profile_name absent, the exception message carries the
    // resource name for profile_name.
    missingId: {
      id = R.id.img_profile_lock;
      ImageView imgProfileLock = ViewBindings.findChildViewById(rootView, id);
      if (imgProfileLock == null) {
        break missingId;
      }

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

      // All four children are known to be non-null here. The root cast fails with
      // ClassCastException if the layout root is not a RelativeLayout.
      return new ProfileListItemBinding((RelativeLayout) rootView, imgProfileLock,
          profileContainerLayout, profileName, profileNameInitials);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
