/*
 * Connects a playout window to a surface manager by registering a listener in the constructor, so
 * the presenter needs no further calls once it is created.
 */
package uk.co.quarator.smpan.VideoAndSubsOnlyUI;

import android.view.Surface;

import uk.co.quarator.smpan.playercontroller.CanManageSurfaces;
import uk.co.quarator.smpan.ui.playoutwindow.PlayoutWindowScene;

public class VideoAndSubsOnlyPlayoutWindowPresenter {

    private final VideoAndSubsOnlyPlayoutWindowInterface playoutWindowView;
    private final CanManageSurfaces canManageSurfaces;

    public VideoAndSubsOnlyPlayoutWindowPresenter(VideoAndSubsOnlyPlayoutWindowInterface playoutWindowView, final CanManageSurfaces canManageSurfaces) {
        this.playoutWindowView = playoutWindowView;
        this.canManageSurfaces = canManageSurfaces;

        // On attach, the surface is handed over before the subtitles are attached to their holder.
        // On detach, the surface goes first and then the subtitles. The holder is fetched from the
        // view on each event rather than stored.
        playoutWindowView.setSurfaceStateListener(new PlayoutWindowScene.SurfaceStateListener() {
            @Override
            public void attached(Surface surface) {
                canManageSurfaces.attachSurface(surface);
                canManageSurfaces.attachSubtitlesToHolder(playoutWindowView.subtitlesHolder());
            }

            @Override
            public void detached(Surface surface) {
                canManageSurfaces.detachSurface(surface);
                canManageSurfaces.detachSubtitlesFromHolder(playoutWindowView.subtitlesHolder());
            }
        });

    }


}
