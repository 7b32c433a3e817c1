/*
 * Binds the d9 row layout: a RelativeLayout root with a title TextView and a details child that
 * gets its own nested D9DetailsBinding. inflate builds the tree from R.layout.d9_row_layout. bind
 * finds details as a plain View, hands it to D9DetailsBinding.bind, then finds the title. Callers
 * reach the table through details.tblD9Details.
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

public final class D9RowLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout d9RowLayout;

  /**
   * A nested binding, not a view; its getRoot is the TableLayout found under R.id.details.
   */
  @NonNull
  public final D9DetailsBinding details;

  @NonNull
  public final TextView txtRowTitle;

  private D9RowLayoutBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout d9RowLayout,
      @NonNull D9DetailsBinding details, @NonNull TextView txtRowTitle) {
    this.rootView = rootView;
    this.d9RowLayout = d9RowLayout;
    this.details = details;
    this.txtRowTitle = txtRowTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static D9RowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static D9RowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.d9_row_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static D9RowLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast first, so a root that is not a RelativeLayout throws ClassCastException
      // before any lookup.
      RelativeLayout d9RowLayout = (RelativeLayout) rootView;

      id = R.id.details;
      // Found as a plain View. Its type is checked only inside D9DetailsBinding.bind, which throws
      // ClassCastException unless it is a TableLayout.
      View details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }
      // Runs only after the null check above, so the null check inside D9DetailsBinding.bind
      // cannot fire from here.
      D9DetailsBinding binding_details = D9DetailsBinding.bind(details);

      id = R.id.txt_row_title;
      TextView txtRowTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtRowTitle == null) {
        break missingId;
      }

      return new D9RowLayoutBinding((RelativeLayout) rootView, d9RowLayout, binding_details,
          txtRowTitle);
    }
    // Reached only through a break. id is R.id.details or R.id.txt_row_title, whichever was not
    // found first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
