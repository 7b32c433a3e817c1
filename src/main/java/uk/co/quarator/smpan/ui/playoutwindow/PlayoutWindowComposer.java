/*
 * Holds the player, its services and two factories. On each attachToViewGroup it builds a fresh
 * view for the given parent and passes that view, with every held collaborator, to the presenter
 * factory. The composer keeps no reference to the view or to the presenters it creates, so those
 * stay reachable only through references held elsewhere. Attaching twice creates two independent
 * views and presenter sets. VIEW is generic, so one composer works with any view type the two
 * factories agree on.
 */
package uk.co.quarator.smpan.ui.playoutwindow;

import android.view.ViewGroup;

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

/**
 * A playout window made of a view from the view factory and the presenters the presenter factory
 * wires to it, each time it is attached to a view group.
 */
public final class PlayoutWindowComposer<VIEW> implements PlayoutWindow {

    /**
     * Creates the view for a parent; whether the view is added to that parent is left to the
     * implementation.
     */
    public interface ViewFactory<VIEW> {
        VIEW createView(ViewGroup parent);
    }

    /**
     * ErrorMessagePresenter and DisplaySleepManager subscribe in their own constructors, so a
     * factory that builds them starts them without a separate attach call.
     */
    public interface PresenterFactory<VIEW> {
        Collection<AttachmentDetachmentListener> createPresenters(VIEW view, SMPCommandable smpCommandable,
                                                                  SMPObservable smpObservable,
                                                                  CanManageAudioVolume canManageAudioVolume,
                                                                  CanManageSurfaces canManageSurfaces,
                                                                  PluginRegistry pluginRegistry,
                                                                  AndroidUINavigationController uiNavigationController,
                                                                  ArtworkFetcher artworkFetcher,
                                                                  UiConfigOptionsFactory uiConfigOptionsFactory,
                                                                  VolumeControlScene volumeControlScene,
                                                                  Accessibility accessibility,
                                                                  MediaLayer mediaLayer);
    }

    /**
     * A wildcard, so a factory for a subtype of VIEW can be used; its result is still stored as
     * VIEW.
     */
    private final ViewFactory<? extends VIEW> viewFactory;
    private final SMPCommandable smpCommandable;
    private final SMPObservable smpObservable;
    private final CanManageSurfaces canManageSurfaces;
    private final PluginRegistry pluginRegistry;
    private final CanManageAudioVolume canManageAudioVolume;
    /**
     * Not a wildcard, because it must accept exactly the VIEW that the view factory's result is
     * stored as.
     */
    private final PresenterFactory<VIEW> presenterFactory;
    private final AndroidUINavigationController uiNavigationController;
    private final ArtworkFetcher artworkFetcher;
    private final UiConfigOptionsFactory uiConfigOptionsFactory;
    private final VolumeControlScene volumeControlScene;
    private final Accessibility accessibility;
    private final MediaLayer mediaLayer;

    /**
     * Every argument is stored as given and used only inside attachToViewGroup; nothing is called
     * during construction.
     */
    public PlayoutWindowComposer(ViewFactory<? extends VIEW> viewFactory, SMPCommandable smpCommandable,
                                 SMPObservable smpObservable, CanManageSurfaces canManageSurfaces,
                                 PluginRegistry pluginRegistry, CanManageAudioVolume canManageAudioVolume,
                                 PresenterFactory<VIEW> presenterFactory,
                                 AndroidUINavigationController uiNavigationController, ArtworkFetcher artworkFetcher,
                                 UiConfigOptionsFactory uiConfigOptionsFactory, VolumeControlScene volumeControlScene,
                                 Accessibility accessibility, MediaLayer mediaLayer) {
        this.viewFactory = viewFactory;
        this.smpCommandable = smpCommandable;
        this.smpObservable = smpObservable;
        this.canManageSurfaces = canManageSurfaces;
        this.pluginRegistry = pluginRegistry;
        this.canManageAudioVolume = canManageAudioVolume;
        this.presenterFactory = presenterFactory;
        this.uiNavigationController = uiNavigationController;
        this.artworkFetcher = artworkFetcher;
        this.uiConfigOptionsFactory = uiConfigOptionsFactory;
        this.volumeControlScene = volumeControlScene;
        this.accessibility = accessibility;
        this.mediaLayer = mediaLayer;
    }

    @Override
    public void attachToViewGroup(ViewGroup parentViewGroup) {
        // The view is created before the presenters, since the presenter factory needs it for
        // wiring.
        VIEW view = viewFactory.createView(parentViewGroup);
        // The returned collection is ignored, so this class never calls attached or detached on
        // those presenters.
        presenterFactory.createPresenters(view, smpCommandable, smpObservable, canManageAudioVolume, canManageSurfaces,
                pluginRegistry, uiNavigationController, artworkFetcher, uiConfigOptionsFactory, volumeControlScene,
                accessibility, mediaLayer);
    }
}
