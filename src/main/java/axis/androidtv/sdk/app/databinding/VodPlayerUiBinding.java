/*
 * Binds the views of the vod_player_ui layout (the playback controls, seek bar, fast-forward and
 * rewind readout, title and metadata) to typed final fields so callers avoid repeated id lookups.
 * Callers go through either inflate overload, which creates the view tree and hands its root to
 * bind, or call bind directly on a tree they already inflated. bind looks up every child by id in
 * a fixed order and passes the results to the private constructor. It fails on the first missing
 * id, so a successfully built binding never holds a null field.
 */
package axis.androidtv.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.androidtv.sdk.app.R;

public final class VodPlayerUiBinding implements ViewBinding {
  @NonNull
  public final ImageButton ccButton;

  @NonNull
  public final LinearLayout containerMarginalisedControls;

  /**
   * This is not a child lookup: bind casts the layout root into it, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout controls;

  @NonNull
  public final TextView duration;

  @NonNull
  public final ImageButton ffButton;

  @NonNull
  public final LinearLayout ffRwDetailInfo;

  @NonNull
  public final ImageView ffRwImg;

  @NonNull
  public final TextView ffRwNum;

  @NonNull
  public final TextView ffRwTime;

  @NonNull
  public final ImageButton forwardSecondsButton;

  @NonNull
  public final ImageButton fullscreenButton;

  @NonNull
  public final TextView itemSubtitle;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final ImageView ivThumbnail;

  @NonNull
  public final LinearLayout metadataLayout;

  @NonNull
  public final RelativeLayout newPlayerFfRwDetailInfo;

  @NonNull
  public final LinearLayout newPlayerGradientLayout;

  @NonNull
  public final TextView nextEpisodeButton;

  @NonNull
  public final ImageButton playbackButton;

  @NonNull
  public final LinearLayout playbackControlsDock;

  @NonNull
  public final TextView playerDetailBtn;

  @NonNull
  public final TextView position;

  @NonNull
  public final ImageButton rewindSecondsButton;

  @NonNull
  public final ImageButton rwButton;

  @NonNull
  public final SeekBar seekbar;

  /**
   * Private, so bind is the only way to build an instance; it passes the root twice, once as
   * rootView and once as controls.
   */
  private VodPlayerUiBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton ccButton,
      @NonNull LinearLayout containerMarginalisedControls, @NonNull RelativeLayout controls,
      @NonNull TextView duration, @NonNull ImageButton ffButton,
      @NonNull LinearLayout ffRwDetailInfo, @NonNull ImageView ffRwImg,
      @NonNull TextView ffRwNum, @NonNull TextView ffRwTime, @NonNull ImageButton forwardSecondsButton,
      @NonNull ImageButton fullscreenButton, @NonNull TextView itemSubtitle,
      @NonNull TextView itemTitle, @NonNull ImageView ivThumbnail,
      @NonNull LinearLayout metadataLayout, @NonNull RelativeLayout newPlayerFfRwDetailInfo,
      @NonNull LinearLayout newPlayerGradientLayout, @NonNull TextView nextEpisodeButton,
      @NonNull ImageButton playbackButton, @NonNull LinearLayout playbackControlsDock,
      @NonNull TextView playerDetailBtn, @NonNull TextView position,
      @NonNull ImageButton rewindSecondsButton, @NonNull ImageButton rwButton,
      @NonNull SeekBar seekbar) {
    this.rootView = rootView;
    this.ccButton = ccButton;
    this.containerMarginalisedControls = containerMarginalisedControls;
    this.controls = controls;
    this.duration = duration;
    this.ffButton = ffButton;
    this.ffRwDetailInfo = ffRwDetailInfo;
    this.ffRwImg = ffRwImg;
    this.ffRwNum = ffRwNum;
    this.ffRwTime = ffRwTime;
    this.forwardSecondsButton = forwardSecondsButton;
    this.fullscreenButton = fullscreenButton;
    this.itemSubtitle = itemSubtitle;
    this.itemTitle = itemTitle;
    this.ivThumbnail = ivThumbnail;
    this.metadataLayout = metadataLayout;
    this.newPlayerFfRwDetailInfo = newPlayerFfRwDetailInfo;
    this.newPlayerGradientLayout = newPlayerGradientLayout;
    this.nextEpisodeButton = nextEpisodeButton;
    this.playbackButton = playbackButton;
    this.playbackControlsDock = playbackControlsDock;
    this.playerDetailBtn = playerDetailBtn;
    this.position = position;
    this.rewindSecondsButton = rewindSecondsButton;
    this.rwButton = rwButton;
    this.seekbar = seekbar;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, matching the cast bind applies to the
   * root.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * The top of the inflated tree, kept for getRoot and shared with the controls field.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * With no parent, the inflater cannot resolve the root's layout parameters against a container,
   * and the caller must add the returned root to a hierarchy itself.
   */
  @NonNull
  public static VodPlayerUiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VodPlayerUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even when not attaching so the root gets layout parameters suited to
    // it. Attachment is always false here because an attaching inflate returns the parent rather
    // than the new root, and bind needs the root.
    View root = inflater.inflate(R.layout.vod_player_ui, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree whose root is a RelativeLayout holding every id below, whether inflated here
   * or elsewhere. Each lookup searches beneath rootView. Lookups run in a fixed order, and the
   * first one returning null decides the reported id.
   */
  @NonNull
  public static VodPlayerUiBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and throw.
    int id;
    // Every failed lookup breaks out of this labelled block with id still holding the id it failed
    // on. Only a complete set of views reaches the return inside the block; any break falls
    // through to the throw after it.
    missingId: {
      id = R.id.cc_button;
      ImageButton ccButton = ViewBindings.findChildViewById(rootView, id);
      if (ccButton == null) {
        break missingId;
      }

      id = R.id.container_marginalised_controls;
      LinearLayout containerMarginalisedControls = ViewBindings.findChildViewById(rootView, id);
      if (containerMarginalisedControls == null) {
        break missingId;
      }

      // The root itself serves as controls, so no lookup happens here. A root that is not a
      // RelativeLayout throws ClassCastException at this point, but only after cc_button and
      // container_marginalised_controls were found.
      RelativeLayout controls = (RelativeLayout) rootView;

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.ff_button;
      ImageButton ffButton = ViewBindings.findChildViewById(rootView, id);
      if (ffButton == null) {
        break missingId;
      }

      id = R.id.ff_rw_detail_info;
      LinearLayout ffRwDetailInfo = ViewBindings.findChildViewById(rootView, id);
      if (ffRwDetailInfo == null) {
        break missingId;
      }

      id = R.id.ff_rw_img;
      ImageView ffRwImg = ViewBindings.findChildViewById(rootView, id);
      if (ffRwImg == null) {
        break missingId;
      }

      id = R.id.ff_rw_num;
      TextView ffRwNum = ViewBindings.findChildViewById(rootView, id);
      if (ffRwNum == null) {
        break missingId;
      }

      id = R.id.ff_rw_time;
      TextView ffRwTime = ViewBindings.findChildViewById(rootView, id);
      if (ffRwTime == null) {
        break missingId;
      }

      id = R.id.forward_seconds_button;
      ImageButton forwardSecondsButton = ViewBindings.findChildViewById(rootView, id);
      if (forwardSecondsButton == null) {
        break missingId;
      }

      id = R.id.fullscreen_button;
      ImageButton fullscreenButton = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenButton == null) {
        break missingId;
      }

      id = R.id.item_subtitle;
      TextView itemSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (itemSubtitle == null) {
        break missingId;
      }

      id = R.id.item_title;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.iv_thumbnail;
      ImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.metadata_layout;
      LinearLayout metadataLayout = ViewBindings.findChildViewById(rootView, id);
      if (metadataLayout == null) {
        break missingId;
      }

      id = R.id.new_player_ff_rw_detail_info;
      RelativeLayout newPlayerFfRwDetailInfo = ViewBindings.findChildViewById(rootView, id);
      if (newPlayerFfRwDetailInfo == null) {
        break missingId;
      }

      id = R.id.new_player_gradient_layout;
      LinearLayout newPlayerGradientLayout = ViewBindings.findChildViewById(rootView, id);
      if (newPlayerGradientLayout == null) {
        break missingId;
      }

      id = R.id.next_episode_button;
      TextView nextEpisodeButton = ViewBindings.findChildViewById(rootView, id);
      if (nextEpisodeButton == null) {
        break missingId;
      }

      id = R.id.playback_button;
      ImageButton playbackButton = ViewBindings.findChildViewById(rootView, id);
      if (playbackButton == null) {
        break missingId;
      }

      id = R.id.playback_controls_dock;
      LinearLayout playbackControlsDock = ViewBindings.findChildViewById(rootView, id);
      if (playbackControlsDock == null) {
        break missingId;
      }

      id = R.id.player_detail_btn;
      TextView playerDetailBtn = ViewBindings.findChildViewById(rootView, id);
      if (playerDetailBtn == null) {
        break missingId;
      }

      id = R.id.position;
      TextView position = ViewBindings.findChildViewById(rootView, id);
      if (position == null) {
        break missingId;
      }

      id = R.id.rewind_seconds_button;
      ImageButton rewindSecondsButton = ViewBindings.findChildViewById(rootView, id);
      if (rewindSecondsButton == null) {
        break missingId;
      }

      id = R.id.rw_button;
      ImageButton rwButton = ViewBindings.findChildViewById(rootView, id);
      if (rwButton == null) {
        break missingId;
      }

      id = R.id.seekbar;
      SeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      // Reached only when all 24 lookups succeeded, so every constructor argument is non-null.
      return new VodPlayerUiBinding((RelativeLayout) rootView, ccButton,
          containerMarginalisedControls, controls, duration, ffButton, ffRwDetailInfo, ffRwImg,
          ffRwNum, ffRwTime, forwardSecondsButton, fullscreenButton, itemSubtitle, itemTitle,
          ivThumbnail, metadataLayout, newPlayerFfRwDetailInfo, newPlayerGradientLayout,
          nextEpisodeButton, playbackButton, playbackControlsDock, playerDetailBtn, position,
          rewindSecondsButton, rwButton, seekbar);
    }
    // getResourceName turns the numeric id into its package:type/entry name. For example, a
    // missing seek bar yields a message ending in ":id/seekbar", which names the layout entry
    // rather than an opaque integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
