/*
 * Declares the commands the player accepts: loading a play request inline or full screen, updating
 * metadata, play, pause, stop, seeking, switching subtitles on or off, and registering playout
 * window plugins.
 */
package uk.co.quarator.smpan;

import uk.co.quarator.smpan.media.PlayRequest;
import uk.co.quarator.smpan.media.model.MediaMetadataUpdate;
import uk.co.quarator.smpan.playercontroller.media.MediaPosition;
import uk.co.quarator.smpan.ui.playoutwindow.PlayoutWindow;

public interface SMPCommandable {
    void load(PlayRequest playRequest);

    void updateMediaMetadata(MediaMetadataUpdate mediaMetadataUpdate);

    void play();

    void stop();

    void pause();

    void seekTo(MediaPosition position);

    void subtitlesOn();

    void subtitlesOff();

    void loadFullScreen(PlayRequest playRequest);

    void registerPlugin(PlayoutWindow.PluginFactory pluginFactory);
}
