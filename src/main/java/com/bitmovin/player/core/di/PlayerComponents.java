/*
 * Builds the player's object graph in three nested scopes: player, playlist and source.
 * ComponentFactory checks its four arguments and creates a PlayerComponentImpl, whose fields hold
 * providers of player-wide objects. getPlaylistFactory hands out factories that build one
 * PlaylistComponentImpl per PlaylistConfig, and each of those hands out factories that build one
 * SourceComponentImpl per source id, source emitter and live config. Inner scopes read the outer
 * scope's provider fields directly, so an object cached in an outer scope is shared by every inner
 * scope built from it. Most providers are wrapped in DoubleCheck, which calls the wrapped factory
 * on the first get() and returns that same instance afterwards; the few unwrapped ones go back to
 * their factory on every get().
 */
package com.bitmovin.player.core.di;

import android.content.Context;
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
import com.bitmovin.player.core.ads.AdPlayer;
import com.bitmovin.player.core.ads.AdStateStore;
import com.bitmovin.player.core.ads.ViewGroupHolder;
import com.bitmovin.player.core.analytics.ReadingPeriodRegistry;
import com.bitmovin.player.core.analytics.ReadingPeriodRegistryFactory;
import com.bitmovin.player.core.analytics.RendererPeriodTracker;
import com.bitmovin.player.core.analytics.RendererPeriodTrackerFactory;
import com.bitmovin.player.core.audioquality.AudioQualityController;
import com.bitmovin.player.core.audioquality.AudioQualityControllerFactory;
import com.bitmovin.player.core.audioquality.AudioQualityProvider;
import com.bitmovin.player.core.audioquality.AudioQualityProviderFactory;
import com.bitmovin.player.core.audioquality.AudioQualityRemover;
import com.bitmovin.player.core.audioquality.AudioQualityRemoverFactory;
import com.bitmovin.player.core.audiotrack.AudioTrackChangeHandler;
import com.bitmovin.player.core.audiotrack.AudioTrackChangeHandlerFactory;
import com.bitmovin.player.core.audiotrack.AudioTrackEventHandler;
import com.bitmovin.player.core.audiotrack.AudioTrackEventHandlerFactory;
import com.bitmovin.player.core.audiotrack.AudioTrackNameResolver;
import com.bitmovin.player.core.audiotrack.AudioTrackNameResolverFactory;
import com.bitmovin.player.core.audiotrack.AudioTrackProvider;
import com.bitmovin.player.core.audiotrack.AudioTrackProviderFactory;
import com.bitmovin.player.core.audiotrack.AudioTrackStateSync;
import com.bitmovin.player.core.audiotrack.AudioTrackStateSyncFactory;
import com.bitmovin.player.core.audiotrack.CastAudioTrackHandler;
import com.bitmovin.player.core.bandwidth.BandwidthMeterProvider;
import com.bitmovin.player.core.bandwidth.BandwidthMeterProviderFactory;
import com.bitmovin.player.core.buffer.BufferLevelProvider;
import com.bitmovin.player.core.buffer.BufferLevelProviderFactory;
import com.bitmovin.player.core.buffer.BufferSettingsApi;
import com.bitmovin.player.core.buffer.BufferSettingsApiFactory;
import com.bitmovin.player.core.buffer.BufferSettingsHolder;
import com.bitmovin.player.core.buffer.BufferSettingsHolderFactory;
import com.bitmovin.player.core.buffer.BufferedRangeTracker;
import com.bitmovin.player.core.buffer.BufferedRangeTrackerFactory;
import com.bitmovin.player.core.buffer.LoadControlUpdater;
import com.bitmovin.player.core.buffer.LoadControlUpdaterFactory;
import com.bitmovin.player.core.buffer.PlayerBufferApi;
import com.bitmovin.player.core.buffer.PlayerBufferApiFactory;
import com.bitmovin.player.core.buffer.SourceBufferApi;
import com.bitmovin.player.core.buffer.SourceBufferApiFactory;
import com.bitmovin.player.core.buffer.SourceBufferController;
import com.bitmovin.player.core.buffer.SourceBufferControllerFactory;
import com.bitmovin.player.core.cast.CastContextProvider;
import com.bitmovin.player.core.chromecast.CastEventHandler;
import com.bitmovin.player.core.chromecast.CastListenerRegistration;
import com.bitmovin.player.core.cast.CastPlaybackController;
import com.bitmovin.player.core.chromecast.CastSourceLoader;
import com.bitmovin.player.core.cast.CastTimelineProvider;
import com.bitmovin.player.core.subtitle.CueTracker;
import com.bitmovin.player.core.cue.CueTrackerFactory;
import com.bitmovin.player.core.cue.MetadataCueHandler;
import com.bitmovin.player.core.cue.MetadataCueHandlerFactory;
import com.bitmovin.player.core.cue.ScheduledCue;
import com.bitmovin.player.core.cue.TimelineCueHandler;
import com.bitmovin.player.core.cue.TimelineCueHandlerFactory;
import com.bitmovin.player.core.dash3.BaseUrlSelector;
import com.bitmovin.player.core.dash.BaseUrlSelectorFactory;
import com.bitmovin.player.core.dash3.ClockOffsetProvider;
import com.bitmovin.player.core.dash.ClockOffsetProviderFactory;
import com.bitmovin.player.core.datasource.DataSourceErrorHandler;
import com.bitmovin.player.core.datasource.DataSourceErrorHandlerFactory;
import com.bitmovin.player.core.datasource.DataSourceProvider;
import com.bitmovin.player.core.datasource.DataSourceProviderFactory;
import com.bitmovin.player.core.datasource.ManifestDataSourceProvider;
import com.bitmovin.player.core.datasource.ManifestDataSourceProviderFactory;
import com.bitmovin.player.core.datasource.MediaSourceLoader;
import com.bitmovin.player.core.datasource.MediaSourceLoaderFactory;
import com.bitmovin.player.core.deficiency.DefaultPlayerErrorReporter;
import com.bitmovin.player.core.error.DefaultPlayerErrorReporterFactory;
import com.bitmovin.player.core.error.DefaultSourceErrorReporter;
import com.bitmovin.player.core.error.DefaultSourceErrorReporterFactory;
import com.bitmovin.player.core.event.CombinedEventEmitter;
import com.bitmovin.player.core.events.PlayerEventEmitter;
import com.bitmovin.player.core.event.PlayerEventEmitterFactory;
import com.bitmovin.player.core.events.SourceEventEmitter;
import com.bitmovin.player.core.factory.cache.ExoPlayerConfig;
import com.bitmovin.player.core.exoplayer.ExoPlayerWrapper;
import com.bitmovin.player.core.exoplayer.ExoPlayerWrapperFactory;
import com.bitmovin.player.core.exoplayer.PlayerLoadControl;
import com.bitmovin.player.core.exoplayer.PlayerLoadControlFactory;
import com.bitmovin.player.core.latency.PlayerLowLatencyApi;
import com.bitmovin.player.core.latency.PlayerLowLatencyApiFactory;
import com.bitmovin.player.core.latency.PlaylistLowLatencyApi;
import com.bitmovin.player.core.latency.PlaylistLowLatencyApiFactory;
import com.bitmovin.player.core.loader.AssetLoader;
import com.bitmovin.player.core.loader.AssetLoaderFactory;
import com.bitmovin.player.core.loader.ExternalResourceRegistry;
import com.bitmovin.player.core.loader.ExternalResourceRegistryFactory;
import com.bitmovin.player.core.loader.LoaderSettings;
import com.bitmovin.player.core.loader.LoaderSettingsFactory;
import com.bitmovin.player.core.loader.SourceResourceLoader;
import com.bitmovin.player.core.loader.SourceResourceLoaderFactory;
import com.bitmovin.player.core.datasource.DataSourceFactoryProvider;
import com.bitmovin.player.core.mediasource.DataSourceFactoryProviderFactory;
import com.bitmovin.player.core.mediasource.MediaSourceBuilder;
import com.bitmovin.player.core.mediasource.MediaSourceBuilderFactory;
import com.bitmovin.player.core.mediasource.MediaSourceRefresher;
import com.bitmovin.player.core.mediasource.MediaSourceRefresherFactory;
import com.bitmovin.player.core.mediasource.PositionDiscontinuityReporter;
import com.bitmovin.player.core.mediasource.PositionDiscontinuityReporterFactory;
import com.bitmovin.player.core.metadata.MetadataService;
import com.bitmovin.player.core.metadata.MetadataServiceFactory;
import com.bitmovin.player.core.metadata.PlaylistMetadataService;
import com.bitmovin.player.core.metadata.PlaylistMetadataServiceFactory;
import com.bitmovin.player.core.metadata.SourceMetadataService;
import com.bitmovin.player.core.metadata.SourceMetadataServiceFactory;
import com.bitmovin.player.core.modules.AdPlaybackModule;
import com.bitmovin.player.core.module.AdPlayerFactory;
import com.bitmovin.player.core.module.AdStateStoreFactory;
import com.bitmovin.player.core.modules.AdViewGroupHolderModule;
import com.bitmovin.player.core.modules.AndroidModule;
import com.bitmovin.player.core.modules.AssetManagerFactory;
import com.bitmovin.player.core.modules.BaseUrlExclusionListFactory;
import com.bitmovin.player.core.module.CastAudioTrackHandlerFactory;
import com.bitmovin.player.core.module.CastContextProviderFactory;
import com.bitmovin.player.core.module.CastEventHandlerFactory;
import com.bitmovin.player.core.module.CastListenerRegistrationFactory;
import com.bitmovin.player.core.module.CastPlaybackControllerFactory;
import com.bitmovin.player.core.module.CastPlaybackServiceFactory;
import com.bitmovin.player.core.module.CastPlayerFactory;
import com.bitmovin.player.core.module.CastSourceLoaderFactory;
import com.bitmovin.player.core.module.CastSubtitleHandlerFactory;
import com.bitmovin.player.core.module.CastTimelineProviderFactory;
import com.bitmovin.player.core.module.CombinedEventEmitterFactory;
import com.bitmovin.player.core.module.CueDispatcherFactory;
import com.bitmovin.player.core.module.HandlerFactory;
import com.bitmovin.player.core.module.LocalPlaybackServiceFactory;
import com.bitmovin.player.core.modules.LooperFactory;
import com.bitmovin.player.core.module.MetadataCueSchedulerFactory;
import com.bitmovin.player.core.modules.MetadataModule;
import com.bitmovin.player.core.module.NetworkClientFactory;
import com.bitmovin.player.core.modules.NetworkConfigModule;
import com.bitmovin.player.core.modules.PlaybackSourceModule;
import com.bitmovin.player.core.module.PlaybackTimeProviderFactory;
import com.bitmovin.player.core.module.PlayerSettingsStoreFactory;
import com.bitmovin.player.core.module.PlaylistSettingsStoreFactory;
import com.bitmovin.player.core.modules.RendererModule;
import com.bitmovin.player.core.modules.ScopeProviderFactory;
import com.bitmovin.player.core.module.SessionProviderFactory;
import com.bitmovin.player.core.module.ThumbnailCueSchedulerFactory;
import com.bitmovin.player.core.module.TimelineCueSchedulerFactory;
import com.bitmovin.player.core.module.ViewGroupHolderFactory;
import com.bitmovin.player.core.modules.VrRendererFactory;
import com.bitmovin.player.core.modules.WebvttParserFactory;
import com.bitmovin.player.core.network.NetworkClient;
import com.bitmovin.player.core.player.DefaultPlayer;
import com.bitmovin.player.core.player.DefaultPlayerFactory;
import com.bitmovin.player.core.resource.ExternalResourceLoader;
import com.bitmovin.player.core.resource.ExternalResourceLoaderFactory;
import com.bitmovin.player.core.sensor.SensorOrientationProvider;
import com.bitmovin.player.core.sensor.SensorOrientationProviderFactory;
import com.bitmovin.player.core.session.SessionProvider;
import com.bitmovin.player.core.sideload.SideloadedTrackLoader;
import com.bitmovin.player.core.sideload.SideloadedTrackLoaderFactory;
import com.bitmovin.player.core.cast.CastPlayer;
import com.bitmovin.player.core.source.ContextHolder;
import com.bitmovin.player.core.source.ContextHolderFactory;
import com.bitmovin.player.core.source.DefaultPlaybackApi;
import com.bitmovin.player.core.source.DefaultPlaybackApiFactory;
import com.bitmovin.player.core.source.DefaultPlaylistController;
import com.bitmovin.player.core.source.DefaultPlaylistControllerFactory;
import com.bitmovin.player.core.cast.ExoPlayerSync;
import com.bitmovin.player.core.source.ExoPlayerSyncFactory;
import com.bitmovin.player.core.cast.LicenseKeyHolder;
import com.bitmovin.player.core.cast.LiveTimeShifter;
import com.bitmovin.player.core.source.LiveTimeShifterFactory;
import com.bitmovin.player.core.source.LocalPlaybackController;
import com.bitmovin.player.core.source.LocalPlaybackControllerFactory;
import com.bitmovin.player.core.cast.LocalPlayer;
import com.bitmovin.player.core.source.LocalPlayerFactory;
import com.bitmovin.player.core.cast.LocalSourceLoader;
import com.bitmovin.player.core.source.LocalSourceLoaderFactory;
import com.bitmovin.player.core.cast.LocalStartOffsetService;
import com.bitmovin.player.core.source.LocalStartOffsetServiceFactory;
import com.bitmovin.player.core.cast.PlaybackApi;
import com.bitmovin.player.core.source.PlaybackErrorHandler;
import com.bitmovin.player.core.source.PlaybackErrorHandlerFactory;
import com.bitmovin.player.core.cast.PlaybackService;
import com.bitmovin.player.core.cast.PlaybackSourceProvider;
import com.bitmovin.player.core.source.PlaybackSourceProviderFactory;
import com.bitmovin.player.core.cast.PlaybackStateHandler;
import com.bitmovin.player.core.source.PlaybackStateHandlerFactory;
import com.bitmovin.player.core.source.PlaylistController;
import com.bitmovin.player.core.cast.SourceBundle;
import com.bitmovin.player.core.source.SourceBundleFactory;
import com.bitmovin.player.core.source.SourceHolder;
import com.bitmovin.player.core.track.SourceHolderFactory;
import com.bitmovin.player.core.cast.VolumeController;
import com.bitmovin.player.core.source.VolumeControllerFactory;
import com.bitmovin.player.core.sourcestate.InMemoryStateRegistry;
import com.bitmovin.player.core.store.InMemoryStateRegistryFactory;
import com.bitmovin.player.core.sourcestate.PlayerSettingsStore;
import com.bitmovin.player.core.sourcestate.PlayerStore;
import com.bitmovin.player.core.store.PlayerStoreFactory;
import com.bitmovin.player.core.store.PlaylistSettingsStore;
import com.bitmovin.player.core.store.PlaylistStore;
import com.bitmovin.player.core.store.PlaylistStoreFactory;
import com.bitmovin.player.core.sourcestate.SourceStateStore;
import com.bitmovin.player.core.store.SourceStateStoreFactory;
import com.bitmovin.player.core.sourcestate.SourceStore;
import com.bitmovin.player.core.store.SourceStoreFactory;
import com.bitmovin.player.core.subtitle.CastSubtitleHandler;
import com.bitmovin.player.core.subtitle.SubtitleCueTracker;
import com.bitmovin.player.core.subtitle.SubtitleCueTrackerFactory;
import com.bitmovin.player.core.subtitle.SubtitleTrackEventHandler;
import com.bitmovin.player.core.subtitle.SubtitleTrackEventHandlerFactory;
import com.bitmovin.player.core.subtitle.SubtitleTrackProvider;
import com.bitmovin.player.core.subtitle.SubtitleTrackProviderFactory;
import com.bitmovin.player.core.subtitle.SubtitleTrackRemover;
import com.bitmovin.player.core.subtitle.SubtitleTrackRemoverFactory;
import com.bitmovin.player.core.subtitle.SubtitleTrackSelector;
import com.bitmovin.player.core.subtitle.SubtitleTrackSelectorFactory;
import com.bitmovin.player.core.subtitle.SubtitleTrackStateSync;
import com.bitmovin.player.core.subtitle.SubtitleTrackStateSyncFactory;
import com.bitmovin.player.core.thumbnail.ThumbnailCache;
import com.bitmovin.player.core.thumbnail.ThumbnailCacheFactory;
import com.bitmovin.player.core.thumbnail.ThumbnailCueHandler;
import com.bitmovin.player.core.thumbnail.ThumbnailCueHandlerFactory;
import com.bitmovin.player.core.thumbnail.ThumbnailLoader;
import com.bitmovin.player.core.thumbnail.ThumbnailLoaderFactory;
import com.bitmovin.player.core.thumbnail.ThumbnailParser;
import com.bitmovin.player.core.thumbnail.ThumbnailParserFactory;
import com.bitmovin.player.core.latency.ExoSeekController;
import com.bitmovin.player.core.time.ExoSeekControllerFactory;
import com.bitmovin.player.core.latency.LiveLatencyController;
import com.bitmovin.player.core.time.LiveLatencyControllerFactory;
import com.bitmovin.player.core.latency.LiveWindowTimeProvider;
import com.bitmovin.player.core.time.LiveWindowTimeProviderFactory;
import com.bitmovin.player.core.latency.LiveWindowTracker;
import com.bitmovin.player.core.time.LiveWindowTrackerFactory;
import com.bitmovin.player.core.latency.PlaybackTimeProvider;
import com.bitmovin.player.core.latency.PlaybackTimeSynchronizer;
import com.bitmovin.player.core.time.PlaybackTimeSynchronizerFactory;
import com.bitmovin.player.core.latency.PlayheadModeHandler;
import com.bitmovin.player.core.time.PlayheadModeHandlerFactory;
import com.bitmovin.player.core.latency.SeekRequestHandler;
import com.bitmovin.player.core.time.SeekRequestHandlerFactory;
import com.bitmovin.player.core.time.SourceDurationTracker;
import com.bitmovin.player.core.time.SourceDurationTrackerFactory;
import com.bitmovin.player.core.time.SourceTimeTracker;
import com.bitmovin.player.core.time.SourceTimeTrackerFactory;
import com.bitmovin.player.core.latency.TargetLatencySynchronizer;
import com.bitmovin.player.core.time.TargetLatencySynchronizerFactory;
import com.bitmovin.player.core.latency.TimeChangedEmitter;
import com.bitmovin.player.core.time.TimeChangedEmitterFactory;
import com.bitmovin.player.core.timing.SynchronizationTimer;
import com.bitmovin.player.core.timing.SynchronizationTimerFactory;
import com.bitmovin.player.core.timing.TimerProvider;
import com.bitmovin.player.core.timer.TimerProviderFactory;
import com.bitmovin.player.core.track.AudioTrackSelectionTracker;
import com.bitmovin.player.core.track.AudioTrackSelectionTrackerFactory;
import com.bitmovin.player.core.track.SourceTrackProvider;
import com.bitmovin.player.core.track.SourceTrackProviderFactory;
import com.bitmovin.player.core.track.TrackAvailabilityHandler;
import com.bitmovin.player.core.track.TrackAvailabilityHandlerFactory;
import com.bitmovin.player.core.track.TrackDefaultsResolver;
import com.bitmovin.player.core.track.TrackDefaultsResolverFactory;
import com.bitmovin.player.core.track.TrackIdGenerator;
import com.bitmovin.player.core.track.TrackIdGeneratorFactory;
import com.bitmovin.player.core.track.TrackLabelProvider;
import com.bitmovin.player.core.track.TrackLabelProviderFactory;
import com.bitmovin.player.core.track.TrackRemovalHandler;
import com.bitmovin.player.core.track.TrackRemovalHandlerFactory;
import com.bitmovin.player.core.track.TrackSelectionListener;
import com.bitmovin.player.core.track.TrackSelectionListenerFactory;
import com.bitmovin.player.core.track.TrackSelectionTracker;
import com.bitmovin.player.core.track.TrackSelectionTrackerFactory;
import com.bitmovin.player.core.tracks.ConfigurableAdaptiveTrackSelection;
import com.bitmovin.player.core.tracks.PlayerAdaptiveFactoryProvider;
import com.bitmovin.player.core.tracks.PlayerTrackSelector;
import com.bitmovin.player.core.trackselection.PlayerTrackSelectorFactory;
import com.bitmovin.player.core.tracks.TrackSelectionResolver;
import com.bitmovin.player.core.trackselection.TrackSelectionResolverFactory;
import com.bitmovin.player.core.transition.SourceTransitionController;
import com.bitmovin.player.core.transition.SourceTransitionControllerFactory;
import com.bitmovin.player.core.playlist.SourceTransitionTracker;
import com.bitmovin.player.core.transition.SourceTransitionTrackerFactory;
import com.bitmovin.player.core.transition.TransitionEventRelay;
import com.bitmovin.player.core.transition.TransitionEventRelayFactory;
import com.bitmovin.player.core.injection.DependencyCreator;
import com.bitmovin.player.core.util.DependencyCreatorFactory;
import com.bitmovin.player.core.injection.DeviceClock;
import com.bitmovin.player.core.util.DeviceClockFactory;
import com.bitmovin.player.core.injection.DisplaySizeProvider;
import com.bitmovin.player.core.util.DisplaySizeProviderFactory;
import com.bitmovin.player.core.util.EventDispatcher;
import com.bitmovin.player.core.util.EventScheduler;
import com.bitmovin.player.core.util.ResourceCache;
import com.bitmovin.player.core.util.ResourceCacheFactory;
import com.bitmovin.player.core.videoquality.VideoPlaybackTracker;
import com.bitmovin.player.core.videoquality.VideoPlaybackTrackerFactory;
import com.bitmovin.player.core.videoquality.VideoQualityController;
import com.bitmovin.player.core.videoquality.VideoQualityControllerFactory;
import com.bitmovin.player.core.videoquality.VideoQualityEventHandler;
import com.bitmovin.player.core.videoquality.VideoQualityEventHandlerFactory;
import com.bitmovin.player.core.videoquality.VideoQualityProvider;
import com.bitmovin.player.core.videoquality.VideoQualityProviderFactory;
import com.bitmovin.player.core.videoquality.VideoQualityStateSync;
import com.bitmovin.player.core.videoquality.VideoQualityStateSyncFactory;
import com.bitmovin.player.core.vr.VrController;
import com.bitmovin.player.core.vr.VrControllerFactory;
import com.bitmovin.player.core.vr.VrControllerHolder;
import com.bitmovin.player.core.vr.VrControllerHolderFactory;
import com.bitmovin.player.core.vr.VrSession;
import com.bitmovin.player.core.vr.VrSessionFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Dependency wiring for the player, playlist and source scopes.
 */
public final class PlayerComponents {
    /**
     * Returns a new, stateless factory. Each create call on it builds an independent player graph
     * with its own DoubleCheck caches, so two players made this way share only the argument
     * objects their callers pass in.
     */
    public static ExtendedPlayerComponent.Factory2 createFactory() {
        return new ComponentFactory();
    }

    /**
     * Holds no state. It only validates the four arguments and passes fresh module instances
     * along, so module objects are never shared between two player components created here.
     */
    private static final class ComponentFactory implements ExtendedPlayerComponent.Factory2 {
        @Override
        public ExtendedPlayerComponent create(
                Context context,
                PlayerConfig playerConfig,
                LicenseKeyHolder licenseKeyHolder,
                ExoPlayerConfig exoPlayerConfig
        ) {
            // Preconditions.checkNotNull throws NullPointerException on a null argument. A missing
            // context, config, license holder or ExoPlayer config therefore fails at creation,
            // before any provider is wired, not on the first get() of some object deep in the
            // graph.
            Preconditions.checkNotNull(context);
            Preconditions.checkNotNull(playerConfig);
            Preconditions.checkNotNull(licenseKeyHolder);
            Preconditions.checkNotNull(exoPlayerConfig);
            // Four module instances are created per player component. androidModule backs the
            // Looper, Handler and AssetManager providers, networkConfigModule the network client,
            // adViewGroupHolderModule the view group holder, and playbackSourceModule the three
            // cast providers.
            return new PlayerComponentImpl(new AndroidModule(), new NetworkConfigModule(), new AdViewGroupHolderModule(), new PlaybackSourceModule(), context, playerConfig, licenseKeyHolder, exoPlayerConfig);
        }
    }

    /**
     * Player scope. Each provider field is assigned once in initialize and never reassigned
     * afterwards. The playlist and source scopes read these fields directly through their
     * playerComponent reference. Any object cached here is one instance for the whole player,
     * however many playlists and sources are created beneath it.
     */
    private static final class PlayerComponentImpl implements ExtendedPlayerComponent {
        /**
         * Self-reference passed to every PlaylistComponentFactory and, through the playlist scope,
         * to every SourceComponentFactory. Inner scopes reach player-wide providers only through
         * this reference.
         */
        private final PlayerComponentImpl playerComponent = this;
        private Provider<PlayerConfig> playerConfigProvider;
        private Provider<Context> contextProvider;
        private Provider<Looper> looperProvider;
        private Provider<Handler> handlerProvider;
        /**
         * Player-wide emitter. Playlist objects take it directly. Each source scope instead wraps
         * it, together with that source's own SourceEventEmitter, in a CombinedEventEmitter.
         */
        private Provider<PlayerEventEmitter> eventEmitterProvider;
        private Provider<InMemoryStateRegistry> inMemoryStateRegistryProvider;
        private Provider<PlayerSettingsStore> playerSettingsStoreProvider;
        /**
         * Built from the in-memory registry and the player settings store. The playlist store is
         * layered over it, and each source store over the playlist store, giving a three-level
         * chain of stores.
         */
        private Provider<PlayerStore> playerStoreProvider;
        private Provider<ContextHolder> contextHolderProvider;
        private Provider<DefaultPlayerErrorReporter> playerErrorReporterProvider;
        private Provider<NetworkClient> networkClientProvider;
        private Provider<PlayerBufferApi> playerBufferApiProvider;
        /**
         * One ScopeProvider for the whole player. Every playlist-scope and source-scope object
         * that takes scopeProvider receives this same instance.
         */
        private Provider<ScopeProvider> scopeProvider;
        private Provider<ConfigurableAdaptiveTrackSelection.PlayerAdaptiveFactory> playerAdaptiveFactoryProvider;
        private Provider<PlayerTrackSelector> playerTrackSelectorProvider;
        /**
         * One load control per player. The ExoPlayerWrapper, each playlist's LoadControlUpdater
         * and each source's BufferSettingsHolder all take this provider, so they all get the same
         * PlayerLoadControl instance.
         */
        private Provider<PlayerLoadControl> loadControlProvider;
        private Provider<RendererPeriodTracker> rendererPeriodTrackerProvider;
        private Provider<ReadingPeriodRegistry> readingPeriodRegistryProvider;
        private Provider<BandwidthMeterProvider> bandwidthMeterProvider;
        private Provider<ExoPlayerConfig> exoPlayerConfigProvider;
        /**
         * One ExoPlayerWrapper per player scope. Every playlist and source object that takes
         * exoPlayerProvider receives this same cached wrapper, so all of them work against one
         * underlying player.
         */
        private Provider<ExoPlayerWrapper> exoPlayerProvider;
        private Provider<TimerProvider> timerProvider;
        private Provider<SynchronizationTimer> synchronizationTimerProvider;
        private Provider<VolumeController> volumeControllerProvider;
        private Provider<MetadataService> metadataServiceProvider;
        private Provider<SensorOrientationProvider> orientationProvider;
        private Provider<VrRenderer> vrRendererProvider;
        private Provider<VrSession> vrSessionProvider;
        private Provider<VrControllerHolder> vrControllerHolderProvider;
        private Provider<TransitionEventRelay> transitionEventRelayProvider;
        private Provider<PlayerLowLatencyApi> lowLatencyApiProvider;
        private Provider<ViewGroupHolder> viewGroupHolderProvider;
        private Provider<CastContextProvider> castContextProvider;
        private Provider<CastPlaybackController> castPlaybackControllerProvider;
        private Provider<CastListenerRegistration> castListenerRegistrationProvider;
        private Provider<DefaultPlayer> defaultPlayerProvider;
        private Provider<DeviceClock> deviceClockProvider;
        private Provider<DisplaySizeProvider> displaySizeProvider;
        private Provider<DependencyCreator> dependencyCreatorProvider;
        private Provider<AssetManager> assetManagerProvider;
        private Provider<ClockOffsetProvider> clockOffsetProvider;

        /**
         * The first call makes DoubleCheck invoke the DefaultPlayer factory and cache what it
         * returns. Later calls return that cached object, so two getPlayer() calls on one
         * component yield the same instance.
         */
        @Override
        public Player getPlayer() {
            return this.defaultPlayerProvider.get();
        }

        /**
         * Does no work itself. All wiring is done in initialize, where the field assignments
         * follow dependency order.
         */
        private PlayerComponentImpl(
                AndroidModule androidModule,
                NetworkConfigModule networkConfigModule,
                AdViewGroupHolderModule adViewGroupHolderModule,
                PlaybackSourceModule playbackSourceModule,
                Context contextArg,
                PlayerConfig playerConfigArg,
                LicenseKeyHolder licenseKeyHolderArg,
                ExoPlayerConfig exoPlayerConfigArg
        ) {
            initialize(androidModule, networkConfigModule, adViewGroupHolderModule, playbackSourceModule, contextArg, playerConfigArg, licenseKeyHolderArg, exoPlayerConfigArg);
        }

        /**
         * Returns a new factory on every call. Each PlaylistComponentImpl it creates has its own
         * playlist-scope caches but shares this component's player-scope providers. For example,
         * two create(config) calls give two distinct playlist stores, both layered over the same
         * cached player store.
         */
        @Override
        public PlaylistExtendedComponent.Factory2 getPlaylistFactory() {
            return new PlaylistComponentFactory(playerComponent);
        }

        /**
         * Assigns the providers in dependency order. Each create call reads the fields it is given
         * at that moment, so a provider must be assigned before any line that passes it on. Moving
         * a line above one of its inputs would hand a null provider to that factory. DoubleCheck
         * defers every wrapped factory until its first get(), so this method wires providers
         * together without asking any of them for an object.
         */
        private void initialize(
                final AndroidModule androidModule,
                final NetworkConfigModule networkConfigModule,
                final AdViewGroupHolderModule adViewGroupHolderModule,
                final PlaybackSourceModule playbackSourceModule,
                final Context contextArg,
                final PlayerConfig playerConfigArg,
                final LicenseKeyHolder licenseKeyHolderArg,
                final ExoPlayerConfig exoPlayerConfigArg
        ) {
            // InstanceFactory wraps an already-built, non-null object so it can be passed where a
            // provider is expected; its get() always returns that same object. The four arguments
            // were null-checked in ComponentFactory.
            this.playerConfigProvider = InstanceFactory.create(playerConfigArg);
            this.contextProvider = InstanceFactory.create(contextArg);
            // The Looper, Handler and player event emitter form a chain, each step cached. Every
            // consumer of handlerProvider, including DefaultPlayer, the video and audio quality
            // controllers and each source's media source loader, therefore shares one Handler on
            // one Looper.
            this.looperProvider = DoubleCheck.provider(LooperFactory.create(androidModule, contextProvider));
            this.handlerProvider = DoubleCheck.provider(HandlerFactory.create(androidModule, looperProvider));
            this.eventEmitterProvider = DoubleCheck.provider(PlayerEventEmitterFactory.create(handlerProvider));
            // The registry takes no inputs. It is combined with the settings store on the next
            // line to form the PlayerStore.
            this.inMemoryStateRegistryProvider = DoubleCheck.provider(InMemoryStateRegistryFactory.create());
            this.playerSettingsStoreProvider = DoubleCheck.provider(PlayerSettingsStoreFactory.create(playerConfigProvider));
            // The raw casts only change the providers' static types to match the factory
            // signature. Java casts like these convert nothing at run time, so the same provider
            // objects are passed on.
            this.playerStoreProvider = DoubleCheck.provider(PlayerStoreFactory.create((javax.inject.Provider) inMemoryStateRegistryProvider, (Provider) playerSettingsStoreProvider));
            this.contextHolderProvider = DoubleCheck.provider(ContextHolderFactory.create(contextProvider, playerConfigProvider));
            // Player-level errors go out through the player emitter. Each source scope builds its
            // own DefaultSourceErrorReporter, bound to that source's combined emitter.
            this.playerErrorReporterProvider = DoubleCheck.provider(DefaultPlayerErrorReporterFactory.create(contextProvider, (javax.inject.Provider) eventEmitterProvider));
            this.networkClientProvider = DoubleCheck.provider(NetworkClientFactory.create(networkConfigModule));
            // The player buffer API reads the player store. Each playlist's SourceBufferApi is
            // later layered over this provider.
            this.playerBufferApiProvider = DoubleCheck.provider(PlayerBufferApiFactory.create((javax.inject.Provider) playerStoreProvider));
            this.scopeProvider = DoubleCheck.provider(ScopeProviderFactory.create());
            // The adaptive track-selection factory is shared. The track selector on the next line
            // and every playlist's video and audio quality controllers all receive this same
            // provider.
            this.playerAdaptiveFactoryProvider = DoubleCheck.provider(PlayerAdaptiveFactoryProvider.create(playerConfigProvider));
            // One track selector per player. The local source loader, the quality controllers, the
            // local player, the media source builder and the state syncs of every source take this
            // provider.
            this.playerTrackSelectorProvider = DoubleCheck.provider(PlayerTrackSelectorFactory.create(contextProvider, (Provider) playerAdaptiveFactoryProvider));
            this.loadControlProvider = DoubleCheck.provider(PlayerLoadControlFactory.create());
            this.rendererPeriodTrackerProvider = DoubleCheck.provider(RendererPeriodTrackerFactory.create());
            // The reading-period registry depends on the renderer-period tracker, so that tracker
            // is assigned first.
            this.readingPeriodRegistryProvider = DoubleCheck.provider(ReadingPeriodRegistryFactory.create(rendererPeriodTrackerProvider));
            // The bandwidth meter is passed both to the ExoPlayerWrapper and to every source's
            // DataSourceProvider, so all of them use the same cached meter.
            this.bandwidthMeterProvider = DoubleCheck.provider(BandwidthMeterProviderFactory.create());
            // Wrapped just before its only use, the ExoPlayerWrapper factory on the next line.
            this.exoPlayerConfigProvider = InstanceFactory.create(exoPlayerConfigArg);
            // The ExoPlayerWrapper depends on the context, store, scope, track selector, load
            // control, period registry, bandwidth meter and ExoPlayer config, so every one of
            // these is assigned above this line.
            this.exoPlayerProvider = DoubleCheck.provider(ExoPlayerWrapperFactory.create(contextProvider, (javax.inject.Provider) playerStoreProvider, scopeProvider, playerTrackSelectorProvider, loadControlProvider, readingPeriodRegistryProvider, bandwidthMeterProvider, (Factory) exoPlayerConfigProvider));
            this.timerProvider = DoubleCheck.provider(TimerProviderFactory.create());
            // Built from the player emitter, the context holder and the timer. Its provider also
            // feeds clockOffsetProvider at the end of this method.
            this.synchronizationTimerProvider = DoubleCheck.provider(SynchronizationTimerFactory.create((javax.inject.Provider) eventEmitterProvider, (javax.inject.Provider) contextHolderProvider, (Provider) timerProvider));
            // The volume controller takes the ExoPlayerWrapper provider, so it is assigned after
            // it.
            this.volumeControllerProvider = DoubleCheck.provider(VolumeControllerFactory.create(scopeProvider, (javax.inject.Provider) playerStoreProvider, (javax.inject.Provider) eventEmitterProvider, (javax.inject.Provider) exoPlayerProvider));
            this.metadataServiceProvider = DoubleCheck.provider(MetadataServiceFactory.create());
            this.orientationProvider = DoubleCheck.provider(SensorOrientationProviderFactory.create(contextProvider, (javax.inject.Provider) eventEmitterProvider));
            this.vrRendererProvider = DoubleCheck.provider(VrRendererFactory.create());
            // The VR session wraps the renderer. The controller holder then combines the session
            // with the orientation provider and the player emitter, and each playlist's
            // VrController receives all three providers.
            this.vrSessionProvider = DoubleCheck.provider(VrSessionFactory.create(vrRendererProvider));
            this.vrControllerHolderProvider = DoubleCheck.provider(VrControllerHolderFactory.create((javax.inject.Provider) eventEmitterProvider, (javax.inject.Provider) orientationProvider, (Provider) vrSessionProvider));
            this.transitionEventRelayProvider = DoubleCheck.provider(TransitionEventRelayFactory.create((javax.inject.Provider) eventEmitterProvider));
            this.lowLatencyApiProvider = DoubleCheck.provider(PlayerLowLatencyApiFactory.create((javax.inject.Provider) eventEmitterProvider));
            // The view group holder comes from adViewGroupHolderModule, which is created per
            // player component, so each player has its own.
            this.viewGroupHolderProvider = DoubleCheck.provider(ViewGroupHolderFactory.create(adViewGroupHolderModule));
            // The three cast providers come from playbackSourceModule.
            // castPlaybackControllerProvider is also passed into every playlist's
            // DefaultPlaybackApi, so local and cast paths share one cast playback controller per
            // player.
            this.castContextProvider = DoubleCheck.provider(CastContextProviderFactory.create(playbackSourceModule));
            this.castPlaybackControllerProvider = DoubleCheck.provider(CastPlaybackControllerFactory.create(playbackSourceModule));
            this.castListenerRegistrationProvider = DoubleCheck.provider(CastListenerRegistrationFactory.create(playbackSourceModule));
            // DefaultPlayer takes nineteen providers rather than instances. It is assigned after
            // every provider it takes, because each one is read at this line.
            this.defaultPlayerProvider = DoubleCheck.provider(DefaultPlayerFactory.create(playerConfigProvider, handlerProvider, (javax.inject.Provider) eventEmitterProvider, (javax.inject.Provider) playerStoreProvider, (javax.inject.Provider) contextHolderProvider, (javax.inject.Provider) playerErrorReporterProvider, networkClientProvider, (javax.inject.Provider) playerBufferApiProvider, (javax.inject.Provider) exoPlayerProvider, (javax.inject.Provider) synchronizationTimerProvider, volumeControllerProvider, metadataServiceProvider, (javax.inject.Provider) vrControllerHolderProvider, transitionEventRelayProvider, lowLatencyApiProvider, viewGroupHolderProvider, castContextProvider, castPlaybackControllerProvider, (Provider) castListenerRegistrationProvider));
            // DefaultPlayer takes none of the providers from here on; they live in this scope so
            // that inner scopes share one instance each. The device clock is used by live-window
            // tracking and video playback tracking, the display size by the video quality
            // controller and the source resource loader, the dependency creator by each source
            // buffer controller, and the asset manager by each asset loader.
            this.deviceClockProvider = DoubleCheck.provider(DeviceClockFactory.create());
            this.displaySizeProvider = DoubleCheck.provider(DisplaySizeProviderFactory.create(contextProvider));
            this.dependencyCreatorProvider = DoubleCheck.provider(DependencyCreatorFactory.create());
            this.assetManagerProvider = DoubleCheck.provider(AssetManagerFactory.create(androidModule, contextProvider));
            // The clock offset is derived from the synchronization timer, so it must come after
            // that timer. Its consumer is each source scope's manifest data source provider.
            this.clockOffsetProvider = DoubleCheck.provider(ClockOffsetProviderFactory.create((javax.inject.Provider) synchronizationTimerProvider));
        }
    }

    /**
     * Ties playlist scopes to one player scope. The stored reference is the only link through
     * which playlist objects reach player-wide providers.
     */
    private static final class PlaylistComponentFactory implements PlaylistExtendedComponent.Factory2 {
        private final PlayerComponentImpl playerComponent;

        private PlaylistComponentFactory(PlayerComponentImpl playerComponent) {
            this.playerComponent = playerComponent;
        }

        @Override
        public PlaylistExtendedComponent create(PlaylistConfig playlistConfig) {
            // A null PlaylistConfig fails here with NullPointerException. MetadataModule,
            // AdPlaybackModule and RendererModule are created fresh per playlist, so their
            // instances are never shared across playlists.
            Preconditions.checkNotNull(playlistConfig);
            return new PlaylistComponentImpl(playerComponent, new MetadataModule(), new AdPlaybackModule(), new RendererModule(), playlistConfig);
        }
    }

    /**
     * Playlist scope, built once per PlaylistConfig. It holds the playlist store and controller,
     * local and cast playback services, live latency, seek and time handling, and the playback API
     * that groups them. All of them work against the player scope's shared ExoPlayerWrapper.
     * Source scopes read its provider fields through their playlistComponent reference.
     */
    private static final class PlaylistComponentImpl implements PlaylistExtendedComponent {
        /**
         * Passed, together with the player scope, to every SourceComponentFactory so that source
         * objects can reach both outer scopes.
         */
        private final PlaylistComponentImpl playlistComponent = this;
        private final PlayerComponentImpl playerComponent;
        private Provider<PlaylistConfig> playlistConfigProvider;
        private Provider<PlaylistSettingsStore> playlistSettingsStoreProvider;
        private Provider<PlaylistStore> playlistStoreProvider;
        private Provider<DefaultPlaylistController> playlistControllerProvider;
        private Provider<PlaybackSourceProvider> playbackSourceProvider;
        private Provider<TrackSelectionResolver> trackSelectionResolverProvider;
        private Provider<LocalSourceLoader> localSourceLoaderProvider;
        private Provider<LiveWindowTracker> liveWindowTrackerProvider;
        private Provider<BufferLevelProvider> bufferLevelProvider;
        private Provider<TargetLatencySynchronizer> targetLatencySynchronizerProvider;
        private Provider<ExoSeekController> exoSeekControllerProvider;
        private Provider<LiveLatencyController> liveLatencyControllerProvider;
        private Provider<LiveWindowTimeProvider> liveWindowTimeProvider;
        private Provider<TimeChangedEmitter> timeChangedEmitterProvider;
        private Provider<LiveTimeShifter> liveTimeShifterProvider;
        private Provider<SeekRequestHandler> seekRequestHandlerProvider;
        private Provider<LocalPlaybackController> playbackControllerProvider;
        private Provider<PlaybackService> playbackServiceProvider;
        private Provider<SubtitleCueTracker> subtitleCueTrackerProvider;
        private Provider<VideoQualityController> videoQualityControllerProvider;
        private Provider<AudioQualityController> audioQualityControllerProvider;
        private Provider<AdPlayer> adPlayerProvider;
        private Provider<AdStateStore> adStateStoreProvider;
        private Provider<VideoPlaybackTracker> videoPlaybackTrackerProvider;
        private Provider<PlaybackErrorHandler> playbackErrorHandlerProvider;
        private Provider<PlaylistLowLatencyApi> lowLatencyApiProvider;
        private Provider<VrController> vrControllerProvider;
        private Provider<LocalPlayer> localPlayerProvider;
        private Provider<SessionProvider> sessionProvider;
        private Provider<SourceTransitionTracker> sourceTransitionTrackerProvider;
        private Provider<ExoPlayerSync> exoPlayerSyncProvider;
        /**
         * Same type as playbackServiceProvider, but filled from RendererModule instead of the
         * local controller. The two fields are told apart only by name, so swapping them in
         * initialize would still compile while handing the cast service to consumers that expect
         * the local one.
         */
        private Provider<PlaybackService> castPlaybackServiceProvider;
        private Provider<PlaybackTimeProvider> playbackTimeProvider;
        private Provider<PlaybackTimeSynchronizer> playbackTimeSynchronizerProvider;
        private Provider<PlaybackStateHandler> playbackStateHandlerProvider;
        private Provider<PlayheadModeHandler> playheadModeHandlerProvider;
        private Provider<CastSourceLoader> castSourceLoaderProvider;
        private Provider<SourceTransitionController> sourceTransitionControllerProvider;
        private Provider<SourceBufferApi> sourceBufferApiProvider;
        private Provider<LoadControlUpdater> loadControlUpdaterProvider;
        private Provider<CueTracker> cueTrackerProvider;
        private Provider<PositionDiscontinuityReporter> positionDiscontinuityReporterProvider;
        private Provider<TrackSelectionTracker> trackSelectionTrackerProvider;
        private Provider<SubtitleTrackSelector> subtitleTrackSelectorProvider;
        private Provider<LocalStartOffsetService> localStartOffsetServiceProvider;
        private Provider<CastPlayer> castPlayerProvider;
        private Provider<CastEventHandler> castEventHandlerProvider;
        private Provider<CastSubtitleHandler> castSubtitleHandlerProvider;
        private Provider<CastAudioTrackHandler> castAudioTrackHandlerProvider;
        private Provider<DefaultPlaybackApi> playbackApiProvider;
        private Provider<CastTimelineProvider> castTimelineProvider;
        private Provider<ResourceCache> resourceCacheProvider;
        private Provider<ExternalResourceRegistry> externalResourceRegistryProvider;
        private Provider<ExternalResourceLoader> externalResourceLoaderProvider;
        private Provider<PlaylistMetadataService> playlistMetadataServiceProvider;

        /**
         * Returns a new factory on every call. Source components made from it share this
         * playlist's caches; for example, every source's SourceStore is layered over the same
         * cached playlist store.
         */
        @Override
        public SourceComponent.Factory2 getSourceFactory() {
            return new SourceComponentFactory(playerComponent, playlistComponent);
        }

        /**
         * Returns the cached DefaultPlaylistController, the same instance on every call for this
         * playlist scope.
         */
        @Override
        public PlaylistController getPlaylistController() {
            return this.playlistControllerProvider.get();
        }

        /**
         * Returns the cached DefaultPlaybackApi, not a store. The first call makes DoubleCheck
         * build it from its twenty-seven providers.
         */
        @Override
        public PlaybackApi getPlaylistStore() {
            return this.playbackApiProvider.get();
        }

        /**
         * The playerComponent field must be set before initialize runs, because initialize reads
         * player-scope providers through it. Swapping the two lines would throw a
         * NullPointerException at the first playerComponent access.
         */
        private PlaylistComponentImpl(
                PlayerComponentImpl playerComponent,
                MetadataModule metadataModule,
                AdPlaybackModule adPlaybackModule,
                RendererModule rendererModule,
                PlaylistConfig playlistConfigArg
        ) {
            this.playerComponent = playerComponent;
            initialize(metadataModule, adPlaybackModule, rendererModule, playlistConfigArg);
        }

        /**
         * Order again follows dependencies. The settings store comes first, then the playlist
         * store, then the controller and the playback source provider, which most later lines in
         * this and the source scope take.
         */
        private void initialize(
                final MetadataModule metadataModule,
                final AdPlaybackModule adPlaybackModule,
                final RendererModule rendererModule,
                final PlaylistConfig playlistConfigArg
        ) {
            this.playlistConfigProvider = InstanceFactory.create(playlistConfigArg);
            // The playlist settings combine the player-wide config with this playlist's own
            // config.
            this.playlistSettingsStoreProvider = DoubleCheck.provider(PlaylistSettingsStoreFactory.create(playerComponent.playerConfigProvider, playlistConfigProvider));
            // Layered over the player store. Each source store in turn layers over this one.
            this.playlistStoreProvider = DoubleCheck.provider(PlaylistStoreFactory.create(playerComponent.playerStoreProvider, playlistSettingsStoreProvider));
            this.playlistControllerProvider = DoubleCheck.provider(DefaultPlaylistControllerFactory.create(playerComponent.eventEmitterProvider, (javax.inject.Provider) playlistStoreProvider, playlistConfigProvider, playerComponent.playerConfigProvider));
            // Built from the playlist store and controller, so it comes right after both. Many
            // playlist-scope and source-scope objects take it, which is why it is assigned this
            // early.
            this.playbackSourceProvider = DoubleCheck.provider(PlaybackSourceProviderFactory.create((javax.inject.Provider) playlistStoreProvider, (Provider) playlistControllerProvider));
            // The resolver reads the player store and the playback source. The local source loader
            // on the next line takes both this resolver and the player's track selector.
            this.trackSelectionResolverProvider = DoubleCheck.provider(TrackSelectionResolverFactory.create(playerComponent.playerStoreProvider, (javax.inject.Provider) playbackSourceProvider));
            this.localSourceLoaderProvider = DoubleCheck.provider(LocalSourceLoaderFactory.create(playerComponent.eventEmitterProvider, playerComponent.contextProvider, playerComponent.playerConfigProvider, (javax.inject.Provider) playbackSourceProvider, playerComponent.playerTrackSelectorProvider, (javax.inject.Provider) trackSelectionResolverProvider, playerComponent.exoPlayerProvider));
            // The live window tracker uses the player's device clock, scope and config along with
            // this playlist's store and playback source. The latency controller and start offset
            // service take it.
            this.liveWindowTrackerProvider = DoubleCheck.provider(LiveWindowTrackerFactory.create((javax.inject.Provider) playlistStoreProvider, playerComponent.exoPlayerProvider, playerComponent.deviceClockProvider, playerComponent.scopeProvider, playerComponent.playerConfigProvider, (javax.inject.Provider) playbackSourceProvider));
            this.bufferLevelProvider = DoubleCheck.provider(BufferLevelProviderFactory.create((javax.inject.Provider) playbackSourceProvider));
            // The target latency synchronizer depends only on the buffer level provider. Both then
            // feed the live latency controller, together with the window tracker and the seek
            // controller.
            this.targetLatencySynchronizerProvider = DoubleCheck.provider(TargetLatencySynchronizerFactory.create(bufferLevelProvider));
            this.exoSeekControllerProvider = DoubleCheck.provider(ExoSeekControllerFactory.create(playerComponent.exoPlayerProvider));
            // Needs the window tracker, target latency synchronizer and seek controller above, so
            // those three are assigned first. It in turn feeds the time shifter, local playback
            // service, low-latency API, local player and start offset service, all assigned after
            // it.
            this.liveLatencyControllerProvider = DoubleCheck.provider(LiveLatencyControllerFactory.create(playerComponent.scopeProvider, (javax.inject.Provider) playlistStoreProvider, playerComponent.eventEmitterProvider, playerComponent.contextHolderProvider, playerComponent.exoPlayerProvider, (javax.inject.Provider) liveWindowTrackerProvider, (javax.inject.Provider) targetLatencySynchronizerProvider, (javax.inject.Provider) exoSeekControllerProvider, (javax.inject.Provider) playbackSourceProvider));
            this.liveWindowTimeProvider = DoubleCheck.provider(LiveWindowTimeProviderFactory.create((javax.inject.Provider) playlistStoreProvider, (javax.inject.Provider) playbackSourceProvider, playerComponent.exoPlayerProvider));
            this.timeChangedEmitterProvider = DoubleCheck.provider(TimeChangedEmitterFactory.create(playerComponent.scopeProvider, (javax.inject.Provider) playlistStoreProvider, playerComponent.playerConfigProvider, playerComponent.eventEmitterProvider));
            // The time shifter combines the playlist store, the playback source and the latency
            // controller. Both the local playback controller and the start offset service take it.
            this.liveTimeShifterProvider = DoubleCheck.provider(LiveTimeShifterFactory.create((javax.inject.Provider) playlistStoreProvider, (javax.inject.Provider) playbackSourceProvider, (javax.inject.Provider) liveLatencyControllerProvider));
            this.seekRequestHandlerProvider = DoubleCheck.provider(SeekRequestHandlerFactory.create((javax.inject.Provider) playlistStoreProvider));
            // The local playback controller combines the player's scope, emitter, context holder
            // and ExoPlayerWrapper with this playlist's time shifter and seek handler.
            this.playbackControllerProvider = DoubleCheck.provider(LocalPlaybackControllerFactory.create(playerComponent.scopeProvider, (javax.inject.Provider) playlistStoreProvider, playerComponent.eventEmitterProvider, playerComponent.contextHolderProvider, playerComponent.exoPlayerProvider, (javax.inject.Provider) playbackSourceProvider, (javax.inject.Provider) liveTimeShifterProvider, (javax.inject.Provider) seekRequestHandlerProvider));
            // This is the local playback service, wrapping the controller and the latency
            // controller. The playback state handler and source transition controller take it
            // together with castPlaybackServiceProvider.
            this.playbackServiceProvider = DoubleCheck.provider(LocalPlaybackServiceFactory.create(playbackControllerProvider, (javax.inject.Provider) liveLatencyControllerProvider));
            this.subtitleCueTrackerProvider = DoubleCheck.provider(SubtitleCueTrackerFactory.create((javax.inject.Provider) playlistStoreProvider, playerComponent.eventEmitterProvider, playerComponent.exoPlayerProvider));
            // The video and audio quality controllers take the same player-scope track selector,
            // adaptive factory and Handler. Video additionally needs the display size provider.
            this.videoQualityControllerProvider = DoubleCheck.provider(VideoQualityControllerFactory.create(playerComponent.eventEmitterProvider, playerComponent.displaySizeProvider, (javax.inject.Provider) playbackSourceProvider, playerComponent.contextHolderProvider, playerComponent.exoPlayerProvider, playerComponent.playerTrackSelectorProvider, playerComponent.playerAdaptiveFactoryProvider, playerComponent.handlerProvider));
            this.audioQualityControllerProvider = DoubleCheck.provider(AudioQualityControllerFactory.create(playerComponent.eventEmitterProvider, (javax.inject.Provider) playbackSourceProvider, playerComponent.contextHolderProvider, playerComponent.exoPlayerProvider, playerComponent.playerTrackSelectorProvider, playerComponent.playerAdaptiveFactoryProvider, playerComponent.handlerProvider));
            this.adPlayerProvider = DoubleCheck.provider(AdPlayerFactory.create(adPlaybackModule));
            // Not wrapped in DoubleCheck, unlike adPlayerProvider on the previous line. Each get()
            // therefore asks AdPlaybackModule again, and whether that returns one shared store
            // depends on that module.
            this.adStateStoreProvider = AdStateStoreFactory.create(adPlaybackModule);
            this.videoPlaybackTrackerProvider = DoubleCheck.provider(VideoPlaybackTrackerFactory.create(playerComponent.exoPlayerProvider, playerComponent.deviceClockProvider));
            // Player-level error reporting meets playback here. The handler takes the player's
            // error reporter, the ExoPlayerWrapper and this playlist's playback source.
            this.playbackErrorHandlerProvider = DoubleCheck.provider(PlaybackErrorHandlerFactory.create(playerComponent.playerErrorReporterProvider, playerComponent.exoPlayerProvider, (javax.inject.Provider) playbackSourceProvider));
            // The playlist low-latency API is built only from the latency controller, while the
            // player scope's PlayerLowLatencyApi is built only from the player emitter.
            this.lowLatencyApiProvider = DoubleCheck.provider(PlaylistLowLatencyApiFactory.create((javax.inject.Provider) liveLatencyControllerProvider));
            // The VrController takes the player's orientation provider, controller holder and VR
            // session, so all playlists share those three while each has its own controller.
            this.vrControllerProvider = DoubleCheck.provider(VrControllerFactory.create(playerComponent.eventEmitterProvider, (javax.inject.Provider) playbackSourceProvider, playerComponent.orientationProvider, playerComponent.vrControllerHolderProvider, playerComponent.vrSessionProvider));
            // The local player takes nineteen providers, mostly from this scope. It receives
            // adStateStoreProvider itself, not a cached store.
            this.localPlayerProvider = DoubleCheck.provider(LocalPlayerFactory.create((javax.inject.Provider) playlistStoreProvider, playerComponent.eventEmitterProvider, playerComponent.contextHolderProvider, (javax.inject.Provider) liveLatencyControllerProvider, (javax.inject.Provider) liveWindowTimeProvider, timeChangedEmitterProvider, playbackServiceProvider, (javax.inject.Provider) subtitleCueTrackerProvider, (javax.inject.Provider) videoQualityControllerProvider, (javax.inject.Provider) audioQualityControllerProvider, adPlayerProvider, adStateStoreProvider, (javax.inject.Provider) videoPlaybackTrackerProvider, playbackErrorHandlerProvider, (javax.inject.Provider) lowLatencyApiProvider, (javax.inject.Provider) vrControllerProvider, playerComponent.vrControllerHolderProvider, playerComponent.playerTrackSelectorProvider, playerComponent.exoPlayerProvider));
            // The session provider comes from MetadataModule; in this scope only the playback API
            // takes it.
            this.sessionProvider = DoubleCheck.provider(SessionProviderFactory.create(metadataModule));
            this.sourceTransitionTrackerProvider = DoubleCheck.provider(SourceTransitionTrackerFactory.create((javax.inject.Provider) playlistStoreProvider, playerComponent.exoPlayerProvider, playerComponent.eventEmitterProvider, (javax.inject.Provider) playbackSourceProvider));
            this.exoPlayerSyncProvider = DoubleCheck.provider(ExoPlayerSyncFactory.create((javax.inject.Provider) playlistStoreProvider, playerComponent.eventEmitterProvider, playerComponent.exoPlayerProvider));
            // The cast playback service, playback time provider, cast source loader, cast player,
            // cast handlers and cast timeline provider all come from RendererModule without
            // DoubleCheck. Each get() on them calls the module again.
            this.castPlaybackServiceProvider = CastPlaybackServiceFactory.create(rendererModule);
            this.playbackTimeProvider = PlaybackTimeProviderFactory.create(rendererModule);
            // The time synchronizer joins live-window time with the renderer module's time
            // provider. The state handler, playhead mode handler and playback API all take it.
            this.playbackTimeSynchronizerProvider = DoubleCheck.provider(PlaybackTimeSynchronizerFactory.create(playerComponent.scopeProvider, (javax.inject.Provider) playlistStoreProvider, (javax.inject.Provider) liveWindowTimeProvider, playbackTimeProvider));
            // The state handler receives both playback services, local and cast, plus the time
            // synchronizer, so all three are assigned first.
            this.playbackStateHandlerProvider = DoubleCheck.provider(PlaybackStateHandlerFactory.create(playerComponent.scopeProvider, (javax.inject.Provider) playlistStoreProvider, playerComponent.eventEmitterProvider, playbackServiceProvider, castPlaybackServiceProvider, (javax.inject.Provider) playbackTimeSynchronizerProvider));
            this.playheadModeHandlerProvider = DoubleCheck.provider(PlayheadModeHandlerFactory.create(playerComponent.scopeProvider, (javax.inject.Provider) playlistStoreProvider, playerComponent.eventEmitterProvider, (javax.inject.Provider) playbackSourceProvider, playerComponent.exoPlayerProvider, (javax.inject.Provider) playbackTimeSynchronizerProvider));
            this.castSourceLoaderProvider = CastSourceLoaderFactory.create(rendererModule);
            // The transition controller receives the local and cast variants of both the source
            // loader and the playback service, together with the playlist controller and playback
            // source.
            this.sourceTransitionControllerProvider = DoubleCheck.provider(SourceTransitionControllerFactory.create((javax.inject.Provider) playlistStoreProvider, (javax.inject.Provider) playlistControllerProvider, (javax.inject.Provider) playbackSourceProvider, playerComponent.eventEmitterProvider, localSourceLoaderProvider, castSourceLoaderProvider, playbackServiceProvider, castPlaybackServiceProvider));
            // Layers this playlist's playback source over the player-wide buffer API.
            this.sourceBufferApiProvider = DoubleCheck.provider(SourceBufferApiFactory.create((javax.inject.Provider) playbackSourceProvider, playerComponent.playerBufferApiProvider));
            // Takes the playlist store and the player's single load control, so every playlist's
            // updater gets the same PlayerLoadControl instance.
            this.loadControlUpdaterProvider = DoubleCheck.provider(LoadControlUpdaterFactory.create(playerComponent.scopeProvider, (javax.inject.Provider) playlistStoreProvider, playerComponent.loadControlProvider));
            this.cueTrackerProvider = DoubleCheck.provider(CueTrackerFactory.create(playerComponent.scopeProvider, (javax.inject.Provider) playlistStoreProvider, playerComponent.eventEmitterProvider, (javax.inject.Provider) playbackSourceProvider, playerComponent.exoPlayerProvider));
            this.positionDiscontinuityReporterProvider = DoubleCheck.provider(PositionDiscontinuityReporterFactory.create((javax.inject.Provider) playlistStoreProvider, (javax.inject.Provider) playbackSourceProvider, playerComponent.exoPlayerProvider));
            this.trackSelectionTrackerProvider = DoubleCheck.provider(TrackSelectionTrackerFactory.create(playerComponent.scopeProvider, (javax.inject.Provider) playlistStoreProvider, (javax.inject.Provider) playbackSourceProvider, playerComponent.eventEmitterProvider, playerComponent.exoPlayerProvider));
            // The subtitle selector depends on the subtitle cue tracker assigned further up, which
            // the local player also takes.
            this.subtitleTrackSelectorProvider = DoubleCheck.provider(SubtitleTrackSelectorFactory.create((javax.inject.Provider) playlistStoreProvider, playerComponent.scopeProvider, (javax.inject.Provider) subtitleCueTrackerProvider));
            // Depends on the time shifter, seek handler, live window tracker and latency
            // controller, so it comes after all four.
            this.localStartOffsetServiceProvider = DoubleCheck.provider(LocalStartOffsetServiceFactory.create((javax.inject.Provider) playlistStoreProvider, (javax.inject.Provider) playbackSourceProvider, playerComponent.scopeProvider, (javax.inject.Provider) liveTimeShifterProvider, (javax.inject.Provider) seekRequestHandlerProvider, (javax.inject.Provider) liveWindowTrackerProvider, (javax.inject.Provider) liveLatencyControllerProvider));
            // The four cast objects come uncached from RendererModule, like the cast service
            // above. The playback API is their only consumer in this scope.
            this.castPlayerProvider = CastPlayerFactory.create(rendererModule);
            this.castEventHandlerProvider = CastEventHandlerFactory.create(rendererModule);
            this.castSubtitleHandlerProvider = CastSubtitleHandlerFactory.create(rendererModule);
            this.castAudioTrackHandlerProvider = CastAudioTrackHandlerFactory.create(rendererModule);
            // The DefaultPlaybackApi takes twenty-seven providers, among them the player scope's
            // cast playback controller. It comes after everything it takes, because each provider
            // is read at this line.
            this.playbackApiProvider = DoubleCheck.provider(DefaultPlaybackApiFactory.create(playlistConfigProvider, (javax.inject.Provider) playlistStoreProvider, playerComponent.eventEmitterProvider, (javax.inject.Provider) playlistControllerProvider, (javax.inject.Provider) playbackSourceProvider, localSourceLoaderProvider, localPlayerProvider, sessionProvider, (javax.inject.Provider) sourceTransitionTrackerProvider, exoPlayerSyncProvider, playbackStateHandlerProvider, playheadModeHandlerProvider, (javax.inject.Provider) sourceTransitionControllerProvider, (javax.inject.Provider) sourceBufferApiProvider, loadControlUpdaterProvider, (javax.inject.Provider) cueTrackerProvider, positionDiscontinuityReporterProvider, trackSelectionTrackerProvider, subtitleTrackSelectorProvider, (javax.inject.Provider) playbackTimeSynchronizerProvider, localStartOffsetServiceProvider, playerComponent.castPlaybackControllerProvider, castSourceLoaderProvider, castPlayerProvider, castEventHandlerProvider, castSubtitleHandlerProvider, castAudioTrackHandlerProvider));
            // The playback API takes none of the providers from here on; source scopes read them.
            // SourceBundle takes the cast timeline, the sideloaded track loader, resource loader
            // and thumbnail cache take the resource cache, SourceResourceLoader takes the external
            // loader, and MediaSourceRefresher takes the metadata service.
            this.castTimelineProvider = CastTimelineProviderFactory.create(rendererModule);
            // One ResourceCache per playlist scope. It is shared across all sources of the
            // playlist but not across playlists.
            this.resourceCacheProvider = DoubleCheck.provider(ResourceCacheFactory.create());
            this.externalResourceRegistryProvider = DoubleCheck.provider(ExternalResourceRegistryFactory.create());
            // The loader depends on the registry, which is assigned on the line before it.
            this.externalResourceLoaderProvider = DoubleCheck.provider(ExternalResourceLoaderFactory.create(externalResourceRegistryProvider));
            // Wraps the player-wide MetadataService with the context, context holder and player
            // emitter.
            this.playlistMetadataServiceProvider = DoubleCheck.provider(PlaylistMetadataServiceFactory.create(playerComponent.metadataServiceProvider, playerComponent.contextProvider, playerComponent.contextHolderProvider, playerComponent.eventEmitterProvider));
        }
    }

    /**
     * Ties a source scope to one player scope and one playlist scope. Both references are fixed
     * when getSourceFactory creates this factory.
     */
    private static final class SourceComponentFactory implements SourceComponent.Factory2 {
        private final PlayerComponentImpl playerComponent;
        private final PlaylistComponentImpl playlistComponent;

        private SourceComponentFactory(PlayerComponentImpl playerComponent, PlaylistComponentImpl playlistComponent) {
            this.playerComponent = playerComponent;
            this.playlistComponent = playlistComponent;
        }

        @Override
        public SourceComponent create(String sourceId, SourceEventEmitter sourceEventEmitter, SourceLiveConfig sourceLiveConfig) {
            // The source id, emitter and live config are all required. A null fails here with
            // NullPointerException, before any source object is wired.
            Preconditions.checkNotNull(sourceId);
            Preconditions.checkNotNull(sourceEventEmitter);
            Preconditions.checkNotNull(sourceLiveConfig);
            return new SourceComponentImpl(playerComponent, playlistComponent, sourceId, sourceEventEmitter, sourceLiveConfig);
        }
    }

    /**
     * Source scope, one per create call. It holds the objects that load, track and report on a
     * single source: its store, combined emitter, track providers, media source building and
     * loading, cue handling and buffer settings. SourceBundle takes these and is the scope's only
     * exposed object.
     */
    private static final class SourceComponentImpl implements SourceComponent {
        private final SourceComponentImpl sourceComponent = this;
        private final PlayerComponentImpl playerComponent;
        private final PlaylistComponentImpl playlistComponent;
        private Provider<String> sourceIdProvider;
        private Provider<SourceStateStore> sourceStateStoreProvider;
        private Provider<SourceStore> sourceStoreProvider;
        /**
         * sourceEventEmitterProvider wraps the caller's emitter. eventEmitterProvider is the
         * CombinedEventEmitter of that emitter and the player emitter, and most source objects
         * take the combined one.
         */
        private Provider<SourceEventEmitter> sourceEventEmitterProvider;
        private Provider<CombinedEventEmitter> eventEmitterProvider;
        private Provider<SourceDurationTracker> durationTrackerProvider;
        private Provider<SourceHolder> sourceHolderProvider;
        private Provider<TrackLabelProvider> trackLabelProvider;
        private Provider<DefaultSourceErrorReporter> sourceErrorReporterProvider;
        private Provider<VideoQualityProvider> videoQualityProvider;
        private Provider<TrackIdGenerator> trackIdGeneratorProvider;
        private Provider<SubtitleTrackProvider> subtitleTrackProvider;
        private Provider<AudioQualityProvider> audioQualityProvider;
        private Provider<AudioTrackNameResolver> audioTrackNameResolverProvider;
        private Provider<AudioTrackProvider> audioTrackProvider;
        private Provider<SourceTrackProvider> sourceTrackProvider;
        private Provider<DataSourceFactoryProvider> dataSourceFactoryProvider;
        private Provider<BufferedRangeTracker> bufferedRangeTrackerProvider;
        private Provider<SourceBufferController> sourceBufferControllerProvider;
        private Provider<AudioTrackSelectionTracker> audioTrackSelectionTrackerProvider;
        private Provider<MediaSourceBuilder> mediaSourceBuilderProvider;
        private Provider<LoaderSettings> loaderSettingsProvider;
        private Provider<AssetLoader> assetLoaderProvider;
        private Provider<WebvttParser> webvttParserProvider;
        private Provider<WebvttCueParser> webvttCueParserProvider;
        private Provider<WebvttThumbnailLoader> webvttThumbnailLoaderProvider;
        private Provider<SideloadedTrackLoader> sideloadedTrackLoaderProvider;
        private Provider<BaseUrlExclusionList> baseUrlExclusionListProvider;
        private Provider<BaseUrlSelector> baseUrlSelectorProvider;
        private Provider<SourceResourceLoader> sourceResourceLoaderProvider;
        /**
         * These three fields share one type and are told apart only by which factory fills them.
         * Swapping two of them in initialize would compile but route cues to the wrong handler.
         */
        private Provider<EventScheduler<ScheduledCue>> timelineCueSchedulerProvider;
        private Provider<EventScheduler<ScheduledCue>> thumbnailCueSchedulerProvider;
        private Provider<EventScheduler<ScheduledCue>> metadataCueSchedulerProvider;
        private Provider<EventDispatcher<ScheduledCue>> cueDispatcherProvider;
        private Provider<DataSourceProvider> dataSourceProvider;
        private Provider<SourceLiveConfig> sourceLiveConfigProvider;
        private Provider<ManifestDataSourceProvider> manifestDataSourceProvider;
        private Provider<DataSourceErrorHandler> dataSourceErrorHandlerProvider;
        private Provider<TrackSelectionListener> trackSelectionListenerProvider;
        private Provider<MediaSourceLoader> mediaSourceLoaderProvider;
        private Provider<VideoQualityEventHandler> videoQualityEventHandlerProvider;
        private Provider<MetadataCueHandler> metadataCueHandlerProvider;
        private Provider<TimelineCueHandler> timelineCueHandlerProvider;
        private Provider<ThumbnailCache> thumbnailCacheProvider;
        private Provider<ThumbnailParser> thumbnailParserProvider;
        private Provider<ThumbnailLoader> thumbnailLoaderProvider;
        private Provider<ThumbnailCueHandler> thumbnailCueHandlerProvider;
        private Provider<SourceTimeTracker> sourceTimeTrackerProvider;
        private Provider<SourceMetadataService> sourceMetadataServiceProvider;
        private Provider<MediaSourceRefresher> mediaSourceRefresherProvider;
        private Provider<BufferSettingsHolder> bufferSettingsHolderProvider;
        private Provider<BufferSettingsApi> bufferSettingsApiProvider;
        private Provider<TrackDefaultsResolver> trackDefaultsResolverProvider;
        private Provider<TrackRemovalHandler> trackRemovalHandlerProvider;
        private Provider<VideoQualityStateSync> videoQualityStateSyncProvider;
        private Provider<SubtitleTrackEventHandler> subtitleTrackEventHandlerProvider;
        private Provider<SubtitleTrackStateSync> subtitleTrackStateSyncProvider;
        private Provider<SubtitleTrackRemover> subtitleTrackRemoverProvider;
        private Provider<AudioTrackEventHandler> audioTrackEventHandlerProvider;
        private Provider<AudioTrackChangeHandler> audioTrackChangeHandlerProvider;
        private Provider<AudioTrackStateSync> audioTrackStateSyncProvider;
        private Provider<AudioQualityRemover> audioQualityRemoverProvider;
        private Provider<TrackAvailabilityHandler> trackAvailabilityHandlerProvider;
        private Provider<SourceBundle> sourceBundleProvider;

        /**
         * Returns the cached SourceBundle, the same instance on every call. The first call makes
         * DoubleCheck build it.
         */
        @Override
        public SourceBundle getSourceStore() {
            return this.sourceBundleProvider.get();
        }

        /**
         * Both outer references must be set before initialize, since it reads provider fields from
         * each of them.
         */
        private SourceComponentImpl(
                PlayerComponentImpl playerComponentArg,
                PlaylistComponentImpl playlistComponentArg,
                String sourceIdArg,
                SourceEventEmitter sourceEventEmitterArg,
                SourceLiveConfig sourceLiveConfigArg
        ) {
            this.playerComponent = playerComponentArg;
            this.playlistComponent = playlistComponentArg;
            initialize(sourceIdArg, sourceEventEmitterArg, sourceLiveConfigArg);
        }

        private void initialize(
                final String sourceIdArg,
                final SourceEventEmitter sourceEventEmitterArg,
                final SourceLiveConfig sourceLiveConfigArg
        ) {
            // The source id is wrapped as a provider. More than twenty source-scope factories take
            // it, so each of those objects receives the id of the source it belongs to.
            this.sourceIdProvider = InstanceFactory.create(sourceIdArg);
            // The state store is built from this source's id and then layered over the playlist
            // store. For example, two sources in one playlist get two SourceStateStores, while
            // both SourceStores sit on the one cached playlist store.
            this.sourceStateStoreProvider = DoubleCheck.provider(SourceStateStoreFactory.create(sourceIdProvider));
            this.sourceStoreProvider = DoubleCheck.provider(SourceStoreFactory.create(playlistComponent.playlistStoreProvider, sourceStateStoreProvider));
            this.sourceEventEmitterProvider = InstanceFactory.create(sourceEventEmitterArg);
            // Combines this source's emitter with the player-wide emitter. Source objects that
            // take eventEmitterProvider receive this combined emitter, not the bare player one.
            this.eventEmitterProvider = DoubleCheck.provider(CombinedEventEmitterFactory.create(sourceEventEmitterProvider, playerComponent.eventEmitterProvider));
            this.durationTrackerProvider = DoubleCheck.provider(SourceDurationTrackerFactory.create(playerComponent.scopeProvider, (javax.inject.Provider) sourceStoreProvider, eventEmitterProvider));
            // The holder takes the id, combined emitter and source store, plus the playlist's
            // playback source provider.
            this.sourceHolderProvider = DoubleCheck.provider(SourceHolderFactory.create(sourceIdProvider, eventEmitterProvider, (javax.inject.Provider) sourceStoreProvider, playlistComponent.playbackSourceProvider));
            this.trackLabelProvider = DoubleCheck.provider(TrackLabelProviderFactory.create(playerComponent.contextHolderProvider));
            this.sourceErrorReporterProvider = DoubleCheck.provider(DefaultSourceErrorReporterFactory.create(playerComponent.contextProvider, eventEmitterProvider));
            // The video and audio quality providers share the track label provider and the source
            // error reporter, so both are assigned above.
            this.videoQualityProvider = DoubleCheck.provider(VideoQualityProviderFactory.create(sourceIdProvider, playlistComponent.playbackSourceProvider, (javax.inject.Provider) trackLabelProvider, (javax.inject.Provider) sourceErrorReporterProvider));
            // A new TrackIdGenerator per source scope; only the subtitle track provider takes it.
            this.trackIdGeneratorProvider = DoubleCheck.provider(TrackIdGeneratorFactory.create());
            this.subtitleTrackProvider = DoubleCheck.provider(SubtitleTrackProviderFactory.create(playerComponent.playerConfigProvider, sourceIdProvider, playlistComponent.playbackSourceProvider, (javax.inject.Provider) trackIdGeneratorProvider));
            this.audioQualityProvider = DoubleCheck.provider(AudioQualityProviderFactory.create(sourceIdProvider, playlistComponent.playbackSourceProvider, (javax.inject.Provider) trackLabelProvider, (javax.inject.Provider) sourceErrorReporterProvider));
            this.audioTrackNameResolverProvider = DoubleCheck.provider(AudioTrackNameResolverFactory.create());
            // Needs the audio quality provider and the name resolver, both assigned above. The
            // name resolver is also taken by the selection tracker and by SourceBundle.
            this.audioTrackProvider = DoubleCheck.provider(AudioTrackProviderFactory.create(sourceIdProvider, playlistComponent.playbackSourceProvider, (javax.inject.Provider) audioQualityProvider, (javax.inject.Provider) sourceErrorReporterProvider, (javax.inject.Provider) audioTrackNameResolverProvider));
            // Merges the video quality, subtitle and audio track providers with the source store
            // and emitter. The media source builder and the track removal handler take it.
            this.sourceTrackProvider = DoubleCheck.provider(SourceTrackProviderFactory.create(sourceIdProvider, (javax.inject.Provider) sourceStoreProvider, (javax.inject.Provider) videoQualityProvider, (javax.inject.Provider) subtitleTrackProvider, (Provider) audioTrackProvider, eventEmitterProvider));
            // Shared within this source by the buffered range tracker, the manifest data source
            // provider and SourceBundle.
            this.dataSourceFactoryProvider = DoubleCheck.provider(DataSourceFactoryProviderFactory.create(playerComponent.contextHolderProvider));
            this.bufferedRangeTrackerProvider = DoubleCheck.provider(BufferedRangeTrackerFactory.create(sourceIdProvider, (javax.inject.Provider) sourceStoreProvider, (Provider) dataSourceFactoryProvider));
            // The buffer controller takes the player's dependency creator, scope and
            // ExoPlayerWrapper, and this source's buffered range tracker.
            this.sourceBufferControllerProvider = DoubleCheck.provider(SourceBufferControllerFactory.create(sourceIdProvider, (javax.inject.Provider) sourceStoreProvider, playerComponent.scopeProvider, (javax.inject.Provider) bufferedRangeTrackerProvider, playerComponent.exoPlayerProvider, eventEmitterProvider, playerComponent.dependencyCreatorProvider));
            this.audioTrackSelectionTrackerProvider = DoubleCheck.provider(AudioTrackSelectionTrackerFactory.create(sourceIdProvider, (javax.inject.Provider) sourceStoreProvider, (javax.inject.Provider) audioTrackNameResolverProvider));
            // Sits on top of the holder, track provider, buffer controller and audio selection
            // tracker, plus the player's track selector. The media source loader and SourceBundle
            // both take it.
            this.mediaSourceBuilderProvider = DoubleCheck.provider(MediaSourceBuilderFactory.create(sourceIdProvider, playerComponent.scopeProvider, (javax.inject.Provider) sourceStoreProvider, playerComponent.exoPlayerProvider, (javax.inject.Provider) sourceHolderProvider, (javax.inject.Provider) sourceTrackProvider, (javax.inject.Provider) sourceBufferControllerProvider, (javax.inject.Provider) audioTrackSelectionTrackerProvider, playerComponent.playerTrackSelectorProvider, eventEmitterProvider));
            this.loaderSettingsProvider = DoubleCheck.provider(LoaderSettingsFactory.create());
            // The asset loader reads the player-wide AssetManager. The WebVTT thumbnail loader and
            // the sideloaded track loader both take it.
            this.assetLoaderProvider = DoubleCheck.provider(AssetLoaderFactory.create(playerComponent.assetManagerProvider, playerComponent.scopeProvider));
            this.webvttParserProvider = DoubleCheck.provider(WebvttParserFactory.create());
            // The WebVTT chain: the parser, then the cue parser built on it, then the thumbnail
            // loader that uses the asset loader, the cue parser and the error reporter.
            this.webvttCueParserProvider = DoubleCheck.provider(WebvttCueParserFactory.create(webvttParserProvider));
            this.webvttThumbnailLoaderProvider = DoubleCheck.provider(WebvttThumbnailLoaderFactory.create((javax.inject.Provider) assetLoaderProvider, (Provider) webvttCueParserProvider, (javax.inject.Provider) sourceErrorReporterProvider));
            // The sideloaded track loader takes the playlist's ResourceCache, so sideloaded tracks
            // of different sources in one playlist go through one cache.
            this.sideloadedTrackLoaderProvider = DoubleCheck.provider(SideloadedTrackLoaderFactory.create(playerComponent.scopeProvider, (javax.inject.Provider) assetLoaderProvider, (javax.inject.Provider) sourceErrorReporterProvider, playlistComponent.resourceCacheProvider));
            // One BaseUrlExclusionList per source, passed both to the base URL selector and to the
            // manifest data source provider, so both work with the same exclusion list instance.
            this.baseUrlExclusionListProvider = DoubleCheck.provider(BaseUrlExclusionListFactory.create());
            this.baseUrlSelectorProvider = DoubleCheck.provider(BaseUrlSelectorFactory.create(baseUrlExclusionListProvider));
            // The resource loader takes fifteen providers from all three scopes, including the
            // WebVTT thumbnail loader, the sideloaded track loader, the external loader and the
            // base URL selector. All of them are assigned before this line.
            this.sourceResourceLoaderProvider = DoubleCheck.provider(SourceResourceLoaderFactory.create(sourceIdProvider, playerComponent.scopeProvider, (javax.inject.Provider) sourceStoreProvider, eventEmitterProvider, playlistComponent.playbackSourceProvider, playerComponent.playerConfigProvider, playerComponent.exoPlayerProvider, playerComponent.displaySizeProvider, (javax.inject.Provider) sourceErrorReporterProvider, (javax.inject.Provider) loaderSettingsProvider, webvttThumbnailLoaderProvider, sideloadedTrackLoaderProvider, playlistComponent.externalResourceLoaderProvider, playlistComponent.resourceCacheProvider, (javax.inject.Provider) baseUrlSelectorProvider));
            // Three separate cue schedulers, one per cue kind. The dispatcher receives all three,
            // while each cue handler further down receives only its own scheduler.
            this.timelineCueSchedulerProvider = DoubleCheck.provider(TimelineCueSchedulerFactory.create());
            this.thumbnailCueSchedulerProvider = DoubleCheck.provider(ThumbnailCueSchedulerFactory.create());
            this.metadataCueSchedulerProvider = DoubleCheck.provider(MetadataCueSchedulerFactory.create());
            this.cueDispatcherProvider = DoubleCheck.provider(CueDispatcherFactory.create(timelineCueSchedulerProvider, thumbnailCueSchedulerProvider, (Provider) metadataCueSchedulerProvider));
            // The data source provider uses the player-wide bandwidth meter, the same cached one
            // the ExoPlayerWrapper received.
            this.dataSourceProvider = DoubleCheck.provider(DataSourceProviderFactory.create(playerComponent.contextProvider, playerComponent.contextHolderProvider, playerComponent.bandwidthMeterProvider));
            // Wrapped just before the manifest data source provider, its first consumer;
            // SourceBundle takes it as well.
            this.sourceLiveConfigProvider = InstanceFactory.create(sourceLiveConfigArg);
            // Combines the player's clock offset with this source's live config, data source
            // factory, exclusion list and combined emitter.
            this.manifestDataSourceProvider = DoubleCheck.provider(ManifestDataSourceProviderFactory.create(playerComponent.contextHolderProvider, sourceLiveConfigProvider, playerComponent.clockOffsetProvider, dataSourceFactoryProvider, baseUrlExclusionListProvider, eventEmitterProvider));
            this.dataSourceErrorHandlerProvider = DoubleCheck.provider(DataSourceErrorHandlerFactory.create((javax.inject.Provider) sourceErrorReporterProvider, playerComponent.exoPlayerProvider));
            this.trackSelectionListenerProvider = DoubleCheck.provider(TrackSelectionListenerFactory.create(sourceIdProvider, (javax.inject.Provider) sourceStoreProvider, eventEmitterProvider));
            // Takes ten providers: the player's config and Handler, the playlist's playback
            // source, and this source's builder, both data source providers, the error handler,
            // the selection listener and the store.
            this.mediaSourceLoaderProvider = DoubleCheck.provider(MediaSourceLoaderFactory.create(sourceIdProvider, playerComponent.playerConfigProvider, playerComponent.handlerProvider, playlistComponent.playbackSourceProvider, (javax.inject.Provider) mediaSourceBuilderProvider, (javax.inject.Provider) dataSourceProvider, (javax.inject.Provider) manifestDataSourceProvider, (javax.inject.Provider) dataSourceErrorHandlerProvider, trackSelectionListenerProvider, (javax.inject.Provider) sourceStoreProvider));
            this.videoQualityEventHandlerProvider = DoubleCheck.provider(VideoQualityEventHandlerFactory.create(playerComponent.scopeProvider, (javax.inject.Provider) sourceStoreProvider, eventEmitterProvider));
            this.metadataCueHandlerProvider = DoubleCheck.provider(MetadataCueHandlerFactory.create(playerComponent.scopeProvider, sourceIdProvider, (javax.inject.Provider) sourceStoreProvider, eventEmitterProvider, playerComponent.exoPlayerProvider, metadataCueSchedulerProvider));
            this.timelineCueHandlerProvider = DoubleCheck.provider(TimelineCueHandlerFactory.create(sourceIdProvider, playerComponent.scopeProvider, (javax.inject.Provider) sourceStoreProvider, eventEmitterProvider, playerComponent.exoPlayerProvider, timelineCueSchedulerProvider));
            // Built over the playlist's ResourceCache, so the thumbnail caches of all sources in
            // one playlist rest on one shared cache.
            this.thumbnailCacheProvider = DoubleCheck.provider(ThumbnailCacheFactory.create(playlistComponent.resourceCacheProvider));
            this.thumbnailParserProvider = DoubleCheck.provider(ThumbnailParserFactory.create());
            // The thumbnail loader needs the cache and the parser from the two lines above. The
            // thumbnail cue handler then takes it along with the thumbnail scheduler.
            this.thumbnailLoaderProvider = DoubleCheck.provider(ThumbnailLoaderFactory.create((javax.inject.Provider) thumbnailCacheProvider, (Provider) thumbnailParserProvider));
            this.thumbnailCueHandlerProvider = DoubleCheck.provider(ThumbnailCueHandlerFactory.create(sourceIdProvider, playerComponent.scopeProvider, (javax.inject.Provider) sourceStoreProvider, eventEmitterProvider, playerComponent.exoPlayerProvider, thumbnailCueSchedulerProvider, (javax.inject.Provider) thumbnailLoaderProvider, (javax.inject.Provider) sourceErrorReporterProvider));
            this.sourceTimeTrackerProvider = DoubleCheck.provider(SourceTimeTrackerFactory.create(sourceIdProvider, (javax.inject.Provider) sourceStoreProvider, eventEmitterProvider, playerComponent.exoPlayerProvider));
            this.sourceMetadataServiceProvider = DoubleCheck.provider(SourceMetadataServiceFactory.create(sourceIdProvider, playerComponent.scopeProvider, (javax.inject.Provider) sourceStoreProvider, eventEmitterProvider, playerComponent.exoPlayerProvider));
            // The refresher reaches into the playlist scope for its store, playback source and
            // playlist metadata service, and also takes this source's combined emitter.
            this.mediaSourceRefresherProvider = DoubleCheck.provider(MediaSourceRefresherFactory.create(sourceIdProvider, playerComponent.playerConfigProvider, playlistComponent.playlistStoreProvider, playlistComponent.playbackSourceProvider, playlistComponent.playlistMetadataServiceProvider, eventEmitterProvider));
            // The holder binds this source to the player's single load control. The settings API
            // then wraps the holder together with the source store.
            this.bufferSettingsHolderProvider = DoubleCheck.provider(BufferSettingsHolderFactory.create(sourceIdProvider, (javax.inject.Provider) sourceStoreProvider, playerComponent.loadControlProvider));
            this.bufferSettingsApiProvider = DoubleCheck.provider(BufferSettingsApiFactory.create((javax.inject.Provider) sourceStoreProvider, (Provider) bufferSettingsHolderProvider));
            this.trackDefaultsResolverProvider = DoubleCheck.provider(TrackDefaultsResolverFactory.create(sourceIdProvider, (javax.inject.Provider) sourceStoreProvider));
            this.trackRemovalHandlerProvider = DoubleCheck.provider(TrackRemovalHandlerFactory.create(sourceIdProvider, (javax.inject.Provider) sourceStoreProvider, (javax.inject.Provider) sourceTrackProvider, playerComponent.exoPlayerProvider));
            // The video, subtitle and audio state syncs each take the player's single track
            // selector, so every source's syncs get the same instance.
            this.videoQualityStateSyncProvider = DoubleCheck.provider(VideoQualityStateSyncFactory.create((javax.inject.Provider) sourceStoreProvider, eventEmitterProvider, playerComponent.playerTrackSelectorProvider, playerComponent.scopeProvider));
            this.subtitleTrackEventHandlerProvider = DoubleCheck.provider(SubtitleTrackEventHandlerFactory.create(playerComponent.scopeProvider, (javax.inject.Provider) sourceStoreProvider, eventEmitterProvider));
            this.subtitleTrackStateSyncProvider = DoubleCheck.provider(SubtitleTrackStateSyncFactory.create((javax.inject.Provider) sourceStoreProvider, eventEmitterProvider, playerComponent.playerTrackSelectorProvider, playerComponent.scopeProvider));
            // The subtitle track remover and the audio quality remover take only the id, the
            // source store and the player's scope.
            this.subtitleTrackRemoverProvider = DoubleCheck.provider(SubtitleTrackRemoverFactory.create(sourceIdProvider, (javax.inject.Provider) sourceStoreProvider, playerComponent.scopeProvider));
            this.audioTrackEventHandlerProvider = DoubleCheck.provider(AudioTrackEventHandlerFactory.create(playerComponent.scopeProvider, (javax.inject.Provider) sourceStoreProvider, eventEmitterProvider));
            this.audioTrackChangeHandlerProvider = DoubleCheck.provider(AudioTrackChangeHandlerFactory.create(playerComponent.scopeProvider, (javax.inject.Provider) sourceStoreProvider, eventEmitterProvider));
            this.audioTrackStateSyncProvider = DoubleCheck.provider(AudioTrackStateSyncFactory.create((javax.inject.Provider) sourceStoreProvider, playerComponent.playerTrackSelectorProvider, playerComponent.scopeProvider));
            this.audioQualityRemoverProvider = DoubleCheck.provider(AudioQualityRemoverFactory.create(sourceIdProvider, (javax.inject.Provider) sourceStoreProvider, playerComponent.scopeProvider));
            // Takes the playlist's playback source and the player's ExoPlayerWrapper as well as
            // this source's store and emitter.
            this.trackAvailabilityHandlerProvider = DoubleCheck.provider(TrackAvailabilityHandlerFactory.create(sourceIdProvider, playerComponent.scopeProvider, playlistComponent.playbackSourceProvider, (javax.inject.Provider) sourceStoreProvider, eventEmitterProvider, playerComponent.exoPlayerProvider));
            // SourceBundle is this scope's root and takes thirty-two providers, which is why it is
            // assigned last. Its castTimelineProvider comes uncached from the playlist's
            // RendererModule.
            this.sourceBundleProvider = DoubleCheck.provider(SourceBundleFactory.create(playerComponent.exoPlayerProvider, (javax.inject.Provider) sourceStoreProvider, playlistComponent.castTimelineProvider, durationTrackerProvider, (javax.inject.Provider) mediaSourceBuilderProvider, (javax.inject.Provider) sourceResourceLoaderProvider, cueDispatcherProvider, (javax.inject.Provider) mediaSourceLoaderProvider, videoQualityEventHandlerProvider, metadataCueHandlerProvider, (javax.inject.Provider) timelineCueHandlerProvider, (javax.inject.Provider) thumbnailCueHandlerProvider, sourceTimeTrackerProvider, (javax.inject.Provider) sourceMetadataServiceProvider, (javax.inject.Provider) mediaSourceRefresherProvider, dataSourceFactoryProvider, (javax.inject.Provider) bufferSettingsApiProvider, trackSelectionListenerProvider, (javax.inject.Provider) trackDefaultsResolverProvider, trackRemovalHandlerProvider, videoQualityStateSyncProvider, subtitleTrackEventHandlerProvider, subtitleTrackStateSyncProvider, subtitleTrackRemoverProvider, (javax.inject.Provider) audioTrackNameResolverProvider, audioTrackEventHandlerProvider, audioTrackChangeHandlerProvider, audioTrackStateSyncProvider, audioQualityRemoverProvider, (javax.inject.Provider) sourceErrorReporterProvider, trackAvailabilityHandlerProvider, sourceLiveConfigProvider));
        }
    }
}
