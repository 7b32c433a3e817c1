/*
 * Binds the video-on-demand player fragment layout, a RelativeLayout root with an end-playback
 * LinearLayout, a loading progress bar, a player container, a Bitmovin SubtitleView and a
 * ContentRatingLayout, into final fields that callers read directly. The inflate overloads inflate
 * the layout and hand its root to bind, which resolves the five children one by one and returns a
 * populated binding. It throws instead when any child is absent, so no half-filled instance ever
 * exists.
 */
package axis.androidtv.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.androidtv.sdk.app.R;
import axis.androidtv.sdk.app.player.contentrating.ContentRatingLayout;

import com.bitmovin.player.SubtitleView;

public final class FragmentVodPlayerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout endPlaybackFragment;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final RelativeLayout playerView;

  @NonNull
  public final SubtitleView subtitleView;

  @NonNull
  public final ContentRatingLayout warningRatingMetadata;

  private FragmentVodPlayerBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout endPlaybackFragment, @NonNull ProgressBar loadingView,
      @NonNull RelativeLayout playerView, @NonNull SubtitleView subtitleView,
      @NonNull ContentRatingLayout warningRatingMetadata) {
    this.rootView = rootView;
    this.endPlaybackFragment = endPlaybackFragment;
    this.loadingView = loadingView;
    this.playerView = playerView;
    this.subtitleView = subtitleView;
    this.warningRatingMetadata = warningRatingMetadata;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVodPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVodPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false still lets parent's layout params apply to the root; when
    // attachToParent is true, parent must not be null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_vod_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVodPlayerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each step records its id before searching, so a break on any null leaves id pointing at the
    // view that failed; later lookups are skipped after the first miss.
    missingId: {
      id = R.id.end_playback_fragment;
      // findChildViewById is generic and casts to the declared type at this assignment, so a view
      // of some other class under this id throws ClassCastException instead of taking the break.
      LinearLayout endPlaybackFragment = ViewBindings.findChildViewById(rootView, id);
      if (endPlaybackFragment == null) {
        break missingId;
      }

      id = R.id.loading_view;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.player_view;
      RelativeLayout playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.subtitle_view;
      SubtitleView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.warning_rating_metadata;
      ContentRatingLayout warningRatingMetadata = ViewBindings.findChildViewById(rootView, id);
      if (warningRatingMetadata == null) {
        break missingId;
      }

      // The root itself must be a RelativeLayout; it is cast here rather than looked up by id.
      return new FragmentVodPlayerBinding((RelativeLayout) rootView, endPlaybackFragment,
          loadingView, playerView, subtitleView, warningRatingMetadata);
    }
    // Only a break reaches here; getResourceName turns id into a package:id/entry name, for
    // example one ending in id/subtitle_view if the subtitle view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
