/*
 * ButterKnife binding for the player fragment's six views: loading spinner, player container,
 * Bitmovin subtitle view and three classification text views. Each view is required and
 * type-checked in the constructor. unbind nulls them all and throws if bindings were already
 * cleared.
 */
package axis.androidtv.sdk.app.player;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import axis.androidtv.sdk.app.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bitmovin.player.SubtitleView;

public class NewPlayerFragment_ViewBinding implements Unbinder {
  private NewPlayerFragment target;

  public NewPlayerFragment_ViewBinding(NewPlayerFragment target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'progressBar'", ProgressBar.class);
    target.playerView = Utils.findRequiredViewAsType(source, R.id.player_view, "field 'playerView'", RelativeLayout.class);
    target.subtitleView = Utils.findRequiredViewAsType(source, R.id.subtitle_view, "field 'subtitleView'", SubtitleView.class);
    target.textAdvisory = Utils.findRequiredViewAsType(source, R.id.txt_advisory, "field 'textAdvisory'", TextView.class);
    target.classificationRating = Utils.findRequiredViewAsType(source, R.id.txt_classification_rating, "field 'classificationRating'", TextView.class);
    target.ratingLine = Utils.findRequiredViewAsType(source, R.id.txt_rating_line, "field 'ratingLine'", TextView.class);
  }

  @Override
  public void unbind() {
    NewPlayerFragment target = this.target;
    // Being called a second time after the bindings are cleared is treated as an error.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the reference first releases the fragment even though the field resets below run on
    // the local copy.
    this.target = null;

    target.progressBar = null;
    target.playerView = null;
    target.subtitleView = null;
    target.textAdvisory = null;
    target.classificationRating = null;
    target.ratingLine = null;
  }
}
