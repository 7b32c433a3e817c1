/*
 * Binds the new_player_ui_subtitles_menu layout to its RelativeLayout root and the single
 * RecyclerView found under it by id. bind takes the root by cast, looks up the recycler view, and
 * either builds the instance or throws NullPointerException naming the missing id. inflate feeds a
 * freshly inflated root into bind.
 */
package axis.androidtv.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.androidtv.sdk.app.R;

public final class NewPlayerUiSubtitlesMenuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView; bind fills both from one cast.
   */
  @NonNull
  public final RelativeLayout chooseSubtitlesLayout;

  @NonNull
  public final RecyclerView chooseSubtitlesRecyclerView;

  private NewPlayerUiSubtitlesMenuBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout chooseSubtitlesLayout,
      @NonNull RecyclerView chooseSubtitlesRecyclerView) {
    this.rootView = rootView;
    this.chooseSubtitlesLayout = chooseSubtitlesLayout;
    this.chooseSubtitlesRecyclerView = chooseSubtitlesRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewPlayerUiSubtitlesMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewPlayerUiSubtitlesMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the new root, not the parent, comes back for bind; with attachToParent
    // true the parent must be non-null.
    View root = inflater.inflate(R.layout.new_player_ui_subtitles_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewPlayerUiSubtitlesMenuBinding bind(@NonNull View rootView) {
    // Cast before the labelled block, so a root that is not a RelativeLayout fails with
    // ClassCastException before any lookup.
    RelativeLayout chooseSubtitlesLayout = (RelativeLayout) rootView;

    int id;
    missingId: {
      id = R.id.choose_subtitles_recyclerView;
      RecyclerView chooseSubtitlesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (chooseSubtitlesRecyclerView == null) {
        break missingId;
      }

      return new NewPlayerUiSubtitlesMenuBinding((RelativeLayout) rootView, chooseSubtitlesLayout,
          chooseSubtitlesRecyclerView);
    }
    // Reached only when the recycler view lookup broke out, so id is always
    // R.id.choose_subtitles_recyclerView here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
