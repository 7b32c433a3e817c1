/*
 * Binds the d2_thumbnail_list_row_item layout, an episode thumbnail card with a RelativeLayout
 * root. The root contains an inner image-container layout, an ImageContainer, a gradient overlay,
 * a play button, a watch progress bar, and title, description and remaining-duration texts. The
 * inflate overloads build the tree from the layout resource and finish in bind, and bind can also
 * be called directly on an existing root. It resolves the eight children by id in a fixed order
 * and stops at the first that is absent, throwing a NullPointerException naming that resource;
 * otherwise it passes every view to the private constructor.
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
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.android.sdk.client.ui.widget.ImageContainer;
import axis.androidtv.sdk.app.R;

public final class D2ThumbnailListRowItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView, taken from the root cast in bind.
   */
  @NonNull
  public final RelativeLayout d2ThumbnailItemLayout;

  @NonNull
  public final View gradientView;

  @NonNull
  public final AppCompatImageButton ibEpisodePlay;

  @NonNull
  public final ImageContainer imgContainer;

  /**
   * Looked up by its own id, unlike d2ThumbnailItemLayout, which is the root itself.
   */
  @NonNull
  public final RelativeLayout imgContainerLayout;

  @NonNull
  public final ProgressBar pbWatchProgress;

  @NonNull
  public final TextView txtDurationLeft;

  @NonNull
  public final TextView txtEpisodeDescription;

  @NonNull
  public final TextView txtEpisodeTitle;

  private D2ThumbnailListRowItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout d2ThumbnailItemLayout, @NonNull View gradientView,
      @NonNull AppCompatImageButton ibEpisodePlay, @NonNull ImageContainer imgContainer,
      @NonNull RelativeLayout imgContainerLayout, @NonNull ProgressBar pbWatchProgress,
      @NonNull TextView txtDurationLeft, @NonNull TextView txtEpisodeDescription,
      @NonNull TextView txtEpisodeTitle) {
    this.rootView = rootView;
    this.d2ThumbnailItemLayout = d2ThumbnailItemLayout;
    this.gradientView = gradientView;
    this.ibEpisodePlay = ibEpisodePlay;
    this.imgContainer = imgContainer;
    this.imgContainerLayout = imgContainerLayout;
    this.pbWatchProgress = pbWatchProgress;
    this.txtDurationLeft = txtDurationLeft;
    this.txtEpisodeDescription = txtEpisodeDescription;
    this.txtEpisodeTitle = txtEpisodeTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static D2ThumbnailListRowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static D2ThumbnailListRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params to the inflater. When attachToParent is true, addView is
    // called on it, so it must not be null.
    View root = inflater.inflate(R.layout.d2_thumbnail_list_row_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static D2ThumbnailListRowItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Unlike the rows above that check the badge first, this root cast comes before any lookup.
      // A root of the wrong type throws ClassCastException before missing children are checked.
      RelativeLayout d2ThumbnailItemLayout = (RelativeLayout) rootView;

      View gradientView = ViewBindings.findChildViewById(rootView, R.id.gradient_view);
      if (gradientView == null) {
        id = R.id.gradient_view;
        break missingId;
      }

      AppCompatImageButton ibEpisodePlay = ViewBindings.findChildViewById(rootView, R.id.ib_episode_play);
      if (ibEpisodePlay == null) {
        id = R.id.ib_episode_play;
        break missingId;
      }

      // The lookup result is cast to ImageContainer on assignment. A view of another type under
      // this id throws ClassCastException rather than being reported as missing.
      ImageContainer imgContainer = ViewBindings.findChildViewById(rootView, R.id.img_container);
      if (imgContainer == null) {
        id = R.id.img_container;
        break missingId;
      }

      RelativeLayout imgContainerLayout = ViewBindings.findChildViewById(rootView, R.id.img_container_layout);
      if (imgContainerLayout == null) {
        id = R.id.img_container_layout;
        break missingId;
      }

      ProgressBar pbWatchProgress = ViewBindings.findChildViewById(rootView, R.id.pb_watch_progress);
      if (pbWatchProgress == null) {
        id = R.id.pb_watch_progress;
        break missingId;
      }

      TextView txtDurationLeft = ViewBindings.findChildViewById(rootView, R.id.txt_duration_left);
      if (txtDurationLeft == null) {
        id = R.id.txt_duration_left;
        break missingId;
      }

      TextView txtEpisodeDescription = ViewBindings.findChildViewById(rootView, R.id.txt_episode_description);
      if (txtEpisodeDescription == null) {
        id = R.id.txt_episode_description;
        break missingId;
      }

      TextView txtEpisodeTitle = ViewBindings.findChildViewById(rootView, R.id.txt_episode_title);
      if (txtEpisodeTitle == null) {
        id = R.id.txt_episode_title;
        break missingId;
      }

      // Arguments follow the constructor's order. The three TextViews share a type, and so do the
      // two RelativeLayouts, so swapping them would compile but bind the wrong views.
      return new D2ThumbnailListRowItemBinding((RelativeLayout) rootView, d2ThumbnailItemLayout,
          gradientView, ibEpisodePlay, imgContainer, imgContainerLayout, pbWatchProgress,
          txtDurationLeft, txtEpisodeDescription, txtEpisodeTitle);
    }
    // Reached only via a break. With, for example, pb_watch_progress and txt_episode_title both
    // absent, id is pb_watch_progress, and that is the name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
