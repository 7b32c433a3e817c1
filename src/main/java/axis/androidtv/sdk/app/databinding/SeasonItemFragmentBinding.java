/*
 * Binds the season item layout: a RelativeLayout root holding a CustomRecycleView list, a season
 * description text view with a second "more" text view, and two CustomRelativeLayout containers
 * for the description. bind walks the five child ids in order and reuses the root as
 * seasonItemFragment. It constructs the instance only if every lookup succeeds; otherwise it
 * throws with the resource name of the first absent id.
 */
package axis.androidtv.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.androidtv.sdk.app.R;
import axis.androidtv.sdk.app.ui.widget.CustomRecycleView;
import axis.androidtv.sdk.app.ui.widget.CustomRelativeLayout;

public final class SeasonItemFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomRecycleView rvListItem;

  /**
   * seasonItemFragment holds the same object as rootView, so it and getRoot() are interchangeable.
   */
  @NonNull
  public final RelativeLayout seasonItemFragment;

  @NonNull
  public final TextView txtSeasonDescription;

  @NonNull
  public final CustomRelativeLayout txtSeasonDescriptionInnerLayout;

  @NonNull
  public final CustomRelativeLayout txtSeasonDescriptionLayout;

  @NonNull
  public final TextView txtSeasonDescriptionMore;

  private SeasonItemFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomRecycleView rvListItem, @NonNull RelativeLayout seasonItemFragment,
      @NonNull TextView txtSeasonDescription,
      @NonNull CustomRelativeLayout txtSeasonDescriptionInnerLayout,
      @NonNull CustomRelativeLayout txtSeasonDescriptionLayout,
      @NonNull TextView txtSeasonDescriptionMore) {
    this.rootView = rootView;
    this.rvListItem = rvListItem;
    this.seasonItemFragment = seasonItemFragment;
    this.txtSeasonDescription = txtSeasonDescription;
    this.txtSeasonDescriptionInnerLayout = txtSeasonDescriptionInnerLayout;
    this.txtSeasonDescriptionLayout = txtSeasonDescriptionLayout;
    this.txtSeasonDescriptionMore = txtSeasonDescriptionMore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeasonItemFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, leaving the returned root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeasonItemFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout params here. Attachment is left to the addView
    // call, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.season_item_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeasonItemFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_list_item;
      CustomRecycleView rvListItem = ViewBindings.findChildViewById(rootView, id);
      if (rvListItem == null) {
        break missingId;
      }

      // This cast runs before the description lookups, so a root that is not a RelativeLayout
      // throws ClassCastException even when every child exists.
      RelativeLayout seasonItemFragment = (RelativeLayout) rootView;

      id = R.id.txt_season_description;
      TextView txtSeasonDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtSeasonDescription == null) {
        break missingId;
      }

      id = R.id.txt_season_description_inner_layout;
      // The lookup's generic result is cast to the declared type at this assignment. A view with
      // this id but another class therefore throws ClassCastException here, not the missing-view
      // exception.
      CustomRelativeLayout txtSeasonDescriptionInnerLayout =
          ViewBindings.findChildViewById(rootView, id);
      if (txtSeasonDescriptionInnerLayout == null) {
        break missingId;
      }

      id = R.id.txt_season_description_layout;
      CustomRelativeLayout txtSeasonDescriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (txtSeasonDescriptionLayout == null) {
        break missingId;
      }

      id = R.id.txt_season_description_more;
      TextView txtSeasonDescriptionMore = ViewBindings.findChildViewById(rootView, id);
      if (txtSeasonDescriptionMore == null) {
        break missingId;
      }

      return new SeasonItemFragmentBinding((RelativeLayout) rootView, rvListItem,
          seasonItemFragment, txtSeasonDescription, txtSeasonDescriptionInnerLayout,
          txtSeasonDescriptionLayout, txtSeasonDescriptionMore);
    }
    // id still holds the lookup that failed. For example, without txt_season_description_more, the
    // message ends with that id's entry name after the four earlier lookups succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
