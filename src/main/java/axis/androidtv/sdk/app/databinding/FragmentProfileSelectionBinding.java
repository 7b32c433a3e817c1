/*
 * Binds the views of the fragment_profile_selection layout under a RelativeLayout root. These are
 * a progress bar, a list container with its title, a horizontal CustomRecycleView and a logo
 * image. inflate creates the tree and hands it to bind, while bind alone can wrap a tree inflated
 * elsewhere. Either way, each of the five child references is looked up once and kept in a final
 * field. A lookup that finds nothing stops binding with an exception naming that ID.
 */
package axis.androidtv.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.androidtv.sdk.app.R;
import axis.androidtv.sdk.app.ui.widget.CustomRecycleView;

public final class FragmentProfileSelectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar loadProgressBar;

  @NonNull
  public final LinearLayout profileListContainer;

  @NonNull
  public final TextView profileListTitle;

  @NonNull
  public final CustomRecycleView profileListViewHorizontal;

  @NonNull
  public final ImageView profileSelectionLogo;

  /**
   * Reachable only through bind, which has already checked each argument for null.
   */
  private FragmentProfileSelectionBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar loadProgressBar, @NonNull LinearLayout profileListContainer,
      @NonNull TextView profileListTitle, @NonNull CustomRecycleView profileListViewHorizontal,
      @NonNull ImageView profileSelectionLogo) {
    this.rootView = rootView;
    this.loadProgressBar = loadProgressBar;
    this.profileListContainer = profileListContainer;
    this.profileListTitle = profileListTitle;
    this.profileListViewHorizontal = profileListViewHorizontal;
    this.profileSelectionLogo = profileSelectionLogo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so layout parameters can be built. Attaching, when asked for, is
    // done by the addView call, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_profile_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileSelectionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order. The first one that returns null breaks out with id still holding
    // that view's ID, and the lookups after it are skipped.
    missingId: {
      id = R.id.load_progress_bar;
      ProgressBar loadProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadProgressBar == null) {
        break missingId;
      }

      id = R.id.profile_list_container;
      LinearLayout profileListContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileListContainer == null) {
        break missingId;
      }

      id = R.id.profile_list_title;
      TextView profileListTitle = ViewBindings.findChildViewById(rootView, id);
      if (profileListTitle == null) {
        break missingId;
      }

      id = R.id.profile_list_view_horizontal;
      // Typed as the app's CustomRecycleView, so a view with this ID of any other class makes the
      // assignment throw ClassCastException.
      CustomRecycleView profileListViewHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (profileListViewHorizontal == null) {
        break missingId;
      }

      id = R.id.profile_selection_logo;
      ImageView profileSelectionLogo = ViewBindings.findChildViewById(rootView, id);
      if (profileSelectionLogo == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a tree with another top-level type fails here.
      return new FragmentProfileSelectionBinding((RelativeLayout) rootView, loadProgressBar,
          profileListContainer, profileListTitle, profileListViewHorizontal, profileSelectionLogo);
    }
    // Reached only after a break. The resource name of the failing ID becomes part of the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
