/*
 * Binds the bitmovin_end_playback_view layout: an ImageView, an ImageContainer and two
 * LinearLayouts under a RelativeLayout root. Control runs from inflate into bind, which resolves
 * each child by id. bind either returns a complete binding or throws NullPointerException with the
 * resource name of the first child it could not find. No instance ever holds a null field.
 */
package axis.androidtv.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.android.sdk.client.ui.widget.ImageContainer;
import axis.androidtv.sdk.app.R;

public final class BitmovinEndPlaybackViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView endPlaybackPip;

  @NonNull
  public final ImageContainer endPlaybackWallpaper;

  @NonNull
  public final LinearLayout nextContent;

  @NonNull
  public final LinearLayout suggestContent;

  private BitmovinEndPlaybackViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView endPlaybackPip, @NonNull ImageContainer endPlaybackWallpaper,
      @NonNull LinearLayout nextContent, @NonNull LinearLayout suggestContent) {
    this.rootView = rootView;
    this.endPlaybackPip = endPlaybackPip;
    this.endPlaybackWallpaper = endPlaybackWallpaper;
    this.nextContent = nextContent;
    this.suggestContent = suggestContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BitmovinEndPlaybackViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the view detached, with the root's LayoutParams unresolved; use the three-argument
    // overload when the target container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BitmovinEndPlaybackViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and calling addView below keeps the inflated layout root as the view given to
    // bind, even when attaching. A null parent with attachToParent true throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.bitmovin_end_playback_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BitmovinEndPlaybackViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; the error below then names its id.
    int id;
    missingId: {
      // The checks run in the order pip, wallpaper, next_content, suggest_content. If wallpaper
      // and suggest_content were both absent, checking stops at wallpaper and that id is the one
      // reported.
      id = R.id.end_playback_pip;
      ImageView endPlaybackPip = ViewBindings.findChildViewById(rootView, id);
      if (endPlaybackPip == null) {
        break missingId;
      }

      id = R.id.end_playback_wallpaper;
      ImageContainer endPlaybackWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (endPlaybackWallpaper == null) {
        break missingId;
      }

      id = R.id.next_content;
      LinearLayout nextContent = ViewBindings.findChildViewById(rootView, id);
      if (nextContent == null) {
        break missingId;
      }

      id = R.id.suggest_content;
      LinearLayout suggestContent = ViewBindings.findChildViewById(rootView, id);
      if (suggestContent == null) {
        break missingId;
      }

      return new BitmovinEndPlaybackViewBinding((RelativeLayout) rootView, endPlaybackPip,
          endPlaybackWallpaper, nextContent, suggestContent);
    }
    // id still holds the lookup that failed, because each assignment happens just before its check
    // and the break skips every later one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
