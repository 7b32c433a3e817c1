/*
 * Binds the episodes_list_entry_view_holder layout to typed fields for a season selector: an arrow
 * image, a horizontal scroll view, three CustomLinerLayout containers and a text label under a
 * RelativeLayout root. bind checks each child id in turn and stops at the first absent one,
 * throwing a NullPointerException that names it. Otherwise it returns a binding whose final fields
 * never change. inflate creates the layout and delegates to bind.
 */
package axis.androidtv.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.androidtv.sdk.app.R;
import axis.androidtv.sdk.app.ui.widget.CustomLinerLayout;

public final class EpisodesListEntryViewHolderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrowDown;

  /**
   * Points at the same RelativeLayout as rootView; it is a public field, while rootView is reached
   * through getRoot.
   */
  @NonNull
  public final RelativeLayout episodesListEntryViewHolder;

  @NonNull
  public final HorizontalScrollView seasonScrollView;

  @NonNull
  public final CustomLinerLayout seasonSelectorBtn;

  @NonNull
  public final CustomLinerLayout seasonSelectorBtnLayout;

  @NonNull
  public final TextView seasonSelectorTxt;

  @NonNull
  public final CustomLinerLayout seasonsTabLayout;

  private EpisodesListEntryViewHolderBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView arrowDown, @NonNull RelativeLayout episodesListEntryViewHolder,
      @NonNull HorizontalScrollView seasonScrollView, @NonNull CustomLinerLayout seasonSelectorBtn,
      @NonNull CustomLinerLayout seasonSelectorBtnLayout, @NonNull TextView seasonSelectorTxt,
      @NonNull CustomLinerLayout seasonsTabLayout) {
    this.rootView = rootView;
    this.arrowDown = arrowDown;
    this.episodesListEntryViewHolder = episodesListEntryViewHolder;
    this.seasonScrollView = seasonScrollView;
    this.seasonSelectorBtn = seasonSelectorBtn;
    this.seasonSelectorBtnLayout = seasonSelectorBtnLayout;
    this.seasonSelectorTxt = seasonSelectorTxt;
    this.seasonsTabLayout = seasonsTabLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EpisodesListEntryViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EpisodesListEntryViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflating so that bind gets the layout's root even when
    // attaching, since LayoutInflater would return the parent instead.
    View root = inflater.inflate(R.layout.episodes_list_entry_view_holder, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EpisodesListEntryViewHolderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported.
    int id;
    // Breaking out of this block skips the return and reaches the throw, where id holds the last
    // id tried.
    missingId: {
      id = R.id.arrow_down;
      ImageView arrowDown = ViewBindings.findChildViewById(rootView, id);
      if (arrowDown == null) {
        break missingId;
      }

      // The root is used as this view directly, with no lookup, so it can never be the missing
      // view.
      RelativeLayout episodesListEntryViewHolder = (RelativeLayout) rootView;

      id = R.id.season_scroll_view;
      HorizontalScrollView seasonScrollView = ViewBindings.findChildViewById(rootView, id);
      if (seasonScrollView == null) {
        break missingId;
      }

      id = R.id.season_selector_btn;
      CustomLinerLayout seasonSelectorBtn = ViewBindings.findChildViewById(rootView, id);
      if (seasonSelectorBtn == null) {
        break missingId;
      }

      id = R.id.season_selector_btn_layout;
      CustomLinerLayout seasonSelectorBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (seasonSelectorBtnLayout == null) {
        break missingId;
      }

      id = R.id.season_selector_txt;
      TextView seasonSelectorTxt = ViewBindings.findChildViewById(rootView, id);
      if (seasonSelectorTxt == null) {
        break missingId;
      }

      id = R.id.seasons_tab_layout;
      CustomLinerLayout seasonsTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (seasonsTabLayout == null) {
        break missingId;
      }

      // Reached only when all six looked-up views were found; the cast requires the root to be a
      // RelativeLayout.
      return new EpisodesListEntryViewHolderBinding((RelativeLayout) rootView, arrowDown,
          episodesListEntryViewHolder, seasonScrollView, seasonSelectorBtn, seasonSelectorBtnLayout,
          seasonSelectorTxt, seasonsTabLayout);
    }
    // Turns the failing id into its resource name for the message; for example, a layout lacking
    // seasons_tab_layout yields a message ending in id/seasons_tab_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
