/*
 * Binds the d2_list_row_item layout, an episode row whose root is an androidx GridLayout. The root
 * holds a LinearLayout, a gradient overlay, a play button, a watch progress bar, a badge, and
 * title, description and remaining-duration texts. Callers either inflate the layout through one
 * of the two inflate overloads or hand an existing root to bind. Both paths end in bind, which
 * resolves the children by id and builds the instance. If a required child is absent, the first
 * one missing in lookup order is reported in a NullPointerException with its resource name.
 */
package axis.androidtv.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.gridlayout.widget.GridLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.androidtv.sdk.app.R;

public final class D2ListRowItemBinding implements ViewBinding {
  /**
   * bind casts the root to the androidx GridLayout imported here, so a framework GridLayout root
   * fails with ClassCastException.
   */
  @NonNull
  private final GridLayout rootView;

  @NonNull
  public final TextView badgeView;

  /**
   * Same object as rootView, taken from the cast in bind.
   */
  @NonNull
  public final GridLayout d2ListRowItem;

  @NonNull
  public final LinearLayout d2ListRowItemLinearlayout;

  @NonNull
  public final View gradientView;

  @NonNull
  public final AppCompatImageButton ibEpisodePlay;

  @NonNull
  public final ProgressBar pbWatchProgress;

  @NonNull
  public final TextView txtDurationLeft;

  @NonNull
  public final TextView txtEpisodeDescription;

  @NonNull
  public final TextView txtEpisodeTitle;

  private D2ListRowItemBinding(@NonNull GridLayout rootView, @NonNull TextView badgeView,
      @NonNull GridLayout d2ListRowItem, @NonNull LinearLayout d2ListRowItemLinearlayout,
      @NonNull View gradientView, @NonNull AppCompatImageButton ibEpisodePlay,
      @NonNull ProgressBar pbWatchProgress, @NonNull TextView txtDurationLeft,
      @NonNull TextView txtEpisodeDescription, @NonNull TextView txtEpisodeTitle) {
    this.rootView = rootView;
    this.badgeView = badgeView;
    this.d2ListRowItem = d2ListRowItem;
    this.d2ListRowItemLinearlayout = d2ListRowItemLinearlayout;
    this.gradientView = gradientView;
    this.ibEpisodePlay = ibEpisodePlay;
    this.pbWatchProgress = pbWatchProgress;
    this.txtDurationLeft = txtDurationLeft;
    this.txtEpisodeDescription = txtEpisodeDescription;
    this.txtEpisodeTitle = txtEpisodeTitle;
  }

  @Override
  @NonNull
  public GridLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static D2ListRowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static D2ListRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. With attachToParent true it must not be null, since
    // addView is then called on it.
    View root = inflater.inflate(R.layout.d2_list_row_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static D2ListRowItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This first check runs before the root cast, so a missing badge is reported even when the
      // root type is wrong.
      TextView badgeView = ViewBindings.findChildViewById(rootView, R.id.badgeView);
      if (badgeView == null) {
        id = R.id.badgeView;
        break missingId;
      }

      GridLayout d2ListRowItem = (GridLayout) rootView;

      LinearLayout d2ListRowItemLinearlayout = ViewBindings.findChildViewById(rootView, R.id.d2_list_row_item_linearlayout);
      if (d2ListRowItemLinearlayout == null) {
        id = R.id.d2_list_row_item_linearlayout;
        break missingId;
      }

      View gradientView = ViewBindings.findChildViewById(rootView, R.id.gradient_view);
      if (gradientView == null) {
        id = R.id.gradient_view;
        break missingId;
      }

      // Assigning the generic lookup result to AppCompatImageButton casts it, so a view of another
      // type under this id would throw ClassCastException.
      AppCompatImageButton ibEpisodePlay = ViewBindings.findChildViewById(rootView, R.id.ib_episode_play);
      if (ibEpisodePlay == null) {
        id = R.id.ib_episode_play;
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

      // The root and d2ListRowItem receive the same view. Argument order must match the
      // constructor's parameter order, because several parameters share the TextView type and a
      // swap would still compile.
      return new D2ListRowItemBinding((GridLayout) rootView, badgeView, d2ListRowItem,
          d2ListRowItemLinearlayout, gradientView, ibEpisodePlay, pbWatchProgress, txtDurationLeft,
          txtEpisodeDescription, txtEpisodeTitle);
    }
    // Example: if ib_episode_play and txt_duration_left are both absent, id holds ib_episode_play,
    // the earlier check, and only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
