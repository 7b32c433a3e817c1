/*
 * Binds the list page fragment layout, a RelativeLayout root with a page-load ProgressBar and a
 * CategoryRecyclerView, to typed fields. inflate builds the tree from R.layout.fragment_list_page
 * and passes it to bind. Callers with an existing root can call bind directly and get the same
 * holder or the same missing-view exception.
 */
package axis.androidtv.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.androidtv.sdk.app.R;
import axis.androidtv.sdk.app.ui.widget.CategoryRecyclerView;

public final class FragmentListPageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar pbPageLoad;

  @NonNull
  public final CategoryRecyclerView rvList;

  private FragmentListPageBinding(@NonNull RelativeLayout rootView, @NonNull ProgressBar pbPageLoad,
      @NonNull CategoryRecyclerView rvList) {
    this.rootView = rootView;
    this.pbPageLoad = pbPageLoad;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. The explicit addView below attaches the root when asked,
    // and in that case parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_list_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListPageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The pb_page_load id also appears in the item detail binding. Each lookup searches only the
      // tree under the rootView passed in, so the two layouts do not interfere.
      id = R.id.pb_page_load;
      ProgressBar pbPageLoad = ViewBindings.findChildViewById(rootView, id);
      if (pbPageLoad == null) {
        break missingId;
      }

      id = R.id.rv_list;
      CategoryRecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      return new FragmentListPageBinding((RelativeLayout) rootView, pbPageLoad, rvList);
    }
    // id still holds the lookup that returned null, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
