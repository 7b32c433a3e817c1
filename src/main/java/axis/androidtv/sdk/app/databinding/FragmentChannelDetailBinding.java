/*
 * Binds the fragment_channel_detail layout, a RelativeLayout holding a loading ProgressBar and a
 * CategoryRecyclerView, to typed fields. bind looks up both children and returns the binding only
 * when both exist. Otherwise it throws a NullPointerException that names the missing one. inflate
 * creates the layout and calls bind.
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

public final class FragmentChannelDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar pbChannelDetailPageLoading;

  @NonNull
  public final CategoryRecyclerView rvChannelDetailList;

  private FragmentChannelDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar pbChannelDetailPageLoading,
      @NonNull CategoryRecyclerView rvChannelDetailList) {
    this.rootView = rootView;
    this.pbChannelDetailPageLoading = pbChannelDetailPageLoading;
    this.rvChannelDetailList = rvChannelDetailList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChannelDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChannelDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so root is the layout itself; the parent, if any, only
    // supplies layout parameters, and a true flag needs it non-null.
    View root = inflater.inflate(R.layout.fragment_channel_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChannelDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported.
    int id;
    // Breaking out reaches the throw with id still set; if only the progress bar exists, the
    // message names rv_channel_detail_list.
    missingId: {
      id = R.id.pb_channel_detail_page_loading;
      ProgressBar pbChannelDetailPageLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbChannelDetailPageLoading == null) {
        break missingId;
      }

      id = R.id.rv_channel_detail_list;
      CategoryRecyclerView rvChannelDetailList = ViewBindings.findChildViewById(rootView, id);
      if (rvChannelDetailList == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast.
      return new FragmentChannelDetailBinding((RelativeLayout) rootView,
          pbChannelDetailPageLoading, rvChannelDetailList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
