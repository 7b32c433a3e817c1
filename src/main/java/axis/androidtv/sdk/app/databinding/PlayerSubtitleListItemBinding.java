/*
 * Binds the subtitle list item layout, a LinearLayout root holding a tick image and a name text
 * view. Both inflate overloads hand the root to bind. bind looks up the two children and throws
 * with the missing id's resource name if either is absent.
 */
package axis.androidtv.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.androidtv.sdk.app.R;

public final class PlayerSubtitleListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgTick;

  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayout subtitleListItem;

  private PlayerSubtitleListItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgTick,
      @NonNull TextView name, @NonNull LinearLayout subtitleListItem) {
    this.rootView = rootView;
    this.imgTick = imgTick;
    this.name = name;
    this.subtitleListItem = subtitleListItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerSubtitleListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerSubtitleListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so a caller asking for attachment must pass a non-null
    // parent or addView throws.
    View root = inflater.inflate(R.layout.player_subtitle_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerSubtitleListItemBinding bind(@NonNull View rootView) {
    int id;
    // The image is looked up first and then the name, so whichever is missing first is the id
    // reported after the block.
    missingId: {
      id = R.id.img_tick;
      ImageView imgTick = ViewBindings.findChildViewById(rootView, id);
      if (imgTick == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // subtitleListItem is the root itself, cast rather than looked up, so it and getRoot()
      // return the same LinearLayout. A root of another type throws ClassCastException here.
      LinearLayout subtitleListItem = (LinearLayout) rootView;

      return new PlayerSubtitleListItemBinding((LinearLayout) rootView, imgTick, name,
          subtitleListItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
