/*
 * Builds the player's object graph as four nested Dagger scopes: a player-wide component, a
 * playlist subcomponent, a per-source subcomponent and an ads component. Each scope creates all of
 * its providers once, in an initialize method. Most providers are wrapped in DoubleCheck, so the
 * object behind them is built on the first get and then reused for the life of that scope
 * instance. Child scopes hold references to their parents and read the parents' provider fields
 * directly, so a parent must finish initializing before a child is built. Callers enter through
 * createFactory, then getPlaylistFactory, getSourceFactory and the ads factory given to the ad
 * manager. The getters pull each scope's root object, which builds its dependency chain on demand.
 */
package com.bitmovin.player.core.di;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.os.Handler;
import android.os.Looper;

import androidx.media3.exoplayer.dash.BaseUrlExclusionList;
import androidx.media3.extractor.text.webvtt.WebvttParser;

import com.bitmovin.player.api.Player;
import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.api.live.SourceLiveConfig;
import com.bitmovin.player.api.playlist.PlaylistConfig;
import com.bitmovin.player.api.vr.VrRenderer;
import com.bitmovin.player.base.internal.util.ScopeProvider;
import com.bitmovin.player.core.ads.AdManager;
import com.bitmovin.player.core.adplayer.PlaybackController;
import com.bitmovin.player.core.cast.ClockProvider;
import com.bitmovin.player.core.chromecast.CastListenerRegistration;
import com.bitmovin.player.core.chromecast.CastEventHandler;
import com.bitmovin.player.core.chromecast.CastSourceLoader;
import com.bitmovin.player.core.cast.CastSessionTracker;
import com.bitmovin.player.core.cast.LicenseKeyHolder;
import com.bitmovin.player.core.cast.SourceBundle;
import com.bitmovin.player.core.cast.LocalPlayer;
import com.bitmovin.player.core.source.LocalPlayerFactory;
import com.bitmovin.player.core.cast.SourceRegistry;
import com.bitmovin.player.core.source.MediaSourceBuilderFactory;
import com.bitmovin.player.core.cast.LocalStartOffsetService;
import com.bitmovin.player.core.cast.LiveTimeShifter;
import com.bitmovin.player.core.source.LiveTimeShifterFactory;
import com.bitmovin.player.core.source.PlaylistStore;
import com.bitmovin.player.core.source.PlaylistStoreFactory;
import com.bitmovin.player.core.cast.PlaybackStateHandler;
import com.bitmovin.player.core.cast.ExoPlayerSync;
import com.bitmovin.player.core.source.PlaybackStateHandlerFactory;
import com.bitmovin.player.core.cast.PlaybackService;
import com.bitmovin.player.core.cast.CastPlayer;
import com.bitmovin.player.core.latency.TimeChangedEmitter;
import com.bitmovin.player.core.latency.PlayerWrapperFactory;
import com.bitmovin.player.core.latency.PlaybackTimeProvider;
import com.bitmovin.player.core.modules.PlaybackSourceModule;
import com.bitmovin.player.core.modules.CastListenerRegistrationFactory;
import com.bitmovin.player.core.modules.TimelineCueStoreFactory;
import com.bitmovin.player.core.modules.ClockProviderFactory;
import com.bitmovin.player.core.modules.CaptionCueStoreFactory;
import com.bitmovin.player.core.modules.CastStateProviderFactory;
import com.bitmovin.player.core.modules.CompositeCueStoreFactory;
import com.bitmovin.player.core.modules.PlaybackTimeProviderFactory;
import com.bitmovin.player.core.modules.PlaybackServiceFactory;
import com.bitmovin.player.core.modules.PlaylistStateFactory;
import com.bitmovin.player.core.modules.PlayerSettingsStoreFactory;
import com.bitmovin.player.core.modules.CastSessionTrackerFactory;
import com.bitmovin.player.core.modules.BaseUrlExclusionListFactory;
import com.bitmovin.player.core.modules.AdEventHandlerFactory;
import com.bitmovin.player.core.modules.StreamFactory;
import com.bitmovin.player.core.modules.WebvttParserFactory;
import com.bitmovin.player.core.modules.VrRendererFactory;
import com.bitmovin.vastclient.internal.VastClient;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Holds no state of its own. It exposes the factory and nests the scope implementations, which are
 * private, so callers can reach them only through the Api interfaces.
 */
public final class PlayerComponent {
  /**
   * Returns a new, stateless factory on each call. Nothing in the graph is built until create is
   * called on that factory.
   */
  public static PlayerComponentApi.Factory createFactory() {
    return new ComponentFactory();
  }

  /**
   * Turns the four caller-supplied values into a player scope. It is the only code that calls the
   * PlayerComponentImpl constructor.
   */
  private static final class ComponentFactory implements PlayerComponentApi.Factory {
    @Override
    public PlayerComponentApi create(Context context, PlayerConfig playerConfig,
        LicenseKeyHolder licenseKeyHolder,
        com.bitmovin.player.core.factory.cache.ExoPlayerConfig exoPlayerConfig) {
      // checkNotNull throws NullPointerException on a null argument. A bad call therefore fails
      // here, not later inside some lazily created object whose provider would have wrapped the
      // null.
      Preconditions.checkNotNull(context);
      Preconditions.checkNotNull(playerConfig);
      Preconditions.checkNotNull(licenseKeyHolder);
      Preconditions.checkNotNull(exoPlayerConfig);
      // Each component gets its own new AndroidModule, AdViewGroupModule and PlaybackSourceModule,
      // so two players built from this factory never share module instances. The context, player
      // config, license key holder and ExoPlayer config become instance bindings in the new scope.
      return new PlayerComponentImpl(new com.bitmovin.player.core.modules.AndroidModule(),
          new com.bitmovin.player.core.modules.AdViewGroupModule(), new PlaybackSourceModule(), context,
          playerConfig, licenseKeyHolder, exoPlayerConfig);
    }
  }

  /**
   * Player-wide scope. Each of its DoubleCheck providers yields one instance per component, and
   * that instance is shared by every playlist, source and ads scope created beneath it: for
   * example the event emitter, player store, coroutine-free scope provider, ExoPlayer holder and
   * track selector. The fields are read directly by the nested scopes, which is allowed because
   * all of them sit inside the same enclosing class.
   */
  private static final class PlayerComponentImpl implements PlayerComponentApi {
    private Provider<PlaylistStore> playlistStoreProvider;

    private Provider<com.bitmovin.player.core.service.ServiceHost> serviceHostProvider;

    private Provider<com.bitmovin.player.core.display.DisplayController> displayControllerProvider;

    private Provider<VrRenderer> vrRendererProvider;

    private Provider<com.bitmovin.player.core.vr.VrSession> vrSessionProvider;

    private Provider<com.bitmovin.player.core.vr.VrService> vrServiceProvider;

    private Provider<com.bitmovin.player.core.resize.ResizeService> resizeServiceProvider;

    private Provider<com.bitmovin.player.core.offline.OfflineService> offlineServiceProvider;

    private Provider<com.bitmovin.player.core.ads.AdContainer> adContainerProvider;

    private Provider<ClockProvider> clockProvider;

    private Provider<CastListenerRegistration> castListenerRegistrationProvider;

    private Provider<CastEventHandler> castEventHandlerProvider;

    private Provider<com.bitmovin.player.core.player.DefaultPlayer> defaultPlayerProvider;

    private Provider<com.bitmovin.player.core.injection.DeviceClock> deviceClockProvider;

    private Provider<com.bitmovin.player.core.injection.DisplaySizeProvider> displaySizeProvider;

    private Provider<SharedPreferences> sharedPreferencesProvider;

    private Provider<com.bitmovin.player.core.injection.DependencyCreator> dependencyCreatorProvider;

    private Provider<AssetManager> assetManagerProvider;

    private Provider<com.bitmovin.player.core.dash3.ClockOffsetProvider> clockOffsetProvider;

    /**
     * Read by all three child scopes as well as here, so every scope sees the PlayerConfig that
     * was passed to create.
     */
    private Provider<PlayerConfig> playerConfigProvider;

    /**
     * Instance binding for the Context given to create. Many player, playlist and source factories
     * take it, including display, track selection, latency and error reporting.
     */
    private Provider<Context> contextProvider;

    private Provider<Looper> looperProvider;

    private Provider<Handler> handlerProvider;

    /**
     * Player-wide event emitter. Playlist services emit through it, and each source's event stream
     * is built from it together with that source's own emitter.
     */
    private Provider<com.bitmovin.player.core.events.PlayerEventEmitter> eventEmitterProvider;

    private Provider<com.bitmovin.player.core.sourcestate.InMemoryStateRegistry> inMemoryStateRegistryProvider;

    private Provider<com.bitmovin.player.core.sourcestate.PlayerSettingsStore> playerSettingsStoreProvider;

    /**
     * Player store assembled from the in-memory registry and the settings store. Each playlist's
     * Store is layered on top of it, so all playlists of one player share this single instance.
     */
    private Provider<com.bitmovin.player.core.sourcestate.PlayerStore> playerStoreProvider;

    private Provider<com.bitmovin.player.core.source.PlaybackStats> playbackStatsProvider;

    private Provider<com.bitmovin.player.core.deficiency.DefaultPlayerErrorReporter> errorReporterProvider;

    /**
     * One scope provider per player. Every factory in any scope that takes scopeProvider receives
     * this same provider, and so the same object once it has been created.
     */
    private Provider<ScopeProvider> scopeProvider;

    private Provider<LicenseKeyHolder> licenseKeyHolderProvider;

    private Provider<com.bitmovin.player.core.source.PlaybackAnalytics> playbackAnalyticsProvider;

    private Provider<com.bitmovin.player.core.license.LicenseChecker> licenseCheckerProvider;

    private Provider<com.bitmovin.player.core.buffer.StoreBufferApi> storeBufferApiProvider;

    private Provider<com.bitmovin.player.core.adaptation.config.AdaptationConfig> adaptationConfigProvider;

    private Provider<com.bitmovin.player.core.tracks.PlayerTrackSelector> trackSelectorProvider;

    /**
     * Single load control per player. The playlist LoadControlService and each source's
     * SourceLoadControl are all given this provider.
     */
    private Provider<com.bitmovin.player.core.exoplayer.PlayerLoadControl> loadControlProvider;

    private Provider<com.bitmovin.player.core.analytics.ReadingPeriodRegistry> readingPeriodRegistryProvider;

    private Provider<com.bitmovin.player.core.analytics.RendererPeriodAnalyticsCollector> rendererPeriodAnalyticsCollectorProvider;

    private Provider<com.bitmovin.player.core.bandwidth.NetworkConfig> networkConfigProvider;

    private Provider<com.bitmovin.player.core.factory.cache.ExoPlayerConfig> exoPlayerConfigProvider;

    /**
     * Single ExoPlayer holder per player. It is passed to dozens of playlist and source factories,
     * so changing its scope would change which holder each of them sees.
     */
    private Provider<com.bitmovin.player.core.exoplayer.ExoPlayerHolder> exoPlayerHolderProvider;

    private Provider<com.bitmovin.player.core.timing.TimerProvider> timerProvider;

    private Provider<com.bitmovin.player.core.timing.SynchronizationTimer> synchronizationTimerProvider;

    /**
     * Self-reference handed to the child builders. It is always the same object as this, and lets
     * child code name the parent scope explicitly.
     */
    private final PlayerComponentImpl playerComponentImpl = this;

    /**
     * Pulls the root of the player scope.
     */
    @Override
    public Player getPlayer() {
      // The first call builds DefaultPlayer and, through DoubleCheck, each provider in its
      // 19-entry dependency list that has not been built yet. Later calls return the same
      // instance.
      return defaultPlayerProvider.get();
    }

    /**
     * Private; only ComponentFactory calls it. All wiring is delegated to initialize so the
     * constructor stays a single call.
     */
    private PlayerComponentImpl(com.bitmovin.player.core.modules.AndroidModule androidModuleParam,
        com.bitmovin.player.core.modules.AdViewGroupModule adViewGroupModuleParam,
        PlaybackSourceModule playbackSourceModuleParam, Context contextParam,
        PlayerConfig playerConfigParam, LicenseKeyHolder licenseKeyHolderParam,
        com.bitmovin.player.core.factory.cache.ExoPlayerConfig exoPlayerConfigParam) {
      initialize(androidModuleParam, adViewGroupModuleParam, playbackSourceModuleParam, contextParam,
          playerConfigParam, licenseKeyHolderParam, exoPlayerConfigParam);
    }

    /**
     * Entry point for building playlist scopes on top of this player.
     */
    @Override
    public PlaylistSubcomponentApi.Factory getPlaylistFactory() {
      // A new builder is returned on each call. Each create on a builder makes an independent
      // playlist scope with its own Store, source registry and services, while still sharing this
      // player's providers.
      return new PlaylistComponentBuilder(playerComponentImpl);
    }

    /**
     * Order of assignments matters. Each factory create call captures the provider objects it is
     * given at that moment, so a field must be assigned before it is passed on. An unassigned
     * field would be captured as null and fail only when get is called later.
     */
    private void initialize(com.bitmovin.player.core.modules.AndroidModule androidModuleParam,
        com.bitmovin.player.core.modules.AdViewGroupModule adViewGroupModuleParam,
        PlaybackSourceModule playbackSourceModuleParam, Context contextParam,
        PlayerConfig playerConfigParam, LicenseKeyHolder licenseKeyHolderParam,
        com.bitmovin.player.core.factory.cache.ExoPlayerConfig exoPlayerConfigParam) {
      // InstanceFactory wraps a value that already exists, so no DoubleCheck is needed around it.
      this.playerConfigProvider = InstanceFactory.create(playerConfigParam);
      // The nested assignments run innermost first: context, then the looper taken from the
      // context module, then the handler on that looper, then the event emitter that uses the
      // handler. Each inner field is therefore set before the outer create call receives it.
      this.eventEmitterProvider = DoubleCheck.provider(com.bitmovin.player.core.event.PlayerEventEmitterFactory.create(
          this.handlerProvider = DoubleCheck.provider(com.bitmovin.player.core.modules.HandlerFactory.create(androidModuleParam,
              this.looperProvider = DoubleCheck.provider(com.bitmovin.player.core.modules.LooperFactory.create(androidModuleParam,
                  this.contextProvider = InstanceFactory.create(contextParam)))))));
      // Takes no inputs. It is used only as one half of the player store below.
      this.inMemoryStateRegistryProvider = DoubleCheck.provider(com.bitmovin.player.core.state.InMemoryStateRegistryFactory.create());
      // The local variable is a raw-typed alias for the same DoubleCheck object as the field. It
      // lets the settings store be passed to PlayerStoreFactory without a cast.
      Provider settingsStore = this.playerSettingsStoreProvider = DoubleCheck.provider(PlayerSettingsStoreFactory.create(playerConfigProvider));
      // The player store combines the in-memory registry with the settings store derived from
      // PlayerConfig. The cast only adapts the static type to the factory's javax.inject.Provider
      // parameter.
      this.playerStoreProvider = DoubleCheck.provider(com.bitmovin.player.core.state.PlayerStoreFactory.create(
          (javax.inject.Provider) inMemoryStateRegistryProvider, settingsStore));
      // Depends on context and player config. The provider is reused by the license checker,
      // DefaultPlayer and many playlist and source services.
      this.playbackStatsProvider = DoubleCheck.provider(com.bitmovin.player.core.source.PlaybackStatsFactory.create(contextProvider, playerConfigProvider));
      // The error reporter needs the event emitter. That is why it comes after the nested emitter
      // assignment above.
      this.errorReporterProvider = DoubleCheck.provider(com.bitmovin.player.core.error.DefaultPlayerErrorReporterFactory.create(contextProvider,
          (javax.inject.Provider) eventEmitterProvider));
      // Created before any factory that takes scopeProvider. The license checker, the ExoPlayer
      // holder and the playlist store all capture it below.
      this.scopeProvider = DoubleCheck.provider(com.bitmovin.player.core.modules.ScopeProviderFactory.create());
      this.licenseKeyHolderProvider = InstanceFactory.create(licenseKeyHolderParam);
      // Assigned to both the field and a local alias. The alias is passed raw to
      // LicenseCheckerFactory, and the license service in the playlist scope reads the field.
      Provider playbackAnalytics = this.playbackAnalyticsProvider = DoubleCheck.provider(com.bitmovin.player.core.source.PlaybackAnalyticsFactory.create(scopeProvider));
      // The license checker's first get pulls the scope, emitter, license key, playback stats,
      // error reporter and analytics, creating any of them that do not exist yet.
      this.licenseCheckerProvider = DoubleCheck.provider(com.bitmovin.player.core.analytics.LicenseCheckerFactory.create(scopeProvider,
          (javax.inject.Provider) eventEmitterProvider, licenseKeyHolderProvider, (javax.inject.Provider) playbackStatsProvider,
          (javax.inject.Provider) errorReporterProvider, playbackAnalytics));
      // Exposes buffer operations over the player store. The playlist BufferService receives this
      // provider.
      this.storeBufferApiProvider = DoubleCheck.provider(com.bitmovin.player.core.playback.StoreBufferApiFactory.create(
          (javax.inject.Provider) playerStoreProvider));
      // Derived from PlayerConfig and shared by the track selector here and by the playlist track
      // selection and audio track services.
      Provider adaptationConfig = this.adaptationConfigProvider = DoubleCheck.provider(com.bitmovin.player.core.adaptation.AdaptationConfigFactory.create(playerConfigProvider));
      // Built from context and the adaptation config. It must be assigned before the ExoPlayer
      // holder, which captures it.
      this.trackSelectorProvider = DoubleCheck.provider(com.bitmovin.player.core.adaptation.PlayerTrackSelectorFactory.create(contextProvider, adaptationConfig));
      this.loadControlProvider = DoubleCheck.provider(com.bitmovin.player.core.exoplayer.PlayerLoadControlFactory.create());
      // The reading period registry is assigned inside the call, before the analytics collector
      // that wraps it. Neither is passed anywhere except the ExoPlayer holder.
      this.rendererPeriodAnalyticsCollectorProvider = DoubleCheck.provider(com.bitmovin.player.core.buffer.RendererPeriodAnalyticsCollectorFactory.create(
          this.readingPeriodRegistryProvider = DoubleCheck.provider(com.bitmovin.player.core.buffer.ReadingPeriodRegistryFactory.create())));
      // Takes no inputs. Each source's latency measurer reads this provider too.
      this.networkConfigProvider = DoubleCheck.provider(com.bitmovin.player.core.bandwidth.NetworkConfigFactory.create());
      // The ExoPlayer config binding is stored in the field and, through a cast, in a local typed
      // as dagger.internal.Factory, which is the type passed to ExoPlayerHolderFactory. Both refer
      // to one InstanceFactory.
      dagger.internal.Factory exoPlayerConfigFactory = (dagger.internal.Factory) (this.exoPlayerConfigProvider = InstanceFactory.create(exoPlayerConfigParam));
      // The holder captures eight providers. All of them are assigned above, which is why this
      // statement comes after the track selector, load control, analytics collector and network
      // config.
      this.exoPlayerHolderProvider = DoubleCheck.provider(com.bitmovin.player.core.exoplayer.ExoPlayerHolderFactory.create(contextProvider,
          (javax.inject.Provider) playerStoreProvider, scopeProvider, trackSelectorProvider, loadControlProvider,
          rendererPeriodAnalyticsCollectorProvider, networkConfigProvider, exoPlayerConfigFactory));
      // Local alias of the timer provider, passed raw to the synchronization timer below.
      Provider timer = this.timerProvider = DoubleCheck.provider(com.bitmovin.player.core.timer.TimerProviderFactory.create());
      // The synchronization timer depends on the emitter, the playback stats and the timer. The
      // clock offset provider at the end of this method is built on top of it.
      this.synchronizationTimerProvider = DoubleCheck.provider(com.bitmovin.player.core.timing.SynchronizationTimerFactory.create(
          (javax.inject.Provider) eventEmitterProvider, (javax.inject.Provider) playbackStatsProvider, timer));
      // Player-scoped playlist store. Every playlist scope shares it, and DefaultPlayer receives
      // it as well.
      this.playlistStoreProvider = DoubleCheck.provider(PlaylistStoreFactory.create(scopeProvider, (javax.inject.Provider) playerStoreProvider,
          (javax.inject.Provider) eventEmitterProvider, (javax.inject.Provider) exoPlayerHolderProvider));
      // Takes no inputs. The service connector of each playlist scope reads it.
      this.serviceHostProvider = DoubleCheck.provider(com.bitmovin.player.core.session2.ServiceHostFactory.create());
      // The display controller is assigned before the VR service, which takes it.
      this.displayControllerProvider = DoubleCheck.provider(com.bitmovin.player.core.display.DisplayControllerFactory.create(contextProvider,
          (javax.inject.Provider) eventEmitterProvider));
      // The VR renderer is assigned inside the call, then wrapped by the session. The local alias
      // passes the session raw to VrServiceFactory.
      Provider vrSession = this.vrSessionProvider = DoubleCheck.provider(com.bitmovin.player.core.vr.VrSessionFactory.create(
          this.vrRendererProvider = DoubleCheck.provider(VrRendererFactory.create())));
      // The VR service needs the emitter, the display controller and the session. Each playlist's
      // VrPlaylistService reuses these same providers.
      this.vrServiceProvider = DoubleCheck.provider(com.bitmovin.player.core.vr.VrServiceFactory.create((javax.inject.Provider) eventEmitterProvider,
          (javax.inject.Provider) displayControllerProvider, vrSession));
      // Resize and offline services depend only on the event emitter.
      this.resizeServiceProvider = DoubleCheck.provider(com.bitmovin.player.core.resize.ResizeServiceFactory.create((javax.inject.Provider) eventEmitterProvider));
      this.offlineServiceProvider = DoubleCheck.provider(com.bitmovin.player.core.offline.OfflineServiceFactory.create((javax.inject.Provider) eventEmitterProvider));
      // The ad container comes from AdViewGroupModule. One instance per player is shared by each
      // playlist's ad manager and by the view builder, playback handler and preloader of each ads
      // component.
      this.adContainerProvider = DoubleCheck.provider(com.bitmovin.player.core.modules.AdContainerFactory.create(adViewGroupModuleParam));
      // The clock, cast listener registration and cast event handler all come from
      // PlaybackSourceModule. Each one is cached with DoubleCheck, so the module method runs at
      // most once per player.
      this.clockProvider = DoubleCheck.provider(ClockProviderFactory.create(playbackSourceModuleParam));
      this.castListenerRegistrationProvider = DoubleCheck.provider(CastListenerRegistrationFactory.create(playbackSourceModuleParam));
      // Declared separately so the same provider can be given raw to DefaultPlayerFactory while
      // the typed field keeps it too.
      Provider castEventHandler;
      this.castEventHandlerProvider = castEventHandler = DoubleCheck.provider(com.bitmovin.player.core.modules.CastEventHandlerFactory.create(playbackSourceModuleParam));
      // DefaultPlayer receives 19 providers. Since each is a DoubleCheck or instance provider,
      // DefaultPlayer and every scoped object it pulls are single instances within this component.
      this.defaultPlayerProvider = DoubleCheck.provider(com.bitmovin.player.core.player.DefaultPlayerFactory.create(playerConfigProvider, handlerProvider,
          (javax.inject.Provider) eventEmitterProvider, (javax.inject.Provider) playerStoreProvider,
          (javax.inject.Provider) playbackStatsProvider, (javax.inject.Provider) errorReporterProvider,
          (javax.inject.Provider) licenseCheckerProvider, (javax.inject.Provider) storeBufferApiProvider,
          (javax.inject.Provider) exoPlayerHolderProvider, (javax.inject.Provider) synchronizationTimerProvider,
          playlistStoreProvider, serviceHostProvider, (javax.inject.Provider) vrServiceProvider, resizeServiceProvider,
          offlineServiceProvider, adContainerProvider, clockProvider, castListenerRegistrationProvider, castEventHandler));
      // Assigned after DefaultPlayer because DefaultPlayer does not take them. They are read only
      // by child scopes, which can exist only after this method returns.
      this.deviceClockProvider = DoubleCheck.provider(com.bitmovin.player.core.util.DeviceClockFactory.create());
      this.displaySizeProvider = DoubleCheck.provider(com.bitmovin.player.core.util.DisplaySizeProviderFactory.create(contextProvider));
      // SharedPreferences comes from AndroidModule using the context. Within this code only the
      // playlist license service reads it.
      this.sharedPreferencesProvider = DoubleCheck.provider(com.bitmovin.player.core.modules.SharedPreferencesFactory.create(androidModuleParam, contextProvider));
      this.dependencyCreatorProvider = DoubleCheck.provider(com.bitmovin.player.core.util.DependencyCreatorFactory.create());
      // The asset manager is read by each source's thumbnail asset loader.
      this.assetManagerProvider = DoubleCheck.provider(com.bitmovin.player.core.modules.AssetManagerFactory.create(androidModuleParam, contextProvider));
      // Built from the synchronization timer. Each source's latency config provider reads it.
      this.clockOffsetProvider = DoubleCheck.provider(com.bitmovin.player.core.network.ClockOffsetProviderFactory.create(
          (javax.inject.Provider) synchronizationTimerProvider));
    }
  }

  /**
   * Playlist scope, created once per call to create on a PlaylistComponentBuilder. It holds that
   * playlist's Store, source registry, playback API and the playback, seek, track and ad services.
   * It reads parent providers through playerComponentImpl and exposes its own provider fields to
   * the source and ads scopes built from it.
   */
  private static final class PlaylistSubcomponent implements PlaylistSubcomponentApi {
    private Provider<VastClient> vastClientProvider;

    private Provider<com.bitmovin.player.core.ads.AdLoader> adLoaderProvider;

    private Provider<MetadataComponent.Factory> adsComponentFactoryProvider;

    private Provider<AdManager> adManagerProvider;

    private Provider<com.bitmovin.player.core.ads.AdStateObserver> adStateObserverProvider;

    private Provider<com.bitmovin.player.core.tracks.TrackChangeNotifier> trackChangeNotifierProvider;

    private Provider<com.bitmovin.player.core.source.SourceErrorHandler> sourceErrorHandlerProvider;

    private Provider<com.bitmovin.player.core.offline.OfflinePlaybackService> offlinePlaybackServiceProvider;

    private Provider<com.bitmovin.player.core.vr.VrPlaylistService> vrPlaylistServiceProvider;

    private Provider<LocalPlayer> localPlayerProvider;

    private Provider<com.bitmovin.player.core.license.LicenseService> licenseServiceProvider;

    private Provider<com.bitmovin.player.core.resize.ResizeHandler> resizeHandlerProvider;

    private Provider<ExoPlayerSync> exoPlayerSyncProvider;

    /**
     * Bound from PlaylistModule without DoubleCheck, unlike the local playbackServiceProvider that
     * has the same type.
     */
    private Provider<PlaybackService> remotePlaybackServiceProvider;

    private Provider<PlaybackTimeProvider> playbackTimeProvider;

    private Provider<com.bitmovin.player.core.position.PlaybackTimeService> playbackTimeServiceProvider;

    private Provider<PlaybackStateHandler> playbackStateHandlerProvider;

    private Provider<com.bitmovin.player.core.position.SeekHandler> seekHandlerProvider;

    private Provider<CastSessionTracker> castSessionTrackerProvider;

    private Provider<com.bitmovin.player.core.resize.SurfaceService> surfaceServiceProvider;

    private Provider<com.bitmovin.player.core.playback.BufferService> bufferServiceProvider;

    private Provider<com.bitmovin.player.core.playback.LoadControlService> loadControlServiceProvider;

    private Provider<com.bitmovin.player.core.caption.CaptionService> captionServiceProvider;

    private Provider<com.bitmovin.player.core.live.LiveEdgeService> liveEdgeServiceProvider;

    private Provider<com.bitmovin.player.core.media.MediaTrackService> mediaTrackServiceProvider;

    private Provider<com.bitmovin.player.core.video.VideoQualityListener> videoQualityListenerProvider;

    private Provider<LocalStartOffsetService> localStartOffsetServiceProvider;

    private Provider<CastPlayer> castPlayerProvider;

    private Provider<PlaylistConfig> playlistConfigProvider;

    private Provider<CastSourceLoader> castSourceLoaderProvider;

    private Provider<com.bitmovin.player.core.state.PlaylistState> playlistStateProvider;

    private Provider<com.bitmovin.player.core.video.RemoteVideoQualityMapper> remoteVideoQualityMapperProvider;

    private Provider<com.bitmovin.player.core.state.Store> storeProvider;

    private Provider<com.bitmovin.player.core.subtitle.RemoteSubtitleMapper> remoteSubtitleMapperProvider;

    private Provider<com.bitmovin.player.core.source.DefaultSourceRegistry> sourceRegistryProvider;

    private Provider<com.bitmovin.player.core.source.DefaultPlaybackApi> playbackApiProvider;

    private Provider<com.bitmovin.player.core.cast.SourceProvider> sourceProvider;

    private Provider<com.bitmovin.player.core.ads.AdEventRelay> adEventRelayProvider;

    private Provider<com.bitmovin.player.core.adaptation.AdaptationService> adaptationServiceProvider;

    private Provider<com.bitmovin.player.core.adbreak.AdBreakScheduler> adBreakSchedulerProvider;

    private Provider<com.bitmovin.player.core.source.MediaSourceBuilder> mediaSourceBuilderProvider;

    private Provider<PlaybackController> playbackControllerProvider;

    private Provider<com.bitmovin.player.core.position.PositionTracker> positionTrackerProvider;

    private Provider<com.bitmovin.player.core.adplayer.AdItemLoader> adItemLoaderProvider;

    private Provider<com.bitmovin.player.core.playback.PlaybackStateObserver> playbackStateObserverProvider;

    private Provider<com.bitmovin.player.core.adplayer.AdLoaderHolder> adLoaderHolderProvider;

    private Provider<com.bitmovin.player.core.position.TimelineOffsetProvider> timelineOffsetProvider;

    private Provider<com.bitmovin.player.core.ads.AdPlayer> adPlayerProvider;

    private Provider<com.bitmovin.player.core.position.ExoPlayerPositionReader> exoPlayerPositionReaderProvider;

    private Provider<com.bitmovin.player.core.advertising.AdvertisingConfigProvider> advertisingConfigProvider;

    private Provider<com.bitmovin.player.core.latency.TimeService> timeServiceProvider;

    private Provider<com.bitmovin.player.core.ads.AdScheduler> adSchedulerProvider;

    private Provider<com.bitmovin.player.core.position.SeekService> seekServiceProvider;

    private Provider<com.bitmovin.player.core.cast.CastStateProvider> castStateProvider;

    private Provider<TimeChangedEmitter> timeChangedEmitterProvider;

    private Provider<com.bitmovin.player.core.util.ImageLoader> imageLoaderProvider;

    private Provider<LiveTimeShifter> liveTimeShifterProvider;

    private Provider<com.bitmovin.player.core.thumbnail.ThumbnailCache> thumbnailCacheProvider;

    private Provider<com.bitmovin.player.core.position.PlayerWrapper> playerWrapperProvider;

    private Provider<com.bitmovin.player.core.preview.PreviewLoader> previewLoaderProvider;

    private Provider<com.bitmovin.player.core.source.LocalPlaybackService> localPlaybackServiceProvider;

    private Provider<com.bitmovin.player.core.service.ServiceConnector> serviceConnectorProvider;

    private Provider<PlaybackService> playbackServiceProvider;

    private Provider<com.bitmovin.player.core.video.VideoQualityService> videoQualityServiceProvider;

    private Provider<com.bitmovin.player.core.tracks.TrackSelectionService> trackSelectionServiceProvider;

    private Provider<com.bitmovin.player.core.audio.AudioTrackService> audioTrackServiceProvider;

    private Provider<com.bitmovin.player.core.adcache.AdCache> adCacheProvider;

    private Provider<com.bitmovin.player.core.adplayer.AdvertisingSettings> advertisingSettingsProvider;

    private Provider<com.bitmovin.player.core.vast.VastConfigProvider> vastConfigProvider;

    /**
     * Self-reference given to the source and ads builders, alongside the parent reference.
     */
    private final PlaylistSubcomponent playlistSubcomponent = this;

    /**
     * Parent player scope. It is read throughout initialize and by the child scopes.
     */
    private final PlayerComponentImpl playerComponentImpl;

    /**
     * Called only from PlaylistComponentBuilder.create, which makes new AdvertisingModule and
     * PlaylistModule instances each time.
     */
    private PlaylistSubcomponent(PlayerComponentImpl playerComponentImplParam,
        com.bitmovin.player.core.modules.AdvertisingModule advertisingModuleParam,
        com.bitmovin.player.core.modules.PlaylistModule playlistModuleParam,
        PlaylistConfig playlistConfigParam) {
      // Assigned before initialize, because initialize dereferences playerComponentImpl in its
      // second statement. Reversing the two lines would throw NullPointerException.
      this.playerComponentImpl = playerComponentImplParam;
      initialize(advertisingModuleParam, playlistModuleParam, playlistConfigParam);
    }

    private void initialize(com.bitmovin.player.core.modules.AdvertisingModule advertisingModuleParam,
        com.bitmovin.player.core.modules.PlaylistModule playlistModuleParam,
        PlaylistConfig playlistConfigParam) {
      // Instance binding for the PlaylistConfig given to create.
      this.playlistConfigProvider = InstanceFactory.create(playlistConfigParam);
      // The playlist state is derived from both the player config and the playlist config.
      this.playlistStateProvider = DoubleCheck.provider(PlaylistStateFactory.create(playerComponentImpl.playerConfigProvider, playlistConfigProvider));
      // Each playlist gets its own Store layered over the shared player store. Many playlist and
      // source factories read state through this provider.
      this.storeProvider = DoubleCheck.provider(com.bitmovin.player.core.cast.StoreFactory.create(playerComponentImpl.playerStoreProvider, playlistStateProvider));
      // The local alias passes the registry raw to SourceProviderFactory. The field is returned by
      // getPlaylistController and read by the surface service and the playback API.
      Provider sourceRegistry = this.sourceRegistryProvider = DoubleCheck.provider(com.bitmovin.player.core.source.DefaultSourceRegistryFactory.create(
          playerComponentImpl.eventEmitterProvider, (javax.inject.Provider) storeProvider, playlistConfigProvider,
          playerComponentImpl.playerConfigProvider));
      // The source provider combines the Store with the registry. It is passed widely, here and to
      // each source scope's loaders, mappers and services.
      this.sourceProvider = DoubleCheck.provider(com.bitmovin.player.core.source.SourceProviderFactory.create((javax.inject.Provider) storeProvider, sourceRegistry));
      // The adaptation service reads the player store and the source provider. It must be assigned
      // before the media source builder captures it.
      this.adaptationServiceProvider = DoubleCheck.provider(com.bitmovin.player.core.adaptation.AdaptationServiceFactory.create(
          playerComponentImpl.playerStoreProvider, (javax.inject.Provider) sourceProvider));
      // The media source builder combines player-wide inputs with this playlist's source and
      // adaptation providers. The surface service and the playback API use it.
      this.mediaSourceBuilderProvider = DoubleCheck.provider(MediaSourceBuilderFactory.create(playerComponentImpl.eventEmitterProvider,
          playerComponentImpl.contextProvider, playerComponentImpl.playerConfigProvider, (javax.inject.Provider) sourceProvider,
          playerComponentImpl.trackSelectorProvider, (javax.inject.Provider) adaptationServiceProvider,
          playerComponentImpl.exoPlayerHolderProvider));
      // The position tracker uses the device clock and scope from the parent, which were set at
      // the end of the parent's initialize.
      this.positionTrackerProvider = DoubleCheck.provider(com.bitmovin.player.core.position.PositionTrackerFactory.create(
          (javax.inject.Provider) storeProvider, playerComponentImpl.exoPlayerHolderProvider, playerComponentImpl.deviceClockProvider,
          playerComponentImpl.scopeProvider, playerComponentImpl.playerConfigProvider, (javax.inject.Provider) sourceProvider));
      // The playback state observer is assigned inside the call, then wrapped by the timeline
      // offset provider. Both must exist before the time service captures them.
      this.timelineOffsetProvider = DoubleCheck.provider(com.bitmovin.player.core.position.TimelineOffsetProviderFactory.create(
          this.playbackStateObserverProvider = DoubleCheck.provider(com.bitmovin.player.core.playback.PlaybackStateObserverFactory.create(
              (javax.inject.Provider) sourceProvider))));
      this.exoPlayerPositionReaderProvider = DoubleCheck.provider(com.bitmovin.player.core.position.ExoPlayerPositionReaderFactory.create(
          playerComponentImpl.exoPlayerHolderProvider));
      // The time service takes nine providers, all assigned above. The seek, live shift, offline,
      // local player, ad and playback services below depend on it.
      this.timeServiceProvider = DoubleCheck.provider(com.bitmovin.player.core.position.TimeServiceFactory.create(playerComponentImpl.scopeProvider,
          (javax.inject.Provider) storeProvider, playerComponentImpl.eventEmitterProvider, playerComponentImpl.playbackStatsProvider,
          playerComponentImpl.exoPlayerHolderProvider, (javax.inject.Provider) positionTrackerProvider,
          (javax.inject.Provider) timelineOffsetProvider, (javax.inject.Provider) exoPlayerPositionReaderProvider,
          (javax.inject.Provider) sourceProvider));
      // The seek service needs the Store, the source provider and the ExoPlayer holder. The local
      // player and the playback time service take it.
      this.seekServiceProvider = DoubleCheck.provider(com.bitmovin.player.core.position.SeekServiceFactory.create((javax.inject.Provider) storeProvider,
          (javax.inject.Provider) sourceProvider, playerComponentImpl.exoPlayerHolderProvider));
      // The time changed emitter is passed only to the local player.
      this.timeChangedEmitterProvider = DoubleCheck.provider(com.bitmovin.player.core.position.TimeChangedEmitterFactory.create(
          playerComponentImpl.scopeProvider, (javax.inject.Provider) storeProvider, playerComponentImpl.playerConfigProvider,
          playerComponentImpl.eventEmitterProvider));
      // The live time shifter depends on the time service, so it comes after it. The local
      // playback service and the local start offset service both capture it.
      this.liveTimeShifterProvider = DoubleCheck.provider(LiveTimeShifterFactory.create((javax.inject.Provider) storeProvider,
          (javax.inject.Provider) sourceProvider, (javax.inject.Provider) timeServiceProvider));
      // The player wrapper reads only the Store. The local playback and start offset services
      // share it.
      this.playerWrapperProvider = DoubleCheck.provider(PlayerWrapperFactory.create((javax.inject.Provider) storeProvider));
      // The local playback service is assigned inside the call, then wrapped together with the
      // time service into playbackServiceProvider. Other services receive the wrapped provider,
      // not the local one.
      this.playbackServiceProvider = DoubleCheck.provider(PlaybackServiceFactory.create(
          this.localPlaybackServiceProvider = DoubleCheck.provider(com.bitmovin.player.core.source.LocalPlaybackServiceFactory.create(
              playerComponentImpl.scopeProvider, (javax.inject.Provider) storeProvider, playerComponentImpl.eventEmitterProvider,
              playerComponentImpl.playbackStatsProvider, playerComponentImpl.exoPlayerHolderProvider, (javax.inject.Provider) sourceProvider,
              (javax.inject.Provider) liveTimeShifterProvider, (javax.inject.Provider) playerWrapperProvider)),
          (javax.inject.Provider) timeServiceProvider));
      // The video quality service is later given to the local player and to the video quality
      // listener.
      this.videoQualityServiceProvider = DoubleCheck.provider(com.bitmovin.player.core.video.VideoQualityServiceFactory.create(
          (javax.inject.Provider) storeProvider, playerComponentImpl.eventEmitterProvider, playerComponentImpl.exoPlayerHolderProvider));
      // The track selection service takes the handler from the parent scope along with the track
      // selector and adaptation config.
      this.trackSelectionServiceProvider = DoubleCheck.provider(com.bitmovin.player.core.tracks.TrackSelectionServiceFactory.create(
          playerComponentImpl.eventEmitterProvider, playerComponentImpl.displaySizeProvider, (javax.inject.Provider) sourceProvider,
          playerComponentImpl.playbackStatsProvider, playerComponentImpl.exoPlayerHolderProvider, playerComponentImpl.trackSelectorProvider,
          playerComponentImpl.adaptationConfigProvider, playerComponentImpl.handlerProvider));
      // The audio track service mirrors the track selection service's inputs, minus the display
      // size provider.
      this.audioTrackServiceProvider = DoubleCheck.provider(com.bitmovin.player.core.audio.AudioTrackServiceFactory.create(
          playerComponentImpl.eventEmitterProvider, (javax.inject.Provider) sourceProvider, playerComponentImpl.playbackStatsProvider,
          playerComponentImpl.exoPlayerHolderProvider, playerComponentImpl.trackSelectorProvider,
          playerComponentImpl.adaptationConfigProvider, playerComponentImpl.handlerProvider));
      // One ad cache per playlist. The ad loader, ad manager, ad item loader and ad player share
      // it, and so do the preloaders of all ads components built from this playlist.
      this.adCacheProvider = DoubleCheck.provider(com.bitmovin.player.core.adcache.AdCacheFactory.create());
      // Built innermost first: advertising settings from the player config, then the VAST config
      // from those settings, then the VAST client from that config.
      this.vastClientProvider = DoubleCheck.provider(com.bitmovin.player.core.modules.VastClientFactory.create(
          this.vastConfigProvider = DoubleCheck.provider(com.bitmovin.player.core.vast.VastConfigProviderFactory.create(
              this.advertisingSettingsProvider = DoubleCheck.provider(com.bitmovin.player.core.modules.AdvertisingSettingsFactory.create(
                  playerComponentImpl.playerConfigProvider))))));
      // The ad loader uses the VAST client and the ad cache. It is assigned before the ad manager
      // captures it.
      this.adLoaderProvider = DoubleCheck.provider(com.bitmovin.player.core.adloader.AdLoaderFactory.create(playerComponentImpl.scopeProvider,
          vastClientProvider, (javax.inject.Provider) adCacheProvider));
      // Hands out a new ads component factory on every call
      this.adsComponentFactoryProvider = new Provider<MetadataComponent.Factory>() {
        @Override
        public MetadataComponent.Factory get() {
          // The outer fields are read only when an ads component is initialized, not here. That is
          // why the ads scope can use adEventRelayProvider and adSchedulerProvider even though
          // they are assigned further down in this method.
          return new AdsComponentBuilder(PlaylistSubcomponent.this.playerComponentImpl, PlaylistSubcomponent.this.playlistSubcomponent);
        }
      };
      // The ad manager receives the ads factory provider rather than an ads component, so it can
      // create ads scopes on demand.
      this.adManagerProvider = DoubleCheck.provider(com.bitmovin.player.core.ads.AdManagerFactory.create(playerComponentImpl.eventEmitterProvider,
          playerComponentImpl.playerConfigProvider, playerComponentImpl.adContainerProvider, (javax.inject.Provider) adCacheProvider,
          adLoaderProvider, adsComponentFactoryProvider));
      // The ad state observer wraps the ad manager. Both are passed to the local player.
      this.adStateObserverProvider = DoubleCheck.provider(com.bitmovin.player.core.ads.AdStateObserverFactory.create(playerComponentImpl.scopeProvider,
          (javax.inject.Provider) storeProvider, (javax.inject.Provider) adManagerProvider));
      // The track change notifier uses the ExoPlayer holder and the device clock from the parent.
      this.trackChangeNotifierProvider = DoubleCheck.provider(com.bitmovin.player.core.tracks.TrackChangeNotifierFactory.create(
          playerComponentImpl.exoPlayerHolderProvider, playerComponentImpl.deviceClockProvider));
      // The source error handler reports through the player-wide error reporter.
      this.sourceErrorHandlerProvider = DoubleCheck.provider(com.bitmovin.player.core.source.SourceErrorHandlerFactory.create(
          playerComponentImpl.errorReporterProvider, playerComponentImpl.exoPlayerHolderProvider, (javax.inject.Provider) sourceProvider));
      this.offlinePlaybackServiceProvider = DoubleCheck.provider(com.bitmovin.player.core.offline.OfflinePlaybackServiceFactory.create(
          (javax.inject.Provider) timeServiceProvider));
      // The VR playlist service reuses the parent's display controller, VR service and VR session
      // providers.
      this.vrPlaylistServiceProvider = DoubleCheck.provider(com.bitmovin.player.core.vr.VrPlaylistServiceFactory.create(
          playerComponentImpl.eventEmitterProvider, (javax.inject.Provider) sourceProvider, playerComponentImpl.displayControllerProvider,
          playerComponentImpl.vrServiceProvider, playerComponentImpl.vrSessionProvider));
      // The local player aggregates 19 providers, among them the wrapped playbackServiceProvider,
      // the ad manager and the VR services. The playback API later receives it.
      this.localPlayerProvider = DoubleCheck.provider(LocalPlayerFactory.create((javax.inject.Provider) storeProvider,
          playerComponentImpl.eventEmitterProvider, playerComponentImpl.playbackStatsProvider, (javax.inject.Provider) timeServiceProvider,
          (javax.inject.Provider) seekServiceProvider, timeChangedEmitterProvider, playbackServiceProvider,
          (javax.inject.Provider) videoQualityServiceProvider, (javax.inject.Provider) trackSelectionServiceProvider,
          (javax.inject.Provider) audioTrackServiceProvider, (javax.inject.Provider) adManagerProvider, adStateObserverProvider,
          (javax.inject.Provider) trackChangeNotifierProvider, sourceErrorHandlerProvider,
          (javax.inject.Provider) offlinePlaybackServiceProvider, (javax.inject.Provider) vrPlaylistServiceProvider,
          playerComponentImpl.vrServiceProvider, playerComponentImpl.trackSelectorProvider, playerComponentImpl.exoPlayerHolderProvider));
      // The license service reads shared preferences, playback analytics and the device clock from
      // the parent. All of these were set in the parent's initialize.
      this.licenseServiceProvider = DoubleCheck.provider(com.bitmovin.player.core.license.LicenseServiceFactory.create(playerComponentImpl.scopeProvider,
          (javax.inject.Provider) storeProvider, playerComponentImpl.eventEmitterProvider, playerComponentImpl.licenseKeyHolderProvider,
          playerComponentImpl.playbackStatsProvider, playerComponentImpl.sharedPreferencesProvider,
          playerComponentImpl.playbackAnalyticsProvider, playerComponentImpl.deviceClockProvider));
      // The resize handler needs the Store, holder, emitter and source provider.
      this.resizeHandlerProvider = DoubleCheck.provider(com.bitmovin.player.core.resize.ResizeHandlerFactory.create((javax.inject.Provider) storeProvider,
          playerComponentImpl.exoPlayerHolderProvider, playerComponentImpl.eventEmitterProvider, (javax.inject.Provider) sourceProvider));
      // The ExoPlayer sync is passed only to the playback API.
      this.exoPlayerSyncProvider = DoubleCheck.provider(com.bitmovin.player.core.source.ExoPlayerSyncFactory.create((javax.inject.Provider) storeProvider,
          playerComponentImpl.eventEmitterProvider, playerComponentImpl.exoPlayerHolderProvider));
      // Not wrapped in DoubleCheck, so this scope adds no caching. Each get asks the
      // PlaylistModule binding again.
      this.remotePlaybackServiceProvider = com.bitmovin.player.core.modules.RemotePlaybackServiceFactory.create(playlistModuleParam);
      // Also uncached. The playback time service captures it directly.
      this.playbackTimeProvider = PlaybackTimeProviderFactory.create(playlistModuleParam);
      // The playback time service combines the seek service with the uncached playback time
      // provider.
      this.playbackTimeServiceProvider = DoubleCheck.provider(com.bitmovin.player.core.position.PlaybackTimeServiceFactory.create(
          playerComponentImpl.scopeProvider, (javax.inject.Provider) storeProvider, (javax.inject.Provider) seekServiceProvider,
          playbackTimeProvider));
      // The state handler gets both the local playbackServiceProvider and the module-supplied
      // remote one, alongside the playback time service.
      this.playbackStateHandlerProvider = DoubleCheck.provider(PlaybackStateHandlerFactory.create(playerComponentImpl.scopeProvider,
          (javax.inject.Provider) storeProvider, playerComponentImpl.eventEmitterProvider, playbackServiceProvider,
          remotePlaybackServiceProvider, (javax.inject.Provider) playbackTimeServiceProvider));
      // The seek handler depends on the playback time service, so it is assigned after it.
      this.seekHandlerProvider = DoubleCheck.provider(com.bitmovin.player.core.position.SeekHandlerFactory.create(playerComponentImpl.scopeProvider,
          (javax.inject.Provider) storeProvider, playerComponentImpl.eventEmitterProvider, (javax.inject.Provider) sourceProvider,
          playerComponentImpl.exoPlayerHolderProvider, (javax.inject.Provider) playbackTimeServiceProvider));
      // The cast session tracker is uncached. The surface service and the playback API both
      // capture this same provider object.
      this.castSessionTrackerProvider = CastSessionTrackerFactory.create(playlistModuleParam);
      // The surface service receives both the local and the remote playback service providers, as
      // well as the media source builder and the cast session tracker.
      this.surfaceServiceProvider = DoubleCheck.provider(com.bitmovin.player.core.resize.SurfaceServiceFactory.create((javax.inject.Provider) storeProvider,
          (javax.inject.Provider) sourceRegistryProvider, (javax.inject.Provider) sourceProvider, playerComponentImpl.eventEmitterProvider,
          mediaSourceBuilderProvider, castSessionTrackerProvider, playbackServiceProvider, remotePlaybackServiceProvider));
      // The buffer service bridges the source provider and the player-wide store buffer API.
      this.bufferServiceProvider = DoubleCheck.provider(com.bitmovin.player.core.playback.BufferServiceFactory.create((javax.inject.Provider) sourceProvider,
          playerComponentImpl.storeBufferApiProvider));
      // The load control service drives the player-wide load control shared with every source's
      // SourceLoadControl.
      this.loadControlServiceProvider = DoubleCheck.provider(com.bitmovin.player.core.playback.LoadControlServiceFactory.create(
          playerComponentImpl.scopeProvider, (javax.inject.Provider) storeProvider, playerComponentImpl.loadControlProvider));
      this.captionServiceProvider = DoubleCheck.provider(com.bitmovin.player.core.caption.CaptionServiceFactory.create(playerComponentImpl.scopeProvider,
          (javax.inject.Provider) storeProvider, playerComponentImpl.eventEmitterProvider, (javax.inject.Provider) sourceProvider,
          playerComponentImpl.exoPlayerHolderProvider));
      this.liveEdgeServiceProvider = DoubleCheck.provider(com.bitmovin.player.core.live.LiveEdgeServiceFactory.create((javax.inject.Provider) storeProvider,
          (javax.inject.Provider) sourceProvider, playerComponentImpl.exoPlayerHolderProvider));
      this.mediaTrackServiceProvider = DoubleCheck.provider(com.bitmovin.player.core.media.MediaTrackServiceFactory.create(playerComponentImpl.scopeProvider,
          (javax.inject.Provider) storeProvider, (javax.inject.Provider) sourceProvider, playerComponentImpl.eventEmitterProvider,
          playerComponentImpl.exoPlayerHolderProvider));
      this.videoQualityListenerProvider = DoubleCheck.provider(com.bitmovin.player.core.video.VideoQualityListenerFactory.create(
          (javax.inject.Provider) storeProvider, playerComponentImpl.scopeProvider, (javax.inject.Provider) videoQualityServiceProvider));
      // The local start offset service needs the live time shifter, player wrapper, position
      // tracker and time service, all of which are assigned above.
      this.localStartOffsetServiceProvider = DoubleCheck.provider(com.bitmovin.player.core.source.LocalStartOffsetServiceFactory.create(
          (javax.inject.Provider) storeProvider, (javax.inject.Provider) sourceProvider, playerComponentImpl.scopeProvider,
          (javax.inject.Provider) liveTimeShifterProvider, (javax.inject.Provider) playerWrapperProvider,
          (javax.inject.Provider) positionTrackerProvider, (javax.inject.Provider) timeServiceProvider));
      // These four bindings come from PlaylistModule without caching. Each one is passed to the
      // playback API as it stands.
      this.castPlayerProvider = com.bitmovin.player.core.modules.CastPlayerFactory.create(playlistModuleParam);
      this.castSourceLoaderProvider = com.bitmovin.player.core.modules.CastSourceLoaderFactory.create(playlistModuleParam);
      this.remoteVideoQualityMapperProvider = com.bitmovin.player.core.modules.RemoteVideoQualityMapperFactory.create(playlistModuleParam);
      this.remoteSubtitleMapperProvider = com.bitmovin.player.core.modules.RemoteSubtitleMapperFactory.create(playlistModuleParam);
      // The playback API aggregates 27 providers. None of them runs until getPlaylistStore first
      // calls get, at which point each one that has not been built is created.
      this.playbackApiProvider = DoubleCheck.provider(com.bitmovin.player.core.source.DefaultPlaybackApiFactory.create(playlistConfigProvider,
          (javax.inject.Provider) storeProvider, playerComponentImpl.eventEmitterProvider, (javax.inject.Provider) sourceRegistryProvider,
          (javax.inject.Provider) sourceProvider, mediaSourceBuilderProvider, localPlayerProvider,
          (javax.inject.Provider) licenseServiceProvider, (javax.inject.Provider) resizeHandlerProvider, exoPlayerSyncProvider,
          playbackStateHandlerProvider, seekHandlerProvider, (javax.inject.Provider) surfaceServiceProvider,
          (javax.inject.Provider) bufferServiceProvider, loadControlServiceProvider, (javax.inject.Provider) captionServiceProvider,
          liveEdgeServiceProvider, mediaTrackServiceProvider, videoQualityListenerProvider,
          (javax.inject.Provider) playbackTimeServiceProvider, localStartOffsetServiceProvider,
          playerComponentImpl.castListenerRegistrationProvider, castSessionTrackerProvider, castPlayerProvider, castSourceLoaderProvider,
          remoteVideoQualityMapperProvider, remoteSubtitleMapperProvider));
      // The ad event relay is not used within this method. Each ads component reads it when it
      // builds its ad player context.
      this.adEventRelayProvider = DoubleCheck.provider(com.bitmovin.player.core.ads.AdEventRelayFactory.create(playerComponentImpl.eventEmitterProvider));
      // The ad break scheduler uses the wrapped playback service and the parent's handler.
      this.adBreakSchedulerProvider = DoubleCheck.provider(com.bitmovin.player.core.adbreak.AdBreakSchedulerFactory.create(
          playerComponentImpl.eventEmitterProvider, (javax.inject.Provider) timeServiceProvider, (javax.inject.Provider) storeProvider,
          playerComponentImpl.scopeProvider, playbackServiceProvider, playerComponentImpl.handlerProvider,
          playerComponentImpl.playerConfigProvider));
      // The playback controller is passed only to the ad player.
      this.playbackControllerProvider = DoubleCheck.provider(com.bitmovin.player.core.track.PlaybackControllerFactory.create(
          (javax.inject.Provider) storeProvider, playerComponentImpl.eventEmitterProvider, (javax.inject.Provider) timeServiceProvider,
          playbackServiceProvider));
      // The ad item loader is assigned inside the call, then wrapped by the holder that the ad
      // player captures.
      this.adLoaderHolderProvider = DoubleCheck.provider(com.bitmovin.player.core.adplayer.AdLoaderHolderFactory.create(
          this.adItemLoaderProvider = DoubleCheck.provider(com.bitmovin.player.core.adplayer.AdItemLoaderFactory.create(
              (javax.inject.Provider) adCacheProvider, playerComponentImpl.eventEmitterProvider))));
      // The ad player shares the VAST client and the ad cache with the ad loader above.
      this.adPlayerProvider = DoubleCheck.provider(com.bitmovin.player.core.playback.AdPlayerFactory.create(playerComponentImpl.scopeProvider,
          (javax.inject.Provider) timeServiceProvider, playerComponentImpl.eventEmitterProvider,
          (javax.inject.Provider) playbackControllerProvider, (javax.inject.Provider) storeProvider, vastClientProvider,
          (javax.inject.Provider) adCacheProvider, playerComponentImpl.playerConfigProvider,
          (javax.inject.Provider) adLoaderHolderProvider));
      // The advertising config comes from AdvertisingModule without caching.
      this.advertisingConfigProvider = com.bitmovin.player.core.modules.AdvertisingConfigProviderFactory.create(advertisingModuleParam);
      // The ad scheduler combines the break scheduler, the ad player and the advertising config.
      // Every ads component's event, progress and bundle providers read it.
      this.adSchedulerProvider = DoubleCheck.provider(com.bitmovin.player.core.ads.AdSchedulerFactory.create(playerComponentImpl.eventEmitterProvider,
          (javax.inject.Provider) adBreakSchedulerProvider, (javax.inject.Provider) adPlayerProvider, advertisingConfigProvider));
      // The cast state is uncached. Each source bundle captures this provider.
      this.castStateProvider = CastStateProviderFactory.create(playlistModuleParam);
      // One image loader per playlist. It is shared by each source's sprite parser, thumbnail
      // service and image fetcher, and by the preview loader.
      this.imageLoaderProvider = DoubleCheck.provider(com.bitmovin.player.core.util.ImageLoaderFactory.create());
      // The thumbnail cache is assigned inside the call, then wrapped by the preview loader. Each
      // source's thumbnail service reads it.
      this.previewLoaderProvider = DoubleCheck.provider(com.bitmovin.player.core.preview.PreviewLoaderFactory.create(
          this.thumbnailCacheProvider = DoubleCheck.provider(com.bitmovin.player.core.thumbnail.ThumbnailCacheFactory.create())));
      // The service connector combines the parent's service host, context, stats and emitter. Each
      // source's live source service captures it.
      this.serviceConnectorProvider = DoubleCheck.provider(com.bitmovin.player.core.service.ServiceConnectorFactory.create(
          playerComponentImpl.serviceHostProvider, playerComponentImpl.contextProvider, playerComponentImpl.playbackStatsProvider,
          playerComponentImpl.eventEmitterProvider));
    }

    @Override
    public SourceRegistry getPlaylistController() {
      // Returns the playlist's single source registry. The first call builds it along with its
      // emitter, Store and config dependencies.
      return sourceRegistryProvider.get();
    }

    @Override
    public com.bitmovin.player.core.cast.PlaybackApi getPlaylistStore() {
      // Returns the playback API built from the 27 providers above.
      return playbackApiProvider.get();
    }

    @Override
    public SourceSubcomponentApi.Factory getSourceFactory() {
      // A new builder is returned on each call. Each create on it yields a separate source scope
      // tied to this playlist and its parent.
      return new SourceSubcomponentBuilder(playerComponentImpl, playlistSubcomponent);
    }
  }

  /**
   * Per-source scope, created once for each call to create on a SourceSubcomponentBuilder. It
   * binds a source id, a source event emitter and a live config, and it builds the source's state,
   * loaders, mappers, caption, thumbnail, latency and observer services, all of which are gathered
   * into a SourceBundle.
   */
  private static final class SourceSubcomponent implements SourceSubcomponentApi {
    private Provider<WebvttParser> webvttParserProvider;

    private Provider<com.bitmovin.player.core.webvtt.WebvttDecoder> webvttDecoderProvider;

    private Provider<com.bitmovin.player.core.subtitles.WebvttThumbnailParser> webvttThumbnailParserProvider;

    private Provider<com.bitmovin.player.core.sprite.SpriteParser> spriteParserProvider;

    private Provider<BaseUrlExclusionList> baseUrlExclusionListProvider;

    private Provider<com.bitmovin.player.core.network.BaseUrlExclusionHandler> baseUrlExclusionHandlerProvider;

    private Provider<com.bitmovin.player.core.thumbnail.ThumbnailService> thumbnailServiceProvider;

    private Provider<com.bitmovin.player.core.util.ItemStore<com.bitmovin.player.core.caption.CaptionCue>> captionCueStoreProvider;

    private Provider<com.bitmovin.player.core.util.ItemStore<com.bitmovin.player.core.caption.CaptionCue>> timelineCueStoreProvider;

    private Provider<com.bitmovin.player.core.util.ItemStore<com.bitmovin.player.core.caption.CaptionCue>> embeddedCaptionCueStoreProvider;

    private Provider<com.bitmovin.player.core.util.CompositeItemStore<com.bitmovin.player.core.caption.CaptionCue>> compositeCueStoreProvider;

    private Provider<com.bitmovin.player.core.latency.LatencyMeasurer> latencyMeasurerProvider;

    private Provider<SourceLiveConfig> sourceLiveConfigProvider;

    private Provider<com.bitmovin.player.core.latency.LatencyConfigProvider> latencyConfigProvider;

    private Provider<com.bitmovin.player.core.latency.LiveErrorHandler> liveErrorHandlerProvider;

    private Provider<com.bitmovin.player.core.media.MediaPeriodObserver> mediaPeriodObserverProvider;

    private Provider<com.bitmovin.player.core.latency.LowLatencyService> lowLatencyServiceProvider;

    private Provider<com.bitmovin.player.core.tracks.TrackEventRelay> trackEventRelayProvider;

    private Provider<com.bitmovin.player.core.caption.EmbeddedCaptionService> embeddedCaptionServiceProvider;

    private Provider<com.bitmovin.player.core.caption.SideloadedCaptionService> sideloadedCaptionServiceProvider;

    private Provider<com.bitmovin.player.core.timeline.ImageFetcher> imageFetcherProvider;

    private Provider<com.bitmovin.player.core.timeline.MarkerParser> markerParserProvider;

    private Provider<com.bitmovin.player.core.timeline.MarkerLoader> markerLoaderProvider;

    private Provider<com.bitmovin.player.core.timeline.MarkerService> markerServiceProvider;

    private Provider<com.bitmovin.player.core.position.SourceDurationObserver> sourceDurationObserverProvider;

    private Provider<com.bitmovin.player.core.service.SourceServiceObserver> sourceServiceObserverProvider;

    private Provider<com.bitmovin.player.core.live.LiveSourceService> liveSourceServiceProvider;

    private Provider<com.bitmovin.player.core.playback.SourceLoadControl> sourceLoadControlProvider;

    private Provider<com.bitmovin.player.core.playback.SourceBufferService> sourceBufferServiceProvider;

    /**
     * Instance binding for the id given to create. It is passed to many per-source factories.
     */
    private Provider<String> sourceIdProvider;

    private Provider<com.bitmovin.player.core.media.MediaInfoObserver> mediaInfoObserverProvider;

    private Provider<com.bitmovin.player.core.state.SourceState> sourceStateProvider;

    private Provider<com.bitmovin.player.core.media.MediaTrackObserver> mediaTrackObserverProvider;

    private Provider<com.bitmovin.player.core.sourcestate.SourceStore> sourceStoreProvider;

    private Provider<com.bitmovin.player.core.tracks.TrackSelectionObserver> trackSelectionObserverProvider;

    private Provider<com.bitmovin.player.core.events.SourceEventEmitter> sourceEventEmitterProvider;

    private Provider<com.bitmovin.player.core.video.VideoEventRelay> videoEventRelayProvider;

    private Provider<com.bitmovin.player.core.event.EventStream> eventStreamProvider;

    private Provider<com.bitmovin.player.core.video.VideoSelectionObserver> videoSelectionObserverProvider;

    private Provider<com.bitmovin.player.core.position.SourceTimeService> sourceTimeServiceProvider;

    private Provider<com.bitmovin.player.core.video.VideoQualityReporter> videoQualityReporterProvider;

    private Provider<com.bitmovin.player.core.source.SourceLoader> sourceLoaderProvider;

    private Provider<com.bitmovin.player.core.subtitle.SubtitleEventRelay> subtitleEventRelayProvider;

    private Provider<com.bitmovin.player.core.media.MediaInfoProvider> mediaInfoProvider;

    private Provider<com.bitmovin.player.core.subtitle.SubtitleCueRelay> subtitleCueRelayProvider;

    private Provider<com.bitmovin.player.core.error.SourceErrorReporter> sourceErrorReporterProvider;

    private Provider<com.bitmovin.player.core.subtitle.SubtitleSelectionObserver> subtitleSelectionObserverProvider;

    private Provider<com.bitmovin.player.core.tracks.TrackTranslator> trackTranslatorProvider;

    private Provider<com.bitmovin.player.core.audio.AudioQualityReporter> audioQualityReporterProvider;

    private Provider<com.bitmovin.player.core.media.MimeTypeResolver> mimeTypeResolverProvider;

    private Provider<com.bitmovin.player.core.media.MediaSourceObserver> mediaSourceObserverProvider;

    private Provider<com.bitmovin.player.core.video.VideoQualityMapper> videoQualityMapperProvider;

    private Provider<SourceBundle> sourceBundleProvider;

    private Provider<com.bitmovin.player.core.audio.AudioTrackMapper> audioTrackMapperProvider;

    private Provider<com.bitmovin.player.core.subtitle.SubtitleFormatResolver> subtitleFormatResolverProvider;

    private Provider<com.bitmovin.player.core.subtitle.SubtitleTrackMapper> subtitleTrackMapperProvider;

    private Provider<com.bitmovin.player.core.media.MediaTrackMapper> mediaTrackMapperProvider;

    private Provider<com.bitmovin.player.core.live.LiveConfigResolver> liveConfigResolverProvider;

    private Provider<com.bitmovin.player.core.playback.PlaybackConfigResolver> playbackConfigResolverProvider;

    private Provider<com.bitmovin.player.core.playback.PlaybackConfigService> playbackConfigServiceProvider;

    private Provider<com.bitmovin.player.core.media.MediaFormatMapper> mediaFormatMapperProvider;

    private Provider<com.bitmovin.player.core.live.MediaSourceLoader> mediaSourceLoaderProvider;

    private Provider<com.bitmovin.player.core.thumbnail.ThumbnailParser> thumbnailParserProvider;

    private Provider<com.bitmovin.player.core.thumbnail.ThumbnailAssetLoader> thumbnailAssetLoaderProvider;

    private final SourceSubcomponent sourceSubcomponent = this;

    private final PlayerComponentImpl playerComponentImpl;

    private final PlaylistSubcomponent playlistSubcomponent;

    /**
     * Reads fields of both parent scopes. It runs from the constructor only after both references
     * have been stored.
     */
    private void initialize(String sourceIdParam, com.bitmovin.player.core.events.SourceEventEmitter sourceEventEmitterParam,
        SourceLiveConfig sourceLiveConfigParam) {
      // The source id binding is assigned inside the call, then the source state is derived from
      // it.
      this.sourceStateProvider = DoubleCheck.provider(com.bitmovin.player.core.state.SourceStateFactory.create(
          this.sourceIdProvider = InstanceFactory.create(sourceIdParam)));
      // The source store is layered over the playlist's Store and this source's state. Most
      // services below read it.
      this.sourceStoreProvider = DoubleCheck.provider(com.bitmovin.player.core.state.SourceStoreFactory.create(playlistSubcomponent.storeProvider,
          sourceStateProvider));
      // The source event emitter binding is assigned inside the call. The event stream combines it
      // with the player-wide emitter, and most per-source services emit through that stream.
      this.eventStreamProvider = DoubleCheck.provider(StreamFactory.create(
          this.sourceEventEmitterProvider = InstanceFactory.create(sourceEventEmitterParam), playerComponentImpl.eventEmitterProvider));
      this.sourceTimeServiceProvider = DoubleCheck.provider(com.bitmovin.player.core.position.SourceTimeServiceFactory.create(
          playerComponentImpl.scopeProvider, (javax.inject.Provider) sourceStoreProvider, eventStreamProvider));
      // The source loader uses the id, the event stream, the source store and the playlist's
      // source provider.
      this.sourceLoaderProvider = DoubleCheck.provider(com.bitmovin.player.core.latency.SourceLoaderFactory.create(sourceIdProvider, eventStreamProvider,
          (javax.inject.Provider) sourceStoreProvider, playlistSubcomponent.sourceProvider));
      this.mediaInfoProvider = DoubleCheck.provider(com.bitmovin.player.core.media.MediaInfoProviderFactory.create(playerComponentImpl.playbackStatsProvider));
      // The source error reporter is assigned early because the translator, mappers, thumbnail
      // parsers, live error handler and marker service all capture it.
      this.sourceErrorReporterProvider = DoubleCheck.provider(com.bitmovin.player.core.error.SourceErrorReporterFactory.create(
          playerComponentImpl.contextProvider, eventStreamProvider));
      // The track translator uses media info and the error reporter. The media track mapper
      // captures it.
      this.trackTranslatorProvider = DoubleCheck.provider(com.bitmovin.player.core.tracks.TrackTranslatorFactory.create(sourceIdProvider,
          playlistSubcomponent.sourceProvider, (javax.inject.Provider) mediaInfoProvider, (javax.inject.Provider) sourceErrorReporterProvider));
      this.mimeTypeResolverProvider = DoubleCheck.provider(com.bitmovin.player.core.media.MimeTypeResolverFactory.create());
      // The video quality mapper depends on the MIME type resolver assigned just above.
      this.videoQualityMapperProvider = DoubleCheck.provider(com.bitmovin.player.core.video.VideoQualityMapperFactory.create(
          playerComponentImpl.playerConfigProvider, sourceIdProvider, playlistSubcomponent.sourceProvider,
          (javax.inject.Provider) mimeTypeResolverProvider));
      // The audio track mapper is assigned before the subtitle track mapper, which takes it as an
      // input.
      this.audioTrackMapperProvider = DoubleCheck.provider(com.bitmovin.player.core.audio.AudioTrackMapperFactory.create(sourceIdProvider,
          playlistSubcomponent.sourceProvider, (javax.inject.Provider) mediaInfoProvider, (javax.inject.Provider) sourceErrorReporterProvider));
      this.subtitleFormatResolverProvider = DoubleCheck.provider(com.bitmovin.player.core.subtitle.SubtitleFormatResolverFactory.create());
      // The local alias passes the subtitle track mapper raw to MediaTrackMapperFactory.
      Provider subtitleTrackMapper = this.subtitleTrackMapperProvider = DoubleCheck.provider(com.bitmovin.player.core.subtitle.SubtitleTrackMapperFactory.create(
          sourceIdProvider, playlistSubcomponent.sourceProvider, (javax.inject.Provider) audioTrackMapperProvider,
          (javax.inject.Provider) sourceErrorReporterProvider, (javax.inject.Provider) subtitleFormatResolverProvider));
      // The media track mapper combines the translator, the video quality mapper and the subtitle
      // mapper. The media source loader and the media track observer use it.
      this.mediaTrackMapperProvider = DoubleCheck.provider(com.bitmovin.player.core.media.MediaTrackMapperFactory.create(sourceIdProvider,
          (javax.inject.Provider) sourceStoreProvider, (javax.inject.Provider) trackTranslatorProvider,
          (javax.inject.Provider) videoQualityMapperProvider, subtitleTrackMapper, eventStreamProvider));
      // The live config resolver is shared by the playback config resolver, the latency config
      // provider and the source bundle.
      Provider liveConfigResolver = this.liveConfigResolverProvider = DoubleCheck.provider(com.bitmovin.player.core.live.LiveConfigResolverFactory.create(
          playerComponentImpl.playbackStatsProvider));
      this.playbackConfigResolverProvider = DoubleCheck.provider(com.bitmovin.player.core.playback.PlaybackConfigResolverFactory.create(
          sourceIdProvider, (javax.inject.Provider) sourceStoreProvider, liveConfigResolver));
      // The playback config service uses the parent's dependency creator along with the resolver
      // and the ExoPlayer holder.
      this.playbackConfigServiceProvider = DoubleCheck.provider(com.bitmovin.player.core.playback.PlaybackConfigServiceFactory.create(
          sourceIdProvider, (javax.inject.Provider) sourceStoreProvider, playerComponentImpl.scopeProvider,
          (javax.inject.Provider) playbackConfigResolverProvider, playerComponentImpl.exoPlayerHolderProvider, eventStreamProvider,
          playerComponentImpl.dependencyCreatorProvider));
      this.mediaFormatMapperProvider = DoubleCheck.provider(com.bitmovin.player.core.media.MediaFormatMapperFactory.create(sourceIdProvider,
          (javax.inject.Provider) sourceStoreProvider, (javax.inject.Provider) subtitleFormatResolverProvider));
      // The media source loader gathers the loader, mapper, config and format providers assigned
      // above. The low latency service and the bundle capture it.
      this.mediaSourceLoaderProvider = DoubleCheck.provider(com.bitmovin.player.core.live.MediaSourceLoaderFactory.create(sourceIdProvider,
          playerComponentImpl.scopeProvider, (javax.inject.Provider) sourceStoreProvider, playerComponentImpl.exoPlayerHolderProvider,
          (javax.inject.Provider) sourceLoaderProvider, (javax.inject.Provider) mediaTrackMapperProvider,
          (javax.inject.Provider) playbackConfigServiceProvider, (javax.inject.Provider) mediaFormatMapperProvider,
          playerComponentImpl.trackSelectorProvider, eventStreamProvider));
      this.thumbnailParserProvider = DoubleCheck.provider(com.bitmovin.player.core.thumbnail.ThumbnailParserFactory.create());
      // The thumbnail asset loader reads the parent's asset manager and scope.
      this.thumbnailAssetLoaderProvider = DoubleCheck.provider(com.bitmovin.player.core.thumbnail.ThumbnailAssetLoaderFactory.create(
          playerComponentImpl.assetManagerProvider, playerComponentImpl.scopeProvider));
      // The WebVTT parser is assigned inside the call, then wrapped by the decoder. The local
      // alias passes the decoder raw to the thumbnail parser factory.
      Provider webvttDecoder = this.webvttDecoderProvider = DoubleCheck.provider(com.bitmovin.player.core.webvtt.WebvttDecoderFactory.create(
          this.webvttParserProvider = DoubleCheck.provider(WebvttParserFactory.create())));
      this.webvttThumbnailParserProvider = DoubleCheck.provider(com.bitmovin.player.core.webvtt.WebvttThumbnailParserFactory.create(
          (javax.inject.Provider) thumbnailAssetLoaderProvider, webvttDecoder, (javax.inject.Provider) sourceErrorReporterProvider));
      // The sprite parser uses the playlist's image loader, so images loaded for sprites share
      // that playlist-wide loader.
      this.spriteParserProvider = DoubleCheck.provider(com.bitmovin.player.core.sprite.SpriteParserFactory.create(playerComponentImpl.scopeProvider,
          (javax.inject.Provider) thumbnailAssetLoaderProvider, (javax.inject.Provider) sourceErrorReporterProvider,
          playlistSubcomponent.imageLoaderProvider));
      // The exclusion list is assigned inside the call before its handler. The latency config
      // provider below also reads this list provider.
      this.baseUrlExclusionHandlerProvider = DoubleCheck.provider(com.bitmovin.player.core.network.BaseUrlExclusionHandlerFactory.create(
          this.baseUrlExclusionListProvider = DoubleCheck.provider(BaseUrlExclusionListFactory.create())));
      // The thumbnail service takes 15 providers across all three scopes, including both thumbnail
      // parsers, the preview loader and the exclusion handler.
      this.thumbnailServiceProvider = DoubleCheck.provider(com.bitmovin.player.core.thumbnail.ThumbnailServiceFactory.create(sourceIdProvider,
          playerComponentImpl.scopeProvider, (javax.inject.Provider) sourceStoreProvider, eventStreamProvider,
          playlistSubcomponent.sourceProvider, playerComponentImpl.playerConfigProvider, playerComponentImpl.exoPlayerHolderProvider,
          playerComponentImpl.displaySizeProvider, (javax.inject.Provider) sourceErrorReporterProvider,
          (javax.inject.Provider) thumbnailParserProvider, webvttThumbnailParserProvider, spriteParserProvider,
          playlistSubcomponent.previewLoaderProvider, playlistSubcomponent.imageLoaderProvider,
          (javax.inject.Provider) baseUrlExclusionHandlerProvider));
      // Three separate cue stores are created. Since each is cached, the sideloaded caption
      // service, the marker service and the embedded caption service each write into the same
      // instance that the composite store reads.
      this.captionCueStoreProvider = DoubleCheck.provider(CaptionCueStoreFactory.create());
      this.timelineCueStoreProvider = DoubleCheck.provider(TimelineCueStoreFactory.create());
      Provider embeddedCueStore = this.embeddedCaptionCueStoreProvider = DoubleCheck.provider(com.bitmovin.player.core.modules.EmbeddedCaptionCueStoreFactory.create());
      // The composite store is built over the caption, timeline and embedded cue stores. The
      // source bundle receives it.
      this.compositeCueStoreProvider = DoubleCheck.provider(CompositeCueStoreFactory.create(captionCueStoreProvider, timelineCueStoreProvider, embeddedCueStore));
      // The latency measurer reads the parent's context, stats and network config.
      this.latencyMeasurerProvider = DoubleCheck.provider(com.bitmovin.player.core.latency.LatencyMeasurerFactory.create(
          playerComponentImpl.contextProvider, playerComponentImpl.playbackStatsProvider, playerComponentImpl.networkConfigProvider));
      // Assigned here so that it exists before the latency config provider captures it.
      this.sourceLiveConfigProvider = InstanceFactory.create(sourceLiveConfigParam);
      // The latency config combines the source live config, the clock offset, the live config
      // resolver, the exclusion list and the event stream.
      this.latencyConfigProvider = DoubleCheck.provider(com.bitmovin.player.core.latency.LatencyConfigProviderFactory.create(
          playerComponentImpl.playbackStatsProvider, sourceLiveConfigProvider, playerComponentImpl.clockOffsetProvider,
          liveConfigResolverProvider, baseUrlExclusionListProvider, eventStreamProvider));
      this.liveErrorHandlerProvider = DoubleCheck.provider(com.bitmovin.player.core.latency.LiveErrorHandlerFactory.create(
          (javax.inject.Provider) sourceErrorReporterProvider, playerComponentImpl.exoPlayerHolderProvider));
      this.mediaPeriodObserverProvider = DoubleCheck.provider(com.bitmovin.player.core.media.MediaPeriodObserverFactory.create(sourceIdProvider,
          (javax.inject.Provider) sourceStoreProvider, eventStreamProvider));
      // The low latency service takes ten providers, among them the media source loader, the
      // latency measurer and config, the live error handler and the media period observer.
      this.lowLatencyServiceProvider = DoubleCheck.provider(com.bitmovin.player.core.latency.LowLatencyServiceFactory.create(sourceIdProvider,
          playerComponentImpl.playerConfigProvider, playerComponentImpl.handlerProvider, playlistSubcomponent.sourceProvider,
          (javax.inject.Provider) mediaSourceLoaderProvider, (javax.inject.Provider) latencyMeasurerProvider,
          (javax.inject.Provider) latencyConfigProvider, (javax.inject.Provider) liveErrorHandlerProvider, mediaPeriodObserverProvider,
          (javax.inject.Provider) sourceStoreProvider));
      this.trackEventRelayProvider = DoubleCheck.provider(com.bitmovin.player.core.tracks.TrackEventRelayFactory.create(playerComponentImpl.scopeProvider,
          (javax.inject.Provider) sourceStoreProvider, eventStreamProvider));
      // The embedded caption service writes to the embedded cue store that the composite store
      // also reads.
      this.embeddedCaptionServiceProvider = DoubleCheck.provider(com.bitmovin.player.core.caption.EmbeddedCaptionServiceFactory.create(
          playerComponentImpl.scopeProvider, sourceIdProvider, (javax.inject.Provider) sourceStoreProvider, eventStreamProvider,
          playerComponentImpl.exoPlayerHolderProvider, embeddedCaptionCueStoreProvider));
      // The sideloaded caption service writes to the caption cue store that the composite store
      // also reads.
      this.sideloadedCaptionServiceProvider = DoubleCheck.provider(com.bitmovin.player.core.caption.SideloadedCaptionServiceFactory.create(
          sourceIdProvider, playerComponentImpl.scopeProvider, (javax.inject.Provider) sourceStoreProvider, eventStreamProvider,
          playerComponentImpl.exoPlayerHolderProvider, captionCueStoreProvider));
      this.imageFetcherProvider = DoubleCheck.provider(com.bitmovin.player.core.timeline.ImageFetcherFactory.create(playlistSubcomponent.imageLoaderProvider));
      Provider markerParser = this.markerParserProvider = DoubleCheck.provider(com.bitmovin.player.core.timeline.MarkerParserFactory.create());
      // The marker loader combines the image fetcher with the parser, which is passed through its
      // local alias.
      this.markerLoaderProvider = DoubleCheck.provider(com.bitmovin.player.core.timeline.MarkerLoaderFactory.create(
          (javax.inject.Provider) imageFetcherProvider, markerParser));
      // The marker service writes to the timeline cue store that the composite store also reads.
      this.markerServiceProvider = DoubleCheck.provider(com.bitmovin.player.core.timeline.MarkerServiceFactory.create(sourceIdProvider,
          playerComponentImpl.scopeProvider, (javax.inject.Provider) sourceStoreProvider, eventStreamProvider,
          playerComponentImpl.exoPlayerHolderProvider, timelineCueStoreProvider, (javax.inject.Provider) markerLoaderProvider,
          (javax.inject.Provider) sourceErrorReporterProvider));
      this.sourceDurationObserverProvider = DoubleCheck.provider(com.bitmovin.player.core.position.SourceDurationObserverFactory.create(
          sourceIdProvider, (javax.inject.Provider) sourceStoreProvider, eventStreamProvider, playerComponentImpl.exoPlayerHolderProvider));
      this.sourceServiceObserverProvider = DoubleCheck.provider(com.bitmovin.player.core.service.SourceServiceObserverFactory.create(
          sourceIdProvider, playerComponentImpl.scopeProvider, (javax.inject.Provider) sourceStoreProvider, eventStreamProvider,
          playerComponentImpl.exoPlayerHolderProvider));
      // The live source service reads the playlist's Store, source provider and service connector,
      // not this source's store.
      this.liveSourceServiceProvider = DoubleCheck.provider(com.bitmovin.player.core.live.LiveSourceServiceFactory.create(sourceIdProvider,
          playerComponentImpl.playerConfigProvider, playlistSubcomponent.storeProvider, playlistSubcomponent.sourceProvider,
          playlistSubcomponent.serviceConnectorProvider, eventStreamProvider));
      // The local alias passes the source load control raw to SourceBufferServiceFactory. The
      // player-wide load control lies beneath it.
      Provider sourceLoadControl = this.sourceLoadControlProvider = DoubleCheck.provider(com.bitmovin.player.core.playback.SourceLoadControlFactory.create(
          sourceIdProvider, (javax.inject.Provider) sourceStoreProvider, playerComponentImpl.loadControlProvider));
      this.sourceBufferServiceProvider = DoubleCheck.provider(com.bitmovin.player.core.playback.SourceBufferServiceFactory.create(
          (javax.inject.Provider) sourceStoreProvider, sourceLoadControl));
      this.mediaInfoObserverProvider = DoubleCheck.provider(com.bitmovin.player.core.media.MediaInfoObserverFactory.create(sourceIdProvider,
          (javax.inject.Provider) sourceStoreProvider));
      this.mediaTrackObserverProvider = DoubleCheck.provider(com.bitmovin.player.core.media.MediaTrackObserverFactory.create(sourceIdProvider,
          (javax.inject.Provider) sourceStoreProvider, (javax.inject.Provider) mediaTrackMapperProvider,
          playerComponentImpl.exoPlayerHolderProvider));
      this.trackSelectionObserverProvider = DoubleCheck.provider(com.bitmovin.player.core.tracks.TrackSelectionObserverFactory.create(
          (javax.inject.Provider) sourceStoreProvider, eventStreamProvider, playerComponentImpl.trackSelectorProvider,
          playerComponentImpl.scopeProvider));
      this.videoEventRelayProvider = DoubleCheck.provider(com.bitmovin.player.core.video.VideoEventRelayFactory.create(playerComponentImpl.scopeProvider,
          (javax.inject.Provider) sourceStoreProvider, eventStreamProvider));
      this.videoSelectionObserverProvider = DoubleCheck.provider(com.bitmovin.player.core.video.VideoSelectionObserverFactory.create(
          (javax.inject.Provider) sourceStoreProvider, eventStreamProvider, playerComponentImpl.trackSelectorProvider,
          playerComponentImpl.scopeProvider));
      this.videoQualityReporterProvider = DoubleCheck.provider(com.bitmovin.player.core.video.VideoQualityReporterFactory.create(sourceIdProvider,
          (javax.inject.Provider) sourceStoreProvider, playerComponentImpl.scopeProvider));
      this.subtitleEventRelayProvider = DoubleCheck.provider(com.bitmovin.player.core.subtitle.SubtitleEventRelayFactory.create(
          playerComponentImpl.scopeProvider, (javax.inject.Provider) sourceStoreProvider, eventStreamProvider));
      this.subtitleCueRelayProvider = DoubleCheck.provider(com.bitmovin.player.core.subtitle.SubtitleCueRelayFactory.create(
          playerComponentImpl.scopeProvider, (javax.inject.Provider) sourceStoreProvider, eventStreamProvider));
      this.subtitleSelectionObserverProvider = DoubleCheck.provider(com.bitmovin.player.core.subtitle.SubtitleSelectionObserverFactory.create(
          (javax.inject.Provider) sourceStoreProvider, playerComponentImpl.trackSelectorProvider, playerComponentImpl.scopeProvider));
      this.audioQualityReporterProvider = DoubleCheck.provider(com.bitmovin.player.core.audio.AudioQualityReporterFactory.create(sourceIdProvider,
          (javax.inject.Provider) sourceStoreProvider, playerComponentImpl.scopeProvider));
      this.mediaSourceObserverProvider = DoubleCheck.provider(com.bitmovin.player.core.media.MediaSourceObserverFactory.create(sourceIdProvider,
          playerComponentImpl.scopeProvider, playlistSubcomponent.sourceProvider, (javax.inject.Provider) sourceStoreProvider,
          eventStreamProvider, playerComponentImpl.exoPlayerHolderProvider));
      // The source bundle aggregates 32 providers from this scope and its parents. The first call
      // to getSourceStore builds it and each dependency that has not been built yet.
      this.sourceBundleProvider = DoubleCheck.provider(com.bitmovin.player.core.source.SourceBundleFactory.create(
          playerComponentImpl.exoPlayerHolderProvider, (javax.inject.Provider) sourceStoreProvider, playlistSubcomponent.castStateProvider,
          sourceTimeServiceProvider, (javax.inject.Provider) mediaSourceLoaderProvider, (javax.inject.Provider) thumbnailServiceProvider,
          compositeCueStoreProvider, (javax.inject.Provider) lowLatencyServiceProvider, trackEventRelayProvider,
          embeddedCaptionServiceProvider, (javax.inject.Provider) sideloadedCaptionServiceProvider,
          (javax.inject.Provider) markerServiceProvider, sourceDurationObserverProvider,
          (javax.inject.Provider) sourceServiceObserverProvider, (javax.inject.Provider) liveSourceServiceProvider,
          liveConfigResolverProvider, (javax.inject.Provider) sourceBufferServiceProvider, mediaPeriodObserverProvider,
          (javax.inject.Provider) mediaInfoObserverProvider, mediaTrackObserverProvider, trackSelectionObserverProvider,
          videoEventRelayProvider, videoSelectionObserverProvider, videoQualityReporterProvider,
          (javax.inject.Provider) subtitleFormatResolverProvider, subtitleEventRelayProvider, subtitleCueRelayProvider,
          subtitleSelectionObserverProvider, audioQualityReporterProvider, (javax.inject.Provider) sourceErrorReporterProvider,
          mediaSourceObserverProvider, sourceLiveConfigProvider));
    }

    /**
     * Called only from SourceSubcomponentBuilder.create, after its null checks.
     */
    private SourceSubcomponent(PlayerComponentImpl playerComponentImplParam,
        PlaylistSubcomponent playlistSubcomponentParam, String sourceIdParam,
        com.bitmovin.player.core.events.SourceEventEmitter sourceEventEmitterParam,
        SourceLiveConfig sourceLiveConfigParam) {
      this.playerComponentImpl = playerComponentImplParam;
      this.playlistSubcomponent = playlistSubcomponentParam;
      // Both parent references are stored first, because initialize reads
      // playlistSubcomponent.storeProvider in its second statement.
      initialize(sourceIdParam, sourceEventEmitterParam, sourceLiveConfigParam);
    }

    @Override
    public SourceBundle getSourceStore() {
      // Returns the single source bundle for this source scope.
      return sourceBundleProvider.get();
    }
  }

  /**
   * Ads scope, created each time create is called on an AdsComponentBuilder. It builds an ad
   * player context, view builder, event, error, progress and playback handlers and a preloader,
   * and gathers them into a LazyAdvertisingBundle. It shares the playlist's Store, ad cache, ad
   * scheduler and time service.
   */
  private static final class AdsComponent implements MetadataComponent {
    private Provider<com.bitmovin.player.core.player.AdPlayerContext> adPlayerContextProvider;

    private Provider<com.bitmovin.player.core.ads.AdViewBuilder> adViewBuilderProvider;

    private Provider<com.bitmovin.player.core.ads.AdEventHandler> adEventHandlerProvider;

    private Provider<com.bitmovin.player.core.ads.AdErrorHandler> adErrorHandlerProvider;

    private Provider<com.bitmovin.player.core.ads.AdProgressHandler> adProgressHandlerProvider;

    private Provider<com.bitmovin.player.core.ads.AdPlaybackHandler> adPlaybackHandlerProvider;

    private Provider<com.bitmovin.player.core.adcache.AdPreloader> adPreloaderProvider;

    private Provider<com.bitmovin.player.core.ads.LazyAdvertisingBundle> lazyAdvertisingBundleProvider;

    private final AdsComponent adsComponent = this;

    private final PlayerComponentImpl playerComponentImpl;

    private final PlaylistSubcomponent playlistSubcomponentImpl;

    /**
     * Reads playlist fields such as adEventRelayProvider and adSchedulerProvider. By the time this
     * runs they are set, because this scope is created only through the factory provider, after
     * the playlist's initialize has finished.
     */
    private void initialize() {
      // One ad player context per ads scope. The view builder, event and progress handlers, the
      // preloader and the bundle all capture it.
      this.adPlayerContextProvider = DoubleCheck.provider(com.bitmovin.player.core.modules.AdPlayerContextFactory.create(
          playerComponentImpl.contextProvider, playerComponentImpl.playerConfigProvider, playlistSubcomponentImpl.storeProvider,
          playlistSubcomponentImpl.adEventRelayProvider));
      this.adViewBuilderProvider = DoubleCheck.provider(com.bitmovin.player.core.modules.AdViewBuilderFactory.create(
          playerComponentImpl.contextProvider, adPlayerContextProvider, playerComponentImpl.adContainerProvider));
      // The event handler and the progress handler both report to the playlist's ad scheduler.
      this.adEventHandlerProvider = DoubleCheck.provider(AdEventHandlerFactory.create(adPlayerContextProvider,
          playerComponentImpl.eventEmitterProvider, playlistSubcomponentImpl.adSchedulerProvider));
      this.adErrorHandlerProvider = DoubleCheck.provider(com.bitmovin.player.core.ads.AdErrorHandlerFactory.create(playerComponentImpl.eventEmitterProvider));
      // The progress handler also takes the error handler, which is assigned just above.
      this.adProgressHandlerProvider = DoubleCheck.provider(com.bitmovin.player.core.modules.AdProgressHandlerFactory.create(adPlayerContextProvider,
          playerComponentImpl.eventEmitterProvider, playlistSubcomponentImpl.adSchedulerProvider,
          (javax.inject.Provider) adErrorHandlerProvider));
      // The playback handler combines the playlist's Store and time service with the progress and
      // event handlers of this scope.
      this.adPlaybackHandlerProvider = DoubleCheck.provider(com.bitmovin.player.core.modules.AdPlaybackHandlerFactory.create(
          playlistSubcomponentImpl.storeProvider, playerComponentImpl.eventEmitterProvider, playerComponentImpl.scopeProvider,
          playerComponentImpl.playerConfigProvider, playlistSubcomponentImpl.timeServiceProvider, adProgressHandlerProvider,
          adEventHandlerProvider, playerComponentImpl.adContainerProvider));
      // The preloader uses the playlist's ad cache, so ads preloaded here land in the cache that
      // the ad loader and the ad player also use.
      Provider adPreloader = this.adPreloaderProvider = DoubleCheck.provider(com.bitmovin.player.core.modules.AdPreloaderFactory.create(
          adPlayerContextProvider, playlistSubcomponentImpl.adCacheProvider, playerComponentImpl.adContainerProvider));
      // The bundle gathers the context, view builder, three handlers, the preloader and the ad
      // scheduler.
      this.lazyAdvertisingBundleProvider = DoubleCheck.provider(com.bitmovin.player.core.ads.LazyAdvertisingBundleFactory.create(
          adPlayerContextProvider, adViewBuilderProvider, adEventHandlerProvider, adProgressHandlerProvider, adPlaybackHandlerProvider,
          adPreloader, playlistSubcomponentImpl.adSchedulerProvider));
    }

    @Override
    public com.bitmovin.player.core.ads.LazyAdvertisingBundle getMetadataStore() {
      // Returns the single bundle of this ads scope. The first call builds it and whatever parts
      // it pulls.
      return lazyAdvertisingBundleProvider.get();
    }

    /**
     * Called only from AdsComponentBuilder.create.
     */
    private AdsComponent(PlayerComponentImpl playerComponentImplParam,
        PlaylistSubcomponent playlistSubcomponentImplParam) {
      this.playerComponentImpl = playerComponentImplParam;
      this.playlistSubcomponentImpl = playlistSubcomponentImplParam;
      // Runs after both parent references are stored, because initialize reads them in its first
      // statement.
      initialize();
    }
  }

  /**
   * Builds source scopes for one fixed pair of player and playlist scopes.
   */
  private static final class SourceSubcomponentBuilder implements SourceSubcomponentApi.Factory {
    private final PlayerComponentImpl playerComponentImpl;

    private final PlaylistSubcomponent playlistSubcomponent;

    @Override
    public SourceSubcomponentApi create(String sourceId,
        com.bitmovin.player.core.events.SourceEventEmitter sourceEventEmitter,
        SourceLiveConfig sourceLiveConfig) {
      // A null id, emitter or live config throws NullPointerException here, before any per-source
      // provider captures it.
      Preconditions.checkNotNull(sourceId);
      Preconditions.checkNotNull(sourceEventEmitter);
      Preconditions.checkNotNull(sourceLiveConfig);
      // Each call returns a new source scope. Calling it twice with the same id gives two
      // independent scopes, each with its own state and services.
      return new SourceSubcomponent(playerComponentImpl, playlistSubcomponent, sourceId, sourceEventEmitter, sourceLiveConfig);
    }

    private SourceSubcomponentBuilder(PlayerComponentImpl playerComponentImplParam,
        PlaylistSubcomponent playlistSubcomponentParam) {
      this.playerComponentImpl = playerComponentImplParam;
      this.playlistSubcomponent = playlistSubcomponentParam;
    }
  }

  /**
   * Builder returned by the playlist's ads factory provider. It is bound to one player scope and
   * one playlist scope.
   */
  private static final class AdsComponentBuilder implements MetadataComponent.Factory {
    private final PlayerComponentImpl playerComponentImpl;

    private final PlaylistSubcomponent playlistSubcomponentImpl;

    @Override
    public MetadataComponent create() {
      // Each call creates a new ads scope with fresh providers, so nothing cached in an earlier
      // ads component is reused.
      return new AdsComponent(playerComponentImpl, playlistSubcomponentImpl);
    }

    private AdsComponentBuilder(PlayerComponentImpl playerComponentImplParam,
        PlaylistSubcomponent playlistSubcomponentImplParam) {
      this.playerComponentImpl = playerComponentImplParam;
      this.playlistSubcomponentImpl = playlistSubcomponentImplParam;
    }
  }

  /**
   * Builds playlist scopes for one player scope.
   */
  private static final class PlaylistComponentBuilder implements PlaylistSubcomponentApi.Factory {
    private final PlayerComponentImpl playerComponentImpl;

    @Override
    public PlaylistSubcomponentApi create(PlaylistConfig playlistConfig) {
      // A null playlist config throws NullPointerException here, before it can be wrapped as an
      // instance binding.
      Preconditions.checkNotNull(playlistConfig);
      // New AdvertisingModule and PlaylistModule instances are made for each playlist, so the
      // uncached module bindings of one playlist never reach another.
      return new PlaylistSubcomponent(playerComponentImpl, new com.bitmovin.player.core.modules.AdvertisingModule(),
          new com.bitmovin.player.core.modules.PlaylistModule(), playlistConfig);
    }

    private PlaylistComponentBuilder(PlayerComponentImpl playerComponentImplParam) {
      this.playerComponentImpl = playerComponentImplParam;
    }
  }
}
