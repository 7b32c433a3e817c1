/*
 * Wraps the list-row item layout into one object of typed references. It is a RelativeLayout root
 * with a badge, a gradient view, an image container, a watch-progress bar and three text views.
 * inflate creates the tree from R.layout.d3_list_row_item and passes it to bind. bind resolves
 * each child by ID and throws if any is absent; the root also fills the d3ListRowItem field.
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

import axis.android.sdk.client.ui.widget.ImageContainer;
import axis.androidtv.sdk.app.R;

public final class D3ListRowItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView badgeView;

  /**
   * Holds the root itself, the same instance as rootView, because bind assigns it by cast and not
   * by lookup.
   */
  @NonNull
  public final RelativeLayout d3ListRowItem;

  /**
   * Typed as View, so bind accepts any view class found under gradient_view.
   */
  @NonNull
  public final View gradientView;

  @NonNull
  public final ImageContainer imgContainer;

  @NonNull
  public final ProgressBar pbWatchProgress;

  @NonNull
  public final TextView txtEpisodeDescription;

  @NonNull
  public final TextView txtEpisodeNumber;

  @NonNull
  public final TextView txtEpisodeTitle;

  private D3ListRowItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView badgeView,
      @NonNull RelativeLayout d3ListRowItem, @NonNull View gradientView,
      @NonNull ImageContainer imgContainer, @NonNull ProgressBar pbWatchProgress,
      @NonNull TextView txtEpisodeDescription, @NonNull TextView txtEpisodeNumber,
      @NonNull TextView txtEpisodeTitle) {
    this.rootView = rootView;
    this.badgeView = badgeView;
    this.d3ListRowItem = d3ListRowItem;
    this.gradientView = gradientView;
    this.imgContainer = imgContainer;
    this.pbWatchProgress = pbWatchProgress;
    this.txtEpisodeDescription = txtEpisodeDescription;
    this.txtEpisodeNumber = txtEpisodeNumber;
    this.txtEpisodeTitle = txtEpisodeTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static D3ListRowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static D3ListRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only. Attaching happens below, so the returned tree starts
    // at this layout's root.
    View root = inflater.inflate(R.layout.d3_list_row_item, parent, false);
    // When true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static D3ListRowItemBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block leaves id set to the lookup that failed, and the code after the
    // block turns that ID into the error message.
    missingId: {
      id = R.id.badgeView;
      TextView badgeView = ViewBindings.findChildViewById(rootView, id);
      if (badgeView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout. Any other root type fails here with ClassCastException,
      // after badgeView has already been found.
      RelativeLayout d3ListRowItem = (RelativeLayout) rootView;

      id = R.id.gradient_view;
      View gradientView = ViewBindings.findChildViewById(rootView, id);
      if (gradientView == null) {
        break missingId;
      }

      id = R.id.img_container;
      // The found view must be an ImageContainer, or the assignment throws ClassCastException.
      ImageContainer imgContainer = ViewBindings.findChildViewById(rootView, id);
      if (imgContainer == null) {
        break missingId;
      }

      id = R.id.pb_watch_progress;
      ProgressBar pbWatchProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbWatchProgress == null) {
        break missingId;
      }

      id = R.id.txt_episode_description;
      TextView txtEpisodeDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtEpisodeDescription == null) {
        break missingId;
      }

      id = R.id.txt_episode_number;
      TextView txtEpisodeNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtEpisodeNumber == null) {
        break missingId;
      }

      id = R.id.txt_episode_title;
      TextView txtEpisodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtEpisodeTitle == null) {
        break missingId;
      }

      return new D3ListRowItemBinding((RelativeLayout) rootView, badgeView, d3ListRowItem,
          gradientView, imgContainer, pbWatchProgress, txtEpisodeDescription, txtEpisodeNumber,
          txtEpisodeTitle);
    }
    // Reached only through a break. For example, if pb_watch_progress is absent, id stays
    // R.id.pb_watch_progress and getResourceName gives its full package:id/pb_watch_progress name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
