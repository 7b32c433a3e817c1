/*
 * Collects optional player collaborators and settings, then build() assembles an SMPFacade from
 * them and fills each unset collaborator with a default. Setters either store values in fields or
 * forward them to the decoder factory builder held by SMPBuilderAdapterDefaults. build() fills
 * defaults in a fixed order, because later steps read fields that earlier ones set. It then
 * constructs the facade, wires the progress-rate monitor and navigation controller to it,
 * registers plugins and attaches telephony and audio focus handling. Most defaults are written
 * back into fields, so a later build() reuses them, while the event bus is cleared and the
 * subtitles repository is recreated each time.
 */
package uk.co.quarator.smpan;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import uk.co.quarator.eventbus.EventBus;
import uk.co.quarator.httpclient.useragent.UserAgent;
import uk.co.quarator.smpan.accessibility.AndroidAccessibility;
import uk.co.quarator.smpan.android.BroadcastReceiverRegistrar;
import uk.co.quarator.smpan.android.DefaultBroadcastReceiverRegistrar;
import uk.co.quarator.smpan.audio.AudioDuckingConfiguration;
import uk.co.quarator.smpan.audio.focus.AndroidAudioFocus;
import uk.co.quarator.smpan.audio.focus.AudioFocus;
import uk.co.quarator.smpan.audio.focus.AudioFocusController;
import uk.co.quarator.smpan.avmonitoring.CommonAvReporting;
import uk.co.quarator.smpan.avmonitoring.CommonAvReportingBeater;
import uk.co.quarator.smpan.avmonitoring.PeriodicExecutorCommonAvReportingBeater;
import uk.co.quarator.smpan.avmonitoring.ProgressRatePeriodicMonitor;
import uk.co.quarator.smpan.avmonitoring.UUIDSessionIdentifierProvider;
import uk.co.quarator.smpan.avmonitoring.rdot.JavaClientSender;
import uk.co.quarator.smpan.avmonitoring.rdot.RDotCommonAVReporting;
import uk.co.quarator.smpan.logging.Logger;
import uk.co.quarator.smpan.monitoring.AndroidSDKVersionProvider;
import uk.co.quarator.smpan.monitoring.Clock;
import uk.co.quarator.smpan.monitoring.MonitoringClient;
import uk.co.quarator.smpan.monitoring.SMPVersionProvider;
import uk.co.quarator.smpan.monitoring.UserAgentDecorator;
import uk.co.quarator.smpan.playback.exo.BBCExoPlayerFactory;
import uk.co.quarator.smpan.playercontroller.exo.TrackRendererBuilder;
import uk.co.quarator.smpan.preferences.SharedPreferencesSubtitlesSettingsRepositoryFactory;
import uk.co.quarator.smpan.preferences.SubtitlesSettingsRepository;
import uk.co.quarator.smpan.preferences.SubtitlesSettingsRepositoryFactory;
import uk.co.quarator.smpan.stats.ui.UserInteractionStatisticsProvider;
import uk.co.quarator.smpan.telephony.TelephonyManagement;
import uk.co.quarator.smpan.timing.HandlerDelayedExecutor;
import uk.co.quarator.smpan.timing.HandlerPeriodicExecutor;
import uk.co.quarator.smpan.timing.Interval;
import uk.co.quarator.smpan.timing.PeriodicExecutor;
import uk.co.quarator.smpan.ui.accessibility.Accessibility;
import uk.co.quarator.smpan.ui.config.EmbeddedUiConfigOptions;
import uk.co.quarator.smpan.ui.config.FullScreenUiConfigOptions;
import uk.co.quarator.smpan.ui.config.UiConfigOptions;
import uk.co.quarator.smpan.ui.fullscreen.AndroidUINavigationController;
import uk.co.quarator.smpan.ui.fullscreen.EmbeddedToFullScreenAction;
import uk.co.quarator.smpan.ui.fullscreen.EmbeddedToFullScreenActivityWithModeAction;
import uk.co.quarator.smpan.ui.fullscreen.FullScreenOnlyAction;
import uk.co.quarator.smpan.ui.fullscreen.FullScreenOnlyActivityWithModeAction;
import uk.co.quarator.smpan.ui.medialayer.AndroidMediaMediaRenderingSurfaceFactory;
import uk.co.quarator.smpan.ui.medialayer.MediaRenderingSurfaceFactory;
import uk.co.quarator.smpan.ui.placeholder.ASyncTaskArtworkFetcher;
import uk.co.quarator.smpan.ui.placeholder.ArtworkFetcher;
import uk.co.quarator.smpan.ui.playoutwindow.AndroidPlayoutWindowBuilder;
import uk.co.quarator.smpan.ui.playoutwindow.PlayoutWindow;
import uk.co.quarator.smpan.ui.playoutwindow.PlayoutWindowComposer;
import uk.co.quarator.smpan.ui.playoutwindow.VideoPresenterFactory;
import uk.co.quarator.smpan.ui.transportcontrols.AudioManagerVolumeControl;

public final class SMPBuilder {

    /**
     * Counted in minutes, because the constructor converts it with TimeUnit.MINUTES, giving a 120
     * minute default pause timeout.
     */
    static final int DEFAULT_PAUSE_TO_STOP_TIMEOUT = 120;
    private final UserInteractionStatisticsProvider userInteractionStatisticsProvider;
    private final UserAgent userAgent;
    private final EventBus eventBus;
    /**
     * Source for the context-based defaults: the audio manager, accessibility, artwork cache
     * directory, broadcast registrar, volume control, full-screen actions and subtitles
     * repository.
     */
    private final Context context;

    /**
     * Created once in the constructor and never replaced, so every getExoDecoderFactoryBuilder()
     * and getPlayerSurfaceManager() call reaches the same instance for the builder's whole life.
     */
    private SMPBuilderAdapterDefaults defaults;

    private Logger logger;
    private PeriodicExecutor periodicExecutor;
    private Executor executor;
    private SubtitlesSettingsRepositoryFactory subtitlesSettingsRepositoryFactory;
    /**
     * Not settable directly; recreated from subtitlesSettingsRepositoryFactory on every build().
     */
    private SubtitlesSettingsRepository subtitlesSettingsRepository;
    private EmbeddedToFullScreenAction fullScreenNavigationControllerEmbeddedToFullScreenAction;
    private FullScreenOnlyAction fullScreenOnlyAction;
    private UiConfigOptions embeddedUiConfigOptions;
    private UiConfigOptions fullScreenUiConfigOptions;
    /**
     * Defaults to 5000 ms.
     */
    private Interval liveToleranceInterval;

    private ArtworkFetcher artworkFetcher;
    private List<PlayoutWindow.PluginFactory> pluginFactories;
    private BroadcastReceiverRegistrar broadcastReceiverRegistrar;
    private AudioFocus audioFocus;
    private Interval heartbeatInterval;
    private Interval progressUpdateInterval;
    /**
     * Set only when monitoringClientInit creates the default reporter, which then also becomes
     * commonAvReporting.
     */
    private RDotCommonAVReporting rDotAVMonitoring;
    /**
     * Read only when the default RDot reporter is created, so it has no effect once
     * commonAvReporting is set, whether by with(CommonAvReporting) or by an earlier build().
     */
    private String rdotBaseURL;
    private CommonAvReporting commonAvReporting;
    private Interval progressRateCheckingInterval;
    private Integer progressRateErrorMarginPercentage;
    private CommonAvReportingBeater commonAvReportingBeater;
    private Interval pauseTimeout;
    /**
     * No setter replaces it, so build() passes the defaults' PlayerSurfaceManager twice: once as
     * the surface manager and once as canManagePlayer.
     */
    private CanManagePlayer canManagePlayer;
    private AudioDuckingConfiguration duckingConfiguration;
    private Accessibility accessibility;
    private MediaRenderingSurfaceFactory mediaLayerMediaRenderingSurfaceFactory;
    /**
     * An anonymous implementation that overrides nothing, so the default relies only on
     * DecoderLoggerAdapter's own behaviour until with(DecoderLoggerAdapter) replaces it.
     */
    private DecoderLoggerAdapter decoderLoggerAdapter = new DecoderLoggerAdapter() {};
    /**
     * Passed unchanged as the second argument to the subtitles repository factory's create;
     * withSubtitlesDefaultedOn() is the only setter and turns it to true.
     */
    private boolean unsetDefaultSubtitlesState = false;

    /**
     * Private, so instances come only from create(); numeric defaults are set here, while defaults
     * that depend on other settings are created in build().
     */
    private SMPBuilder(Context context, UserAgent agent, UserInteractionStatisticsProvider userInteractionStatisticsProvider) {
        this.context = context;
        // The caller's user agent is decorated with two providers: a fixed library version string
        // and the device's Android release from Build.VERSION.RELEASE.
        userAgent = new UserAgentDecorator().decorate(new SMPVersionProvider() {
            @Override
            public String getVersion() {
                return "39.0.5";
            }
        }, new AndroidSDKVersionProvider() {
            @Override
            public String getVersion() {
                return Build.VERSION.RELEASE;
            }
        }, agent);

        this.userInteractionStatisticsProvider = userInteractionStatisticsProvider;

        // Must come before the canManagePlayer assignment below, since getPlayerSurfaceManager()
        // reads defaults and would throw NullPointerException while it is still null.
        defaults = new SMPBuilderAdapterDefaults(context);

        this.pluginFactories = new ArrayList<>();
        this.canManagePlayer = getPlayerSurfaceManager();
        // Defaults: heartbeat and progress updates every 1000 ms, progress-rate checks every 10000
        // ms, and a 30 percent error margin.
        this.heartbeatInterval = Interval.fromMillis(1000);
        this.progressUpdateInterval = Interval.fromMillis(1000);
        this.progressRateCheckingInterval = Interval.fromMillis(10000);
        this.progressRateErrorMarginPercentage = 30;

        // Left null so that build() substitutes an ASyncTaskArtworkFetcher using the context's
        // cache directory.
        this.artworkFetcher = null;

        // Final, so a single bus serves every build() of this builder, which is why build() clears
        // it first.
        eventBus = new EventBus();
        this.liveToleranceInterval = Interval.fromMillis(5000);

        this.pauseTimeout = Interval.fromTimeUnit(DEFAULT_PAUSE_TO_STOP_TIMEOUT, TimeUnit.MINUTES);
        // Default ducking values 0.1f and 1.0f, replaced through with(AudioDuckingConfiguration).
        this.duckingConfiguration = new AudioDuckingConfiguration(0.1f, 1.0f);
    }
    /**
     * Creates a new {@link SMPBuilder}; call {@link #build()} to obtain an instance of {@link SMP}.
     */
    @Deprecated
    public static SMPBuilder create(Context context, UserAgent agent, UserInteractionStatisticsProvider userInteractionStatisticsProvider) {
        return new SMPBuilder(context, agent, userInteractionStatisticsProvider);
    }

    /**
     * Creates a new {@link SMPBuilder}; call {@link #build()} to obtain an instance of {@link SMP}.
     */
    public static SMPBuilder create(Context context, String userAgentName, String userAgentVersion, UserInteractionStatisticsProvider userInteractionStatisticsProvider) {
        // Wraps the name and version in a UserAgent and delegates to the deprecated overload, so
        // both entry points reach the same constructor.
        return create(context, new UserAgent(userAgentName, userAgentVersion), userInteractionStatisticsProvider);
    }

    /**
     * Build the {@link SMP} object as configured.
     *
     * @return An {@link SMP} instance as configured via SMPBuilder
     */
    public final SMP build() {
        // The bus is shared by every build() call, so it is cleared before the new facade and
        // monitor are attached to it.
        eventBus.clear();
        // Must run first: it supplies periodicExecutor, which the default reporting beater needs,
        // and both full-screen actions, which the navigation controller on the next statement
        // receives.
        lazyLoadDefaultValues();

        AndroidUINavigationController androidUINavigationController = new AndroidUINavigationController(
                fullScreenNavigationControllerEmbeddedToFullScreenAction,
                fullScreenOnlyAction);

        lazyLoadUiOptionsValues();

        lazyLoadArtworkFetcher();

        lazyLoadPresenterFactoryAndViewFactory();

        // Uses getLogger() and userAgent, so a logger given through with(Logger) is also the one
        // the default reporter's sender receives.
        monitoringClientInit();

        // Relies on periodicExecutor being non-null, which lazyLoadDefaultValues guarantees
        // earlier in build().
        lazyLoadCommonAvReportingBeaterValues();

        lazyLoadAccessibility();

        lazyLoadMediaLayerMediaRenderingSurfaceFactory();

        // Built from the current settings; with the defaults it checks every 10000 ms against 1000
        // ms progress updates with a 30 percent margin. The same monitor goes to the facade and is
        // then added as its playing, progress and playback-rate listener.
        ProgressRatePeriodicMonitor progressRatePeriodicMonitor = new ProgressRatePeriodicMonitor(progressRateCheckingInterval,
                progressUpdateInterval, progressRateErrorMarginPercentage, eventBus);

        // getExoDecoderFactoryBuilder() returns one shared builder, so the decoder factory, clock
        // and configuration all reflect the forwarding setters with(Configuration), with(Clock),
        // with(DecoderFactory) and the others.
        final SMPFacade smp = new SMPFacade(
                getExoDecoderFactoryBuilder().build(userAgent),
                getLogger(),
                this.userInteractionStatisticsProvider,
                periodicExecutor, progressUpdateInterval,
                heartbeatInterval,
                getPlayerSurfaceManager(),
                getExoDecoderFactoryBuilder().getClock(),
                subtitlesSettingsRepository,
                artworkFetcher,
                androidUINavigationController,
                eventBus,
                fullScreenOnlyAction,
                executor,
                embeddedUiConfigOptions,
                fullScreenUiConfigOptions,
                liveToleranceInterval,
                canManagePlayer,
                getExoDecoderFactoryBuilder().getConfiguration(),
                pauseTimeout,
                commonAvReporting,
                commonAvReportingBeater,
                new AudioManagerVolumeControl(context),
                accessibility, viewFactory,
                presenterFactory,
                mediaLayerMediaRenderingSurfaceFactory,
                decoderLoggerAdapter,
                progressRatePeriodicMonitor);

        smp.addPlayingListener(progressRatePeriodicMonitor);
        smp.addProgressListener(progressRatePeriodicMonitor);
        smp.addPlaybackRateListener(progressRatePeriodicMonitor);


        // The controller had to exist to construct the facade, so the facade is handed back to it
        // only now, closing the two-way link.
        androidUINavigationController.setSmp(smp);

        // Plugins are registered in the order they were added, duplicates included, again on each
        // build().
        for (PlayoutWindow.PluginFactory pluginFactory : pluginFactories) {
            smp.registerPlugin(pluginFactory);
        }

        // The default registrar is stored in the field, so later builds reuse it instead of
        // creating another.
        if(this.broadcastReceiverRegistrar == null){
            broadcastReceiverRegistrar = new DefaultBroadcastReceiverRegistrar(context);
        }
        // The builder keeps no reference to this object; it is given the facade and the registrar.
        new TelephonyManagement(smp, broadcastReceiverRegistrar);

        // Like the registrar, the Android audio focus built from the system AUDIO_SERVICE is
        // written back and reused by later builds.
        if (audioFocus == null) {
            this.audioFocus = new AndroidAudioFocus(((AudioManager) context.getSystemService(Context.AUDIO_SERVICE))
            );
        }
        // Connects audio focus to the facade using the current ducking configuration; the builder
        // keeps no reference to it.
        new AudioFocusController(audioFocus, smp, duckingConfiguration);

        return smp;
    }

    /**
     * Add an {@link ArtworkFetcher} to the {@link SMP}, this can asynchronously fetch artwork
     * and return a Bitmap. If none is supplied, an {@link ASyncTaskArtworkFetcher} is used.
     *
     * @param artworkFetcher the {@link ArtworkFetcher} to add to the {@link SMP}
     */
    public final SMPBuilder with(ArtworkFetcher artworkFetcher) {
        // Passing null brings the default back, since build() replaces a null fetcher.
        this.artworkFetcher = artworkFetcher;
        return this;
    }

    /**
     * <em>For not strictly necessary configuration that may be applied to your SMP experience.</em>
     * <p/>
     * For details for all configuration that can be applied via the Configuration object refer to {@link uk.co.quarator.smpan.Configuration}.
     *
     * @param configuration the {@link uk.co.quarator.smpan.Configuration} object for application to the SMP instance
     */ 
    public final SMPBuilder with(Configuration configuration) {
        // Forwarded to the shared decoder factory builder, from which build() reads it back
        // through getConfiguration() for the facade.
        getExoDecoderFactoryBuilder().withConfiguration(configuration);
        return this;
    }

    /**
     * If not specified a default frequency of one second is used.
     *
     * @param heartbeatInterval
     */
    public final SMPBuilder withHeartbeatInterval(Interval heartbeatInterval) {
        // No null check, and build() does not replace a null interval; it goes straight to the
        // facade.
        this.heartbeatInterval = heartbeatInterval;
        return this;
    }

    public final SMPBuilder withProgressUpdateInterval(Interval progressUpdateInterval) {
        // Also passed to the ProgressRatePeriodicMonitor together with the rate-checking interval.
        this.progressUpdateInterval = progressUpdateInterval;
        return this;
    }

    /**
     * Override the BBC endpoint for reporting analytics to RDot.
     *
     * @param baseURL the new RDot endpoint to send analytics to.
     */
    public final SMPBuilder overrideAvMonitoringBaseUrl(String baseURL) {
        // Takes effect only if set before the first build() and only when with(CommonAvReporting)
        // was not used.
        this.rdotBaseURL = baseURL;
        return this;
    }

    /**
     * Hook your {@link PeriodicExecutor} into SMP.
     * <p/>
     * <p>This supports BBC SMP's periodic events and allows you to seamlessly hook in your system
     * specific implementation.</p>
     * <p/>
     * <p><em>If not supplied, a {@link HandlerPeriodicExecutor} will be created and used internally.</em></p>
     *
     * @param periodicExecutor a {@link PeriodicExecutor} implementation.
     */
    public final SMPBuilder with(PeriodicExecutor periodicExecutor) {
        // If left null, build() creates a HandlerPeriodicExecutor; either way the same executor
        // drives the default reporting beater.
        this.periodicExecutor = periodicExecutor;

        return this;
    }

    /**
     * Supplying a reporter skips creation of the default RDot reporter, so
     * overrideAvMonitoringBaseUrl is then never read.
     */
    final SMPBuilder with(CommonAvReporting client) {
        this.commonAvReporting = client;

        return this;
    }

    /**
     * Allows non-default setting of the interval at which to checking media progress rates if rate
     * monitoring is enabled.
     *
     * @param progressRateCheckingInterval the interval
     * @return an SMPBuilder
     */
    final SMPBuilder with(Interval progressRateCheckingInterval) {
        // This Interval overload sets the rate-checking interval; heartbeat and progress intervals
        // have their own named methods.
        this.progressRateCheckingInterval = progressRateCheckingInterval;

        return this;
    }

    /**
     * Allows non-default setting of the error margin used when comparing presentation to media
     * progress to determine whether media has buffered.
     *
     * @param progressRateErrorMarginPercentage the error margin
     * @return an SMPBuilder
     */
    final SMPBuilder with(Integer progressRateErrorMarginPercentage) {
        // An int argument autoboxes to this overload, so with(50) sets a 50 percent margin.
        this.progressRateErrorMarginPercentage = progressRateErrorMarginPercentage;

        return this;
    }

    final SMPBuilder with(CommonAvReportingBeater commonAvReportingBeater) {
        // Replaces the default beater that build() would otherwise create from periodicExecutor.
        this.commonAvReportingBeater = commonAvReportingBeater;

        return this;
    }

    /**
     * Set the {@link Executor} through which events will be dispatched. Defaults to {@link DefaultExecutor}
     *
     * @param executor the {@link Executor} events will be dispatched on
     */
    public final SMPBuilder with(Executor executor) {
        // If left null, build() uses a DefaultExecutor.
        this.executor = executor;

        return this;
    }

    /**
     * Add one or more {@link uk.co.quarator.smpan.ui.playoutwindow.presentation.plugins.PlayoutWindowPlugin} to your SMP player.
     *
     * @param pluginFactory the {@link uk.co.quarator.smpan.ui.playoutwindow.presentation.plugins.PlayoutWindowPlugin} to add to the presentation pipeline
     * @return the SMPBuilder instance
     */
    public final SMPBuilder with(PlayoutWindow.PluginFactory... pluginFactory) {
        // Appends to the list, so repeated calls accumulate and nothing is ever removed.
        Collections.addAll(pluginFactories, pluginFactory);

        return this;
    }

    public final SMPBuilder with(FullScreenOnlyAction fullScreenOnlyAction) {
        // If left null, build() creates a FullScreenOnlyActivityWithModeAction from the context.
        this.fullScreenOnlyAction = fullScreenOnlyAction;

        return this;
    }

    public final SMPBuilder with(EmbeddedToFullScreenAction fullScreenNavigationControllerEmbeddedToFullScreenAction) {
        // If left null, build() creates an EmbeddedToFullScreenActivityWithModeAction from the
        // context.
        this.fullScreenNavigationControllerEmbeddedToFullScreenAction = fullScreenNavigationControllerEmbeddedToFullScreenAction;

        return this;
    }

    /**
     * *For use where protected content specific ExoPlayer configuration is required.*
     * <p/>
     *
     * @param exoPlayerFactory
     * @return this
     */
    final SMPBuilder with(BBCExoPlayerFactory exoPlayerFactory) {
        getExoDecoderFactoryBuilder().withExoPlayerFactory(exoPlayerFactory);
        return this;
    }

    final SMPBuilder with(TrackRendererBuilder trackRendererBuilder) {
        // The directory is created on the first call, and later calls add to that same directory.
        if (getExoDecoderFactoryBuilder().getTrackRendererBuilderDirectory() == null) {
            getExoDecoderFactoryBuilder().withTrackRendererBuilderDirectory(new TrackRendererBuilderDirectory());
        }
        getExoDecoderFactoryBuilder().getTrackRendererBuilderDirectory().add(trackRendererBuilder);
        return this;
    }

    /**
     * *For use where protected content specific ExoPlayer configuration is required.*
     * <p/>
     *
     * @param decoderFactory
     * @return this
     */
    final SMPBuilder with(DecoderFactory decoderFactory) {
        getExoDecoderFactoryBuilder().withDecoderFactory(decoderFactory);
        return this;
    }

    final SMPBuilder with(Clock clock) {
        // The clock is read back in build() and also passed to the facade.
        getExoDecoderFactoryBuilder().withClock(clock);
        return this;
    }

    public final SMPBuilder with(Logger logger) {
        // Read through getLogger(), where null falls back to the defaults' AndroidLogger.
        this.logger = logger;
        return this;
    }

    final SMPBuilder with(SubtitlesSettingsRepositoryFactory subtitlesSettingsRepositoryFactory) {
        // Its create is called on every build(), not once.
        this.subtitlesSettingsRepositoryFactory = subtitlesSettingsRepositoryFactory;
        return this;
    }

    public final SMPBuilder with(BroadcastReceiverRegistrar broadcastReceiverRegistrar) {
        this.broadcastReceiverRegistrar = broadcastReceiverRegistrar;
        return this;
    }

    @Deprecated
    public final SMPBuilder with(AudioFocus audioFocus) {
        this.audioFocus = audioFocus;
        return this;
    }

    public final SMPBuilder with(AudioDuckingConfiguration duckingConfiguration) {
        // Not null-checked; passed as is to AudioFocusController in build().
        this.duckingConfiguration = duckingConfiguration;
        return this;
    }

    public final SMPBuilder with(MonitoringClient monitoringClient){
        return this;
    }

    public final SMPBuilder withEmbeddedUiConfigOptions(UiConfigOptions uiConfigOptions) {
        this.embeddedUiConfigOptions = uiConfigOptions;
        return this;
    }

    public final SMPBuilder withFullScreenUiConfigOptions(UiConfigOptions uiConfigOptions) {
        this.fullScreenUiConfigOptions = uiConfigOptions;
        return this;
    }

    public final SMPBuilder withLiveToleranceInterval(Interval liveToleranceInterval) {
        this.liveToleranceInterval = liveToleranceInterval;
        return this;
    }

    final <ViewType> SMPBuilder withPresentationComponents(PlayoutWindowComposer.ViewFactory<ViewType> viewFactory, PlayoutWindowComposer.PresenterFactory<ViewType> presenterFactory) {
        // Sets both factories together, because build() replaces both with the Android defaults if
        // either is null.
        ui(viewFactory, presenterFactory);
        return this;
    }

    public final SMPBuilder withPauseTimeout(Interval pauseTimeout) {
        this.pauseTimeout = pauseTimeout;
        return this;
    }

    final SMPBuilder with(Accessibility accessibility) {
        this.accessibility = accessibility;
        return this;
    }

    final SMPBuilder with(MediaRenderingSurfaceFactory mediaLayerMediaRenderingSurfaceFactory) {
        this.mediaLayerMediaRenderingSurfaceFactory = mediaLayerMediaRenderingSurfaceFactory;
        return this;
    }

    final SMPBuilder with(DecoderLoggerAdapter decoderLoggerAdapter) {
        this.decoderLoggerAdapter = decoderLoggerAdapter;
        return this;
    }

    public final SMPBuilder withSubtitlesDefaultedOn() {
        // Once called, the flag stays true for every later build().
        this.unsetDefaultSubtitlesState = true;
        return this;
    }

    private void lazyLoadMediaLayerMediaRenderingSurfaceFactory() {
        if(mediaLayerMediaRenderingSurfaceFactory == null) {
            mediaLayerMediaRenderingSurfaceFactory = new AndroidMediaMediaRenderingSurfaceFactory();
        }
    }

    private void lazyLoadAccessibility() {
        if(accessibility == null) {
            accessibility = new AndroidAccessibility(context);
        }
    }

    /**
     * Only created when no beater was supplied, and it always uses the builder's periodicExecutor.
     */
    private void lazyLoadCommonAvReportingBeaterValues() {
        if (commonAvReportingBeater == null) {
            commonAvReportingBeater = new PeriodicExecutorCommonAvReportingBeater(periodicExecutor);
        }
    }

    /**
     * The default reporter combines a JavaClientSender carrying the logger and user agent, a UUID
     * session provider, a fixed product name and the library version. The optional base URL is
     * applied before the reporter is published as commonAvReporting.
     */
    private void monitoringClientInit() {
        if (commonAvReporting == null) {
            rDotAVMonitoring = new RDotCommonAVReporting(new JavaClientSender(getLogger(), userAgent),
                    new UUIDSessionIdentifierProvider(),
                    "SMP-AN",
                    "39.0.5");

            if (rdotBaseURL != null) {
                rDotAVMonitoring.overrideBaseUrl(rdotBaseURL);
            }

            commonAvReporting = rDotAVMonitoring;
        }
    }

    private void lazyLoadArtworkFetcher() {
        if (artworkFetcher == null) {
            artworkFetcher = new ASyncTaskArtworkFetcher(context.getCacheDir());
        }
    }

    /**
     * The shared type parameter T ensures the view and presenter factories agree at the call site
     * before they are stored in raw fields.
     */
    private <T> void ui(PlayoutWindowComposer.ViewFactory<T> factory, PlayoutWindowComposer.PresenterFactory<T> presenterFactory) {
        viewFactory = factory;
        this.presenterFactory = presenterFactory;
    }

    private PlayoutWindowComposer.PresenterFactory presenterFactory;

    private PlayoutWindowComposer.ViewFactory viewFactory;

    /**
     * If either factory is null both are replaced, so a caller cannot keep one and default the
     * other. The default presenter factory gets a HandlerDelayedExecutor, the device's default
     * time zone and the values 8000 and 2000.
     */
    private void lazyLoadPresenterFactoryAndViewFactory() {
        if (presenterFactory == null || viewFactory == null) {
            ui(new AndroidPlayoutWindowBuilder(),
                    new VideoPresenterFactory(
                            new HandlerDelayedExecutor(),
                            TimeZone.getDefault(),
                            8000,
                            2000)
            );
        }
    }

    private void lazyLoadUiOptionsValues() {
        if (embeddedUiConfigOptions == null) {
            embeddedUiConfigOptions = new EmbeddedUiConfigOptions();
        }
        if (fullScreenUiConfigOptions == null) {
            fullScreenUiConfigOptions = new FullScreenUiConfigOptions();
        }
    }

    /**
     * Fills only null fields, except subtitlesSettingsRepository, which is created anew on every
     * build from the context and the subtitles flag.
     */
    private void lazyLoadDefaultValues() {
        if (periodicExecutor == null) {
            periodicExecutor = new HandlerPeriodicExecutor();
        }

        if (subtitlesSettingsRepositoryFactory == null) {
            subtitlesSettingsRepositoryFactory = new SharedPreferencesSubtitlesSettingsRepositoryFactory();
        }

        subtitlesSettingsRepository = subtitlesSettingsRepositoryFactory.create(context, unsetDefaultSubtitlesState);

        if(executor == null) {
            executor = new DefaultExecutor();
        }

        if (fullScreenNavigationControllerEmbeddedToFullScreenAction == null) {
            fullScreenNavigationControllerEmbeddedToFullScreenAction = new EmbeddedToFullScreenActivityWithModeAction(
                    context);
        }
        if (fullScreenOnlyAction == null) {
            fullScreenOnlyAction = new FullScreenOnlyActivityWithModeAction(
                    context);
        }
    }

    /**
     * Always the same builder instance, taken from defaults.
     */
    private ExoDecoderFactoryBuilder getExoDecoderFactoryBuilder() {
        return defaults.exoDecoderFactoryBuilder();
    }

    private PlayerSurfaceManager getPlayerSurfaceManager() {
        return defaults.playerSurfaceManager();
    }

    /**
     * The fallback is not stored, so setting a logger later still takes effect on the next
     * build().
     */
    private Logger getLogger() {
        return logger == null ? defaults.logger() : logger;
    }
}
