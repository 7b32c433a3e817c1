/*
 * Binds the d8 list-item layout, a LinearLayout root holding three TextViews, and exposes them as
 * final fields after one lookup pass. inflate builds the tree from R.layout.d8_list_item. bind
 * either returns a complete binding or throws, naming the first ID it could not find.
 */
package axis.androidtv.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.androidtv.sdk.app.R;

public final class D8ListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same instance as rootView; bind takes it from the root by cast.
   */
  @NonNull
  public final LinearLayout d8MainLayout;

  @NonNull
  public final TextView profileName;

  @NonNull
  public final TextView txtCharacter;

  @NonNull
  public final TextView txtNameInitials;

  private D8ListItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout d8MainLayout,
      @NonNull TextView profileName, @NonNull TextView txtCharacter,
      @NonNull TextView txtNameInitials) {
    this.rootView = rootView;
    this.d8MainLayout = d8MainLayout;
    this.profileName = profileName;
    this.txtCharacter = txtCharacter;
    this.txtNameInitials = txtNameInitials;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static D8ListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static D8ListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only for layout parameters and never attaches there. Attachment, if
    // requested, happens next, so bind gets the item root.
    View root = inflater.inflate(R.layout.d8_list_item, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static D8ListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes first, so a root that is not a LinearLayout fails with ClassCastException
      // before any child lookup.
      LinearLayout d8MainLayout = (LinearLayout) rootView;

      // From here on, each ID is stored in id before its lookup, so a break reports the right
      // name.
      id = R.id.profile_name;
      TextView profileName = ViewBindings.findChildViewById(rootView, id);
      if (profileName == null) {
        break missingId;
      }

      id = R.id.txt_character;
      TextView txtCharacter = ViewBindings.findChildViewById(rootView, id);
      if (txtCharacter == null) {
        break missingId;
      }

      id = R.id.txt_name_initials;
      TextView txtNameInitials = ViewBindings.findChildViewById(rootView, id);
      if (txtNameInitials == null) {
        break missingId;
      }

      return new D8ListItemBinding((LinearLayout) rootView, d8MainLayout, profileName, txtCharacter,
          txtNameInitials);
    }
    // Runs only after a break. id then holds the first ID, in the order profile_name,
    // txt_character, txt_name_initials, whose view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
