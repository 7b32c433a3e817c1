/*
 * Wires the player's object graph as four linked component classes: a player-level root, playlist
 * components made from it, and source and ad-playback components made from a playlist component.
 * Each component keeps its dependencies as Provider fields filled once by its initialize method;
 * most are wrapped in Dagger's DoubleCheck, so an object is built on the first get() and reused
 * for the life of that component. Children hold their parents and pass the parents' Provider
 * fields into their own factories, so player-wide singletons such as the CacheManager and event
 * emitter are shared by every lower scope. Entry runs through newPlayerFactory,
 * getPlaylistFactory, getSourceFactory and the ad factory given to AdComponentBuilder.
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
import com.bitmovin.player.core.ads.AdLoader;
import com.bitmovin.player.core.adloader.AdLoaderFactory;
import com.bitmovin.player.core.admedia.AdMediaPlayer;
import com.bitmovin.player.core.admedia.AdMediaRegistry;
import com.bitmovin.player.core.admedia.AdMediaRegistryFactory;
import com.bitmovin.player.core.ads.AdComponentBuilder;
import com.bitmovin.player.core.ads.AdComponentBuilderFactory;
import com.bitmovin.player.core.ads.AdErrorReporter;
import com.bitmovin.player.core.ads.AdErrorReporterFactory;
import com.bitmovin.player.core.ads.AdEventHandler;
import com.bitmovin.player.core.ads.AdEventRelay;
import com.bitmovin.player.core.ads.AdEventRelayFactory;
import com.bitmovin.player.core.ads.AdPlaybackHandler;
import com.bitmovin.player.core.ads.AdPlayerRouter;
import com.bitmovin.player.core.ads.AdPlayerRouterFactory;
import com.bitmovin.player.core.ads.AdScheduleObserver;
import com.bitmovin.player.core.ads.AdScheduleObserverFactory;
import com.bitmovin.player.core.ads.AdScheduler;
import com.bitmovin.player.core.ads.AdSchedulerFactory;
import com.bitmovin.player.core.ads.AdTimelineHandler;
import com.bitmovin.player.core.ads.AdViewController;
import com.bitmovin.player.core.ads.AdViewGroupHolder;
import com.bitmovin.player.core.ads.InternalAdConfig;
import com.bitmovin.player.core.tracking.AdTracker;
import com.bitmovin.player.core.adtracking.AdTrackerFactory;
import com.bitmovin.player.core.advertising.AdPlaybackTracker;
import com.bitmovin.player.core.advertising.AdPlaybackTrackerFactory;
import com.bitmovin.player.core.advertising.AdPositionParser;
import com.bitmovin.player.core.advertising.AdPositionParserFactory;
import com.bitmovin.player.core.advertising.AdRequestHandler;
import com.bitmovin.player.core.advertising.AdRequestHandlerFactory;
import com.bitmovin.player.core.advertising.AdRequestQueue;
import com.bitmovin.player.core.advertising.AdRequestQueueFactory;
import com.bitmovin.player.core.advertising.AdvertisingPlayer;
import com.bitmovin.player.core.advertising.AdvertisingPlayerFactory;
import com.bitmovin.player.core.advertising.PlainEngine;
import com.bitmovin.player.core.ads3.PlainEngineFactory;
import com.bitmovin.player.core.audioquality.AudioQualityChangeNotifier;
import com.bitmovin.player.core.audioquality.AudioQualityChangeNotifierFactory;
import com.bitmovin.player.core.audioquality.AudioQualityEventRelay;
import com.bitmovin.player.core.audioquality.AudioQualityEventRelayFactory;
import com.bitmovin.player.core.audioquality.AudioQualityFilter;
import com.bitmovin.player.core.audioquality.AudioQualityFilterFactory;
import com.bitmovin.player.core.audioquality.AudioQualityParser;
import com.bitmovin.player.core.audioquality.AudioQualityParserFactory;
import com.bitmovin.player.core.audioquality.AudioQualitySelectionObserver;
import com.bitmovin.player.core.audioquality.AudioQualitySelectionObserverFactory;
import com.bitmovin.player.core.audioquality.CastAudioQualityHandler;
import com.bitmovin.player.core.audioquality.CastAudioQualityHandlerFactory;
import com.bitmovin.player.core.audio.AudioTrackController;
import com.bitmovin.player.core.audio.AudioTrackControllerFactory;
import com.bitmovin.player.core.audio.AudioTrackObserver;
import com.bitmovin.player.core.audio.AudioTrackObserverFactory;
import com.bitmovin.player.core.audio.AudioTrackParser;
import com.bitmovin.player.core.audio.AudioTrackParserFactory;
import com.bitmovin.player.core.audio.CastAudioTrackHandler;
import com.bitmovin.player.core.audio.CastAudioTrackHandlerFactory;
import com.bitmovin.player.core.buffer.BufferApi;
import com.bitmovin.player.core.buffer.BufferApiFactory;
import com.bitmovin.player.core.buffer.BufferConfiguration;
import com.bitmovin.player.core.buffer.BufferConfigurationFactory;
import com.bitmovin.player.core.buffer.BufferConfigurationObserver;
import com.bitmovin.player.core.buffer.BufferConfigurationObserverFactory;
import com.bitmovin.player.core.buffer.BufferLevelProvider;
import com.bitmovin.player.core.buffer.BufferLevelProviderFactory;
import com.bitmovin.player.core.buffer.BufferService;
import com.bitmovin.player.core.buffer.BufferServiceFactory;
import com.bitmovin.player.core.buffer.BufferTimeCalculator;
import com.bitmovin.player.core.buffer.BufferTimeCalculatorFactory;
import com.bitmovin.player.core.buffer.SourceBufferApi;
import com.bitmovin.player.core.buffer.SourceBufferObserver;
import com.bitmovin.player.core.buffer.SourceBufferObserverFactory;
import com.bitmovin.player.core.buffer.SourceFactory;
import com.bitmovin.player.core.cast.CastAvailabilityMonitor;
import com.bitmovin.player.core.cast.CastAvailabilityMonitorFactory;
import com.bitmovin.player.core.cast.CastEventDispatcher;
import com.bitmovin.player.core.cast.CastEventDispatcherFactory;
import com.bitmovin.player.core.cast.CastManager;
import com.bitmovin.player.core.cast.CastManagerFactory;
import com.bitmovin.player.core.cast.CastMessageHandler;
import com.bitmovin.player.core.cast.CastMessageHandlerFactory;
import com.bitmovin.player.core.cast.CastMessageSender;
import com.bitmovin.player.core.cast.CastMessageSenderFactory;
import com.bitmovin.player.core.cast.CastPlaybackSpeedHandler;
import com.bitmovin.player.core.cast.CastPlaybackSpeedHandlerFactory;
import com.bitmovin.player.core.cast.CastPlaybackSwitcher;
import com.bitmovin.player.core.cast.CastPlaybackSwitcherFactory;
import com.bitmovin.player.core.cast.CastPlayerAdapter;
import com.bitmovin.player.core.cast.CastPlayerAdapterFactory;
import com.bitmovin.player.core.cast.CastSessionHandler;
import com.bitmovin.player.core.cast.CastSessionHandlerFactory;
import com.bitmovin.player.core.chromecast.CastSessionListener;
import com.bitmovin.player.core.cast.CastSessionListenerFactory;
import com.bitmovin.player.core.cast.CastSessionObserver;
import com.bitmovin.player.core.cast.CastSessionObserverFactory;
import com.bitmovin.player.core.cast.CastVideoSurfaceObserver;
import com.bitmovin.player.core.cast.CastVideoSurfaceObserverFactory;
import com.bitmovin.player.core.cast.CastVolumeHandler;
import com.bitmovin.player.core.cast.CastVolumeHandlerFactory;
import com.bitmovin.player.core.cast.RemoteMediaClientHolder;
import com.bitmovin.player.core.cast.RemoteMediaClientHolderFactory;
import com.bitmovin.player.core.cue.CueStyler;
import com.bitmovin.player.core.cue.CueStylerFactory;
import com.bitmovin.player.core.dash3.ClockOffsetProvider;
import com.bitmovin.player.core.dash.ClockOffsetProviderFactory;
import com.bitmovin.player.core.dash.DashBaseUrlHandler;
import com.bitmovin.player.core.dash.DashBaseUrlHandlerFactory;
import com.bitmovin.player.core.device.DeviceCapabilityChecker;
import com.bitmovin.player.core.device.DeviceCapabilityCheckerFactory;
import com.bitmovin.player.core.device.DeviceCapabilityObserver;
import com.bitmovin.player.core.device.DeviceCapabilityObserverFactory;
import com.bitmovin.player.core.injection.DeviceClock;
import com.bitmovin.player.core.device.DeviceClockFactory;
import com.bitmovin.player.core.deficiency.NetworkComponentFactory;
import com.bitmovin.player.core.error.PlayerErrorReporter;
import com.bitmovin.player.core.error.SourceErrorReporter;
import com.bitmovin.player.core.error.SourceErrorReporterFactory;
import com.bitmovin.player.core.events.EventEmitter2;
import com.bitmovin.player.core.events.MainThreadDispatcherFactory;
import com.bitmovin.player.core.event.MainThreadEventQueue;
import com.bitmovin.player.core.event.MainThreadEventQueueFactory;
import com.bitmovin.player.core.event.SourceEventBridge;
import com.bitmovin.player.core.events.SourceEventEmitter;
import com.bitmovin.player.core.factory.cache.CacheFactory;
import com.bitmovin.player.core.exoplayer.CacheManager;
import com.bitmovin.player.core.factory.cache.CacheManagerFactory;
import com.bitmovin.player.core.factory.cache.ExoPlayerConfig;
import com.bitmovin.player.core.factory.cache.LoadControl;
import com.bitmovin.player.core.ima.ImaAdMediaLoader;
import com.bitmovin.player.core.ima.ImaAdMediaLoaderFactory;
import com.bitmovin.player.core.ima.ImaAdMediaSource;
import com.bitmovin.player.core.ima.ImaAdMediaSourceFactory;
import com.bitmovin.player.core.ima.ImaAdPlayer;
import com.bitmovin.player.core.ima.ImaAdPlayerFactory;
import com.bitmovin.player.core.ima.ImaPlaybackObserver;
import com.bitmovin.player.core.ima.ImaPlaybackObserverFactory;
import com.bitmovin.player.core.ima.ImaSettings;
import com.bitmovin.player.core.license.LicenseChecker;
import com.bitmovin.player.core.license.PlaybackSessionFactory;
import com.bitmovin.player.core.live.LiveErrorHandler;
import com.bitmovin.player.core.live.LiveErrorHandlerFactory;
import com.bitmovin.player.core.live.LiveService;
import com.bitmovin.player.core.live.LiveServiceFactory;
import com.bitmovin.player.core.live.LiveSettings;
import com.bitmovin.player.core.live.LiveSettingsFactory;
import com.bitmovin.player.core.live.LiveSynchronizer;
import com.bitmovin.player.core.live.LiveSynchronizerFactory;
import com.bitmovin.player.core.loading.LoadingObserver;
import com.bitmovin.player.core.loading.LoadingObserverFactory;
import com.bitmovin.player.core.loading.LoadingPolicy;
import com.bitmovin.player.core.loading.LoadingPolicyFactory;
import com.bitmovin.player.core.loading.LoadingService;
import com.bitmovin.player.core.loading.LoadingServiceFactory;
import com.bitmovin.player.core.loading.MediaSourceLoader;
import com.bitmovin.player.core.loading.MediaSourceLoaderFactory;
import com.bitmovin.player.core.manifest.ManifestEventRelay;
import com.bitmovin.player.core.manifest.ManifestEventRelayFactory;
import com.bitmovin.player.core.manifest.ManifestFilter;
import com.bitmovin.player.core.manifest.ManifestFilterFactory;
import com.bitmovin.player.core.manifest.ManifestParserSelector;
import com.bitmovin.player.core.manifest.ManifestParserSelectorFactory;
import com.bitmovin.player.core.manifest.ManifestProcessor;
import com.bitmovin.player.core.manifest.ManifestProcessorFactory;
import com.bitmovin.player.core.manifest.ManifestService;
import com.bitmovin.player.core.manifest.ManifestServiceFactory;
import com.bitmovin.player.core.manifest.ManifestTrackObserver;
import com.bitmovin.player.core.manifest.ManifestTrackObserverFactory;
import com.bitmovin.player.core.manifest.ManifestUpdateObserver;
import com.bitmovin.player.core.manifest.ManifestUpdateObserverFactory;
import com.bitmovin.player.core.manifest.TimelineObserver;
import com.bitmovin.player.core.manifest.TimelineObserverFactory;
import com.bitmovin.player.core.manifest.TrackIdGenerator;
import com.bitmovin.player.core.manifest.TrackIdGeneratorFactory;
import com.bitmovin.player.core.metadata.MetadataEmitter;
import com.bitmovin.player.core.metadata.MetadataEmitterFactory;
import com.bitmovin.player.core.metadata.MetadataEntry;
import com.bitmovin.player.core.metadata.MetadataParser;
import com.bitmovin.player.core.metadata.MetadataParserFactory;
import com.bitmovin.player.core.metadata.MetadataService;
import com.bitmovin.player.core.metadata.MetadataServiceFactory;
import com.bitmovin.player.core.modules.AdEventHandlerFactory;
import com.bitmovin.player.core.modules.AdMediaPlayerFactory;
import com.bitmovin.player.core.modules.AdPlaybackHandlerFactory;
import com.bitmovin.player.core.modules.AdTimelineHandlerFactory;
import com.bitmovin.player.core.modules.AdViewControllerFactory;
import com.bitmovin.player.core.modules.AdViewGroupHolderFactory;
import com.bitmovin.player.core.modules.AdViewGroupModule;
import com.bitmovin.player.core.modules.AndroidModule;
import com.bitmovin.player.core.modules.AssetManagerFactory;
import com.bitmovin.player.core.modules.BaseUrlExclusionListFactory;
import com.bitmovin.player.core.modules.CastContextFactory;
import com.bitmovin.player.core.modules.CastPlaybackControllerFactory;
import com.bitmovin.player.core.modules.EmitterMetadataStreamFactory;
import com.bitmovin.player.core.modules.HandlerFactory;
import com.bitmovin.player.core.modules.ImaSettingsFactory;
import com.bitmovin.player.core.modules.InternalAdConfigFactory;
import com.bitmovin.player.core.modules.LocalPlaybackControllerFactory;
import com.bitmovin.player.core.modules.LooperFactory;
import com.bitmovin.player.core.modules.MergedMetadataStreamFactory;
import com.bitmovin.player.core.modules.ParserMetadataStreamFactory;
import com.bitmovin.player.core.modules.PlayerSettingsStoreFactory;
import com.bitmovin.player.core.modules.PlaylistSettingsStoreFactory;
import com.bitmovin.player.core.modules.ScopeProviderFactory;
import com.bitmovin.player.core.modules.SecondaryPlayerFactory;
import com.bitmovin.player.core.modules.SharedPreferencesFactory;
import com.bitmovin.player.core.modules.SourceEventBridgeFactory;
import com.bitmovin.player.core.modules.ThumbnailMetadataStreamFactory;
import com.bitmovin.player.core.modules.VastClientFactory;
import com.bitmovin.player.core.modules.VrRendererFactory;
import com.bitmovin.player.core.modules.WebvttParserFactory;
import com.bitmovin.player.core.network.NetworkConfig;
import com.bitmovin.player.core.network.NetworkConfigFactory;
import com.bitmovin.player.core.injection.ContextFactory;
import com.bitmovin.player.core.injection.DisplaySizeProvider;
import com.bitmovin.player.core.analytics.ReadingPeriodRegistry;
import com.bitmovin.player.core.analytics.ReadingPeriodTrackerFactory;
import com.bitmovin.player.core.analytics.RendererPeriodAnalyticsCollector;
import com.bitmovin.player.core.analytics.TrackerHolderFactory;
import com.bitmovin.player.core.playback.CastPlaybackStateObserver;
import com.bitmovin.player.core.playback.CastPlaybackStateObserverFactory;
import com.bitmovin.player.core.playback.ExoPlayerStateObserver;
import com.bitmovin.player.core.playback.ExoPlayerStateObserverFactory;
import com.bitmovin.player.core.playback.PlaybackBufferObserver;
import com.bitmovin.player.core.playback.PlaybackBufferObserverFactory;
import com.bitmovin.player.core.playback.PlaybackEventObserver;
import com.bitmovin.player.core.playback.PlaybackEventObserverFactory;
import com.bitmovin.player.core.playback.PlaybackEventRelay;
import com.bitmovin.player.core.playback.PlaybackEventRelayFactory;
import com.bitmovin.player.core.playback.PlaybackFinishedHandler;
import com.bitmovin.player.core.playback.PlaybackFinishedHandlerFactory;
import com.bitmovin.player.core.cast.PlaybackService;
import com.bitmovin.player.core.playback.PlaybackServiceFactory;
import com.bitmovin.player.core.playback.PlaybackStateReader;
import com.bitmovin.player.core.playback.PlaybackStateReaderFactory;
import com.bitmovin.player.core.playback.PlaybackTimeTracker;
import com.bitmovin.player.core.playback.PlaybackTimeTrackerFactory;
import com.bitmovin.player.core.playback.PlaybackTransitionHandler;
import com.bitmovin.player.core.playback.PlaybackTransitionHandlerFactory;
import com.bitmovin.player.core.playback.PlaybackTransitionService;
import com.bitmovin.player.core.playback.PlaybackTransitionServiceFactory;
import com.bitmovin.player.core.playback.RemotePlaybackTimeTracker;
import com.bitmovin.player.core.playback.RemotePlaybackTimeTrackerFactory;
import com.bitmovin.player.core.playback.SourcePlaybackObserver;
import com.bitmovin.player.core.playback.SourcePlaybackObserverFactory;
import com.bitmovin.player.core.player.PlayerFactory2;
import com.bitmovin.player.core.player.PlayerImpl;
import com.bitmovin.player.core.player.SecondaryPlayer;
import com.bitmovin.player.core.source.ActiveSourceTracker;
import com.bitmovin.player.core.source.ActiveSourceTrackerFactory;
import com.bitmovin.player.core.source.CastPlayback;
import com.bitmovin.player.core.source.CastPlaybackFactory;
import com.bitmovin.player.core.source.CastSourceController;
import com.bitmovin.player.core.source.CastSourceControllerFactory;
import com.bitmovin.player.core.cast.LicenseKeyHolder;
import com.bitmovin.player.core.source.LocalPlayback;
import com.bitmovin.player.core.source.LocalPlaybackFactory;
import com.bitmovin.player.core.cast.LocalPlayer;
import com.bitmovin.player.core.source.LocalPlayerFactory;
import com.bitmovin.player.core.source.MediaSourceBuilder;
import com.bitmovin.player.core.source.MediaSourceBuilderFactory;
import com.bitmovin.player.core.cast.PlaybackApi;
import com.bitmovin.player.core.source.PlaybackController;
import com.bitmovin.player.core.source.PlayerContextHolder;
import com.bitmovin.player.core.source.PlayerContextHolderFactory;
import com.bitmovin.player.core.source.PlayerStateTracker;
import com.bitmovin.player.core.source.PlayerStateTrackerFactory;
import com.bitmovin.player.core.source.PlaylistApi;
import com.bitmovin.player.core.source.PlaylistController;
import com.bitmovin.player.core.source.PlaylistControllerFactory;
import com.bitmovin.player.core.source.PlaylistService;
import com.bitmovin.player.core.source.PlaylistServiceFactory;
import com.bitmovin.player.core.source.ScopeHolder;
import com.bitmovin.player.core.source.ScopeHolderFactory;
import com.bitmovin.player.core.cast.ScopedFactory;
import com.bitmovin.player.core.source.SourceController;
import com.bitmovin.player.core.source.SourceControllerFactory;
import com.bitmovin.player.core.source.SourceErrorHandler;
import com.bitmovin.player.core.source.SourceErrorHandlerFactory;
import com.bitmovin.player.core.source.SourceEventRelay;
import com.bitmovin.player.core.source.SourceEventRelayFactory;
import com.bitmovin.player.core.source.SourceLifecycle;
import com.bitmovin.player.core.source.SourceLifecycleFactory;
import com.bitmovin.player.core.cast.SourceRegistry;
import com.bitmovin.player.core.source.SourceRegistryFactory;
import com.bitmovin.player.core.source.SourceSeekHandler;
import com.bitmovin.player.core.source.SourceSeekHandlerFactory;
import com.bitmovin.player.core.cast.VolumeController;
import com.bitmovin.player.core.sourcestate.InMemoryStateRegistry;
import com.bitmovin.player.core.store.InMemoryStateRegistryFactory;
import com.bitmovin.player.core.sourcestate.PlayerSettingsStore;
import com.bitmovin.player.core.sourcestate.PlayerStore;
import com.bitmovin.player.core.store.PlayerStoreFactory;
import com.bitmovin.player.core.store.PlaylistSettingsStore;
import com.bitmovin.player.core.store.PlaylistStore;
import com.bitmovin.player.core.store.PlaylistStoreFactory;
import com.bitmovin.player.core.store.SourceSettingsStore;
import com.bitmovin.player.core.store.SourceSettingsStoreFactory;
import com.bitmovin.player.core.sourcestate.SourceStore;
import com.bitmovin.player.core.store.SourceStoreFactory;
import com.bitmovin.player.core.subtitle.SubtitleFontLoader;
import com.bitmovin.player.core.subtitle.SubtitleFontLoaderFactory;
import com.bitmovin.player.core.subtitle.SubtitleFormatRegistry;
import com.bitmovin.player.core.subtitle.SubtitleFormatRegistryFactory;
import com.bitmovin.player.core.subtitle.SubtitleService;
import com.bitmovin.player.core.subtitle.SubtitleServiceFactory;
import com.bitmovin.player.core.subtitle.SubtitleStyleRegistry;
import com.bitmovin.player.core.subtitle.SubtitleStyleRegistryFactory;
import com.bitmovin.player.core.surface.SurfaceController;
import com.bitmovin.player.core.surface.SurfaceControllerFactory;
import com.bitmovin.player.core.surface.SurfaceManager;
import com.bitmovin.player.core.surface.SurfaceManagerFactory;
import com.bitmovin.player.core.surface.SurfaceService;
import com.bitmovin.player.core.surface.SurfaceServiceFactory;
import com.bitmovin.player.core.timing.SynchronizationTimer;
import com.bitmovin.player.core.timing.SynchronizationTimerFactory;
import com.bitmovin.player.core.sync.TimeSource;
import com.bitmovin.player.core.timing.TimeSourceFactory;
import com.bitmovin.player.core.telemetry.UsageReporter;
import com.bitmovin.player.core.telemetry.UsageReporterFactory;
import com.bitmovin.player.core.thumbnail.ThumbnailLoader;
import com.bitmovin.player.core.thumbnail.ThumbnailLoaderFactory;
import com.bitmovin.player.core.thumbnail.ThumbnailParser;
import com.bitmovin.player.core.thumbnail.ThumbnailParserFactory;
import com.bitmovin.player.core.thumbnail.ThumbnailRepository;
import com.bitmovin.player.core.thumbnail.ThumbnailRepositoryFactory;
import com.bitmovin.player.core.thumbnail.ThumbnailService;
import com.bitmovin.player.core.thumbnail.ThumbnailServiceFactory;
import com.bitmovin.player.core.time.TimeRangeService;
import com.bitmovin.player.core.time.TimeRangeServiceFactory;
import com.bitmovin.player.core.latency.TimeService;
import com.bitmovin.player.core.time.TimeServiceFactory;
import com.bitmovin.player.core.tracks.PlayerAdaptiveFactoryProvider;
import com.bitmovin.player.core.tracks.PlayerTrackSelectorProvider;
import com.bitmovin.player.core.trackselection.TrackSelectionObserver;
import com.bitmovin.player.core.trackselection.TrackSelectionObserverFactory;
import com.bitmovin.player.core.trackselection.TrackSelector;
import com.bitmovin.player.core.trackselection.adaptive.TrackSelectorProvider;
import com.bitmovin.player.core.ttml.TtmlSubtitleLoader;
import com.bitmovin.player.core.ttml.TtmlSubtitleLoaderFactory;
import com.bitmovin.player.core.util.DeviceInformation;
import com.bitmovin.player.core.util.DeviceInformationFactory;
import com.bitmovin.player.core.util.ElapsedTimeClock;
import com.bitmovin.player.core.util.ElapsedTimeClockFactory;
import com.bitmovin.player.core.util.MergedStream;
import com.bitmovin.player.core.util.PlayServicesChecker;
import com.bitmovin.player.core.util.PlayServicesCheckerFactory;
import com.bitmovin.player.core.util.Stream;
import com.bitmovin.player.core.util.TextResourceLoader;
import com.bitmovin.player.core.util.TextResourceLoaderFactory;
import com.bitmovin.player.core.vast.VastSettings;
import com.bitmovin.player.core.vast.VastSettingsFactory;
import com.bitmovin.player.core.video.CastVideoTrackHandler;
import com.bitmovin.player.core.video.CastVideoTrackHandlerFactory;
import com.bitmovin.player.core.video.VideoRenderingObserver;
import com.bitmovin.player.core.video.VideoRenderingObserverFactory;
import com.bitmovin.player.core.video.VideoTrackController;
import com.bitmovin.player.core.video.VideoTrackControllerFactory;
import com.bitmovin.player.core.video.VideoTrackEventRelay;
import com.bitmovin.player.core.video.VideoTrackEventRelayFactory;
import com.bitmovin.player.core.video.VideoTrackParser;
import com.bitmovin.player.core.video.VideoTrackParserFactory;
import com.bitmovin.player.core.video.VideoTrackSelectionObserver;
import com.bitmovin.player.core.video.VideoTrackSelectionObserverFactory;
import com.bitmovin.player.core.videoquality.CastVideoQualityHandler;
import com.bitmovin.player.core.videoquality.CastVideoQualityHandlerFactory;
import com.bitmovin.player.core.videoquality.VideoQualityEventRelay;
import com.bitmovin.player.core.videoquality.VideoQualityEventRelayFactory;
import com.bitmovin.player.core.videoquality.VideoQualityObserver;
import com.bitmovin.player.core.videoquality.VideoQualityObserverFactory;
import com.bitmovin.player.core.videoquality.VideoQualityParser;
import com.bitmovin.player.core.videoquality.VideoQualityParserFactory;
import com.bitmovin.player.core.videoquality.VideoQualitySelectionObserver;
import com.bitmovin.player.core.videoquality.VideoQualitySelectionObserverFactory;
import com.bitmovin.player.core.videoquality.VideoQualityService;
import com.bitmovin.player.core.videoquality.VideoQualityServiceFactory;
import com.bitmovin.player.core.videoquality.VideoQualityTracker;
import com.bitmovin.player.core.videoquality.VideoQualityTrackerFactory;
import com.bitmovin.player.core.vr.VrRenderingService;
import com.bitmovin.player.core.vr.VrRenderingServiceFactory;
import com.bitmovin.player.core.vr.VrService;
import com.bitmovin.player.core.vr.VrServiceFactory;
import com.bitmovin.player.core.vr.VrSourceService;
import com.bitmovin.player.core.vr.VrSourceServiceFactory;
import com.bitmovin.player.core.vr.VrViewingDirectionStore;
import com.bitmovin.player.core.vr.VrViewingDirectionStoreFactory;
import com.bitmovin.player.core.webvtt.WebvttDecoder;
import com.bitmovin.player.core.webvtt.WebvttDecoderFactory;
import com.bitmovin.player.core.webvtt.WebvttSubtitleLoader;
import com.bitmovin.player.core.webvtt.WebvttSubtitleLoaderFactory;
import com.bitmovin.vastclient.internal.VastClient;
import com.google.android.gms.cast.framework.CastContext;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

// Dagger component implementations for the player, playlist, source and ad scopes.
public final class PlayerComponents2 {
  /**
   * Each call returns a fresh PlayerFactory; it holds no state, so all graph state lives in the
   * PlayerComponent that create2 later builds.
   */
  public static PlayerComponent2.Factory2 newPlayerFactory() {
    return new PlayerFactory();
  }

  /**
   * Stateless entry factory: create2 validates the four runtime values and builds one root
   * component around them with new module instances, so each root gets its own DoubleCheck caches
   * and its own module objects.
   */
  private static final class PlayerFactory implements PlayerComponent2.Factory2 {
    @Override
    public PlayerComponent2 create2(
        Context context,
        PlayerConfig playerConfig,
        LicenseKeyHolder licenseKeyHolder,
        ExoPlayerConfig exoPlayerConfig) {
      // Preconditions.checkNotNull throws NullPointerException right here, so a null argument
      // fails when the component is created instead of surfacing later on the first get() of a
      // provider that depends on it.
      Preconditions.checkNotNull(context);
      Preconditions.checkNotNull(playerConfig);
      Preconditions.checkNotNull(licenseKeyHolder);
      Preconditions.checkNotNull(exoPlayerConfig);
      // AndroidModule and AdViewGroupModule are created per component and passed to initialize,
      // where the Looper, Handler, SharedPreferences, AssetManager and AdViewGroupHolder factories
      // take them as their module argument.
      return new PlayerComponent(
          new AndroidModule(),
          new AdViewGroupModule(),
          context,
          playerConfig,
          licenseKeyHolder,
          exoPlayerConfig);
    }
  }

  /**
   * Root scope: holds the player-scoped providers that every playlist, source and ad-playback
   * component reads directly through its playerComponent reference. Constructing it instantiates
   * no player objects; getPlayer triggers the first real construction, pulling PlayerImpl and its
   * dependencies through the cached providers.
   */
  private static final class PlayerComponent implements PlayerComponent2 {
    /**
     * Self-reference handed to each PlaylistComponentFactory so child components can read this
     * component's provider fields without getters, which works because every component class is
     * nested in the same outer class.
     */
    private final PlayerComponent playerComponent = this;

    /**
     * Provider fields are non-final because initialize, not the constructor body, assigns them;
     * each is set exactly once during construction and only read afterwards, by this class and by
     * child components.
     */
    private Provider<PlayerConfig> playerConfigProvider;

    private Provider<Context> contextProvider;

    private Provider<Looper> looperProvider;

    private Provider<Handler> handlerProvider;

    /**
     * One emitter per player, built from the shared Handler; it is passed to services in every
     * scope and is the player-side half of each source's SourceEventBridge.
     */
    private Provider<EventEmitter2> eventEmitterProvider;

    private Provider<InMemoryStateRegistry> inMemoryStateRegistryProvider;

    private Provider<PlayerSettingsStore> playerSettingsStoreProvider;

    private Provider<PlayerStore> playerStoreProvider;

    private Provider<PlayerContextHolder> playerContextHolderProvider;

    private Provider<PlayerErrorReporter> playerErrorReporterProvider;

    /**
     * This single cached ScopeProvider is passed to services in all four component kinds, and the
     * ScopeHolder built from it goes to the LicenseChecker and each playlist's UsageReporter.
     */
    private Provider<ScopeProvider> scopeProvider;

    private Provider<LicenseKeyHolder> licenseKeyHolderProvider;

    private Provider<ScopeHolder> scopeHolderProvider;

    private Provider<LicenseChecker> licenseCheckerProvider;

    private Provider<SourceBufferApi> sourceBufferApiProvider;

    /**
     * Two selector providers coexist: this one is built from the PlayerConfig alone, and
     * trackSelectorProvider2 is built from the Context plus this one; the video and audio track
     * controllers in each playlist receive both.
     */
    private Provider<TrackSelectorProvider> trackSelectorProvider;

    private Provider<TrackSelector> trackSelectorProvider2;

    private Provider<LoadControl> loadControlProvider;

    private Provider<ReadingPeriodRegistry> readingPeriodRegistryProvider;

    private Provider<RendererPeriodAnalyticsCollector> rendererPeriodAnalyticsCollectorProvider;

    private Provider<NetworkConfig> networkConfigProvider;

    private Provider<ExoPlayerConfig> exoPlayerConfigProvider;

    /**
     * CacheManager is the most widely shared player-scoped object: playlist and source components
     * pass this same provider to many of their factories, so all of them work with the one
     * instance cached per player.
     */
    private Provider<CacheManager> cacheManagerProvider;

    private Provider<TimeSource> timeSourceProvider;

    private Provider<SynchronizationTimer> synchronizationTimerProvider;

    private Provider<VolumeController> volumeControllerProvider;

    private Provider<DeviceClock> deviceClockProvider;

    private Provider<DisplaySizeProvider> displaySizeProvider;

    private Provider<VrRenderer> vrRendererProvider;

    private Provider<VrRenderingService> vrRenderingServiceProvider;

    private Provider<VrService> vrServiceProvider;

    private Provider<SurfaceService> surfaceServiceProvider;

    private Provider<TimeService> timeServiceProvider;

    private Provider<AdViewGroupHolder> adViewGroupHolderProvider;

    private Provider<PlayServicesChecker> playServicesCheckerProvider;

    private Provider<CastContext> castContextProvider;

    private Provider<CastManager> castManagerProvider;

    private Provider<CastEventDispatcher> castEventDispatcherProvider;

    /**
     * Shares the root Handler with the emitter and cast dispatcher; the cast message handler here
     * and each playlist's cast message sender and playback switcher receive this provider.
     */
    private Provider<MainThreadEventQueue> mainThreadEventQueueProvider;

    private Provider<CastMessageHandler> castMessageHandlerProvider;

    private Provider<CastSessionListener> castSessionListenerProvider;

    /**
     * Caches the single PlayerImpl returned by getPlayer; its dependency list is the widest use of
     * this component's providers, covering stores, license, cast, VR, surface and time services.
     */
    private Provider<PlayerImpl> playerProvider;

    private Provider<ElapsedTimeClock> elapsedTimeClockProvider;

    private Provider<DeviceInformation> deviceInformationProvider;

    private Provider<SharedPreferences> sharedPreferencesProvider;

    private Provider<PlainEngine> plainEngineProvider;

    private Provider<AssetManager> assetManagerProvider;

    private Provider<ClockOffsetProvider> clockOffsetProvider;

    /**
     * Delegates straight to initialize; because the constructor returns only after every field is
     * assigned, a child component created through getPlaylistFactory always sees fully populated
     * parent providers.
     */
    private PlayerComponent(
        AndroidModule androidModuleParam,
        AdViewGroupModule adViewGroupModuleParam,
        Context contextParam,
        PlayerConfig playerConfigParam,
        LicenseKeyHolder licenseKeyHolderParam,
        ExoPlayerConfig exoPlayerConfigParam) {

      initialize(
          androidModuleParam,
          adViewGroupModuleParam,
          contextParam,
          playerConfigParam,
          licenseKeyHolderParam,
          exoPlayerConfigParam);
    }

    /**
     * Assigns providers in dependency order: each factory receives Provider fields assigned on
     * earlier lines, because a field read before its assignment is still null and the factory
     * would keep that null. No get() is called here, so only provider wrappers are created; for
     * example, moving the synchronizationTimerProvider assignment below clockOffsetProvider would
     * hand ClockOffsetProviderFactory a null provider.
     */
    private void initialize(
        final AndroidModule androidModuleParam,
        final AdViewGroupModule adViewGroupModuleParam,
        final Context contextParam,
        final PlayerConfig playerConfigParam,
        final LicenseKeyHolder licenseKeyHolderParam,
        final ExoPlayerConfig exoPlayerConfigParam) {

      // Runtime values enter the graph through InstanceFactory, which returns the same object on
      // every get() with no caching wrapper needed.
      this.playerConfigProvider = InstanceFactory.create(playerConfigParam);
      this.contextProvider = InstanceFactory.create(contextParam);
      // Looper, Handler and EventEmitter2 form a chain: the Looper comes from the Context, the
      // Handler from that Looper, and the emitter from that Handler, so every consumer of
      // eventEmitterProvider shares one emitter tied to one Handler.
      this.looperProvider = DoubleCheck.provider(LooperFactory.create(androidModuleParam, contextProvider));
      this.handlerProvider = DoubleCheck.provider(HandlerFactory.create(androidModuleParam, looperProvider));
      this.eventEmitterProvider = DoubleCheck.provider(MainThreadDispatcherFactory.create(handlerProvider));
      // Player state is layered: an InMemoryStateRegistry plus a PlayerSettingsStore derived from
      // PlayerConfig feed the PlayerStore; each PlaylistStore and SourceStore later stacks on top
      // of this PlayerStore the same way.
      this.inMemoryStateRegistryProvider = DoubleCheck.provider(InMemoryStateRegistryFactory.create());
      this.playerSettingsStoreProvider = DoubleCheck.provider(PlayerSettingsStoreFactory.create(playerConfigProvider));
      this.playerStoreProvider = DoubleCheck.provider(PlayerStoreFactory.create(inMemoryStateRegistryProvider, playerSettingsStoreProvider));
      this.playerContextHolderProvider = DoubleCheck.provider(PlayerContextHolderFactory.create(contextProvider, playerConfigProvider));
      // The PlayerErrorReporter binding is produced by NetworkComponentFactory from the Context
      // and emitter; it goes to PlayerImpl, the LicenseChecker and each playlist's
      // SourceErrorHandler.
      this.playerErrorReporterProvider = DoubleCheck.provider(NetworkComponentFactory.create(contextProvider, eventEmitterProvider));
      this.scopeProvider = DoubleCheck.provider(ScopeProviderFactory.instance());
      this.licenseKeyHolderProvider = InstanceFactory.create(licenseKeyHolderParam);
      this.scopeHolderProvider = DoubleCheck.provider(ScopeHolderFactory.create(scopeProvider));
      // The LicenseChecker binding, produced by PlaybackSessionFactory, combines six earlier
      // providers, including the runtime LicenseKeyHolder and the ScopeHolder built from the same
      // ScopeProvider, so all six must already be assigned.
      this.licenseCheckerProvider = DoubleCheck.provider(PlaybackSessionFactory.create(scopeProvider, eventEmitterProvider, licenseKeyHolderProvider, playerContextHolderProvider, playerErrorReporterProvider, scopeHolderProvider));
      // SourceBufferApi is player-scoped and built from the PlayerStore; each playlist's BufferApi
      // wraps it together with that playlist's SourceRegistry.
      this.sourceBufferApiProvider = DoubleCheck.provider(SourceFactory.create(playerStoreProvider));
      this.trackSelectorProvider = DoubleCheck.provider(PlayerAdaptiveFactoryProvider.create(playerConfigProvider));
      this.trackSelectorProvider2 = DoubleCheck.provider(PlayerTrackSelectorProvider.create(contextProvider, trackSelectorProvider));
      // LoadControl comes from a shared factory instance and is cached here once per player;
      // CacheManager, each playlist's BufferConfigurationObserver and each source's
      // BufferConfiguration all receive this same provider.
      this.loadControlProvider = DoubleCheck.provider(CacheFactory.getInstance());
      // The ReadingPeriodRegistry is cached separately and then fed into
      // RendererPeriodAnalyticsCollector, which in turn is one of CacheManager's inputs, so both
      // sides see the same registry instance.
      this.readingPeriodRegistryProvider = DoubleCheck.provider(TrackerHolderFactory.getInstance());
      this.rendererPeriodAnalyticsCollectorProvider = DoubleCheck.provider(ReadingPeriodTrackerFactory.create(readingPeriodRegistryProvider));
      this.networkConfigProvider = DoubleCheck.provider(NetworkConfigFactory.create());
      this.exoPlayerConfigProvider = InstanceFactory.create(exoPlayerConfigParam);
      // CacheManager needs eight inputs spanning context, state, scope, track selection, load
      // control, analytics, network and ExoPlayer config; every one of them has to be assigned
      // above it.
      this.cacheManagerProvider = DoubleCheck.provider(CacheManagerFactory.create(contextProvider, playerStoreProvider, scopeProvider, trackSelectorProvider2, loadControlProvider, rendererPeriodAnalyticsCollectorProvider, networkConfigProvider, exoPlayerConfigProvider));
      this.timeSourceProvider = DoubleCheck.provider(TimeSourceFactory.create());
      // SynchronizationTimer uses the emitter, the context holder and a TimeSource; it is also the
      // only input for clockOffsetProvider at the end of initialize.
      this.synchronizationTimerProvider = DoubleCheck.provider(SynchronizationTimerFactory.create(eventEmitterProvider, playerContextHolderProvider, timeSourceProvider));
      // The VolumeController binding comes from ScopedFactory and depends on CacheManager, so it
      // must follow the CacheManager assignment.
      this.volumeControllerProvider = DoubleCheck.provider(ScopedFactory.create(scopeProvider, playerStoreProvider, eventEmitterProvider, cacheManagerProvider));
      this.deviceClockProvider = DoubleCheck.provider(DeviceClockFactory.create());
      // DisplaySizeProvider is built from the Context and emitter and is shared by VrService here
      // and by each playlist's VrSourceService.
      this.displaySizeProvider = DoubleCheck.provider(ContextFactory.create(contextProvider, eventEmitterProvider));
      this.vrRendererProvider = DoubleCheck.provider(VrRendererFactory.create());
      // VR wiring: one VrRenderer feeds one VrRenderingService, and both that service and the
      // VrService built from it are passed down to every playlist's VrSourceService.
      this.vrRenderingServiceProvider = DoubleCheck.provider(VrRenderingServiceFactory.create(vrRendererProvider));
      this.vrServiceProvider = DoubleCheck.provider(VrServiceFactory.create(eventEmitterProvider, displaySizeProvider, vrRenderingServiceProvider));
      this.surfaceServiceProvider = DoubleCheck.provider(SurfaceServiceFactory.create(eventEmitterProvider));
      this.timeServiceProvider = DoubleCheck.provider(TimeServiceFactory.create(eventEmitterProvider));
      // AdViewGroupHolder comes from the per-component AdViewGroupModule and is shared by
      // PlayerImpl, each playlist's AdComponentBuilder and AdvertisingPlayer, and every
      // ad-playback component.
      this.adViewGroupHolderProvider = DoubleCheck.provider(AdViewGroupHolderFactory.create(adViewGroupModuleParam));
      this.playServicesCheckerProvider = DoubleCheck.provider(PlayServicesCheckerFactory.create());
      // CastContext is derived from the PlayServicesChecker and Context; CastManager, the session
      // listener and the playlist-level cast services all take this one cached provider.
      this.castContextProvider = DoubleCheck.provider(CastContextFactory.create(playServicesCheckerProvider, contextProvider));
      this.castManagerProvider = DoubleCheck.provider(CastManagerFactory.create(scopeProvider, playerStoreProvider, eventEmitterProvider, castContextProvider));
      this.castEventDispatcherProvider = DoubleCheck.provider(CastEventDispatcherFactory.create(handlerProvider, eventEmitterProvider));
      this.mainThreadEventQueueProvider = DoubleCheck.provider(MainThreadEventQueueFactory.create(handlerProvider));
      // CastMessageHandler uses the PlayerStore, emitter and event queue, and CastSessionListener
      // then pairs it with the CastContext, so both must follow the CastContext and queue
      // assignments.
      this.castMessageHandlerProvider = DoubleCheck.provider(CastMessageHandlerFactory.create(playerStoreProvider, eventEmitterProvider, mainThreadEventQueueProvider));
      this.castSessionListenerProvider = DoubleCheck.provider(CastSessionListenerFactory.create(castContextProvider, castMessageHandlerProvider));
      // PlayerImpl takes nineteen providers; since DoubleCheck defers construction until
      // getPlayer, none of these dependencies is instantiated by initialize itself.
      this.playerProvider = DoubleCheck.provider(PlayerFactory2.createFactory(playerConfigProvider, handlerProvider, eventEmitterProvider, playerStoreProvider, playerContextHolderProvider, playerErrorReporterProvider, licenseCheckerProvider, sourceBufferApiProvider, cacheManagerProvider, synchronizationTimerProvider, volumeControllerProvider, deviceClockProvider, vrServiceProvider, surfaceServiceProvider, timeServiceProvider, adViewGroupHolderProvider, castManagerProvider, castEventDispatcherProvider, castSessionListenerProvider));
      // The providers from here on are not PlayerImpl inputs; they live on the root so playlist
      // and source components can share them, e.g. the ElapsedTimeClock reaches
      // PlaybackTimeTracker, VideoRenderingObserver and UsageReporter.
      this.elapsedTimeClockProvider = DoubleCheck.provider(ElapsedTimeClockFactory.create());
      this.deviceInformationProvider = DoubleCheck.provider(DeviceInformationFactory.create(contextProvider));
      // SharedPreferences and AssetManager come from the AndroidModule and Context; the former
      // feeds each playlist's UsageReporter, the latter each source's SubtitleFontLoader.
      this.sharedPreferencesProvider = DoubleCheck.provider(SharedPreferencesFactory.create(androidModuleParam, contextProvider));
      // PlainEngine is a player-wide singleton consumed only by each playlist's AdvertisingPlayer.
      this.plainEngineProvider = DoubleCheck.provider(PlainEngineFactory.getInstance());
      this.assetManagerProvider = DoubleCheck.provider(AssetManagerFactory.create(androidModuleParam, contextProvider));
      // Must stay after synchronizationTimerProvider; the resulting provider is read only by each
      // source component's LiveSynchronizer.
      this.clockOffsetProvider = DoubleCheck.provider(ClockOffsetProviderFactory.create(synchronizationTimerProvider));
    }

    /**
     * Returns the same PlayerImpl on every call because playerProvider is DoubleCheck-cached; the
     * first call builds it along with any dependencies not created yet.
     */
    @Override
    public Player getPlayer() {
      return playerProvider.get();
    }

    /**
     * Each call gives a new factory, but all of them hold this same component, so every playlist
     * created through them shares the player-scoped singletons while getting its own
     * playlist-scoped ones.
     */
    @Override
    public com.bitmovin.player.core.di.PlaylistComponent.Factory2 getPlaylistFactory() {
      return new PlaylistComponentFactory(playerComponent);
    }
  }

  /**
   * Playlist scope: one instance per create3 call, holding a PlaylistConfig and caching its own
   * stores, playback, cast, track and ad services. It reads player-scoped providers through
   * playerComponent and exposes factories for the source and ad-playback scopes beneath it.
   */
  private static final class PlaylistComponent implements com.bitmovin.player.core.di.PlaylistComponent {
    private final PlaylistComponent playlistComponent = this;

    /**
     * Parent whose provider fields are passed directly into this component's factories and into
     * every SourceComponentFactory and PlaybackComponentFactory made here.
     */
    private final PlayerComponent playerComponent;

    private Provider<PlaylistConfig> playlistConfigProvider;

    private Provider<PlaylistSettingsStore> playlistSettingsStoreProvider;

    private Provider<PlaylistStore> playlistStoreProvider;

    private Provider<PlaylistService> playlistServiceProvider;

    private Provider<SourceRegistry> sourceRegistryProvider;

    private Provider<TrackSelectionObserver> trackSelectionObserverProvider;

    private Provider<MediaSourceBuilder> mediaSourceBuilderProvider;

    private Provider<PlaybackTimeTracker> playbackTimeTrackerProvider;

    private Provider<BufferLevelProvider> bufferLevelProvider;

    private Provider<PlaybackBufferObserver> playbackBufferObserverProvider;

    private Provider<ExoPlayerStateObserver> exoPlayerStateObserverProvider;

    private Provider<PlaybackService> playbackServiceProvider;

    private Provider<PlaybackTransitionHandler> playbackTransitionHandlerProvider;

    private Provider<PlaybackEventRelay> playbackEventRelayProvider;

    private Provider<ActiveSourceTracker> activeSourceTrackerProvider;

    private Provider<PlaybackStateReader> playbackStateReaderProvider;

    private Provider<LocalPlayback> localPlaybackProvider;

    private Provider<PlaybackController> localPlaybackControllerProvider;

    private Provider<VideoQualityTracker> videoQualityTrackerProvider;

    private Provider<VideoTrackController> videoTrackControllerProvider;

    private Provider<AudioTrackController> audioTrackControllerProvider;

    private Provider<AdMediaRegistry> adMediaRegistryProvider;

    private Provider<ImaSettings> imaSettingsProvider;

    private Provider<VastSettings> vastSettingsProvider;

    private Provider<VastClient> vastClientProvider;

    private Provider<AdLoader> adLoaderProvider;

    /**
     * Typed as the ad-playback component factory; AdComponentBuilder receives this provider itself
     * rather than a factory instance.
     */
    private Provider<MetadataComponent.Factory2> metadataComponentFactoryProvider;

    private Provider<AdComponentBuilder> adComponentBuilderProvider;

    private Provider<AdScheduleObserver> adScheduleObserverProvider;

    private Provider<VideoRenderingObserver> videoRenderingObserverProvider;

    private Provider<SourceErrorHandler> sourceErrorHandlerProvider;

    private Provider<TimeRangeService> timeRangeServiceProvider;

    private Provider<VrSourceService> vrSourceServiceProvider;

    private Provider<LocalPlayer> localPlayerProvider;

    private Provider<UsageReporter> usageReporterProvider;

    private Provider<SurfaceController> surfaceControllerProvider;

    private Provider<PlayerStateTracker> playerStateTrackerProvider;

    private Provider<CastAvailabilityMonitor> castAvailabilityMonitorProvider;

    private Provider<CastSessionObserver> castSessionObserverProvider;

    private Provider<CastSessionHandler> castSessionHandlerProvider;

    private Provider<CastVideoSurfaceObserver> castVideoSurfaceObserverProvider;

    private Provider<RemoteMediaClientHolder> remoteMediaClientHolderProvider;

    private Provider<CastMessageSender> castMessageSenderProvider;

    private Provider<CastPlayerAdapter> castPlayerAdapterProvider;

    private Provider<CastPlayback> castPlaybackProvider;

    private Provider<RemotePlaybackTimeTracker> remotePlaybackTimeTrackerProvider;

    private Provider<PlaybackController> castPlaybackControllerProvider;

    private Provider<CastPlaybackStateObserver> castPlaybackStateObserverProvider;

    private Provider<PlaybackTransitionService> playbackTransitionServiceProvider;

    private Provider<SourceSeekHandler> sourceSeekHandlerProvider;

    private Provider<PlaybackFinishedHandler> playbackFinishedHandlerProvider;

    private Provider<SurfaceManager> surfaceManagerProvider;

    private Provider<BufferApi> bufferApiProvider;

    private Provider<BufferConfigurationObserver> bufferConfigurationObserverProvider;

    private Provider<MetadataService> metadataServiceProvider;

    private Provider<LoadingObserver> loadingObserverProvider;

    private Provider<ManifestService> manifestServiceProvider;

    private Provider<VideoQualityService> videoQualityServiceProvider;

    private Provider<SourceEventRelay> sourceEventRelayProvider;

    private Provider<CastVideoTrackHandler> castVideoTrackHandlerProvider;

    private Provider<CastAudioTrackHandler> castAudioTrackHandlerProvider;

    private Provider<CastPlaybackSpeedHandler> castPlaybackSpeedHandlerProvider;

    private Provider<CastVolumeHandler> castVolumeHandlerProvider;

    private Provider<VrViewingDirectionStore> vrViewingDirectionStoreProvider;

    private Provider<CastSourceController> castSourceControllerProvider;

    private Provider<CastPlaybackSwitcher> castPlaybackSwitcherProvider;

    private Provider<CastVideoQualityHandler> castVideoQualityHandlerProvider;

    private Provider<CastAudioQualityHandler> castAudioQualityHandlerProvider;

    private Provider<PlaylistController> playlistControllerProvider;

    private Provider<AdEventRelay> adEventRelayProvider;

    private Provider<AdTracker> adTrackerProvider;

    private Provider<ImaPlaybackObserver> imaPlaybackObserverProvider;

    private Provider<ImaAdMediaLoader> imaAdMediaLoaderProvider;

    private Provider<ImaAdMediaSource> imaAdMediaSourceProvider;

    private Provider<ImaAdPlayer> imaAdPlayerProvider;

    private Provider<InternalAdConfig> internalAdConfigProvider;

    private Provider<AdRequestQueue> adRequestQueueProvider;

    private Provider<AdRequestHandler> adRequestHandlerProvider;

    private Provider<AdPositionParser> adPositionParserProvider;

    private Provider<AdPlaybackTracker> adPlaybackTrackerProvider;

    private Provider<AdvertisingPlayer> advertisingPlayerProvider;

    private Provider<AdPlayerRouter> adPlayerRouterProvider;

    private Provider<TextResourceLoader> textResourceLoaderProvider;

    private Provider<SubtitleStyleRegistry> subtitleStyleRegistryProvider;

    private Provider<CueStyler> cueStylerProvider;

    private Provider<DeviceCapabilityChecker> deviceCapabilityCheckerProvider;

    /**
     * Stores the parent before initialize runs, because initialize reads playerComponent fields on
     * most of its lines.
     */
    private PlaylistComponent(PlayerComponent playerComponentParam,
        PlaylistConfig playlistConfigParam) {
      this.playerComponent = playerComponentParam;

      initialize(playlistConfigParam);
    }

    /**
     * Assigns providers in dependency order, mixing this component's fields with the parent's;
     * like the root, it calls no get(), so building a playlist component creates only the provider
     * wrappers.
     */
    private void initialize(final PlaylistConfig playlistConfigParam) {
      this.playlistConfigProvider = InstanceFactory.create(playlistConfigParam);
      // Playlist settings derive from both the PlayerConfig and this PlaylistConfig, and the
      // PlaylistStore stacks them on the shared PlayerStore; each playlist therefore has its own
      // store over common player state.
      this.playlistSettingsStoreProvider = DoubleCheck.provider(PlaylistSettingsStoreFactory.create(playerComponent.playerConfigProvider, playlistConfigProvider));
      this.playlistStoreProvider = DoubleCheck.provider(PlaylistStoreFactory.create(playerComponent.playerStoreProvider, playlistSettingsStoreProvider));
      // PlaylistService is the object getPlaylistStore returns; SourceRegistry, built next from it
      // and the PlaylistStore, is passed to many playlist and source services.
      this.playlistServiceProvider = DoubleCheck.provider(PlaylistServiceFactory.create(playerComponent.eventEmitterProvider, playlistStoreProvider, playlistConfigProvider, playerComponent.playerConfigProvider));
      this.sourceRegistryProvider = DoubleCheck.provider(SourceRegistryFactory.create(playlistStoreProvider, playlistServiceProvider));
      this.trackSelectionObserverProvider = DoubleCheck.provider(TrackSelectionObserverFactory.create(playerComponent.playerStoreProvider, sourceRegistryProvider));
      // MediaSourceBuilder combines the shared CacheManager and the player's TrackSelector with
      // this playlist's SourceRegistry and TrackSelectionObserver, so the observer has to be
      // assigned first.
      this.mediaSourceBuilderProvider = DoubleCheck.provider(MediaSourceBuilderFactory.create(playerComponent.eventEmitterProvider, playerComponent.contextProvider, playerComponent.playerConfigProvider, sourceRegistryProvider, playerComponent.trackSelectorProvider2, trackSelectionObserverProvider, playerComponent.cacheManagerProvider));
      this.playbackTimeTrackerProvider = DoubleCheck.provider(PlaybackTimeTrackerFactory.create(playlistStoreProvider, playerComponent.cacheManagerProvider, playerComponent.elapsedTimeClockProvider, playerComponent.scopeProvider, playerComponent.playerConfigProvider, sourceRegistryProvider));
      this.bufferLevelProvider = DoubleCheck.provider(BufferLevelProviderFactory.create(sourceRegistryProvider));
      this.playbackBufferObserverProvider = DoubleCheck.provider(PlaybackBufferObserverFactory.create(bufferLevelProvider));
      this.exoPlayerStateObserverProvider = DoubleCheck.provider(ExoPlayerStateObserverFactory.create(playerComponent.cacheManagerProvider));
      // PlaybackService pulls in the time tracker, buffer observer and ExoPlayer state observer
      // built just above; since BufferLevelProvider reads the SourceRegistry and feeds
      // PlaybackBufferObserver, the order SourceRegistry, BufferLevelProvider,
      // PlaybackBufferObserver, PlaybackService is required.
      this.playbackServiceProvider = DoubleCheck.provider(PlaybackServiceFactory.create(playerComponent.scopeProvider, playlistStoreProvider, playerComponent.eventEmitterProvider, playerComponent.playerContextHolderProvider, playerComponent.cacheManagerProvider, playbackTimeTrackerProvider, playbackBufferObserverProvider, exoPlayerStateObserverProvider, sourceRegistryProvider));
      this.playbackTransitionHandlerProvider = DoubleCheck.provider(PlaybackTransitionHandlerFactory.create(playlistStoreProvider, sourceRegistryProvider, playerComponent.cacheManagerProvider));
      this.playbackEventRelayProvider = DoubleCheck.provider(PlaybackEventRelayFactory.create(playerComponent.scopeProvider, playlistStoreProvider, playerComponent.playerConfigProvider, playerComponent.eventEmitterProvider));
      this.activeSourceTrackerProvider = DoubleCheck.provider(ActiveSourceTrackerFactory.create(playlistStoreProvider, sourceRegistryProvider, playbackServiceProvider));
      this.playbackStateReaderProvider = DoubleCheck.provider(PlaybackStateReaderFactory.create(playlistStoreProvider));
      // LocalPlayback depends on ActiveSourceTracker, which itself needs PlaybackService;
      // LocalPlaybackController then pairs LocalPlayback with that same PlaybackService instance.
      this.localPlaybackProvider = DoubleCheck.provider(LocalPlaybackFactory.create(playerComponent.scopeProvider, playlistStoreProvider, playerComponent.eventEmitterProvider, playerComponent.playerContextHolderProvider, playerComponent.cacheManagerProvider, sourceRegistryProvider, activeSourceTrackerProvider, playbackStateReaderProvider));
      this.localPlaybackControllerProvider = DoubleCheck.provider(LocalPlaybackControllerFactory.create(localPlaybackProvider, playbackServiceProvider));
      this.videoQualityTrackerProvider = DoubleCheck.provider(VideoQualityTrackerFactory.create(playlistStoreProvider, playerComponent.eventEmitterProvider, playerComponent.cacheManagerProvider));
      // Video and audio track controllers receive both track selector providers and the root
      // Handler; only the video controller also takes DeviceInformation.
      this.videoTrackControllerProvider = DoubleCheck.provider(VideoTrackControllerFactory.create(playerComponent.eventEmitterProvider, playerComponent.deviceInformationProvider, sourceRegistryProvider, playerComponent.playerContextHolderProvider, playerComponent.cacheManagerProvider, playerComponent.trackSelectorProvider2, playerComponent.trackSelectorProvider, playerComponent.handlerProvider));
      this.audioTrackControllerProvider = DoubleCheck.provider(AudioTrackControllerFactory.create(playerComponent.eventEmitterProvider, sourceRegistryProvider, playerComponent.playerContextHolderProvider, playerComponent.cacheManagerProvider, playerComponent.trackSelectorProvider2, playerComponent.trackSelectorProvider, playerComponent.handlerProvider));
      // AdMediaRegistry is cached per playlist and shared by the AdLoader, AdComponentBuilder, IMA
      // media loader, ImaAdPlayer and each ad-playback component's AdMediaPlayer.
      this.adMediaRegistryProvider = DoubleCheck.provider(AdMediaRegistryFactory.create());
      // IMA settings come from PlayerConfig, VAST settings from those IMA settings, and the
      // VastClient from the VAST settings; the VastClient is shared by AdLoader and ImaAdPlayer.
      this.imaSettingsProvider = DoubleCheck.provider(ImaSettingsFactory.create(playerComponent.playerConfigProvider));
      this.vastSettingsProvider = DoubleCheck.provider(VastSettingsFactory.create(imaSettingsProvider));
      this.vastClientProvider = DoubleCheck.provider(VastClientFactory.create(vastSettingsProvider));
      this.adLoaderProvider = DoubleCheck.provider(AdLoaderFactory.create(playerComponent.scopeProvider, vastClientProvider, adMediaRegistryProvider));
      // Hands out a new factory on every call, so each ad component gets its own scope.
      this.metadataComponentFactoryProvider = new Provider<MetadataComponent.Factory2>() {
        @Override
        public MetadataComponent.Factory2 get() {
          // The anonymous provider reads playerComponent and playlistComponent when get() runs,
          // not when it is assigned, so the PlaybackComponent eventually built sees
          // adEventRelayProvider and adPlayerRouterProvider even though they are assigned later in
          // initialize; this holds only while nothing calls get() during initialize.
          return new PlaybackComponentFactory(PlaylistComponent.this.playerComponent, PlaylistComponent.this.playlistComponent);
        }
      };
      // AdComponentBuilder receives the factory provider rather than a built component;
      // PlaybackComponent instances come into existence only when a factory from that provider has
      // create() called.
      this.adComponentBuilderProvider = DoubleCheck.provider(AdComponentBuilderFactory.create(playerComponent.eventEmitterProvider, playerComponent.playerConfigProvider, playerComponent.adViewGroupHolderProvider, adMediaRegistryProvider, adLoaderProvider, metadataComponentFactoryProvider));
      // AdScheduleObserver ties the ScopeProvider and PlaylistStore to the AdComponentBuilder, and
      // LocalPlayer later receives both the builder and this observer.
      this.adScheduleObserverProvider = DoubleCheck.provider(AdScheduleObserverFactory.create(playerComponent.scopeProvider, playlistStoreProvider, adComponentBuilderProvider));
      this.videoRenderingObserverProvider = DoubleCheck.provider(VideoRenderingObserverFactory.create(playerComponent.cacheManagerProvider, playerComponent.elapsedTimeClockProvider));
      this.sourceErrorHandlerProvider = DoubleCheck.provider(SourceErrorHandlerFactory.create(playerComponent.playerErrorReporterProvider, playerComponent.cacheManagerProvider, sourceRegistryProvider));
      this.timeRangeServiceProvider = DoubleCheck.provider(TimeRangeServiceFactory.create(playbackServiceProvider));
      this.vrSourceServiceProvider = DoubleCheck.provider(VrSourceServiceFactory.create(playerComponent.eventEmitterProvider, sourceRegistryProvider, playerComponent.displaySizeProvider, playerComponent.vrServiceProvider, playerComponent.vrRenderingServiceProvider));
      // LocalPlayer gathers the local-playback side of the playlist: playback service, transition
      // handler, event relay, local controller, track controllers, ad builder and observer,
      // rendering, error, time-range and VR services, all of which are assigned above it.
      this.localPlayerProvider = DoubleCheck.provider(LocalPlayerFactory.create(playlistStoreProvider, playerComponent.eventEmitterProvider, playerComponent.playerContextHolderProvider, playbackServiceProvider, playbackTransitionHandlerProvider, playbackEventRelayProvider, localPlaybackControllerProvider, videoQualityTrackerProvider, videoTrackControllerProvider, audioTrackControllerProvider, adComponentBuilderProvider, adScheduleObserverProvider, videoRenderingObserverProvider, sourceErrorHandlerProvider, timeRangeServiceProvider, vrSourceServiceProvider, playerComponent.vrServiceProvider, playerComponent.trackSelectorProvider2, playerComponent.cacheManagerProvider));
      // UsageReporter is the playlist's only consumer of the root's LicenseKeyHolder,
      // SharedPreferences and ScopeHolder.
      this.usageReporterProvider = DoubleCheck.provider(UsageReporterFactory.create(playerComponent.scopeProvider, playlistStoreProvider, playerComponent.eventEmitterProvider, playerComponent.licenseKeyHolderProvider, playerComponent.playerContextHolderProvider, playerComponent.sharedPreferencesProvider, playerComponent.scopeHolderProvider, playerComponent.elapsedTimeClockProvider));
      this.surfaceControllerProvider = DoubleCheck.provider(SurfaceControllerFactory.create(playlistStoreProvider, playerComponent.cacheManagerProvider, playerComponent.eventEmitterProvider, sourceRegistryProvider));
      this.playerStateTrackerProvider = DoubleCheck.provider(PlayerStateTrackerFactory.create(playlistStoreProvider, playerComponent.eventEmitterProvider, playerComponent.cacheManagerProvider));
      // Cast session wiring: an availability monitor and a session observer, both built from root
      // providers, feed CastSessionHandler, which CastPlayback, SurfaceManager, the playback
      // switcher and PlaylistController all receive.
      this.castAvailabilityMonitorProvider = DoubleCheck.provider(CastAvailabilityMonitorFactory.create(playerComponent.playServicesCheckerProvider, playerComponent.scopeProvider, playerComponent.eventEmitterProvider));
      this.castSessionObserverProvider = DoubleCheck.provider(CastSessionObserverFactory.create(playerComponent.castContextProvider, sourceRegistryProvider, playerComponent.playerStoreProvider, playerComponent.scopeProvider));
      this.castSessionHandlerProvider = DoubleCheck.provider(CastSessionHandlerFactory.create(playerComponent.playerConfigProvider, playerComponent.playServicesCheckerProvider, sourceRegistryProvider, playerComponent.castContextProvider, castAvailabilityMonitorProvider, castSessionObserverProvider));
      // CastVideoSurfaceObserver depends on SurfaceController, so SurfaceController must be
      // assigned earlier; the same observer later goes to RemoteMediaClientHolder,
      // CastSourceController and every source component's SourceController.
      this.castVideoSurfaceObserverProvider = DoubleCheck.provider(CastVideoSurfaceObserverFactory.create(playerComponent.eventEmitterProvider, surfaceControllerProvider));
      this.remoteMediaClientHolderProvider = DoubleCheck.provider(RemoteMediaClientHolderFactory.create(castSessionObserverProvider, castVideoSurfaceObserverProvider));
      // CastMessageSender depends on RemoteMediaClientHolder and shares the root's
      // MainThreadEventQueue and Handler; CastPlayerAdapter then builds on this sender and the
      // session observer.
      this.castMessageSenderProvider = DoubleCheck.provider(CastMessageSenderFactory.create(playerComponent.castContextProvider, remoteMediaClientHolderProvider, playerComponent.mainThreadEventQueueProvider, playerComponent.eventEmitterProvider, playerComponent.handlerProvider));
      // CastPlayerAdapter is a shared input for the cast handlers below: CastPlayback, remote time
      // tracking, state observation, track, speed, volume and quality handlers all take it.
      this.castPlayerAdapterProvider = DoubleCheck.provider(CastPlayerAdapterFactory.create(playerComponent.castContextProvider, playerComponent.handlerProvider, playerComponent.eventEmitterProvider, sourceRegistryProvider, castMessageSenderProvider, castSessionObserverProvider));
      this.castPlaybackProvider = DoubleCheck.provider(CastPlaybackFactory.create(playlistStoreProvider, sourceRegistryProvider, castSessionHandlerProvider, playerComponent.castContextProvider, castPlayerAdapterProvider, playerComponent.handlerProvider, playerComponent.eventEmitterProvider, playerComponent.playerContextHolderProvider));
      this.remotePlaybackTimeTrackerProvider = DoubleCheck.provider(RemotePlaybackTimeTrackerFactory.create(castPlayerAdapterProvider, playerComponent.eventEmitterProvider, playerComponent.playerContextHolderProvider));
      // The cast PlaybackController pairs CastPlayback with the remote time tracker, as the local
      // controller pairs LocalPlayback with PlaybackService; both controllers have the same type,
      // so only the field passed decides local versus cast.
      this.castPlaybackControllerProvider = DoubleCheck.provider(CastPlaybackControllerFactory.create(castPlaybackProvider, remotePlaybackTimeTrackerProvider));
      this.castPlaybackStateObserverProvider = DoubleCheck.provider(CastPlaybackStateObserverFactory.create(castPlayerAdapterProvider));
      // PlaybackTransitionService combines the local transition handler with the cast state
      // observer; SourceSeekHandler, PlaybackFinishedHandler and PlaylistController receive it.
      this.playbackTransitionServiceProvider = DoubleCheck.provider(PlaybackTransitionServiceFactory.create(playerComponent.scopeProvider, playlistStoreProvider, playbackTransitionHandlerProvider, castPlaybackStateObserverProvider));
      // SourceSeekHandler takes both the local and the cast PlaybackController providers; because
      // they share one type, swapping these two arguments would still compile.
      this.sourceSeekHandlerProvider = DoubleCheck.provider(SourceSeekHandlerFactory.create(playerComponent.scopeProvider, playlistStoreProvider, playerComponent.eventEmitterProvider, localPlaybackControllerProvider, castPlaybackControllerProvider, playbackTransitionServiceProvider));
      this.playbackFinishedHandlerProvider = DoubleCheck.provider(PlaybackFinishedHandlerFactory.create(playerComponent.scopeProvider, playlistStoreProvider, playerComponent.eventEmitterProvider, sourceRegistryProvider, playerComponent.cacheManagerProvider, playbackTransitionServiceProvider));
      // SurfaceManager also receives both controllers plus MediaSourceBuilder and
      // CastSessionHandler, and is in turn needed by CastPlaybackSwitcher and PlaylistController.
      this.surfaceManagerProvider = DoubleCheck.provider(SurfaceManagerFactory.create(playlistStoreProvider, playlistServiceProvider, sourceRegistryProvider, playerComponent.eventEmitterProvider, mediaSourceBuilderProvider, castSessionHandlerProvider, localPlaybackControllerProvider, castPlaybackControllerProvider));
      this.bufferApiProvider = DoubleCheck.provider(BufferApiFactory.create(sourceRegistryProvider, playerComponent.sourceBufferApiProvider));
      this.bufferConfigurationObserverProvider = DoubleCheck.provider(BufferConfigurationObserverFactory.create(playerComponent.scopeProvider, playlistStoreProvider, playerComponent.loadControlProvider));
      this.metadataServiceProvider = DoubleCheck.provider(MetadataServiceFactory.create(playerComponent.scopeProvider, playlistStoreProvider, playerComponent.eventEmitterProvider, sourceRegistryProvider, playerComponent.cacheManagerProvider));
      this.loadingObserverProvider = DoubleCheck.provider(LoadingObserverFactory.create(playlistStoreProvider, sourceRegistryProvider, playerComponent.cacheManagerProvider));
      this.manifestServiceProvider = DoubleCheck.provider(ManifestServiceFactory.create(playerComponent.scopeProvider, playlistStoreProvider, sourceRegistryProvider, playerComponent.eventEmitterProvider, playerComponent.cacheManagerProvider));
      this.videoQualityServiceProvider = DoubleCheck.provider(VideoQualityServiceFactory.create(playlistStoreProvider, playerComponent.scopeProvider, videoQualityTrackerProvider));
      this.sourceEventRelayProvider = DoubleCheck.provider(SourceEventRelayFactory.create(playlistStoreProvider, sourceRegistryProvider, playerComponent.scopeProvider, activeSourceTrackerProvider, playbackStateReaderProvider, playbackTimeTrackerProvider, playbackServiceProvider));
      this.castVideoTrackHandlerProvider = DoubleCheck.provider(CastVideoTrackHandlerFactory.create(castPlayerAdapterProvider, playerComponent.eventEmitterProvider, sourceRegistryProvider));
      this.castAudioTrackHandlerProvider = DoubleCheck.provider(CastAudioTrackHandlerFactory.create(castPlayerAdapterProvider, playerComponent.eventEmitterProvider, sourceRegistryProvider));
      this.castPlaybackSpeedHandlerProvider = DoubleCheck.provider(CastPlaybackSpeedHandlerFactory.create(playlistStoreProvider, castPlayerAdapterProvider));
      this.castVolumeHandlerProvider = DoubleCheck.provider(CastVolumeHandlerFactory.create(playlistStoreProvider, castPlayerAdapterProvider));
      this.vrViewingDirectionStoreProvider = DoubleCheck.provider(VrViewingDirectionStoreFactory.create());
      // CastSourceController has the widest cast dependency set: adapter, time tracker, state
      // observer, cast controller, the four track, speed and volume handlers, TimeRangeService, a
      // per-playlist VrViewingDirectionStore, and the surface observer, session observer and
      // message sender.
      this.castSourceControllerProvider = DoubleCheck.provider(CastSourceControllerFactory.create(playlistStoreProvider, playerComponent.castContextProvider, castPlayerAdapterProvider, playerComponent.eventEmitterProvider, playerComponent.playerContextHolderProvider, remotePlaybackTimeTrackerProvider, castPlaybackStateObserverProvider, castPlaybackControllerProvider, castVideoTrackHandlerProvider, castAudioTrackHandlerProvider, castPlaybackSpeedHandlerProvider, castVolumeHandlerProvider, timeRangeServiceProvider, vrViewingDirectionStoreProvider, castVideoSurfaceObserverProvider, castSessionObserverProvider, castMessageSenderProvider));
      // CastPlaybackSwitcher links both sides, the local controller and LocalPlayer with
      // CastSessionHandler and CastSourceController, along with SurfaceManager and the shared
      // event queue.
      this.castPlaybackSwitcherProvider = DoubleCheck.provider(CastPlaybackSwitcherFactory.create(playlistStoreProvider, playerComponent.eventEmitterProvider, sourceRegistryProvider, surfaceManagerProvider, localPlaybackControllerProvider, localPlayerProvider, castSessionHandlerProvider, castSourceControllerProvider, playerComponent.mainThreadEventQueueProvider));
      this.castVideoQualityHandlerProvider = DoubleCheck.provider(CastVideoQualityHandlerFactory.create(playerComponent.scopeProvider, playlistStoreProvider, castPlayerAdapterProvider));
      this.castAudioQualityHandlerProvider = DoubleCheck.provider(CastAudioQualityHandlerFactory.create(playerComponent.scopeProvider, playlistStoreProvider, castPlayerAdapterProvider));
      // PlaylistController, returned by getPlaylistController, receives the playlist's main
      // services from local and cast sides; it must be assigned after all of them, so only ad and
      // source-support providers follow it.
      this.playlistControllerProvider = DoubleCheck.provider(PlaylistControllerFactory.create(playlistConfigProvider, playlistStoreProvider, playerComponent.eventEmitterProvider, playlistServiceProvider, sourceRegistryProvider, mediaSourceBuilderProvider, localPlayerProvider, usageReporterProvider, surfaceControllerProvider, playerStateTrackerProvider, sourceSeekHandlerProvider, playbackFinishedHandlerProvider, surfaceManagerProvider, bufferApiProvider, bufferConfigurationObserverProvider, metadataServiceProvider, loadingObserverProvider, manifestServiceProvider, videoQualityServiceProvider, playbackTransitionServiceProvider, sourceEventRelayProvider, playerComponent.castEventDispatcherProvider, castSessionHandlerProvider, castSourceControllerProvider, castPlaybackSwitcherProvider, castVideoQualityHandlerProvider, castAudioQualityHandlerProvider));
      this.adEventRelayProvider = DoubleCheck.provider(AdEventRelayFactory.create(playerComponent.eventEmitterProvider));
      // Ad tracking reads PlaybackService, the local PlaybackController, the PlaylistStore and the
      // root Handler; the IMA observer beside it uses the same playback service and controller.
      this.adTrackerProvider = DoubleCheck.provider(AdTrackerFactory.create(playerComponent.eventEmitterProvider, playbackServiceProvider, playlistStoreProvider, playerComponent.scopeProvider, localPlaybackControllerProvider, playerComponent.handlerProvider, playerComponent.playerConfigProvider));
      this.imaPlaybackObserverProvider = DoubleCheck.provider(ImaPlaybackObserverFactory.create(playlistStoreProvider, playerComponent.eventEmitterProvider, playbackServiceProvider, localPlaybackControllerProvider));
      // The IMA media chain runs AdMediaRegistry to ImaAdMediaLoader to ImaAdMediaSource, and
      // ImaAdPlayer needs that source, the IMA observer, VastClient and AdMediaRegistry, so all
      // are assigned first.
      this.imaAdMediaLoaderProvider = DoubleCheck.provider(ImaAdMediaLoaderFactory.create(adMediaRegistryProvider, playerComponent.eventEmitterProvider));
      this.imaAdMediaSourceProvider = DoubleCheck.provider(ImaAdMediaSourceFactory.create(imaAdMediaLoaderProvider));
      this.imaAdPlayerProvider = DoubleCheck.provider(ImaAdPlayerFactory.create(playerComponent.scopeProvider, playbackServiceProvider, playerComponent.eventEmitterProvider, imaPlaybackObserverProvider, playlistStoreProvider, vastClientProvider, adMediaRegistryProvider, playerComponent.playerConfigProvider, imaAdMediaSourceProvider));
      this.internalAdConfigProvider = DoubleCheck.provider(InternalAdConfigFactory.create(playerComponent.playerConfigProvider));
      // AdRequestQueue is shared by AdRequestHandler and AdvertisingPlayer, so both see the same
      // queue instance for this playlist.
      this.adRequestQueueProvider = DoubleCheck.provider(AdRequestQueueFactory.create(playerComponent.scopeProvider));
      this.adRequestHandlerProvider = DoubleCheck.provider(AdRequestHandlerFactory.create(playerComponent.scopeProvider, playerComponent.eventEmitterProvider, adRequestQueueProvider));
      this.adPositionParserProvider = DoubleCheck.provider(AdPositionParserFactory.create());
      this.adPlaybackTrackerProvider = DoubleCheck.provider(AdPlaybackTrackerFactory.create(playlistStoreProvider, playerComponent.scopeProvider, playerComponent.playerConfigProvider));
      // AdvertisingPlayer collects the root's PlainEngine and AdViewGroupHolder with this
      // playlist's InternalAdConfig, request queue, request handler, position parser and playback
      // tracker.
      this.advertisingPlayerProvider = DoubleCheck.provider(AdvertisingPlayerFactory.create(playerComponent.plainEngineProvider, playerComponent.scopeProvider, playerComponent.contextProvider, playlistStoreProvider, playerComponent.eventEmitterProvider, playerComponent.playerConfigProvider, internalAdConfigProvider, playbackServiceProvider, localPlaybackControllerProvider, playerComponent.adViewGroupHolderProvider, adRequestQueueProvider, adRequestHandlerProvider, adPositionParserProvider, adPlaybackTrackerProvider));
      // AdPlayerRouter joins AdTracker, ImaAdPlayer and AdvertisingPlayer; every PlaybackComponent
      // built for this playlist reads this one cached router.
      this.adPlayerRouterProvider = DoubleCheck.provider(AdPlayerRouterFactory.create(playerComponent.eventEmitterProvider, adTrackerProvider, imaAdPlayerProvider, advertisingPlayerProvider));
      // Apart from CueStyler using SubtitleStyleRegistry, the last four providers serve source
      // components only; keeping them at playlist scope lets every source of this playlist share
      // one TextResourceLoader, CueStyler and DeviceCapabilityChecker.
      this.textResourceLoaderProvider = DoubleCheck.provider(TextResourceLoaderFactory.create());
      this.subtitleStyleRegistryProvider = DoubleCheck.provider(SubtitleStyleRegistryFactory.create());
      this.cueStylerProvider = DoubleCheck.provider(CueStylerFactory.create(subtitleStyleRegistryProvider));
      // DeviceCapabilityChecker depends on the root's DeviceClock, Context, context holder and
      // emitter; each source's LoadingService reads it.
      this.deviceCapabilityCheckerProvider = DoubleCheck.provider(DeviceCapabilityCheckerFactory.create(playerComponent.deviceClockProvider, playerComponent.contextProvider, playerComponent.playerContextHolderProvider, playerComponent.eventEmitterProvider));
    }

    /**
     * Returns this playlist's cached PlaylistService exposed as PlaylistApi; repeated calls give
     * the same object.
     */
    @Override
    public PlaylistApi getPlaylistStore() {
      return playlistServiceProvider.get();
    }

    /**
     * Returns the cached PlaylistController exposed as PlaybackApi; the first call builds it
     * together with the large set of playlist services it depends on.
     */
    @Override
    public PlaybackApi getPlaylistController() {
      return playlistControllerProvider.get();
    }

    /**
     * Each call returns a new SourceComponentFactory bound to this playlist and its player, so
     * every source created through it shares this playlist's SourceRegistry, stores and loaders.
     */
    @Override
    public com.bitmovin.player.core.di.SourceComponent.Factory2 getSourceFactory() {
      return new SourceComponentFactory(playerComponent, playlistComponent);
    }
  }

  /**
   * Source scope: one instance per create4 call, built around a manifest URL string, its own
   * SourceEventEmitter and a SourceLiveConfig. It caches per-source parsing, loading, subtitle,
   * metadata, thumbnail, live, buffer and quality services, and getSourceController returns the
   * object that gathers them.
   */
  private static final class SourceComponent implements com.bitmovin.player.core.di.SourceComponent {
    private final SourceComponent sourceComponent = this;

    private final PlayerComponent playerComponent;

    private final PlaylistComponent playlistComponent;

    /**
     * The manifest URL is a common input of many source services, passed as a Provider that always
     * returns the string given to create4.
     */
    private Provider<String> manifestUrlProvider;

    private Provider<SourceSettingsStore> sourceSettingsStoreProvider;

    private Provider<SourceStore> sourceStoreProvider;

    private Provider<SourceEventEmitter> sourceEventEmitterProvider;

    private Provider<SourceEventBridge> sourceEventBridgeProvider;

    private Provider<SourcePlaybackObserver> sourcePlaybackObserverProvider;

    private Provider<SourceLifecycle> sourceLifecycleProvider;

    private Provider<ManifestParserSelector> manifestParserSelectorProvider;

    private Provider<SourceErrorReporter> sourceErrorReporterProvider;

    private Provider<VideoTrackParser> videoTrackParserProvider;

    private Provider<TrackIdGenerator> trackIdGeneratorProvider;

    private Provider<VideoQualityParser> videoQualityParserProvider;

    private Provider<AudioTrackParser> audioTrackParserProvider;

    private Provider<AudioQualityFilter> audioQualityFilterProvider;

    private Provider<AudioQualityParser> audioQualityParserProvider;

    private Provider<ManifestProcessor> manifestProcessorProvider;

    private Provider<LoadingPolicy> loadingPolicyProvider;

    private Provider<BufferTimeCalculator> bufferTimeCalculatorProvider;

    private Provider<SourceBufferObserver> sourceBufferObserverProvider;

    private Provider<ManifestFilter> manifestFilterProvider;

    private Provider<MediaSourceLoader> mediaSourceLoaderProvider;

    private Provider<SubtitleFormatRegistry> subtitleFormatRegistryProvider;

    private Provider<SubtitleFontLoader> subtitleFontLoaderProvider;

    private Provider<WebvttParser> webvttParserProvider;

    private Provider<WebvttDecoder> webvttDecoderProvider;

    private Provider<WebvttSubtitleLoader> webvttSubtitleLoaderProvider;

    private Provider<TtmlSubtitleLoader> ttmlSubtitleLoaderProvider;

    private Provider<BaseUrlExclusionList> baseUrlExclusionListProvider;

    private Provider<DashBaseUrlHandler> dashBaseUrlHandlerProvider;

    private Provider<SubtitleService> subtitleServiceProvider;

    /**
     * Three metadata streams share the type Stream<MetadataEntry>, so only the field passed
     * decides which stream a producer receives: the emitter stream goes to MetadataEmitter, the
     * thumbnail stream to ThumbnailService, the parser stream to MetadataParser, and all three to
     * the merged stream.
     */
    private Provider<Stream<MetadataEntry>> emitterMetadataStreamProvider;

    private Provider<Stream<MetadataEntry>> thumbnailMetadataStreamProvider;

    private Provider<Stream<MetadataEntry>> parserMetadataStreamProvider;

    private Provider<MergedStream<MetadataEntry>> mergedMetadataStreamProvider;

    private Provider<LiveSettings> liveSettingsProvider;

    private Provider<SourceLiveConfig> sourceLiveConfigProvider;

    private Provider<LiveSynchronizer> liveSynchronizerProvider;

    private Provider<LiveErrorHandler> liveErrorHandlerProvider;

    private Provider<ManifestUpdateObserver> manifestUpdateObserverProvider;

    private Provider<LiveService> liveServiceProvider;

    private Provider<VideoTrackEventRelay> videoTrackEventRelayProvider;

    private Provider<MetadataParser> metadataParserProvider;

    private Provider<MetadataEmitter> metadataEmitterProvider;

    private Provider<ThumbnailLoader> thumbnailLoaderProvider;

    private Provider<ThumbnailParser> thumbnailParserProvider;

    private Provider<ThumbnailRepository> thumbnailRepositoryProvider;

    private Provider<ThumbnailService> thumbnailServiceProvider;

    private Provider<PlaybackEventObserver> playbackEventObserverProvider;

    private Provider<DeviceCapabilityObserver> deviceCapabilityObserverProvider;

    private Provider<LoadingService> loadingServiceProvider;

    private Provider<BufferConfiguration> bufferConfigurationProvider;

    private Provider<BufferService> bufferServiceProvider;

    private Provider<TimelineObserver> timelineObserverProvider;

    private Provider<ManifestTrackObserver> manifestTrackObserverProvider;

    private Provider<VideoTrackSelectionObserver> videoTrackSelectionObserverProvider;

    private Provider<VideoQualityEventRelay> videoQualityEventRelayProvider;

    private Provider<VideoQualitySelectionObserver> videoQualitySelectionObserverProvider;

    private Provider<VideoQualityObserver> videoQualityObserverProvider;

    private Provider<AudioQualityEventRelay> audioQualityEventRelayProvider;

    private Provider<AudioQualityChangeNotifier> audioQualityChangeNotifierProvider;

    private Provider<AudioQualitySelectionObserver> audioQualitySelectionObserverProvider;

    private Provider<AudioTrackObserver> audioTrackObserverProvider;

    private Provider<ManifestEventRelay> manifestEventRelayProvider;

    private Provider<SourceController> sourceControllerProvider;

    /**
     * Stores both parents before initialize runs, since initialize reads their provider fields
     * from its first lines.
     */
    private SourceComponent(PlayerComponent playerComponentParam,
        PlaylistComponent playlistComponentParam, String manifestUrlParam,
        SourceEventEmitter eventEmitterParam, SourceLiveConfig liveConfigParam) {
      this.playerComponent = playerComponentParam;
      this.playlistComponent = playlistComponentParam;
      initialize(manifestUrlParam, eventEmitterParam, liveConfigParam);
    }

    /**
     * Follows the same dependency ordering; runtime values are wrapped with InstanceFactory right
     * before their first consumer, e.g. the emitter before the bridge and the live config before
     * LiveSynchronizer.
     */
    private void initialize(final String manifestUrlParam,
        final SourceEventEmitter eventEmitterParam, final SourceLiveConfig liveConfigParam) {
      this.manifestUrlProvider = InstanceFactory.create(manifestUrlParam);
      // SourceSettingsStore is derived from the manifest URL, and SourceStore layers it on this
      // playlist's PlaylistStore, completing the PlayerStore to PlaylistStore to SourceStore
      // chain.
      this.sourceSettingsStoreProvider = DoubleCheck.provider(SourceSettingsStoreFactory.create(manifestUrlProvider));
      this.sourceStoreProvider = DoubleCheck.provider(SourceStoreFactory.create(playlistComponent.playlistStoreProvider, sourceSettingsStoreProvider));
      this.sourceEventEmitterProvider = InstanceFactory.create(eventEmitterParam);
      // SourceEventBridge connects this source's SourceEventEmitter with the player-wide
      // EventEmitter2; many source observers and relays below receive this bridge instead of
      // either emitter.
      this.sourceEventBridgeProvider = DoubleCheck.provider(SourceEventBridgeFactory.create(sourceEventEmitterProvider, playerComponent.eventEmitterProvider));
      this.sourcePlaybackObserverProvider = DoubleCheck.provider(SourcePlaybackObserverFactory.create(playerComponent.scopeProvider, sourceStoreProvider, sourceEventBridgeProvider));
      // SourceLifecycle links the URL, bridge and SourceStore with the playlist's SourceRegistry;
      // MediaSourceLoader receives it later.
      this.sourceLifecycleProvider = DoubleCheck.provider(SourceLifecycleFactory.create(manifestUrlProvider, sourceEventBridgeProvider, sourceStoreProvider, playlistComponent.sourceRegistryProvider));
      this.manifestParserSelectorProvider = DoubleCheck.provider(ManifestParserSelectorFactory.create(playerComponent.playerContextHolderProvider));
      this.sourceErrorReporterProvider = DoubleCheck.provider(SourceErrorReporterFactory.create(playerComponent.contextProvider, sourceEventBridgeProvider));
      // Video and audio track parsers share the ManifestParserSelector and SourceErrorReporter;
      // the video quality parser uses a TrackIdGenerator; the audio quality parser builds on the
      // audio track parser and AudioQualityFilter; ManifestProcessor then combines the video
      // track, video quality and audio quality parsers.
      this.videoTrackParserProvider = DoubleCheck.provider(VideoTrackParserFactory.create(manifestUrlProvider, playlistComponent.sourceRegistryProvider, manifestParserSelectorProvider, sourceErrorReporterProvider));
      this.trackIdGeneratorProvider = DoubleCheck.provider(TrackIdGeneratorFactory.create());
      this.videoQualityParserProvider = DoubleCheck.provider(VideoQualityParserFactory.create(playerComponent.playerConfigProvider, manifestUrlProvider, playlistComponent.sourceRegistryProvider, trackIdGeneratorProvider));
      this.audioTrackParserProvider = DoubleCheck.provider(AudioTrackParserFactory.create(manifestUrlProvider, playlistComponent.sourceRegistryProvider, manifestParserSelectorProvider, sourceErrorReporterProvider));
      // One AudioQualityFilter per source is shared by the audio quality parser, ManifestFilter
      // and SourceController.
      this.audioQualityFilterProvider = DoubleCheck.provider(AudioQualityFilterFactory.create());
      this.audioQualityParserProvider = DoubleCheck.provider(AudioQualityParserFactory.create(manifestUrlProvider, playlistComponent.sourceRegistryProvider, audioTrackParserProvider, sourceErrorReporterProvider, audioQualityFilterProvider));
      this.manifestProcessorProvider = DoubleCheck.provider(ManifestProcessorFactory.create(manifestUrlProvider, sourceStoreProvider, videoTrackParserProvider, videoQualityParserProvider, audioQualityParserProvider, sourceEventBridgeProvider));
      // LoadingPolicy is derived from the root's context holder and shared by
      // BufferTimeCalculator, LiveSynchronizer and SourceController.
      this.loadingPolicyProvider = DoubleCheck.provider(LoadingPolicyFactory.create(playerComponent.playerContextHolderProvider));
      this.bufferTimeCalculatorProvider = DoubleCheck.provider(BufferTimeCalculatorFactory.create(manifestUrlProvider, sourceStoreProvider, loadingPolicyProvider));
      // SourceBufferObserver combines the buffer-time calculator with CacheManager, the bridge and
      // the PlayServicesChecker.
      this.sourceBufferObserverProvider = DoubleCheck.provider(SourceBufferObserverFactory.create(manifestUrlProvider, sourceStoreProvider, playerComponent.scopeProvider, bufferTimeCalculatorProvider, playerComponent.cacheManagerProvider, sourceEventBridgeProvider, playerComponent.playServicesCheckerProvider));
      this.manifestFilterProvider = DoubleCheck.provider(ManifestFilterFactory.create(manifestUrlProvider, sourceStoreProvider, audioQualityFilterProvider));
      // MediaSourceLoader gathers the lifecycle, manifest processor, buffer observer and manifest
      // filter, and LiveService later depends on it, so all of these must come first.
      this.mediaSourceLoaderProvider = DoubleCheck.provider(MediaSourceLoaderFactory.create(manifestUrlProvider, playerComponent.scopeProvider, sourceStoreProvider, playerComponent.cacheManagerProvider, sourceLifecycleProvider, manifestProcessorProvider, sourceBufferObserverProvider, manifestFilterProvider, playerComponent.trackSelectorProvider2, sourceEventBridgeProvider));
      this.subtitleFormatRegistryProvider = DoubleCheck.provider(SubtitleFormatRegistryFactory.create());
      // Subtitle loading uses a font loader from the root AssetManager, a WebVTT chain from parser
      // to decoder to loader, and a TTML loader reusing the playlist's TextResourceLoader;
      // SubtitleService takes all of them plus the playlist's CueStyler and the DASH base URL
      // handler.
      this.subtitleFontLoaderProvider = DoubleCheck.provider(SubtitleFontLoaderFactory.create(playerComponent.assetManagerProvider, playerComponent.scopeProvider));
      this.webvttParserProvider = DoubleCheck.provider(WebvttParserFactory.create());
      this.webvttDecoderProvider = DoubleCheck.provider(WebvttDecoderFactory.create(webvttParserProvider));
      this.webvttSubtitleLoaderProvider = DoubleCheck.provider(WebvttSubtitleLoaderFactory.create(subtitleFontLoaderProvider, webvttDecoderProvider, sourceErrorReporterProvider));
      this.ttmlSubtitleLoaderProvider = DoubleCheck.provider(TtmlSubtitleLoaderFactory.create(playerComponent.scopeProvider, subtitleFontLoaderProvider, sourceErrorReporterProvider, playlistComponent.textResourceLoaderProvider));
      // One BaseUrlExclusionList per source is shared by DashBaseUrlHandler and LiveSynchronizer.
      this.baseUrlExclusionListProvider = DoubleCheck.provider(BaseUrlExclusionListFactory.create());
      this.dashBaseUrlHandlerProvider = DoubleCheck.provider(DashBaseUrlHandlerFactory.create(baseUrlExclusionListProvider));
      this.subtitleServiceProvider = DoubleCheck.provider(SubtitleServiceFactory.create(manifestUrlProvider, playerComponent.scopeProvider, sourceStoreProvider, sourceEventBridgeProvider, playlistComponent.sourceRegistryProvider, playerComponent.playerConfigProvider, playerComponent.cacheManagerProvider, playerComponent.deviceInformationProvider, sourceErrorReporterProvider, subtitleFormatRegistryProvider, webvttSubtitleLoaderProvider, ttmlSubtitleLoaderProvider, playlistComponent.cueStylerProvider, playlistComponent.textResourceLoaderProvider, dashBaseUrlHandlerProvider));
      this.emitterMetadataStreamProvider = DoubleCheck.provider(EmitterMetadataStreamFactory.create());
      this.thumbnailMetadataStreamProvider = DoubleCheck.provider(ThumbnailMetadataStreamFactory.create());
      this.parserMetadataStreamProvider = DoubleCheck.provider(ParserMetadataStreamFactory.create());
      this.mergedMetadataStreamProvider = DoubleCheck.provider(MergedMetadataStreamFactory.create(emitterMetadataStreamProvider, thumbnailMetadataStreamProvider, parserMetadataStreamProvider));
      this.liveSettingsProvider = DoubleCheck.provider(LiveSettingsFactory.create(playerComponent.contextProvider, playerComponent.playerContextHolderProvider, playerComponent.networkConfigProvider));
      // SourceController receives this same live-config provider at the end of initialize.
      this.sourceLiveConfigProvider = InstanceFactory.create(liveConfigParam);
      // LiveSynchronizer draws on the root's clock-offset provider and this source's loading
      // policy, exclusion list and bridge; LiveService then joins it with the MediaSourceLoader,
      // live settings, error handler and manifest update observer.
      this.liveSynchronizerProvider = DoubleCheck.provider(LiveSynchronizerFactory.create(playerComponent.playerContextHolderProvider, sourceLiveConfigProvider, playerComponent.clockOffsetProvider, loadingPolicyProvider, baseUrlExclusionListProvider, sourceEventBridgeProvider));
      this.liveErrorHandlerProvider = DoubleCheck.provider(LiveErrorHandlerFactory.create(sourceErrorReporterProvider, playerComponent.cacheManagerProvider));
      this.manifestUpdateObserverProvider = DoubleCheck.provider(ManifestUpdateObserverFactory.create(manifestUrlProvider, sourceStoreProvider, sourceEventBridgeProvider));
      this.liveServiceProvider = DoubleCheck.provider(LiveServiceFactory.create(manifestUrlProvider, playerComponent.playerConfigProvider, playerComponent.handlerProvider, playlistComponent.sourceRegistryProvider, mediaSourceLoaderProvider, liveSettingsProvider, liveSynchronizerProvider, liveErrorHandlerProvider, manifestUpdateObserverProvider, sourceStoreProvider));
      this.videoTrackEventRelayProvider = DoubleCheck.provider(VideoTrackEventRelayFactory.create(playerComponent.scopeProvider, sourceStoreProvider, sourceEventBridgeProvider));
      // MetadataParser and MetadataEmitter are both built on CacheManager, the SourceStore and the
      // bridge, but each gets a different metadata stream.
      this.metadataParserProvider = DoubleCheck.provider(MetadataParserFactory.create(playerComponent.scopeProvider, manifestUrlProvider, sourceStoreProvider, sourceEventBridgeProvider, playerComponent.cacheManagerProvider, parserMetadataStreamProvider));
      this.metadataEmitterProvider = DoubleCheck.provider(MetadataEmitterFactory.create(manifestUrlProvider, playerComponent.scopeProvider, sourceStoreProvider, sourceEventBridgeProvider, playerComponent.cacheManagerProvider, emitterMetadataStreamProvider));
      // A thumbnail loader built on the playlist's TextResourceLoader and a parser feed the
      // ThumbnailRepository, which ThumbnailService combines with the thumbnail metadata stream
      // and error reporter.
      this.thumbnailLoaderProvider = DoubleCheck.provider(ThumbnailLoaderFactory.create(playlistComponent.textResourceLoaderProvider));
      this.thumbnailParserProvider = DoubleCheck.provider(ThumbnailParserFactory.create());
      this.thumbnailRepositoryProvider = DoubleCheck.provider(ThumbnailRepositoryFactory.create(thumbnailLoaderProvider, thumbnailParserProvider));
      this.thumbnailServiceProvider = DoubleCheck.provider(ThumbnailServiceFactory.create(manifestUrlProvider, playerComponent.scopeProvider, sourceStoreProvider, sourceEventBridgeProvider, playerComponent.cacheManagerProvider, thumbnailMetadataStreamProvider, thumbnailRepositoryProvider, sourceErrorReporterProvider));
      this.playbackEventObserverProvider = DoubleCheck.provider(PlaybackEventObserverFactory.create(manifestUrlProvider, sourceStoreProvider, sourceEventBridgeProvider, playerComponent.cacheManagerProvider));
      this.deviceCapabilityObserverProvider = DoubleCheck.provider(DeviceCapabilityObserverFactory.create(manifestUrlProvider, playerComponent.scopeProvider, sourceStoreProvider, sourceEventBridgeProvider, playerComponent.cacheManagerProvider));
      // LoadingService reads playlist-scoped state (PlaylistStore, SourceRegistry,
      // DeviceCapabilityChecker) besides this source's URL and bridge.
      this.loadingServiceProvider = DoubleCheck.provider(LoadingServiceFactory.create(manifestUrlProvider, playerComponent.playerConfigProvider, playlistComponent.playlistStoreProvider, playlistComponent.sourceRegistryProvider, playlistComponent.deviceCapabilityCheckerProvider, sourceEventBridgeProvider));
      // BufferConfiguration ties this source's store to the root's single LoadControl, and
      // BufferService wraps that configuration.
      this.bufferConfigurationProvider = DoubleCheck.provider(BufferConfigurationFactory.create(manifestUrlProvider, sourceStoreProvider, playerComponent.loadControlProvider));
      this.bufferServiceProvider = DoubleCheck.provider(BufferServiceFactory.create(sourceStoreProvider, bufferConfigurationProvider));
      this.timelineObserverProvider = DoubleCheck.provider(TimelineObserverFactory.create(manifestUrlProvider, sourceStoreProvider));
      this.manifestTrackObserverProvider = DoubleCheck.provider(ManifestTrackObserverFactory.create(manifestUrlProvider, sourceStoreProvider, manifestProcessorProvider, playerComponent.cacheManagerProvider));
      // The selection observers for video track, video quality and audio quality all read the
      // root's TrackSelector; the two audio-quality relays receive the bridge instead.
      this.videoTrackSelectionObserverProvider = DoubleCheck.provider(VideoTrackSelectionObserverFactory.create(sourceStoreProvider, sourceEventBridgeProvider, playerComponent.trackSelectorProvider2, playerComponent.scopeProvider));
      this.videoQualityEventRelayProvider = DoubleCheck.provider(VideoQualityEventRelayFactory.create(playerComponent.scopeProvider, sourceStoreProvider, sourceEventBridgeProvider));
      this.videoQualitySelectionObserverProvider = DoubleCheck.provider(VideoQualitySelectionObserverFactory.create(sourceStoreProvider, sourceEventBridgeProvider, playerComponent.trackSelectorProvider2, playerComponent.scopeProvider));
      this.videoQualityObserverProvider = DoubleCheck.provider(VideoQualityObserverFactory.create(manifestUrlProvider, sourceStoreProvider, playerComponent.scopeProvider));
      this.audioQualityEventRelayProvider = DoubleCheck.provider(AudioQualityEventRelayFactory.create(playerComponent.scopeProvider, sourceStoreProvider, sourceEventBridgeProvider));
      this.audioQualityChangeNotifierProvider = DoubleCheck.provider(AudioQualityChangeNotifierFactory.create(playerComponent.scopeProvider, sourceStoreProvider, sourceEventBridgeProvider));
      this.audioQualitySelectionObserverProvider = DoubleCheck.provider(AudioQualitySelectionObserverFactory.create(sourceStoreProvider, playerComponent.trackSelectorProvider2, playerComponent.scopeProvider));
      this.audioTrackObserverProvider = DoubleCheck.provider(AudioTrackObserverFactory.create(manifestUrlProvider, sourceStoreProvider, playerComponent.scopeProvider));
      this.manifestEventRelayProvider = DoubleCheck.provider(ManifestEventRelayFactory.create(manifestUrlProvider, playerComponent.scopeProvider, playlistComponent.sourceRegistryProvider, sourceStoreProvider, sourceEventBridgeProvider, playerComponent.cacheManagerProvider));
      // SourceController is assigned last because it receives many providers above, plus the
      // playlist's CastVideoSurfaceObserver; getSourceController, which returns it, is the only
      // accessor this component exposes.
      this.sourceControllerProvider = DoubleCheck.provider(SourceControllerFactory.create(playerComponent.cacheManagerProvider, sourceStoreProvider, playlistComponent.castVideoSurfaceObserverProvider, sourcePlaybackObserverProvider, mediaSourceLoaderProvider, subtitleServiceProvider, mergedMetadataStreamProvider, liveServiceProvider, videoTrackEventRelayProvider, metadataParserProvider, metadataEmitterProvider, thumbnailServiceProvider, playbackEventObserverProvider, deviceCapabilityObserverProvider, loadingServiceProvider, loadingPolicyProvider, bufferServiceProvider, manifestUpdateObserverProvider, timelineObserverProvider, manifestTrackObserverProvider, videoTrackSelectionObserverProvider, videoQualityEventRelayProvider, videoQualitySelectionObserverProvider, videoQualityObserverProvider, audioQualityFilterProvider, audioQualityEventRelayProvider, audioQualityChangeNotifierProvider, audioQualitySelectionObserverProvider, audioTrackObserverProvider, sourceErrorReporterProvider, manifestEventRelayProvider, sourceLiveConfigProvider));
    }

    /**
     * Returns the same cached SourceController each time; the first call builds the source graph
     * it depends on.
     */
    @Override
    public SourceController getSourceController() {
      return sourceControllerProvider.get();
    }
  }

  /**
   * Ad-playback scope, typed as MetadataComponent: each instance comes from a
   * PlaybackComponentFactory.create call and caches its own SecondaryPlayer and the ad handlers
   * built around it, while sharing the playlist's AdPlayerRouter, AdEventRelay and
   * AdMediaRegistry.
   */
  private static final class PlaybackComponent implements MetadataComponent {
    private final PlaybackComponent playbackComponent = this;

    private final PlayerComponent playerComponent;

    private final PlaylistComponent playlistComponent;

    private Provider<SecondaryPlayer> secondaryPlayerProvider;

    private Provider<AdViewController> adViewControllerProvider;

    private Provider<AdEventHandler> adEventHandlerProvider;

    private Provider<AdErrorReporter> adErrorReporterProvider;

    private Provider<AdPlaybackHandler> adPlaybackHandlerProvider;

    private Provider<AdTimelineHandler> adTimelineHandlerProvider;

    private Provider<AdMediaPlayer> adMediaPlayerProvider;

    private Provider<AdScheduler> adSchedulerProvider;

    /**
     * Stores both parents before initialize, which reads playlist and player providers on its
     * first line.
     */
    private PlaybackComponent(PlayerComponent playerComponentParam,
        PlaylistComponent playlistComponentParam) {
      this.playerComponent = playerComponentParam;
      this.playlistComponent = playlistComponentParam;
      initialize();
    }

    private void initialize() {
      // SecondaryPlayer is built first because every later handler except the error reporter and
      // timeline handler receives it; it also takes the playlist's AdEventRelay and PlaylistStore.
      this.secondaryPlayerProvider = DoubleCheck.provider(SecondaryPlayerFactory.create(playerComponent.contextProvider, playerComponent.playerConfigProvider, playlistComponent.playlistStoreProvider, playlistComponent.adEventRelayProvider));
      this.adViewControllerProvider = DoubleCheck.provider(AdViewControllerFactory.create(playerComponent.contextProvider, secondaryPlayerProvider, playerComponent.adViewGroupHolderProvider));
      this.adEventHandlerProvider = DoubleCheck.provider(AdEventHandlerFactory.create(secondaryPlayerProvider, playerComponent.eventEmitterProvider, playlistComponent.adPlayerRouterProvider));
      this.adErrorReporterProvider = DoubleCheck.provider(AdErrorReporterFactory.create(playerComponent.eventEmitterProvider));
      // AdPlaybackHandler needs the AdErrorReporter, and AdTimelineHandler needs both
      // AdPlaybackHandler and AdEventHandler, which fixes their order.
      this.adPlaybackHandlerProvider = DoubleCheck.provider(AdPlaybackHandlerFactory.create(secondaryPlayerProvider, playerComponent.eventEmitterProvider, playlistComponent.adPlayerRouterProvider, adErrorReporterProvider));
      this.adTimelineHandlerProvider = DoubleCheck.provider(AdTimelineHandlerFactory.create(playlistComponent.playlistStoreProvider, playerComponent.eventEmitterProvider, playerComponent.scopeProvider, playerComponent.playerConfigProvider, playlistComponent.playbackServiceProvider, adPlaybackHandlerProvider, adEventHandlerProvider, playerComponent.adViewGroupHolderProvider));
      this.adMediaPlayerProvider = DoubleCheck.provider(AdMediaPlayerFactory.create(secondaryPlayerProvider, playlistComponent.adMediaRegistryProvider, playerComponent.adViewGroupHolderProvider));
      // AdScheduler collects six of the preceding providers, all but the error reporter, plus the
      // playlist's router, and is what getAdScheduler returns.
      this.adSchedulerProvider = DoubleCheck.provider(AdSchedulerFactory.create(secondaryPlayerProvider, adViewControllerProvider, adEventHandlerProvider, adPlaybackHandlerProvider, adTimelineHandlerProvider, adMediaPlayerProvider, playlistComponent.adPlayerRouterProvider));
    }

    /**
     * Cached per component, so repeated calls on one PlaybackComponent return the same
     * AdScheduler, while each PlaybackComponent keeps its own cache.
     */
    @Override
    public AdScheduler getAdScheduler() {
      return adSchedulerProvider.get();
    }
  }

  /**
   * Binds new source components to one playlist and its player; it keeps no other state, so one
   * factory can create any number of independent SourceComponents.
   */
  private static final class SourceComponentFactory implements com.bitmovin.player.core.di.SourceComponent.Factory2 {
    private final PlayerComponent playerComponent;

    private final PlaylistComponent playlistComponent;

    private SourceComponentFactory(PlayerComponent playerComponentParam,
        PlaylistComponent playlistComponentParam) {
      this.playerComponent = playerComponentParam;
      this.playlistComponent = playlistComponentParam;
    }

    @Override
    public com.bitmovin.player.core.di.SourceComponent create4(String manifestUrlParam,
        SourceEventEmitter eventEmitterParam, SourceLiveConfig liveConfigParam) {
      // All three runtime arguments are checked before construction; a null URL, emitter or live
      // config throws NullPointerException here rather than on a later provider get().
      Preconditions.checkNotNull(manifestUrlParam);
      Preconditions.checkNotNull(eventEmitterParam);
      Preconditions.checkNotNull(liveConfigParam);
      return new SourceComponent(playerComponent, playlistComponent, manifestUrlParam, eventEmitterParam, liveConfigParam);
    }
  }

  /**
   * Creates ad-playback components bound to one playlist and player; create takes no runtime
   * values, so the components it makes differ only in their own cached instances.
   */
  private static final class PlaybackComponentFactory implements MetadataComponent.Factory2 {
    private final PlayerComponent playerComponent;

    private final PlaylistComponent playlistComponent;

    private PlaybackComponentFactory(PlayerComponent playerComponentParam,
        PlaylistComponent playlistComponentParam) {
      this.playerComponent = playerComponentParam;
      this.playlistComponent = playlistComponentParam;
    }

    @Override
    public MetadataComponent create() {
      // A new PlaybackComponent per call, with fresh caches for all of its ad handlers.
      return new PlaybackComponent(playerComponent, playlistComponent);
    }
  }

  /**
   * Holds only the root; create3 attaches a PlaylistConfig and builds a playlist component beneath
   * it.
   */
  private static final class PlaylistComponentFactory implements com.bitmovin.player.core.di.PlaylistComponent.Factory2 {
    private final PlayerComponent playerComponent;

    private PlaylistComponentFactory(PlayerComponent playerComponentParam) {
      this.playerComponent = playerComponentParam;
    }

    @Override
    public com.bitmovin.player.core.di.PlaylistComponent create3(
        PlaylistConfig playlistConfigParam) {
      // The PlaylistConfig is the only runtime input at playlist scope and is checked before the
      // component is built.
      Preconditions.checkNotNull(playlistConfigParam);
      return new PlaylistComponent(playerComponent, playlistConfigParam);
    }
  }
}
