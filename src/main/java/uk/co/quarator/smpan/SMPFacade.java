/*
 * Assembles a media player from injected collaborators and exposes it as a single object for
 * playback control, observation and window creation. The constructor builds the player controller,
 * statistics sender, playback selection delegate, developer log, listener adapters, plugin
 * registry, subtitle and volume delegates and telemetry manager, and hands most of them the same
 * event bus. Transport commands (play, pause, stop, seek, volume, rate) go straight to the player
 * controller, while loads go through the selection delegate after the statistics sender has been
 * pointed at the request's stats provider. Most listener registrations are forwarded to the
 * listener adapter, subtitle status listeners go to the subtitle delegate, and playback rate
 * listeners are held here and fed by a bus consumer that caches the latest rate. Each window
 * factory call builds a new composer that receives this facade together with an executor-bound
 * observable wrapper.
 */
package uk.co.quarator.smpan;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import uk.co.quarator.eventbus.EventBus;
import uk.co.quarator.smpan.avmonitoring.CommonAvReporting;
import uk.co.quarator.smpan.avmonitoring.CommonAvReportingBeater;
import uk.co.quarator.smpan.avmonitoring.ProgressRatePeriodicMonitor;
import uk.co.quarator.smpan.avmonitoring.TelemetryManager;
import uk.co.quarator.smpan.domainEvents.PlayIntent;
import uk.co.quarator.smpan.domainEvents.PlaybackRateChangedEvent;
import uk.co.quarator.smpan.logging.DeveloperLog;
import uk.co.quarator.smpan.logging.Logger;
import uk.co.quarator.smpan.media.PlayRequest;
import uk.co.quarator.smpan.media.model.MediaMetadataUpdate;
import uk.co.quarator.smpan.media.model.PlaybackSelectionDelegate;
import uk.co.quarator.smpan.monitoring.Clock;
import uk.co.quarator.smpan.playercontroller.CanManageSurfaces;
import uk.co.quarator.smpan.playercontroller.PlaybackCommencedEvent;
import uk.co.quarator.smpan.playercontroller.media.MediaPosition;
import uk.co.quarator.smpan.playercontroller.media.PlaybackRate;
import uk.co.quarator.smpan.preferences.SubtitlesSettingsRepository;
import uk.co.quarator.smpan.stats.StatisticsSender;
import uk.co.quarator.smpan.stats.ui.UserInteractionStatisticsProvider;
import uk.co.quarator.smpan.subtitles.SubtitleDelegate;
import uk.co.quarator.smpan.timing.Interval;
import uk.co.quarator.smpan.timing.PeriodicExecutor;
import uk.co.quarator.smpan.transportcontrols.VolumeControlDelegate;
import uk.co.quarator.smpan.transportcontrols.VolumeControlScene;
import uk.co.quarator.smpan.ui.EmbeddedWindowPresentation;
import uk.co.quarator.smpan.ui.PluginRegistry;
import uk.co.quarator.smpan.ui.accessibility.Accessibility;
import uk.co.quarator.smpan.ui.config.NavigationControlledUiConfigOptionsFactory;
import uk.co.quarator.smpan.ui.config.UiConfigOptions;
import uk.co.quarator.smpan.ui.fullscreen.AndroidUINavigationController;
import uk.co.quarator.smpan.ui.fullscreen.FullScreenOnlyAction;
import uk.co.quarator.smpan.ui.launchview.EmbeddedPlayoutWindow;
import uk.co.quarator.smpan.ui.medialayer.MediaLayer;
import uk.co.quarator.smpan.ui.medialayer.MediaRenderingSurfaceFactory;
import uk.co.quarator.smpan.ui.placeholder.ArtworkFetcher;
import uk.co.quarator.smpan.ui.placeholder.EmbeddedPlayoutWindowComposer;
import uk.co.quarator.smpan.ui.playoutwindow.PlayoutWindow;
import uk.co.quarator.smpan.ui.playoutwindow.PlayoutWindowComposer;

/**
 * Entry point for controlling and observing playback as well as
 * creating playout windows.
 */
public final class SMPFacade implements SMP, CanManageAudioVolume, SMPPlaybackRateEXPERIMENTAL {
    /**
     * Shared with most collaborators built in the constructor, so events announced here, such as
     * PlayIntent, reach them, and rate change events reach the consumer registered below.
     */
    private final EventBus eventBus;
    private SubtitlesSettingsRepository subtitlesSettingsRepository;
    private final UiConfigOptions embeddedUiConfigOptions;
    private final UiConfigOptions fullScreenUiConfigOptions;
    private final ArtworkFetcher artworkFetcher;
    /**
     * The same controller instance goes to the selection delegate, to both window composers and to
     * the UI config options factory, and is returned by fullScreenNavigationController.
     */
    private AndroidUINavigationController UINavigationController;
    private StatisticsSender statisticsSender;
    private DeveloperLog developerLog;
    /**
     * Built in the constructor and the target of every transport command; the selection delegate
     * also receives it.
     */
    private PlayerController playerController;
    private DecoderFactory decoderFactory;
    private final CanManageSurfaces canManageSurfaces;
    /**
     * Given to the plugin registry and to every SMPObservableOnExecutor wrapper created for
     * playout windows.
     */
    private Executor executor;

    private final PlaybackSelectionDelegate playbackSelectionDelegate;
    private final SMPListenerAdapter smpListenerAdapter;
    private FatalErrorListenerAdapter fatalErrorListenerAdapter;
    private final SubtitleDelegate subtitleDelegate;
    private final VolumeControlDelegate volumeControlDelegate;
    private final PluginRegistry pluginRegistry;
    private final VolumeControlScene volumeControlScene;
    private final Accessibility accessibility;
    private final PlayoutWindowComposer.ViewFactory viewFactory;
    private final PlayoutWindowComposer.PresenterFactory presenterFactory;
    private MediaRenderingSurfaceFactory mediaLayerMediaRenderingSurfaceFactory;
    private EventBus.Consumer<PlaybackCommencedEvent> subtitlesOnOffConsumer;
    private FullScreenOnlyAction fullScreenOnlyAction;
    private final DecoderLoggerAdapter decoderLoggerAdapter;
    private final TelemetryManager telemetryManager;
    private ProgressRatePeriodicMonitor progressRatePeriodicMonitor;
    /**
     * Starts at 1.0 so that a listener added before any PlaybackRateChangedEvent still gets a
     * value straight away; the consumer replaces the object rather than changing it.
     */
    private PlaybackRate lastKnownPlaybackRate = new PlaybackRate(1.0f);
    /**
     * Iterated in registration order by the rate consumer; adding the same listener twice means it
     * is called twice per change.
     */
    private List<SMPObservable.PlaybackRateListener> playbackRateListeners = new ArrayList<SMPObservable.PlaybackRateListener>();
    /**
     * Holds the consumer instance that the constructor registers with the bus for
     * PlaybackRateChangedEvent.
     */
    private EventBus.Consumer<PlaybackRateChangedEvent> consumer;

    public CanManageSurfaces getCanManageSurfaces() {
        return canManageSurfaces;
    }

    /**
     * Order matters here: the player controller must exist before the selection delegate that
     * takes it, and the fatal error adapter before the listener adapter that wraps it. The plugin
     * registry and telemetry manager receive this facade itself before construction finishes, and
     * the rate consumer is registered last.
     */
    SMPFacade(DecoderFactory decoderFactory,
              Logger logger,
              UserInteractionStatisticsProvider userInteractionsStatsProvider,
              PeriodicExecutor periodicExecutor,
              Interval periodicInterval,
              Interval statsInterval,
              CanManageSurfaces canManageSurfaces,
              Clock clock,
              SubtitlesSettingsRepository subtitlesSettingsRepository,
              ArtworkFetcher artworkFetcher,
              AndroidUINavigationController UINavigationController,
              EventBus eventBus,
              FullScreenOnlyAction fullScreenOnlyAction,
              Executor executor,
              UiConfigOptions embeddedUiConfigOptions,
              UiConfigOptions fullScreenUiConfigOptions,
              Interval seekInterval,
              CanManagePlayer canManagePlayer,
              Configuration configuration,
              Interval clockInterval,
              CommonAvReporting commonAvReporting,
              CommonAvReportingBeater commonAvReportingBeater,
              VolumeControlScene volumeControlScene,
              Accessibility accessibility,
              PlayoutWindowComposer.ViewFactory viewFactory,
              PlayoutWindowComposer.PresenterFactory presenterFactory,
              MediaRenderingSurfaceFactory mediaLayerMediaRenderingSurfaceFactory,
              DecoderLoggerAdapter decoderLoggerAdapter,
              ProgressRatePeriodicMonitor progressRatePeriodicMonitor) {

        this.decoderFactory = decoderFactory;

        this.canManageSurfaces = canManageSurfaces;

        this.subtitlesSettingsRepository = subtitlesSettingsRepository;
        this.artworkFetcher = artworkFetcher;
        this.UINavigationController = UINavigationController;
        this.fullScreenOnlyAction = fullScreenOnlyAction;
        this.eventBus = eventBus;
        this.executor = executor;
        this.embeddedUiConfigOptions = embeddedUiConfigOptions;
        this.fullScreenUiConfigOptions = fullScreenUiConfigOptions;
        this.volumeControlScene = volumeControlScene;
        this.accessibility = accessibility;
        this.viewFactory = viewFactory;
        this.presenterFactory = presenterFactory;
        this.mediaLayerMediaRenderingSurfaceFactory = mediaLayerMediaRenderingSurfaceFactory;
        this.decoderLoggerAdapter = decoderLoggerAdapter;
        this.progressRatePeriodicMonitor = progressRatePeriodicMonitor;

        // Receives the decoder factory, timing intervals and bus, so seeking, clocking and
        // periodic work are all driven from this controller.
        playerController = new PlayerController(this.decoderFactory, periodicExecutor, periodicInterval, eventBus, seekInterval, canManagePlayer, configuration, clockInterval, decoderLoggerAdapter);
        statisticsSender = new StatisticsSender(userInteractionsStatsProvider, statsInterval, periodicExecutor, eventBus);
        // Depends on playerController from the line above, so the two lines cannot swap.
        playbackSelectionDelegate = new PlaybackSelectionDelegate(eventBus, UINavigationController, playerController, configuration);
        developerLog = new DeveloperLog(logger, eventBus);
        fatalErrorListenerAdapter = new FatalErrorListenerAdapter(eventBus);
        // Takes the fatal error adapter created just before it, so errors reported through it
        // share that adapter.
        smpListenerAdapter = new SMPListenerAdapter(eventBus, fatalErrorListenerAdapter);
        pluginRegistry = new PluginRegistry(this, executor);
        subtitleDelegate = new SubtitleDelegate(subtitlesSettingsRepository, eventBus);
        volumeControlDelegate = new VolumeControlDelegate(eventBus);
        telemetryManager = new TelemetryManager(this, commonAvReporting, eventBus, commonAvReportingBeater, clock, progressRatePeriodicMonitor);
        // For each PlaybackRateChangedEvent, caches a new PlaybackRate built from the event's rate
        // and then calls every registered listener with it. For example, an event with rate 1.5
        // makes current listeners receive PlaybackRate(1.5), and listeners added later also start
        // from 1.5.
        consumer = new EventBus.Consumer<PlaybackRateChangedEvent>() {
            @Override
            public void invoke(PlaybackRateChangedEvent event) {
                lastKnownPlaybackRate = new PlaybackRate(event.getRate());
                for (SMPObservable.PlaybackRateListener playbackRateListener : playbackRateListeners) {
                    playbackRateListener.playbackRateChanged(lastKnownPlaybackRate);
                }
            }
        };
        // Until this registration, rate events are not observed and the cache stays at 1.0.
        eventBus.register(PlaybackRateChangedEvent.class, consumer);
    }

    @Override
    public AndroidUINavigationController fullScreenNavigationController() {
        return UINavigationController;
    }

    @Override
    public MediaLayer createMediaLayer() {
        // Returns a new media layer on each call; playoutWindow relies on this to give each window
        // its own layer.
        return new PlayerMediaLayer(this, mediaLayerMediaRenderingSurfaceFactory, canManageSurfaces);
    }

    /**
     * The stats provider is switched before the load is delegated, so statistics follow the new
     * request. PlayIntent is announced only after the selection delegate has the request.
     */
    @Override
    public void load(PlayRequest playRequest) {
        statisticsSender.update(playRequest.getAVStatsProvider());
        playbackSelectionDelegate.load(playRequest);
        announcePlayIntentIfLoadingForAutoPlay(playRequest);
    }

    /**
     * Uses the same sequence as load, but the selection delegate takes its full-screen path.
     */
    @Override
    public void loadFullScreen(PlayRequest playRequest) {
        statisticsSender.update(playRequest.getAVStatsProvider());
        playbackSelectionDelegate.loadFullScreen(playRequest);
        announcePlayIntentIfLoadingForAutoPlay(playRequest);
    }

    /**
     * Announces nothing when autoplay is false; the request then waits for an explicit play call.
     */
    private void announcePlayIntentIfLoadingForAutoPlay(PlayRequest playRequest) {
        if (playRequest.getAutoplay()) eventBus.announce(new PlayIntent());
    }

    /**
     * Goes straight to the controller and announces no PlayIntent, unlike an autoplay load.
     */
    @Override
    public final void play() {
        playerController.play();
    }

    @Override
    public final void registerPlugin(PlayoutWindow.PluginFactory pluginFactory) {
        pluginRegistry.register(pluginFactory);
    }

    @Override
    public EmbeddedPlayoutWindow embeddedPlayoutWindow(PlayRequest playRequest) {
        // Defaults the presentation to EMBEDDED and shares the overload's construction.
        return embeddedPlayoutWindow(playRequest, EmbeddedWindowPresentation.EMBEDDED);
    }

    @Override
    public EmbeddedPlayoutWindow embeddedPlayoutWindow(PlayRequest playRequest, EmbeddedWindowPresentation presentation) {
        // A new composer on each call; this facade is passed in two roles around the
        // executor-bound observable.
        return new EmbeddedPlayoutWindowComposer(this, new SMPObservableOnExecutor(this, executor), this, playRequest,
                artworkFetcher, UINavigationController, presentation);
    }

    @Override
    public PlayoutWindow playoutWindow() {
        // Each call builds a fresh composer with its own media layer from createMediaLayer and a
        // config options factory made from the navigation controller and both option sets. The
        // shared plugin registry means plugins registered earlier apply to every window built
        // after them.
        return new PlayoutWindowComposer<>(
                viewFactory,
                this,
                new SMPObservableOnExecutor(this, executor),
                canManageSurfaces,
                pluginRegistry,
                this,
                presenterFactory,
                UINavigationController,
                artworkFetcher,
                new NavigationControlledUiConfigOptionsFactory(UINavigationController, fullScreenUiConfigOptions, embeddedUiConfigOptions),
                volumeControlScene,
                accessibility,
                createMediaLayer()
        );
    }

    @Override
    public final void stop() {
        playerController.stop();
    }

    @Override
    public final void pause() {
        playerController.pause();
    }

    @Override
    public final void seekTo(MediaPosition mediaPosition) {
        playerController.seekTo(mediaPosition);
    }

    @Override
    public final void addProgressListener(final SMPObservable.ProgressListener progressListener) {
        // This and the add and remove methods that follow forward to the listener adapter; its
        // method names differ from these (for example, addPlayStateChangeListener pairs with
        // removePlayingStateListener), so check the pairing when changing one side.
        smpListenerAdapter.addProgressListener(progressListener);
    }

    @Override
    public final void removeProgressListener(SMPObservable.ProgressListener progressListener) {
        smpListenerAdapter.removeProgressListener(progressListener);
    }

    @Override
    public final void addStoppingListener(final SMPObservable.PlayerState.Stopped stoppingListener) {
        smpListenerAdapter.addStoppedListener(stoppingListener);
    }

    @Override
    public final void removeStoppingListener(SMPObservable.PlayerState.Stopped stoppingListener) {
        smpListenerAdapter.removeStoppedListener(stoppingListener);
    }

    @Override
    public final void addPlayingListener(SMPObservable.PlayerState.Playing playingListener) {
        smpListenerAdapter.addPlayStateChangeListener(playingListener);
    }

    @Override
    public final void removePlayingListener(SMPObservable.PlayerState.Playing playingListener) {
        smpListenerAdapter.removePlayingStateListener(playingListener);
    }

    @Override
    public final void addPausedListener(SMPObservable.PlayerState.Paused pauseListener) {
        smpListenerAdapter.addPauseStateChangeListener(pauseListener);
    }

    @Override
    public final void removePausedListener(SMPObservable.PlayerState.Paused pauseListener) {
        smpListenerAdapter.removePausedStateListener(pauseListener);
    }

    @Override
    public final void addEndedListener(SMPObservable.PlayerState.Ended endedListener) {
        smpListenerAdapter.addEndedListener(endedListener);
    }

    @Override
    public final void removeEndedListener(SMPObservable.PlayerState.Ended endedListener) {
        smpListenerAdapter.removeEndedListener(endedListener);
    }

    @Override
    public final void addMetadataListener(final SMPObservable.MetadataListener metadataListener) {
        smpListenerAdapter.addMetadataListener(metadataListener);
    }

    @Override
    public final void removeMetadataListener(SMPObservable.MetadataListener metadataListener) {
        smpListenerAdapter.removeMetadataListener(metadataListener);
    }

    @Override
    public final void addLoadingListener(SMPObservable.PlayerState.Loading loadingListener) {
        smpListenerAdapter.addLoadingListener(loadingListener);
    }

    @Override
    public final void removeLoadingListener(SMPObservable.PlayerState.Loading loadingListener) {
        smpListenerAdapter.removeLoadingListener(loadingListener);
    }

    @Override
    public void addSubtitlesStatusListener(SMPObservable.SubtitlesStatusListener subtitlesStatusListener) {
        // Subtitle status listeners are the exception and go to the subtitle delegate, which also
        // handles the on and off commands below.
        subtitleDelegate.addSubtitlesStatusListener(subtitlesStatusListener);
    }

    @Override
    public void removeSubtitleStatusListener(SMPObservable.SubtitlesStatusListener subtitlesStatusListener) {
        subtitleDelegate.removeSubtitlesStatusListener(subtitlesStatusListener);
    }

    @Override
    public void addMediaEncodingListener(SMPObservable.MediaEncodingListener mediaEncodingListener) {
        smpListenerAdapter.addMediaEncodingListener(mediaEncodingListener);
    }

    @Override
    public void removeMediaEncodingListener(SMPObservable.MediaEncodingListener mediaEncodingListener) {
        smpListenerAdapter.removeMediaEncodingListener(mediaEncodingListener);

    }

    @Override
    public void addUnpreparedListener(SMPObservable.PlayerState.Unprepared unpreparedListener) {
        smpListenerAdapter.addUnpreparedListener(unpreparedListener);
    }

    @Override
    public void removeUnpreparedListener(SMPObservable.PlayerState.Unprepared unpreparedListener) {
        smpListenerAdapter.removeUnpreparedListener(unpreparedListener);
    }

    @Override
    public void addErrorStateListener(SMPObservable.PlayerState.Error errorStateListener) {
        smpListenerAdapter.addErrorStateListener(errorStateListener);
    }

    @Override
    public void removeErrorStateListener(SMPObservable.PlayerState.Error errorStateListener) {
        smpListenerAdapter.removeErrorStateListener(errorStateListener);
    }


    @Override
    public void subtitlesOn() {
        // The delegate was built with the settings repository and the bus, so the subtitles choice
        // is handled there, not in the player controller.
        subtitleDelegate.subtitlesOn();
    }

    @Override
    public void subtitlesOff() {
        subtitleDelegate.subtitlesOff();
    }

    @Override
    public void showVolume() {
        // Only notifies the volume control delegate through its bus; the audio level itself is
        // changed by setVolume.
        volumeControlDelegate.volumeInvoked();
    }

    @Override
    public void updateMediaMetadata(MediaMetadataUpdate mediaMetadataUpdate) {
        // Metadata updates go through the selection delegate rather than the controller, alongside
        // the load requests it already holds.
        playbackSelectionDelegate.updateMediaMetadata(mediaMetadataUpdate);
    }

    public void setVolume(float volume) {
        // Passes the value to the controller unchanged; no range check happens here.
        playerController.setVolume(volume);
    }

    @Override
    public void addPlaybackRateListener(SMPObservable.PlaybackRateListener playbackRateListener) {
        // Calls back at once with the cached rate on the caller's thread, before any new bus
        // event, so the listener always starts with a value.
        playbackRateListeners.add(playbackRateListener);
        playbackRateListener.playbackRateChanged(lastKnownPlaybackRate);
    }

    @Override
    public void setPlaybackRate(float rate) {
        // Does not touch lastKnownPlaybackRate; the cache changes only when a
        // PlaybackRateChangedEvent arrives. A listener added right after setPlaybackRate(2.0)
        // therefore receives the previous rate until that event is delivered.
        playerController.setPlaybackRate(rate);
    }
}
