/*
 * Looks up the fragment's nine view fields by id in the given root view and assigns them, then
 * clears all of them on unbind. Each lookup is required: a missing view or one of the wrong type
 * fails with an error naming the field, so the layout must contain every id with a matching type.
 * NextEpisodeFragment creates this through ButterKnife.bind in onViewCreated and calls unbind from
 * onDestroy.
 */
package axis.androidtv.sdk.app.player;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import axis.android.sdk.client.ui.widget.ImageContainer;
import axis.androidtv.sdk.app.R;
import axis.androidtv.sdk.app.ui.widget.CountDownProgressbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class NextEpisodeFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared on unbind; its null value marks that the bindings are gone.
   */
  private NextEpisodeFragment target;

  public NextEpisodeFragment_ViewBinding(NextEpisodeFragment target, View source) {
    this.target = target;

    // The string names the field so a lookup failure says which binding broke.
    target.seasonEpisodeView = Utils.findRequiredViewAsType(source, R.id.next_episode_season_episode, "field 'seasonEpisodeView'", TextView.class);
    target.seasonEpisodeTitleView = Utils.findRequiredViewAsType(source, R.id.next_episode_title, "field 'seasonEpisodeTitleView'", TextView.class);
    target.circleText = Utils.findRequiredViewAsType(source, R.id.next_episode_circle_text, "field 'circleText'", TextView.class);
    target.countDownProgressbar = Utils.findRequiredViewAsType(source, R.id.count_down_view, "field 'countDownProgressbar'", CountDownProgressbar.class);
    target.imageContainer = Utils.findRequiredViewAsType(source, R.id.img_container, "field 'imageContainer'", ImageContainer.class);
    target.nextEpisodeDescription = Utils.findRequiredViewAsType(source, R.id.next_episode_description, "field 'nextEpisodeDescription'", TextView.class);
    target.nextEpisodeButton = Utils.findRequiredViewAsType(source, R.id.play_next_episode, "field 'nextEpisodeButton'", TextView.class);
    target.seeAllEpisodesButton = Utils.findRequiredViewAsType(source, R.id.see_all_episodes, "field 'seeAllEpisodesButton'", TextView.class);
    target.nextEpisodeView = Utils.findRequiredViewAsType(source, R.id.next_episode_play, "field 'nextEpisodeView'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    NextEpisodeFragment target = this.target;
    // Unbinding works once; a second call throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's view fields are null, so fragment code running afterwards must
    // not reach them.
    target.seasonEpisodeView = null;
    target.seasonEpisodeTitleView = null;
    target.circleText = null;
    target.countDownProgressbar = null;
    target.imageContainer = null;
    target.nextEpisodeDescription = null;
    target.nextEpisodeButton = null;
    target.seeAllEpisodesButton = null;
    target.nextEpisodeView = null;
  }
}
