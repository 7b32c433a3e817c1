/*
 * Binds the bitmovin_end_playback_suggest_item layout, a RelativeLayout root holding a
 * CustomImageContainer and two TextViews. inflate produces the view tree and delegates to bind,
 * which resolves the three children in a fixed order. The binding is constructed only when all
 * three are present. An instance is immutable and keeps direct references to those views, so
 * repeated use needs no further id lookups.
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
import axis.androidtv.sdk.app.ui.widget.CustomImageContainer;

public final class BitmovinEndPlaybackSuggestItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomImageContainer imgContainer;

  @NonNull
  public final TextView suggestionItemDescription;

  @NonNull
  public final TextView suggestionItemTitle;

  /**
   * Private, so bind is the only way to obtain an instance and its checks cannot be skipped.
   */
  private BitmovinEndPlaybackSuggestItemBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomImageContainer imgContainer,
      @NonNull TextView suggestionItemDescription, @NonNull TextView suggestionItemTitle) {
    this.rootView = rootView;
    this.imgContainer = imgContainer;
    this.suggestionItemDescription = suggestionItemDescription;
    this.suggestionItemTitle = suggestionItemTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BitmovinEndPlaybackSuggestItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BitmovinEndPlaybackSuggestItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only supplies LayoutParams. With attachToParent true the
    // view is added afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.bitmovin_end_playback_suggest_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BitmovinEndPlaybackSuggestItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; the error below then names its id.
    int id;
    missingId: {
      id = R.id.img_container;
      // findChildViewById asks each child of rootView to find the id, so the image container may
      // sit at any depth below the root, but not be the root itself.
      CustomImageContainer imgContainer = ViewBindings.findChildViewById(rootView, id);
      if (imgContainer == null) {
        break missingId;
      }

      id = R.id.suggestion_item_description;
      TextView suggestionItemDescription = ViewBindings.findChildViewById(rootView, id);
      if (suggestionItemDescription == null) {
        break missingId;
      }

      id = R.id.suggestion_item_title;
      TextView suggestionItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (suggestionItemTitle == null) {
        break missingId;
      }

      // A root of any type other than RelativeLayout makes this cast throw ClassCastException,
      // even with every child found.
      return new BitmovinEndPlaybackSuggestItemBinding((RelativeLayout) rootView, imgContainer,
          suggestionItemDescription, suggestionItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
