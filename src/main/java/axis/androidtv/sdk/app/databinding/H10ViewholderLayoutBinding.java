/*
 * Binds the h10 view holder layout, a RelativeLayout root with a sub-category navigation text view
 * and heading and subheading text views. The inflate overloads inflate that layout and call bind,
 * which can also be given an already inflated root. bind resolves three children by id and returns
 * a filled binding, or throws naming the first missing child.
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

public final class H10ViewholderLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the same object as rootView: bind fills it from the root itself rather than from an id
   * lookup.
   */
  @NonNull
  public final RelativeLayout backgroundView;

  @NonNull
  public final TextView subCategoryNav;

  @NonNull
  public final TextView txtHeading;

  @NonNull
  public final TextView txtSubHeading;

  private H10ViewholderLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout backgroundView, @NonNull TextView subCategoryNav,
      @NonNull TextView txtHeading, @NonNull TextView txtSubHeading) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.subCategoryNav = subCategoryNav;
    this.txtHeading = txtHeading;
    this.txtSubHeading = txtSubHeading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static H10ViewholderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static H10ViewholderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, parent only supplies layout params; with true, addView runs on
    // parent, which must then be non-null.
    View root = inflater.inflate(R.layout.h10_viewholder_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static H10ViewholderLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // The root serves as the background, so this cast runs before any lookup and throws
      // ClassCastException, not the missing-view exception, when the root is not a RelativeLayout.
      RelativeLayout backgroundView = (RelativeLayout) rootView;

      // From here each lookup sets id first so that a break names the view that was not found; the
      // first null skips the rest.
      id = R.id.sub_category_nav;
      TextView subCategoryNav = ViewBindings.findChildViewById(rootView, id);
      if (subCategoryNav == null) {
        break missingId;
      }

      id = R.id.txt_heading;
      TextView txtHeading = ViewBindings.findChildViewById(rootView, id);
      if (txtHeading == null) {
        break missingId;
      }

      id = R.id.txt_sub_heading;
      TextView txtSubHeading = ViewBindings.findChildViewById(rootView, id);
      if (txtSubHeading == null) {
        break missingId;
      }

      return new H10ViewholderLayoutBinding((RelativeLayout) rootView, backgroundView,
          subCategoryNav, txtHeading, txtSubHeading);
    }
    // Only a break reaches this line; the message carries the full resource name, such as one
    // ending in id/txt_heading.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
