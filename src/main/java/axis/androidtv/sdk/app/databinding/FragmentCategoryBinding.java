/*
 * Binds the fragment_category layout, a RelativeLayout with a gradient view, a progress bar, a
 * CategoryRecyclerView and an empty-state text, to typed fields. bind looks up the four children
 * in order and builds the binding only when all are present. Otherwise it throws a
 * NullPointerException naming the first absent id. The inflate methods create the layout and
 * delegate to bind.
 */
package axis.androidtv.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.androidtv.sdk.app.R;
import axis.androidtv.sdk.app.ui.widget.CategoryRecyclerView;

public final class FragmentCategoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Kept as a plain View; bind needs no narrower type for it.
   */
  @NonNull
  public final View gradientView;

  @NonNull
  public final ProgressBar pbPageLoad;

  @NonNull
  public final CategoryRecyclerView rvList;

  @NonNull
  public final TextView txtEmpty;

  private FragmentCategoryBinding(@NonNull RelativeLayout rootView, @NonNull View gradientView,
      @NonNull ProgressBar pbPageLoad, @NonNull CategoryRecyclerView rvList,
      @NonNull TextView txtEmpty) {
    this.rootView = rootView;
    this.gradientView = gradientView;
    this.pbPageLoad = pbPageLoad;
    this.rvList = rvList;
    this.txtEmpty = txtEmpty;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so root is the layout's own top view; attaching, which needs
    // a non-null parent, follows.
    View root = inflater.inflate(R.layout.fragment_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCategoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported.
    int id;
    // A break exits to the throw with id set to the view that was not found.
    missingId: {
      id = R.id.gradient_view;
      View gradientView = ViewBindings.findChildViewById(rootView, id);
      if (gradientView == null) {
        break missingId;
      }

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

      id = R.id.txt_empty;
      TextView txtEmpty = ViewBindings.findChildViewById(rootView, id);
      if (txtEmpty == null) {
        break missingId;
      }

      // Requires a RelativeLayout root, or the cast fails.
      return new FragmentCategoryBinding((RelativeLayout) rootView, gradientView, pbPageLoad,
          rvList, txtEmpty);
    }
    // Reports the resource name, such as one ending in id/txt_empty, instead of the numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
