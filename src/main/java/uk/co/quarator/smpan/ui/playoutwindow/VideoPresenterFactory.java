/*
 * Builds the presenters for one video playout window and wires them to that window and to the
 * player. createPresenters makes the transport-controls, top-bar, subtitles, playout-window,
 * chrome, error, accessibility, display-sleep and audio-image presenters, and it initialises the
 * plugins. The chrome presenter is made before the error presenter, the accessibility presenter
 * and the plugins, because each of those receives it. Each result is then registered with the
 * window interface as an attachment/detachment listener. The DelayedExecutor, the TimeZone and the
 * two chrome timeouts come from the constructor and are shared by every window this factory
 * builds.
 */
package uk.co.quarator.smpan.ui.playoutwindow;

import java.util.Collection;
import java.util.TimeZone;

import uk.co.quarator.smpan.CanManageAudioVolume;
import uk.co.quarator.smpan.SMPCommandable;
import uk.co.quarator.smpan.SMPObservable;
import uk.co.quarator.smpan.playercontroller.CanManageSurfaces;
import uk.co.quarator.smpan.timing.DelayedExecutor;
import uk.co.quarator.smpan.transportcontrols.VolumeControlScene;
import uk.co.quarator.smpan.ui.AttachmentDetachmentListener;
import uk.co.quarator.smpan.ui.PluginRegistry;
import uk.co.quarator.smpan.ui.accessibility.Accessibility;
import uk.co.quarator.smpan.ui.accessibility.AccessibilityPresenter;
import uk.co.quarator.smpan.ui.config.UiConfigOptionsFactory;
import uk.co.quarator.smpan.ui.fullscreen.AndroidUINavigationController;
import uk.co.quarator.smpan.ui.medialayer.MediaLayer;
import uk.co.quarator.smpan.ui.placeholder.ArtworkFetcher;
import uk.co.quarator.smpan.ui.subtitle.SubtitlesPresenter;
import uk.co.quarator.smpan.ui.systemui.HideChromeIntervalFactory;
import uk.co.quarator.smpan.ui.systemui.SMPChromePresenter;
import uk.co.quarator.smpan.ui.topbar.TopBarPresenter;
import uk.co.quarator.smpan.ui.transportcontrols.TransportControlsPresenter;

public class VideoPresenterFactory implements PlayoutWindowComposer.PresenterFactory<LegacyPlayoutWindowInterface> {
    private final DelayedExecutor delayedExecutor;
    private final TimeZone timeZone;
    /**
     * Chrome timeouts for full-screen and embedded display; they are passed as is to
     * HideChromeIntervalFactory, which picks between them using the full-screen controller.
     */
    private final int full_screen_chrome_timeout;
    private final int embedded_chrome_timeout;

    public VideoPresenterFactory(final DelayedExecutor delayedExecutor, final TimeZone timeZone, int fullScreenChromeTimeout, int embeddedChromeTimeout) {
        this.delayedExecutor = delayedExecutor;
        this.timeZone = timeZone;
        full_screen_chrome_timeout = fullScreenChromeTimeout;
        embedded_chrome_timeout = embeddedChromeTimeout;
    }

    /**
     * The window interface plays several roles here: scene provider, and also an extra argument in
     * its own right to the chrome, error and accessibility presenters and to the plugins.
     */
    @Override
    public Collection<AttachmentDetachmentListener> createPresenters(LegacyPlayoutWindowInterface legacyPlayoutWindowInterface, SMPCommandable smp, SMPObservable smpObservable, CanManageAudioVolume autoFader, CanManageSurfaces playerController, PluginRegistry plugins, AndroidUINavigationController fullScreenController, ArtworkFetcher artworkFetcher, UiConfigOptionsFactory uiConfigOptionsFactory, VolumeControlScene volumeControlScene, Accessibility accessibilityPresentersFactory, MediaLayer mediaLayer) {

        // The time zone given to the constructor reaches only the transport controls.
        final TransportControlsPresenter transportControlsPresenter = new TransportControlsPresenter(legacyPlayoutWindowInterface.transportControlsScene(), smp, smpObservable, volumeControlScene, autoFader, fullScreenController, uiConfigOptionsFactory, timeZone);


        final TopBarPresenter topBarPresenter = new TopBarPresenter(smpObservable, legacyPlayoutWindowInterface.topbarScene(), uiConfigOptionsFactory);


        // SubtitlesPresenter subscribes to subtitle status inside its constructor, so it already
        // reacts to events before any attach notice.
        final SubtitlesPresenter subtitlesPresenter = new SubtitlesPresenter(smp, smpObservable,
                legacyPlayoutWindowInterface.subtitlesControlScene());

        final PlayoutWindowPresenter playoutWindowPresenter = new PlayoutWindowPresenter(
                legacyPlayoutWindowInterface, smp, smpObservable, playerController);

        // getInterval() is called once, so the chrome presenter gets the interval chosen at
        // construction time and not one re-evaluated later.
        final HideChromeIntervalFactory fadeIntervalFactory = new HideChromeIntervalFactory(fullScreenController, full_screen_chrome_timeout, embedded_chrome_timeout);
        // The window interface is passed twice and the subtitle spacer scene separately, so the
        // chrome presenter can drive the spacer alongside the chrome.
        final SMPChromePresenter smpChromePresenter = new SMPChromePresenter(
                legacyPlayoutWindowInterface.smpChromeScene(), legacyPlayoutWindowInterface, legacyPlayoutWindowInterface,
                legacyPlayoutWindowInterface.subtitleSpacerScene(),
                delayedExecutor, fadeIntervalFactory.getInterval(),
                fullScreenController);

        // The error presenter shares the holding-image scene with AudioImagePresenter and also
        // takes the chrome presenter.
        ErrorMessagePresenter errorMessagePresenter = new ErrorMessagePresenter(smp, smpObservable,
                legacyPlayoutWindowInterface.errorMessageScene(), artworkFetcher, smpChromePresenter, legacyPlayoutWindowInterface,
                legacyPlayoutWindowInterface.holdingImageScene());

        AccessibilityPresenter accessibilityPresenter = new AccessibilityPresenter(smp, smpObservable, accessibilityPresentersFactory, smpChromePresenter, legacyPlayoutWindowInterface, legacyPlayoutWindowInterface.transportControlsScene());

        final DisplaySleepManager displaySleepManager = new DisplaySleepManager(smpObservable, legacyPlayoutWindowInterface);
        final AudioImagePresenter audioImagePresenter = new AudioImagePresenter(smpObservable, legacyPlayoutWindowInterface.holdingImageScene());

        // initialiseAll returns a single listener that stands for all plugins, so they attach and
        // detach as one entry.
        AttachmentDetachmentListener pluginsAttacherDetacher = plugins.initialiseAll(legacyPlayoutWindowInterface, legacyPlayoutWindowInterface, smpChromePresenter, legacyPlayoutWindowInterface);



        // Each presenter is registered in this order; a presenter left out here would never hear
        // about window attach or detach.
        legacyPlayoutWindowInterface.addWindowAttachmentStateListeners(audioImagePresenter);
        legacyPlayoutWindowInterface.addWindowAttachmentStateListeners(topBarPresenter);
        legacyPlayoutWindowInterface.addWindowAttachmentStateListeners(transportControlsPresenter);
        legacyPlayoutWindowInterface.addWindowAttachmentStateListeners(subtitlesPresenter);
        legacyPlayoutWindowInterface.addWindowAttachmentStateListeners(playoutWindowPresenter);
        legacyPlayoutWindowInterface.addWindowAttachmentStateListeners(smpChromePresenter);
        legacyPlayoutWindowInterface.addWindowAttachmentStateListeners(accessibilityPresenter);
        legacyPlayoutWindowInterface.addWindowAttachmentStateListeners(pluginsAttacherDetacher);
        legacyPlayoutWindowInterface.addWindowAttachmentStateListeners(displaySleepManager);
        legacyPlayoutWindowInterface.addWindowAttachmentStateListeners(errorMessagePresenter);

        // The caller receives null rather than a collection, so nothing from the return value can
        // be iterated.
        return null;
    }
}
