/*
 * Gives typed access to a TableRow layout whose four TextViews form two name/value pairs, left and
 * right. The inflate overloads create the row from d10_custom_row_details and defer to bind. bind
 * resolves every child by id in a fixed order before building the instance through the private
 * constructor. The first id not found ends the search and becomes a NullPointerException carrying
 * its resource name.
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

public final class D10CustomRowDetailsBinding implements ViewBinding {
  @NonNull
  private final TableRow rootView;

  @NonNull
  public final TextView txtFieldNameLeft;

  @NonNull
  public final TextView txtFieldNameRight;

  @NonNull
  public final TextView txtFieldValueLeft;

  @NonNull
  public final TextView txtFieldValueRight;

  private D10CustomRowDetailsBinding(@NonNull TableRow rootView,
      @NonNull TextView txtFieldNameLeft, @NonNull TextView txtFieldNameRight,
      @NonNull TextView txtFieldValueLeft, @NonNull TextView txtFieldValueRight) {
    this.rootView = rootView;
    this.txtFieldNameLeft = txtFieldNameLeft;
    this.txtFieldNameRight = txtFieldNameRight;
    this.txtFieldValueLeft = txtFieldValueLeft;
    this.txtFieldValueRight = txtFieldValueRight;
  }

  @Override
  @NonNull
  public TableRow getRoot() {
    return rootView;
  }

  @NonNull
  public static D10CustomRowDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static D10CustomRowDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. With attachToParent true it must be non-null,
    // because addView is then called on it.
    View root = inflater.inflate(R.layout.d10_custom_row_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static D10CustomRowDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Checks run left name, right name, left value, right value. If several ids are absent, only
    // the first in this order is reported; with both value views missing, for example, the message
    // names txt_field_value_left.
    missingId: {
      TextView txtFieldNameLeft = ViewBindings.findChildViewById(rootView, R.id.txt_field_name_left);
      if (txtFieldNameLeft == null) {
        id = R.id.txt_field_name_left;
        break missingId;
      }

      TextView txtFieldNameRight = ViewBindings.findChildViewById(rootView, R.id.txt_field_name_right);
      if (txtFieldNameRight == null) {
        id = R.id.txt_field_name_right;
        break missingId;
      }

      TextView txtFieldValueLeft = ViewBindings.findChildViewById(rootView, R.id.txt_field_value_left);
      if (txtFieldValueLeft == null) {
        id = R.id.txt_field_value_left;
        break missingId;
      }

      TextView txtFieldValueRight = ViewBindings.findChildViewById(rootView, R.id.txt_field_value_right);
      if (txtFieldValueRight == null) {
        id = R.id.txt_field_value_right;
        break missingId;
      }

      // The root is cast without a check, so a root that is not a TableRow fails with
      // ClassCastException even when all four children exist.
      return new D10CustomRowDetailsBinding((TableRow) rootView, txtFieldNameLeft,
          txtFieldNameRight, txtFieldValueLeft, txtFieldValueRight);
    }
    // Reached only through a break, with id holding the missing view's id. getResourceName turns
    // it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
