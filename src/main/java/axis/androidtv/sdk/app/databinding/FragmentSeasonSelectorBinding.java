/*
 * Binds the fragment_season_selector layout, a RelativeLayout root containing a RecyclerView list
 * and a title TextView. inflate creates the tree and forwards it to bind. bind looks up the list,
 * then the title, and returns a binding holding both, or throws naming the first ID not found
 * beneath the root.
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

public final class FragmentSeasonSelectorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A plain AndroidX RecyclerView. Nothing here sets its adapter or layout manager, so the code
   * using the binding must supply them.
   */
  @NonNull
  public final RecyclerView rvSeasonSelectorList;

  @NonNull
  public final TextView seasonSelectorTitle;

  private FragmentSeasonSelectorBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView rvSeasonSelectorList, @NonNull TextView seasonSelectorTitle) {
    this.rootView = rootView;
    this.rvSeasonSelectorList = rvSeasonSelectorList;
    this.seasonSelectorTitle = seasonSelectorTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSeasonSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSeasonSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters. The addView below attaches, and it needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_season_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSeasonSelectorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If the list is absent, the title is never searched and the message names
    // rv_season_selector_list. If only the title is absent, it names season_selector_title.
    missingId: {
      id = R.id.rv_season_selector_list;
      RecyclerView rvSeasonSelectorList = ViewBindings.findChildViewById(rootView, id);
      if (rvSeasonSelectorList == null) {
        break missingId;
      }

      id = R.id.season_selector_title;
      TextView seasonSelectorTitle = ViewBindings.findChildViewById(rootView, id);
      if (seasonSelectorTitle == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so another top-level type throws ClassCastException
      // here.
      return new FragmentSeasonSelectorBinding((RelativeLayout) rootView, rvSeasonSelectorList,
          seasonSelectorTitle);
    }
    // Reached only through a break. getResourceName turns the failing ID into its readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
