/*
 * Exposes the linear player fragment's views as typed fields: a loading ProgressBar, a
 * RelativeLayout found under player_view and the player library's SubtitleView, all under a
 * RelativeLayout root. inflate produces the tree from R.layout.fragment_linear_player and calls
 * bind. bind resolves the three ids in order and builds the holder, or throws naming the first one
 * not found.
 */
package axis.androidtv.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.androidtv.sdk.app.R;

import com.bitmovin.player.SubtitleView;

public final class FragmentLinearPlayerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar loadingView;

  /**
   * Both playerView and the root are RelativeLayouts, but playerView is a separate child found by
   * id, not the root itself.
   */
  @NonNull
  public final RelativeLayout playerView;

  @NonNull
  public final SubtitleView subtitleView;

  private FragmentLinearPlayerBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar loadingView, @NonNull RelativeLayout playerView,
      @NonNull SubtitleView subtitleView) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.playerView = playerView;
    this.subtitleView = subtitleView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLinearPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLinearPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_linear_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLinearPlayerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.loading_view;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.player_view;
      RelativeLayout playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.subtitle_view;
      // The generic lookup casts to the requested SubtitleView, so a view of another class under
      // this id raises ClassCastException here instead of the missing-view error.
      SubtitleView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      return new FragmentLinearPlayerBinding((RelativeLayout) rootView, loadingView, playerView,
          subtitleView);
    }
    // Reached only through a break, with id left at the lookup that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
