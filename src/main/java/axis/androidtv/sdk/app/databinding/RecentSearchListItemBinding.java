/*
 * Binds the recent search list item layout, a LinearLayout root with one text view. Both inflate
 * overloads end in bind, which looks up that text view and throws if it is absent.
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

public final class RecentSearchListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvRecentSearchItem;

  private RecentSearchListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvRecentSearchItem) {
    this.rootView = rootView;
    this.tvRecentSearchItem = tvRecentSearchItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecentSearchListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecentSearchListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching happens in the addView call below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.recent_search_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecentSearchListItemBinding bind(@NonNull View rootView) {
    // With a single required child there is no labeled block. A null lookup throws at once with
    // the resource name of tv_recent_search_item.
    int id = R.id.tv_recent_search_item;
    TextView tvRecentSearchItem = ViewBindings.findChildViewById(rootView, id);
    if (tvRecentSearchItem == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires a LinearLayout root; other root types throw ClassCastException.
    return new RecentSearchListItemBinding((LinearLayout) rootView, tvRecentSearchItem);
  }
}
