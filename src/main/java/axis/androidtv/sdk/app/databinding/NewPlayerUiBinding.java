/*
 * Binds the views of the new_player_ui layout to typed, final fields so that player code can reach
 * its buttons, labels, seek bar and panels without repeated lookups. Both inflate overloads end in
 * bind. bind resolves each required child by id in a fixed order and builds the instance only if
 * every lookup succeeds. The first missing id stops the lookups with a NullPointerException naming
 * that resource. The root view is cast to RelativeLayout and serves both as the value of getRoot
 * and as the controls field.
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

/**
 * Every field is set once, in the private constructor, which only bind calls after its null
 * checks, so no field of an existing instance is null.
 */
public final class NewPlayerUiBinding implements ViewBinding {
  /**
   * This is the same object as controls; it stays private so callers reach it through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton ccButton;

  @NonNull
  public final LinearLayout containerMarginalisedControls;

  /**
   * This field is not looked up by id: bind casts the root view itself into it, so it always
   * equals getRoot().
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
   * The constructor only stores references; every check happens in bind before it is reached.
   */
  private NewPlayerUiBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton ccButton,
      @NonNull LinearLayout containerMarginalisedControls, @NonNull RelativeLayout controls,
      @NonNull TextView duration, @NonNull ImageButton ffButton,
      @NonNull LinearLayout ffRwDetailInfo, @NonNull ImageView ffRwImg, @NonNull TextView ffRwNum,
      @NonNull TextView ffRwTime, @NonNull ImageButton forwardSecondsButton,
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

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewPlayerUiBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates with no parent, so the root's layout params from the XML are not
    // applied, and the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewPlayerUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout params; when
    // attachToParent is true, the root is added afterwards as the parent's last child.
    View root = inflater.inflate(R.layout.new_player_ui, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflated and bound views go through the same checks, so a layout missing any required id
    // fails here rather than later.
    return bind(root);
  }

  @NonNull
  public static NewPlayerUiBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out of this labelled block to the throw below, with id still
    // holding the failing resource; a full pass returns from inside, so falling out of the block
    // always means a view was missing.
    missingId: {
      id = R.id.cc_button;
      // The order of these lookups decides which id is reported when several are absent: if both
      // cc_button and seekbar are missing, only cc_button is named.
      ImageButton ccButton = ViewBindings.findChildViewById(rootView, id);
      if (ccButton == null) {
        break missingId;
      }

      id = R.id.container_marginalised_controls;
      LinearLayout containerMarginalisedControls = ViewBindings.findChildViewById(rootView, id);
      if (containerMarginalisedControls == null) {
        break missingId;
      }

      // This is an unchecked cast of the root: a root that is not a RelativeLayout fails with
      // ClassCastException, and only after cc_button and container_marginalised_controls were
      // found.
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

      // The root is cast a second time for the private field; it is the same object already stored
      // as controls.
      return new NewPlayerUiBinding((RelativeLayout) rootView, ccButton,
          containerMarginalisedControls, controls, duration, ffButton, ffRwDetailInfo, ffRwImg,
          ffRwNum, ffRwTime, forwardSecondsButton, fullscreenButton, itemSubtitle, itemTitle,
          ivThumbnail, metadataLayout, newPlayerFfRwDetailInfo, newPlayerGradientLayout,
          nextEpisodeButton, playbackButton, playbackControlsDock, playerDetailBtn, position,
          rewindSecondsButton, rwButton, seekbar);
    }
    // The int id is turned into its full resource name for the message; getResourceName throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces at bind time as a NullPointerException instead of leaving a null field
    // to fail on first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
