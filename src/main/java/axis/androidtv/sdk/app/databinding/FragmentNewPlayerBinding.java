/*
 * Binds the player screen: a RelativeLayout root holding an inner RelativeLayout, a loading
 * ProgressBar, a Bitmovin SubtitleView, two LinearLayouts, and three rating and advisory texts.
 * inflate creates the tree and passes it to bind. bind searches eight children by id in field
 * order and builds the object only if all are found. The first missing one aborts with a
 * NullPointerException that names it. The constructor is private, so instances always carry every
 * view.
 */
package axis.androidtv.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.androidtv.sdk.app.R;

import com.bitmovin.player.SubtitleView;

public final class FragmentNewPlayerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout endPlaybackFragment;

  @NonNull
  public final ProgressBar loadingView;

  /**
   * A child container found by id, distinct from rootView even though both are RelativeLayouts.
   */
  @NonNull
  public final RelativeLayout playerView;

  /**
   * Typed as the Bitmovin player's SubtitleView. A view under subtitle_view of another class makes
   * the assignment in bind fail with ClassCastException instead of the missing-view message.
   */
  @NonNull
  public final SubtitleView subtitleView;

  @NonNull
  public final TextView txtAdvisory;

  @NonNull
  public final TextView txtClassificationRating;

  @NonNull
  public final TextView txtRatingLine;

  @NonNull
  public final LinearLayout warningRatingMetadata;

  private FragmentNewPlayerBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout endPlaybackFragment, @NonNull ProgressBar loadingView,
      @NonNull RelativeLayout playerView, @NonNull SubtitleView subtitleView,
      @NonNull TextView txtAdvisory, @NonNull TextView txtClassificationRating,
      @NonNull TextView txtRatingLine, @NonNull LinearLayout warningRatingMetadata) {
    this.rootView = rootView;
    this.endPlaybackFragment = endPlaybackFragment;
    this.loadingView = loadingView;
    this.playerView = playerView;
    this.subtitleView = subtitleView;
    this.txtAdvisory = txtAdvisory;
    this.txtClassificationRating = txtClassificationRating;
    this.txtRatingLine = txtRatingLine;
    this.warningRatingMetadata = warningRatingMetadata;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attach stays false, so the add below is the single
    // attach point, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_new_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewPlayerBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // The order of checks decides the error. With end_playback_fragment and loading_view present
    // but player_view absent, the third check breaks out holding R.id.player_view. Only that name
    // is reported, even if later views are missing too.
    missingId: {
      id = R.id.end_playback_fragment;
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

      id = R.id.txt_advisory;
      TextView txtAdvisory = ViewBindings.findChildViewById(rootView, id);
      if (txtAdvisory == null) {
        break missingId;
      }

      id = R.id.txt_classification_rating;
      TextView txtClassificationRating = ViewBindings.findChildViewById(rootView, id);
      if (txtClassificationRating == null) {
        break missingId;
      }

      id = R.id.txt_rating_line;
      TextView txtRatingLine = ViewBindings.findChildViewById(rootView, id);
      if (txtRatingLine == null) {
        break missingId;
      }

      id = R.id.warning_rating_metadata;
      LinearLayout warningRatingMetadata = ViewBindings.findChildViewById(rootView, id);
      if (warningRatingMetadata == null) {
        break missingId;
      }

      return new FragmentNewPlayerBinding((RelativeLayout) rootView, endPlaybackFragment, loadingView,
          playerView, subtitleView, txtAdvisory, txtClassificationRating, txtRatingLine,
          warningRatingMetadata);
    }
    // The numeric id is resolved to its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
