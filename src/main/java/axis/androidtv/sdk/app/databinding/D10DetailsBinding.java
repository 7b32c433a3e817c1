/*
 * Binds the d10_details layout, whose root is itself the TableLayout exposed to callers, so no
 * child lookup takes place. The inflate overloads build the layout and pass its root to bind.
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

public final class D10DetailsBinding implements ViewBinding {
  @NonNull
  private final TableLayout rootView;

  @NonNull
  public final TableLayout tblD10Details;

  /**
   * When built through bind, both arguments are the same view object.
   */
  private D10DetailsBinding(@NonNull TableLayout rootView, @NonNull TableLayout tblD10Details) {
    this.rootView = rootView;
    this.tblD10Details = tblD10Details;
  }

  @Override
  @NonNull
  public TableLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static D10DetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static D10DetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.d10_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static D10DetailsBinding bind(@NonNull View rootView) {
    // An explicit null check stands in for the by-id lookups used elsewhere, since there is no
    // child to look for. A root that is not a TableLayout throws ClassCastException on the casts
    // below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TableLayout tblD10Details = (TableLayout) rootView;

    return new D10DetailsBinding((TableLayout) rootView, tblD10Details);
  }
}
