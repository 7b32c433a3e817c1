/*
 * Binds a layout whose only view is its TableLayout root, so bind does no child lookups and simply
 * casts the root. D9RowLayoutBinding reuses bind for its details child.
 */
package axis.androidtv.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import axis.androidtv.sdk.app.R;

public final class D9DetailsBinding implements ViewBinding {
  @NonNull
  private final TableLayout rootView;

  /**
   * The same instance as rootView.
   */
  @NonNull
  public final TableLayout tblD9Details;

  private D9DetailsBinding(@NonNull TableLayout rootView, @NonNull TableLayout tblD9Details) {
    this.rootView = rootView;
    this.tblD9Details = tblD9Details;
  }

  @Override
  @NonNull
  public TableLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static D9DetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static D9DetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for layout parameters. The root is attached below only on request,
    // and parent must then be non-null.
    View root = inflater.inflate(R.layout.d9_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static D9DetailsBinding bind(@NonNull View rootView) {
    // Casting null does not throw, and no child lookup touches rootView. Without this check, a
    // null root would be stored; with it, a null root throws NullPointerException with the message
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any class other than TableLayout throws ClassCastException here.
    TableLayout tblD9Details = (TableLayout) rootView;

    return new D9DetailsBinding((TableLayout) rootView, tblD9Details);
  }
}
