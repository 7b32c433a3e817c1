/*
 * Wraps the subcategory fragment layout, with a RelativeLayout root holding a gradient view, a
 * page-load progress bar and a CategoryRecyclerView, in one object whose public fields point at
 * those views. Callers use an inflate overload, which inflates the layout and then calls bind, or
 * they pass an already inflated root straight to bind. A returned instance has all three fields
 * set, because bind throws as soon as one view is not found.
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

public final class FragmentSubcategoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View gradientView;

  @NonNull
  public final ProgressBar pbPageLoad;

  @NonNull
  public final CategoryRecyclerView rvList;

  private FragmentSubcategoryBinding(@NonNull RelativeLayout rootView,
      @NonNull View gradientView, @NonNull ProgressBar pbPageLoad,
      @NonNull CategoryRecyclerView rvList) {
    this.rootView = rootView;
    this.gradientView = gradientView;
    this.pbPageLoad = pbPageLoad;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubcategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubcategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here lets parent supply layout params to the new root while the attach is done
    // separately; attachToParent true requires a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_subcategory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubcategoryBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Lookups run in order, and the first null leaves this labeled block with id still naming that
    // view; the block returns only when all three are found.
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

      // The layout's root must be a RelativeLayout, or this cast throws ClassCastException.
      return new FragmentSubcategoryBinding((RelativeLayout) rootView, gradientView, pbPageLoad,
          rvList);
    }
    // Reached only through break; getResourceName gives the full name in package:id/entry form, so
    // a missing list yields a message ending in id/rv_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
