package axis.androidtv.sdk.app.player;

import com.bitmovin.player.api.media.subtitle.SubtitleTrack;

/**
 * Told which subtitle track was picked in the subtitles menu.
 */
public interface SubtitleSelectedListener {
    void onSubtitleSelected(SubtitleTrack subtitleTrack);
}
