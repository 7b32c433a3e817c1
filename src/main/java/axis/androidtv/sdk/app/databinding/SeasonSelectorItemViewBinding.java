/*
 * Binds the season selector item layout, a RelativeLayout root with an ImageContainer and a title
 * text view. Both inflate overloads inflate the layout and pass its root to bind. bind resolves
 * the two children in order and either builds the instance or throws naming the first missing id.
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

import axis.android.sdk.client.ui.widget.ImageContainer;
import axis.androidtv.sdk.app.R;

public final class SeasonSelectorItemViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageContainer seasonSelectorItemImage;

  @NonNull
  public final TextView seasonSelectorTitle;

  private SeasonSelectorItemViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageContainer seasonSelectorItemImage, @NonNull TextView seasonSelectorTitle) {
    this.rootView = rootView;
    this.seasonSelectorItemImage = seasonSelectorItemImage;
    this.seasonSelectorTitle = seasonSelectorTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeasonSelectorItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeasonSelectorItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and then calling addView keeps a single attachment path. With
    // attachToParent true, the parent must be non-null.
    View root = inflater.inflate(R.layout.season_selector_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeasonSelectorItemViewBinding bind(@NonNull View rootView) {
    int id;
    // If the image lookup fails, the title is never looked up, and id still names
    // season_selector_item_image in the message below.
    missingId: {
      id = R.id.season_selector_item_image;
      // A view with this id but of a class other than ImageContainer throws ClassCastException at
      // this assignment instead of the missing-view exception.
      ImageContainer seasonSelectorItemImage = ViewBindings.findChildViewById(rootView, id);
      if (seasonSelectorItemImage == null) {
        break missingId;
      }

      id = R.id.season_selector_title;
      TextView seasonSelectorTitle = ViewBindings.findChildViewById(rootView, id);
      if (seasonSelectorTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException.
      return new SeasonSelectorItemViewBinding((RelativeLayout) rootView, seasonSelectorItemImage,
          seasonSelectorTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
