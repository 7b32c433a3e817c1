/*
 * Binds a TableRow holding two TextViews into a binding of typed references. inflate builds the
 * row from R.layout.d9_row_item. bind resolves both children and throws with the resource name of
 * whichever is absent first.
 */
package axis.androidtv.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.androidtv.sdk.app.R;

public final class D9RowItemBinding implements ViewBinding {
  @NonNull
  private final TableRow rootView;

  @NonNull
  public final TextView txtRole;

  @NonNull
  public final TextView txtRoleDetails;

  private D9RowItemBinding(@NonNull TableRow rootView, @NonNull TextView txtRole,
      @NonNull TextView txtRoleDetails) {
    this.rootView = rootView;
    this.txtRole = txtRole;
    this.txtRoleDetails = txtRoleDetails;
  }

  @Override
  @NonNull
  public TableRow getRoot() {
    return rootView;
  }

  @NonNull
  public static D9RowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static D9RowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters. Attaching happens next, and it needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.d9_row_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static D9RowItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // txt_role is checked before txt_role_details, so if both are absent the message names
      // txt_role.
      id = R.id.txt_role;
      TextView txtRole = ViewBindings.findChildViewById(rootView, id);
      if (txtRole == null) {
        break missingId;
      }

      id = R.id.txt_role_details;
      TextView txtRoleDetails = ViewBindings.findChildViewById(rootView, id);
      if (txtRoleDetails == null) {
        break missingId;
      }

      // The TableRow cast runs only after both lookups succeed. A wrong root type therefore
      // surfaces as ClassCastException rather than the missing-view error.
      return new D9RowItemBinding((TableRow) rootView, txtRole, txtRoleDetails);
    }
    // When control arrives here through a break, id still holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
