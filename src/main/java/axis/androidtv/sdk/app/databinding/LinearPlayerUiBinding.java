/*
 * Binds the linear player UI layout: a RelativeLayout root holding the metadata block with title,
 * subtitle and channel logo, a content rating view, a subtitle toggle, a detail button, position
 * and duration text and a seek bar. inflate builds the tree from linear_player_ui and passes it to
 * bind, which looks up thirteen children in order and throws with the resource name of the first
 * missing one. The root is also exposed as the public controls field, so controls and getRoot()
 * return one view.
 */
package axis.androidtv.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.androidtv.sdk.app.R;
import axis.androidtv.sdk.app.player.contentrating.ContentRatingLayout;
import axis.androidtv.sdk.app.ui.widget.ExpandableButton;

public final class LinearPlayerUiBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This and every public field except controls come from lookups inside the root and are
   * guaranteed non-null once bind returns.
   */
  @NonNull
  public final LinearLayout containerMarginalisedControls;

  /**
   * Same object as rootView; bind assigns it from the root instead of looking it up.
   */
  @NonNull
  public final RelativeLayout controls;

  @NonNull
  public final TextView duration;

  @NonNull
  public final ImageView itemChannelLogo;

  @NonNull
  public final TextView itemSubtitle;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final ToggleButton linearPlayerSubtitleToggle;

  @NonNull
  public final LinearLayout linearPlayerUiOverlay;

  @NonNull
  public final LinearLayout metadataLayout;

  @NonNull
  public final LinearLayout playbackControlsDock;

  /**
   * ContentRatingLayout is the app's content rating view; bind only checks that a view of this
   * class exists with the id.
   */
  @NonNull
  public final ContentRatingLayout playerContentRating;

  /**
   * ExpandableButton is an app widget; a view of another class with player_detail_btn makes bind
   * throw ClassCastException.
   */
  @NonNull
  public final ExpandableButton playerDetailBtn;

  @NonNull
  public final TextView position;

  @NonNull
  public final SeekBar seekbar;

  private LinearPlayerUiBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout containerMarginalisedControls, @NonNull RelativeLayout controls,
      @NonNull TextView duration, @NonNull ImageView itemChannelLogo,
      @NonNull TextView itemSubtitle, @NonNull TextView itemTitle,
      @NonNull ToggleButton linearPlayerSubtitleToggle,
      @NonNull LinearLayout linearPlayerUiOverlay, @NonNull LinearLayout metadataLayout,
      @NonNull LinearLayout playbackControlsDock, @NonNull ContentRatingLayout playerContentRating,
      @NonNull ExpandableButton playerDetailBtn, @NonNull TextView position,
      @NonNull SeekBar seekbar) {
    this.rootView = rootView;
    this.containerMarginalisedControls = containerMarginalisedControls;
    this.controls = controls;
    this.duration = duration;
    this.itemChannelLogo = itemChannelLogo;
    this.itemSubtitle = itemSubtitle;
    this.itemTitle = itemTitle;
    this.linearPlayerSubtitleToggle = linearPlayerSubtitleToggle;
    this.linearPlayerUiOverlay = linearPlayerUiOverlay;
    this.metadataLayout = metadataLayout;
    this.playbackControlsDock = playbackControlsDock;
    this.playerContentRating = playerContentRating;
    this.playerDetailBtn = playerDetailBtn;
    this.position = position;
    this.seekbar = seekbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinearPlayerUiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinearPlayerUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; addView attaches when requested and throws if
    // parent is null.
    View root = inflater.inflate(R.layout.linear_player_ui, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinearPlayerUiBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by its resource name.
    int id;
    missingId: {
      id = R.id.container_marginalised_controls;
      // The first lookup runs before the root cast, so a missing container_marginalised_controls
      // is reported even when the root also has the wrong type.
      LinearLayout containerMarginalisedControls = ViewBindings.findChildViewById(rootView, id);
      if (containerMarginalisedControls == null) {
        break missingId;
      }

      // findChildViewById searches only the root's children, so the root is cast directly; a
      // non-RelativeLayout root throws ClassCastException here.
      RelativeLayout controls = (RelativeLayout) rootView;

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.item_channel_logo;
      ImageView itemChannelLogo = ViewBindings.findChildViewById(rootView, id);
      if (itemChannelLogo == null) {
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

      id = R.id.linear_player_subtitle_toggle;
      // The subtitle toggle is a ToggleButton; a plain Button with this id would throw
      // ClassCastException from the typed assignment rather than report a missing id.
      ToggleButton linearPlayerSubtitleToggle = ViewBindings.findChildViewById(rootView, id);
      if (linearPlayerSubtitleToggle == null) {
        break missingId;
      }

      id = R.id.linear_player_ui_overlay;
      LinearLayout linearPlayerUiOverlay = ViewBindings.findChildViewById(rootView, id);
      if (linearPlayerUiOverlay == null) {
        break missingId;
      }

      id = R.id.metadata_layout;
      LinearLayout metadataLayout = ViewBindings.findChildViewById(rootView, id);
      if (metadataLayout == null) {
        break missingId;
      }

      id = R.id.playback_controls_dock;
      LinearLayout playbackControlsDock = ViewBindings.findChildViewById(rootView, id);
      if (playbackControlsDock == null) {
        break missingId;
      }

      id = R.id.player_content_rating;
      ContentRatingLayout playerContentRating = ViewBindings.findChildViewById(rootView, id);
      if (playerContentRating == null) {
        break missingId;
      }

      id = R.id.player_detail_btn;
      ExpandableButton playerDetailBtn = ViewBindings.findChildViewById(rootView, id);
      if (playerDetailBtn == null) {
        break missingId;
      }

      id = R.id.position;
      TextView position = ViewBindings.findChildViewById(rootView, id);
      if (position == null) {
        break missingId;
      }

      id = R.id.seekbar;
      // Last required child; reaching the constructor means all thirteen lookups returned non-null
      // views.
      SeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      // rootView is passed as both the root and controls, so the two fields share one object.
      return new LinearPlayerUiBinding((RelativeLayout) rootView, containerMarginalisedControls,
          controls, duration, itemChannelLogo, itemSubtitle, itemTitle, linearPlayerSubtitleToggle,
          linearPlayerUiOverlay, metadataLayout, playbackControlsDock, playerContentRating,
          playerDetailBtn, position, seekbar);
    }
    // id keeps the value of the lookup that failed. If position and seekbar are both missing, the
    // break after position fires first and only position is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
