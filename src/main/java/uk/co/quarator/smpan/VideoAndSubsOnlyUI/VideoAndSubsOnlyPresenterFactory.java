/*
 * Implements the composer's presenter factory for the video-and-subtitles window. Of all the
 * collaborators it receives, it uses only the window view and the surface manager, building one
 * playout presenter from them. The volume, navigation, accessibility, artwork, config, plugin and
 * media-layer arguments are part of the factory signature and are not read here.
 */
package uk.co.quarator.smpan.VideoAndSubsOnlyUI;

import java.util.Collection;

import uk.co.quarator.smpan.CanManageAudioVolume;
import uk.co.quarator.smpan.SMPCommandable;
import uk.co.quarator.smpan.SMPObservable;
import uk.co.quarator.smpan.playercontroller.CanManageSurfaces;
import uk.co.quarator.smpan.transportcontrols.VolumeControlScene;
import uk.co.quarator.smpan.ui.AttachmentDetachmentListener;
import uk.co.quarator.smpan.ui.PluginRegistry;
import uk.co.quarator.smpan.ui.accessibility.Accessibility;
import uk.co.quarator.smpan.ui.config.UiConfigOptionsFactory;
import uk.co.quarator.smpan.ui.fullscreen.AndroidUINavigationController;
import uk.co.quarator.smpan.ui.medialayer.MediaLayer;
import uk.co.quarator.smpan.ui.placeholder.ArtworkFetcher;
import uk.co.quarator.smpan.ui.playoutwindow.PlayoutWindowComposer;

public class VideoAndSubsOnlyPresenterFactory implements PlayoutWindowComposer.PresenterFactory<VideoAndSubsOnlyPlayoutWindowInterface> {

    /**
     * The view arrives typed as the window interface, so the presenter depends on that interface
     * rather than on the concrete layout class.
     */
    @Override
    public Collection<AttachmentDetachmentListener> createPresenters(VideoAndSubsOnlyPlayoutWindowInterface playoutWindowView,
                                                                     SMPCommandable smpCommandable,
                                                                     SMPObservable smpObservable,
                                                                     CanManageAudioVolume canManageAudioVolume,
                                                                     CanManageSurfaces canManageSurfaces,
                                                                     PluginRegistry pluginRegistry,
                                                                     AndroidUINavigationController uiNavigationController,
                                                                     ArtworkFetcher artworkFetcher,
                                                                     UiConfigOptionsFactory uiConfigOptionsFactory,
                                                                     VolumeControlScene volumeControlScene,
                                                                     Accessibility accessibility,
                                                                     MediaLayer mediaLayer) {
        // Constructing the presenter is what wires it up, because its constructor registers the
        // surface listener on the view at once.
        VideoAndSubsOnlyPlayoutWindowPresenter playoutPresenter = new VideoAndSubsOnlyPlayoutWindowPresenter(playoutWindowView, canManageSurfaces);
        return null;
    }

}
