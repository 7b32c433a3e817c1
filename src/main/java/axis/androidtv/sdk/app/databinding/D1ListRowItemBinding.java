/*
 * Binds the d1_list_row_item layout, an episode row with a RelativeLayout root. The root holds an
 * image container, a gradient overlay, a watch progress bar, a badge, and title, number and
 * description texts. The two inflate overloads create this tree from the layout resource and
 * finish in bind, which looks up each required child by id and passes them all to the private
 * constructor. Lookups run in a fixed order and stop at the first absent id, which becomes a
 * NullPointerException naming the resource.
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

public final class D1ListRowItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView badgeView;

  /**
   * Holds the same object as rootView, assigned from the cast root in bind.
   */
  @NonNull
  public final RelativeLayout d1ListRowItem;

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

  private D1ListRowItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView badgeView,
      @NonNull RelativeLayout d1ListRowItem, @NonNull View gradientView,
      @NonNull ImageContainer imgContainer, @NonNull ProgressBar pbWatchProgress,
      @NonNull TextView txtEpisodeDescription, @NonNull TextView txtEpisodeNumber,
      @NonNull TextView txtEpisodeTitle) {
    this.rootView = rootView;
    this.badgeView = badgeView;
    this.d1ListRowItem = d1ListRowItem;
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
  public static D1ListRowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static D1ListRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for its layout params but never attached by the inflater.
    // Attachment, when asked for, is done on the next lines and requires parent to be non-null.
    View root = inflater.inflate(R.layout.d1_list_row_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static D1ListRowItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // badgeView is checked before the root cast below. A root of the wrong type with no badge
      // therefore reports the missing id instead of a ClassCastException.
      TextView badgeView = ViewBindings.findChildViewById(rootView, R.id.badgeView);
      if (badgeView == null) {
        id = R.id.badgeView;
        break missingId;
      }

      // No lookup here: the row's own root is cast and reused, which throws ClassCastException if
      // it is not a RelativeLayout.
      RelativeLayout d1ListRowItem = (RelativeLayout) rootView;

      View gradientView = ViewBindings.findChildViewById(rootView, R.id.gradient_view);
      if (gradientView == null) {
        id = R.id.gradient_view;
        break missingId;
      }

      // The generic lookup result is cast to ImageContainer on assignment. A view of another type
      // under this id throws ClassCastException instead of being reported as missing.
      ImageContainer imgContainer = ViewBindings.findChildViewById(rootView, R.id.img_container);
      if (imgContainer == null) {
        id = R.id.img_container;
        break missingId;
      }

      ProgressBar pbWatchProgress = ViewBindings.findChildViewById(rootView, R.id.pb_watch_progress);
      if (pbWatchProgress == null) {
        id = R.id.pb_watch_progress;
        break missingId;
      }

      TextView txtEpisodeDescription = ViewBindings.findChildViewById(rootView, R.id.txt_episode_description);
      if (txtEpisodeDescription == null) {
        id = R.id.txt_episode_description;
        break missingId;
      }

      TextView txtEpisodeNumber = ViewBindings.findChildViewById(rootView, R.id.txt_episode_number);
      if (txtEpisodeNumber == null) {
        id = R.id.txt_episode_number;
        break missingId;
      }

      TextView txtEpisodeTitle = ViewBindings.findChildViewById(rootView, R.id.txt_episode_title);
      if (txtEpisodeTitle == null) {
        id = R.id.txt_episode_title;
        break missingId;
      }

      // Arguments follow the constructor's order. The three TextViews share a type, so swapping
      // them would compile but bind the wrong views.
      return new D1ListRowItemBinding((RelativeLayout) rootView, badgeView, d1ListRowItem,
          gradientView, imgContainer, pbWatchProgress, txtEpisodeDescription, txtEpisodeNumber,
          txtEpisodeTitle);
    }
    // Runs only after a break. If both img_container and pb_watch_progress are missing, for
    // example, id holds img_container because that check comes first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
