/*
 * Declares what a presenter needs from the playout window: its subtitles holder, and a way to
 * register a listener for surface attach and detach events.
 */
package uk.co.quarator.smpan.VideoAndSubsOnlyUI;

import uk.co.quarator.smpan.ui.playoutwindow.PlayoutWindowScene;
import uk.co.quarator.smpan.ui.subtitle.SubtitlesHolder;

public interface VideoAndSubsOnlyPlayoutWindowInterface {

    SubtitlesHolder subtitlesHolder();
    void setSurfaceStateListener(PlayoutWindowScene.SurfaceStateListener surfaceStateListener);
}
