/*
 * Binds the recent search layout: a RelativeLayout root with a suggestions RecyclerView, a clear
 * history text view and a header text view. bind resolves the three children in order and reuses
 * the root as suggestionsLayout. It then either builds the instance or throws with the first
 * missing id's resource name.
 */
package axis.androidtv.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.androidtv.sdk.app.R;

public final class RecentSearchLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rvSuggestions;

  @NonNull
  public final RelativeLayout suggestionsLayout;

  @NonNull
  public final TextView tvClearHistory;

  @NonNull
  public final TextView tvSuggestionHeader;

  private RecentSearchLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView rvSuggestions, @NonNull RelativeLayout suggestionsLayout,
      @NonNull TextView tvClearHistory, @NonNull TextView tvSuggestionHeader) {
    this.rootView = rootView;
    this.rvSuggestions = rvSuggestions;
    this.suggestionsLayout = suggestionsLayout;
    this.tvClearHistory = tvClearHistory;
    this.tvSuggestionHeader = tvSuggestionHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecentSearchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no parent to build the root's layout params from, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecentSearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and calling addView afterwards attaches the view exactly
    // once. If attachToParent is true with a null parent, the call throws at addView.
    View root = inflater.inflate(R.layout.recent_search_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecentSearchLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_suggestions;
      RecyclerView rvSuggestions = ViewBindings.findChildViewById(rootView, id);
      if (rvSuggestions == null) {
        break missingId;
      }

      // suggestionsLayout is the root itself rather than a looked-up child, so it equals
      // getRoot(). If the root is not a RelativeLayout, this cast throws ClassCastException before
      // the remaining lookups run.
      RelativeLayout suggestionsLayout = (RelativeLayout) rootView;

      id = R.id.tv_clear_history;
      TextView tvClearHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvClearHistory == null) {
        break missingId;
      }

      id = R.id.tv_suggestion_header;
      TextView tvSuggestionHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvSuggestionHeader == null) {
        break missingId;
      }

      return new RecentSearchLayoutBinding((RelativeLayout) rootView, rvSuggestions,
          suggestionsLayout, tvClearHistory, tvSuggestionHeader);
    }
    // This is reached only through a break, with id set to the lookup that returned null. If
    // tv_clear_history is missing, the message names that id and the header is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
