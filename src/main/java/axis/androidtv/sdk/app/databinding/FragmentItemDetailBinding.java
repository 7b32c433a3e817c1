/*
 * Maps the item detail fragment layout onto typed fields: a page-load progress bar and a
 * CategoryRecyclerView list inside a RelativeLayout root. inflate builds the tree from
 * R.layout.fragment_item_detail and hands it to bind, which can also be used on a root inflated
 * elsewhere. bind either returns a fully populated holder or throws.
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

public final class FragmentItemDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar pbPageLoad;

  @NonNull
  public final CategoryRecyclerView rvDetailList;

  private FragmentItemDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar pbPageLoad, @NonNull CategoryRecyclerView rvDetailList) {
    this.rootView = rootView;
    this.pbPageLoad = pbPageLoad;
    this.rvDetailList = rvDetailList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentItemDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving the caller to add getRoot() to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentItemDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_item_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentItemDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.pb_page_load;
      // findChildViewById yields null when the id is absent, and the labelled break then skips the
      // remaining lookup.
      ProgressBar pbPageLoad = ViewBindings.findChildViewById(rootView, id);
      if (pbPageLoad == null) {
        break missingId;
      }

      id = R.id.rv_detail_list;
      CategoryRecyclerView rvDetailList = ViewBindings.findChildViewById(rootView, id);
      if (rvDetailList == null) {
        break missingId;
      }

      // Reaching this line means both lookups succeeded. The root cast throws ClassCastException
      // if the root is not a RelativeLayout.
      return new FragmentItemDetailBinding((RelativeLayout) rootView, pbPageLoad, rvDetailList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
