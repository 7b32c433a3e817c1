/*
 * Binds the bitmovin_thumbnail_next_episode layout, whose root is a LinearLayout holding a
 * CountDownProgressbar, an ImageContainer, a FrameLayout and seven TextViews. inflate creates the
 * tree and hands it to bind, which checks the ten children one after another and builds the
 * binding only if all exist. The first absent child ends the checks, and its resource name goes
 * into a NullPointerException. Callers therefore get either every field set or no binding at all.
 */
package axis.androidtv.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.android.sdk.client.ui.widget.ImageContainer;
import axis.androidtv.sdk.app.R;
import axis.androidtv.sdk.app.ui.widget.CountDownProgressbar;

public final class BitmovinThumbnailNextEpisodeBinding implements ViewBinding {
  /**
   * Typed as LinearLayout to match the layout's root; getRoot returns it with that narrower type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CountDownProgressbar countDownView;

  @NonNull
  public final TextView endPlaybackItemTitle;

  @NonNull
  public final ImageContainer imgContainer;

  @NonNull
  public final TextView nextEpisodeCircleText;

  @NonNull
  public final TextView nextEpisodeDescription;

  @NonNull
  public final FrameLayout nextEpisodePlay;

  @NonNull
  public final TextView nextEpisodeSeasonEpisode;

  @NonNull
  public final TextView nextEpisodeTitle;

  @NonNull
  public final TextView playNextEpisode;

  @NonNull
  public final TextView seeAllEpisodes;

  /**
   * Called only from bind after all ten lookups succeed, so every argument is non-null.
   */
  private BitmovinThumbnailNextEpisodeBinding(@NonNull LinearLayout rootView,
      @NonNull CountDownProgressbar countDownView, @NonNull TextView endPlaybackItemTitle,
      @NonNull ImageContainer imgContainer, @NonNull TextView nextEpisodeCircleText,
      @NonNull TextView nextEpisodeDescription, @NonNull FrameLayout nextEpisodePlay,
      @NonNull TextView nextEpisodeSeasonEpisode, @NonNull TextView nextEpisodeTitle,
      @NonNull TextView playNextEpisode, @NonNull TextView seeAllEpisodes) {
    this.rootView = rootView;
    this.countDownView = countDownView;
    this.endPlaybackItemTitle = endPlaybackItemTitle;
    this.imgContainer = imgContainer;
    this.nextEpisodeCircleText = nextEpisodeCircleText;
    this.nextEpisodeDescription = nextEpisodeDescription;
    this.nextEpisodePlay = nextEpisodePlay;
    this.nextEpisodeSeasonEpisode = nextEpisodeSeasonEpisode;
    this.nextEpisodeTitle = nextEpisodeTitle;
    this.playNextEpisode = playNextEpisode;
    this.seeAllEpisodes = seeAllEpisodes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BitmovinThumbnailNextEpisodeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent: the view stays detached, and its root LayoutParams are not applied until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BitmovinThumbnailNextEpisodeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView below rather than by the inflater, so bind still gets the
    // LinearLayout root. attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.bitmovin_thumbnail_next_episode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BitmovinThumbnailNextEpisodeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; the error below then names its id.
    int id;
    missingId: {
      // Ten lookups follow in a fixed order, and that order decides the report. If
      // next_episode_title and see_all_episodes were both missing, id equals next_episode_title at
      // the break, so the message names only it.
      id = R.id.count_down_view;
      CountDownProgressbar countDownView = ViewBindings.findChildViewById(rootView, id);
      if (countDownView == null) {
        break missingId;
      }

      id = R.id.end_playback_item_title;
      TextView endPlaybackItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (endPlaybackItemTitle == null) {
        break missingId;
      }

      id = R.id.img_container;
      // If the view with this id is of another type, the assignment throws ClassCastException,
      // since findChildViewById's generic result is cast to the declared type here.
      ImageContainer imgContainer = ViewBindings.findChildViewById(rootView, id);
      if (imgContainer == null) {
        break missingId;
      }

      id = R.id.next_episode_circle_text;
      TextView nextEpisodeCircleText = ViewBindings.findChildViewById(rootView, id);
      if (nextEpisodeCircleText == null) {
        break missingId;
      }

      id = R.id.next_episode_description;
      TextView nextEpisodeDescription = ViewBindings.findChildViewById(rootView, id);
      if (nextEpisodeDescription == null) {
        break missingId;
      }

      id = R.id.next_episode_play;
      FrameLayout nextEpisodePlay = ViewBindings.findChildViewById(rootView, id);
      if (nextEpisodePlay == null) {
        break missingId;
      }

      id = R.id.next_episode_season_episode;
      TextView nextEpisodeSeasonEpisode = ViewBindings.findChildViewById(rootView, id);
      if (nextEpisodeSeasonEpisode == null) {
        break missingId;
      }

      id = R.id.next_episode_title;
      TextView nextEpisodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (nextEpisodeTitle == null) {
        break missingId;
      }

      id = R.id.play_next_episode;
      TextView playNextEpisode = ViewBindings.findChildViewById(rootView, id);
      if (playNextEpisode == null) {
        break missingId;
      }

      id = R.id.see_all_episodes;
      TextView seeAllEpisodes = ViewBindings.findChildViewById(rootView, id);
      if (seeAllEpisodes == null) {
        break missingId;
      }

      // The cast requires the bound view to be a LinearLayout; any other root type throws
      // ClassCastException after all children were found.
      return new BitmovinThumbnailNextEpisodeBinding((LinearLayout) rootView, countDownView,
          endPlaybackItemTitle, imgContainer, nextEpisodeCircleText, nextEpisodeDescription,
          nextEpisodePlay, nextEpisodeSeasonEpisode, nextEpisodeTitle, playNextEpisode,
          seeAllEpisodes);
    }
    // Reached only through a break. The name has the package:type/entry form, ending in
    // id/count_down_view when the first check fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
