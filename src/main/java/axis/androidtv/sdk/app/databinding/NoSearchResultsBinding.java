/*
 * Holds the RelativeLayout root of the no_search_results resource and the text view inside it,
 * found by id. inflate inflates that layout, optionally adds it to a parent, and passes the root
 * to bind. bind returns an instance or throws when the text view is absent.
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

public final class NoSearchResultsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView; bind assigns both from one cast.
   */
  @NonNull
  public final RelativeLayout searchNoResultsLayout;

  @NonNull
  public final TextView txtSearchNoResultLine1;

  private NoSearchResultsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout searchNoResultsLayout, @NonNull TextView txtSearchNoResultLine1) {
    this.rootView = rootView;
    this.searchNoResultsLayout = searchNoResultsLayout;
    this.txtSearchNoResultLine1 = txtSearchNoResultLine1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoSearchResultsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoSearchResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the new root for bind; with attachToParent true
    // the parent must be non-null.
    View root = inflater.inflate(R.layout.no_search_results, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoSearchResultsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken by cast, not lookup, since it is the root; a root of another type throws
      // ClassCastException here.
      RelativeLayout searchNoResultsLayout = (RelativeLayout) rootView;

      id = R.id.txt_search_no_result_line_1;
      TextView txtSearchNoResultLine1 = ViewBindings.findChildViewById(rootView, id);
      if (txtSearchNoResultLine1 == null) {
        break missingId;
      }

      return new NoSearchResultsBinding((RelativeLayout) rootView, searchNoResultsLayout,
          txtSearchNoResultLine1);
    }
    // Only the text view lookup can break out, so the message always names
    // txt_search_no_result_line_1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
