/*
 * Binds the bitmovin_end_playback_suggest_content layout: a RecyclerView and a title TextView
 * under a RelativeLayout root. Either inflate overload builds the view tree and passes it to bind.
 * bind checks both children before constructing the binding, so code holding an instance can use
 * both fields without null checks.
 */
package axis.androidtv.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.androidtv.sdk.app.R;

public final class BitmovinEndPlaybackSuggestContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView endPlaybackSuggestedContent;

  @NonNull
  public final TextView suggestTitle;

  private BitmovinEndPlaybackSuggestContentBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView endPlaybackSuggestedContent, @NonNull TextView suggestTitle) {
    this.rootView = rootView;
    this.endPlaybackSuggestedContent = endPlaybackSuggestedContent;
    this.suggestTitle = suggestTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BitmovinEndPlaybackSuggestContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller adds getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BitmovinEndPlaybackSuggestContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView below rather than by the inflater, so bind always receives the
    // layout's own root. A true flag with a null parent fails with NullPointerException.
    View root = inflater.inflate(R.layout.bitmovin_end_playback_suggest_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BitmovinEndPlaybackSuggestContentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; the error below then names its id.
    int id;
    missingId: {
      // The RecyclerView is checked first, so when both children are missing the error names
      // end_playback_suggested_content.
      id = R.id.end_playback_suggested_content;
      RecyclerView endPlaybackSuggestedContent = ViewBindings.findChildViewById(rootView, id);
      if (endPlaybackSuggestedContent == null) {
        break missingId;
      }

      id = R.id.suggest_title;
      TextView suggestTitle = ViewBindings.findChildViewById(rootView, id);
      if (suggestTitle == null) {
        break missingId;
      }

      return new BitmovinEndPlaybackSuggestContentBinding((RelativeLayout) rootView,
          endPlaybackSuggestedContent, suggestTitle);
    }
    // getResourceName gives the full package:type/entry form, so the message ends in something
    // like id/suggest_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
