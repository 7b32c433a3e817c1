/*
 * Builds Playlist objects from twenty-seven providers covering configuration, stores, local
 * playback, buffering, subtitles and cast playback. The constructor only stores the providers.
 * get() resolves every one of them, left to right, and hands the values to newInstance, which
 * calls the Playlist constructor with them in the same order. Sibling factories in this package
 * implement the matching Factory types, so they can fill some slots: ConfigFactory for
 * LocalSourceLoader, LocalPlayerFactory for LocalPlayer and ScopeFactory for
 * LocalStartOffsetService. When they do, one get() here cascades through those factories and
 * resolves dozens of further dependencies.
 */
package com.bitmovin.player.core.cast;

import com.bitmovin.player.api.buffer.BufferApi;
import com.bitmovin.player.api.playlist.PlaylistConfig;
import com.bitmovin.player.core.buffer.BufferController;
import com.bitmovin.player.core.chromecast.CastEventHandler;
import com.bitmovin.player.core.chromecast.CastSourceLoader;
import com.bitmovin.player.core.chromecast.PlaybackController;
import com.bitmovin.player.core.dash2.SyncHandler;
import com.bitmovin.player.core.events.PlayerEventEmitter;
import com.bitmovin.player.core.latency.PlaybackTimeTranslator;
import com.bitmovin.player.core.latency.PlayheadModeHandler;
import com.bitmovin.player.core.mediasource.PositionDiscontinuityReporter;
import com.bitmovin.player.core.session.MetadataProvider;
import com.bitmovin.player.core.playlist.DownloadApi;
import com.bitmovin.player.core.playlist.SourceTransitionListener;
import com.bitmovin.player.core.track.PlaybackSession;
import com.bitmovin.player.core.sourcestate.PlayerStore2;
import com.bitmovin.player.core.subtitle.ClockProvider;
import com.bitmovin.player.core.subtitle.SubtitleTrackSelector;
import com.bitmovin.player.core.factory.session.TextTrackProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Usable wherever a Provider<Playlist> is needed, since dagger.internal.Factory extends
 * javax.inject.Provider.
 */
public final class PlaylistFactory implements Factory<Playlist> {
  /**
   * Fields match the constructor parameters one to one and are final. All twenty-seven must be
   * supplied, as nothing here has a default.
   */
  private final Provider<PlaylistConfig> playlistConfigProvider;

  private final Provider<PlayerStore2> playerStoreProvider;

  /**
   * The event emitter and player store are also requested by LocalPlayerFactory and other
   * factories. Whether Playlist sees the same instances as they do depends only on the graph's
   * scoping.
   */
  private final Provider<PlayerEventEmitter> eventEmitterProvider;

  private final Provider<SourceRegistry> sourceRegistryProvider;

  private final Provider<SourceProvider> sourceProvider;

  /**
   * Accepts any Provider<LocalSourceLoader>, which ConfigFactory is. The loader is created only
   * when get() runs.
   */
  private final Provider<LocalSourceLoader> localSourceLoaderProvider;

  /**
   * LocalPlayerFactory fits here, and resolving it builds a LocalPlayer together with its own
   * nineteen dependencies.
   */
  private final Provider<LocalPlayer> localPlayerProvider;

  /**
   * This field is named without the Provider suffix but holds a Provider<MetadataProvider>.
   */
  private final Provider<MetadataProvider> metadataProvider;

  private final Provider<SourceTransitionListener> sourceTransitionListenerProvider;

  /**
   * ExoPlayerSync, PlaybackStateHandler, SourceRegistry, SourceProvider, LocalStartOffsetService
   * and CastPlayer have no import, so they come from this same package.
   */
  private final Provider<ExoPlayerSync> exoPlayerSyncProvider;

  private final Provider<PlaybackStateHandler> playbackStateHandlerProvider;

  private final Provider<PlayheadModeHandler> playheadModeHandlerProvider;

  private final Provider<DownloadApi> downloadApiProvider;

  /**
   * BufferApi and BufferController come from separate providers, so Playlist receives them as two
   * objects unless the graph binds both to one instance.
   */
  private final Provider<BufferApi> bufferApiProvider;

  private final Provider<BufferController> bufferControllerProvider;

  private final Provider<SyncHandler> syncHandlerProvider;

  private final Provider<PositionDiscontinuityReporter> positionDiscontinuityReporterProvider;

  private final Provider<PlaybackSession> playbackSessionProvider;

  private final Provider<SubtitleTrackSelector> subtitleTrackSelectorProvider;

  private final Provider<PlaybackTimeTranslator> playbackTimeTranslatorProvider;

  /**
   * ScopeFactory implements Factory<LocalStartOffsetService> and so fits this slot.
   */
  private final Provider<LocalStartOffsetService> localStartOffsetServiceProvider;

  /**
   * The cast-related providers (playback controller, cast source loader, cast player and cast
   * event handler) are resolved on every get() together with the local ones. A Playlist therefore
   * always receives both sets.
   */
  private final Provider<PlaybackController> playbackControllerProvider;

  private final Provider<CastSourceLoader> castSourceLoaderProvider;

  private final Provider<CastPlayer> castPlayerProvider;

  private final Provider<CastEventHandler> castEventHandlerProvider;

  /**
   * Like metadataProvider, clockProvider and textTrackProvider provide types whose names
   * themselves end in Provider. get() returns the ClockProvider or TextTrackProvider object, not a
   * clock or a track.
   */
  private final Provider<ClockProvider> clockProvider;

  private final Provider<TextTrackProvider> textTrackProvider;

  /**
   * Only assignments happen here and no provider is called. Cycles or failures among dependencies
   * show up only at get(), where a null provider surfaces as a NullPointerException.
   */
  public PlaylistFactory(Provider<PlaylistConfig> playlistConfigProvider,
      Provider<PlayerStore2> playerStoreProvider, Provider<PlayerEventEmitter> eventEmitterProvider,
      Provider<SourceRegistry> sourceRegistryProvider, Provider<SourceProvider> sourceProvider,
      Provider<LocalSourceLoader> localSourceLoaderProvider,
      Provider<LocalPlayer> localPlayerProvider, Provider<MetadataProvider> metadataProvider,
      Provider<SourceTransitionListener> sourceTransitionListenerProvider,
      Provider<ExoPlayerSync> exoPlayerSyncProvider,
      Provider<PlaybackStateHandler> playbackStateHandlerProvider,
      Provider<PlayheadModeHandler> playheadModeHandlerProvider,
      Provider<DownloadApi> downloadApiProvider, Provider<BufferApi> bufferApiProvider,
      Provider<BufferController> bufferControllerProvider, Provider<SyncHandler> syncHandlerProvider,
      Provider<PositionDiscontinuityReporter> positionDiscontinuityReporterProvider,
      Provider<PlaybackSession> playbackSessionProvider,
      Provider<SubtitleTrackSelector> subtitleTrackSelectorProvider,
      Provider<PlaybackTimeTranslator> playbackTimeTranslatorProvider,
      Provider<LocalStartOffsetService> localStartOffsetServiceProvider,
      Provider<PlaybackController> playbackControllerProvider,
      Provider<CastSourceLoader> castSourceLoaderProvider, Provider<CastPlayer> castPlayerProvider,
      Provider<CastEventHandler> castEventHandlerProvider, Provider<ClockProvider> clockProvider,
      Provider<TextTrackProvider> textTrackProvider) {
    this.playlistConfigProvider = playlistConfigProvider;
    this.playerStoreProvider = playerStoreProvider;
    this.eventEmitterProvider = eventEmitterProvider;
    this.sourceRegistryProvider = sourceRegistryProvider;
    this.sourceProvider = sourceProvider;
    this.localSourceLoaderProvider = localSourceLoaderProvider;
    this.localPlayerProvider = localPlayerProvider;
    this.metadataProvider = metadataProvider;
    this.sourceTransitionListenerProvider = sourceTransitionListenerProvider;
    this.exoPlayerSyncProvider = exoPlayerSyncProvider;
    this.playbackStateHandlerProvider = playbackStateHandlerProvider;
    this.playheadModeHandlerProvider = playheadModeHandlerProvider;
    this.downloadApiProvider = downloadApiProvider;
    this.bufferApiProvider = bufferApiProvider;
    this.bufferControllerProvider = bufferControllerProvider;
    this.syncHandlerProvider = syncHandlerProvider;
    this.positionDiscontinuityReporterProvider = positionDiscontinuityReporterProvider;
    this.playbackSessionProvider = playbackSessionProvider;
    this.subtitleTrackSelectorProvider = subtitleTrackSelectorProvider;
    this.playbackTimeTranslatorProvider = playbackTimeTranslatorProvider;
    this.localStartOffsetServiceProvider = localStartOffsetServiceProvider;
    this.playbackControllerProvider = playbackControllerProvider;
    this.castSourceLoaderProvider = castSourceLoaderProvider;
    this.castPlayerProvider = castPlayerProvider;
    this.castEventHandlerProvider = castEventHandlerProvider;
    this.clockProvider = clockProvider;
    this.textTrackProvider = textTrackProvider;
  }

  @Override
  public Playlist get() {
    // All twenty-seven values are resolved before the Playlist constructor runs, in argument order
    // from playlist config to text track provider. If one provider throws, later providers are not
    // queried and no Playlist is built, and this method drops any objects already produced by
    // earlier providers. Each successful call yields a distinct Playlist.
    return newInstance(playlistConfigProvider.get(), playerStoreProvider.get(), eventEmitterProvider.get(), sourceRegistryProvider.get(), sourceProvider.get(), localSourceLoaderProvider.get(), localPlayerProvider.get(), metadataProvider.get(), sourceTransitionListenerProvider.get(), exoPlayerSyncProvider.get(), playbackStateHandlerProvider.get(), playheadModeHandlerProvider.get(), downloadApiProvider.get(), bufferApiProvider.get(), bufferControllerProvider.get(), syncHandlerProvider.get(), positionDiscontinuityReporterProvider.get(), playbackSessionProvider.get(), subtitleTrackSelectorProvider.get(), playbackTimeTranslatorProvider.get(), localStartOffsetServiceProvider.get(), playbackControllerProvider.get(), castSourceLoaderProvider.get(), castPlayerProvider.get(), castEventHandlerProvider.get(), clockProvider.get(), textTrackProvider.get());
  }

  /**
   * Static equivalent of the constructor, with identical parameters in identical order.
   */
  public static PlaylistFactory create(Provider<PlaylistConfig> playlistConfigProvider,
      Provider<PlayerStore2> playerStoreProvider, Provider<PlayerEventEmitter> eventEmitterProvider,
      Provider<SourceRegistry> sourceRegistryProvider, Provider<SourceProvider> sourceProvider,
      Provider<LocalSourceLoader> localSourceLoaderProvider,
      Provider<LocalPlayer> localPlayerProvider, Provider<MetadataProvider> metadataProvider,
      Provider<SourceTransitionListener> sourceTransitionListenerProvider,
      Provider<ExoPlayerSync> exoPlayerSyncProvider,
      Provider<PlaybackStateHandler> playbackStateHandlerProvider,
      Provider<PlayheadModeHandler> playheadModeHandlerProvider,
      Provider<DownloadApi> downloadApiProvider, Provider<BufferApi> bufferApiProvider,
      Provider<BufferController> bufferControllerProvider, Provider<SyncHandler> syncHandlerProvider,
      Provider<PositionDiscontinuityReporter> positionDiscontinuityReporterProvider,
      Provider<PlaybackSession> playbackSessionProvider,
      Provider<SubtitleTrackSelector> subtitleTrackSelectorProvider,
      Provider<PlaybackTimeTranslator> playbackTimeTranslatorProvider,
      Provider<LocalStartOffsetService> localStartOffsetServiceProvider,
      Provider<PlaybackController> playbackControllerProvider,
      Provider<CastSourceLoader> castSourceLoaderProvider, Provider<CastPlayer> castPlayerProvider,
      Provider<CastEventHandler> castEventHandlerProvider, Provider<ClockProvider> clockProvider,
      Provider<TextTrackProvider> textTrackProvider) {
    return new PlaylistFactory(playlistConfigProvider, playerStoreProvider, eventEmitterProvider, sourceRegistryProvider, sourceProvider, localSourceLoaderProvider, localPlayerProvider, metadataProvider, sourceTransitionListenerProvider, exoPlayerSyncProvider, playbackStateHandlerProvider, playheadModeHandlerProvider, downloadApiProvider, bufferApiProvider, bufferControllerProvider, syncHandlerProvider, positionDiscontinuityReporterProvider, playbackSessionProvider, subtitleTrackSelectorProvider, playbackTimeTranslatorProvider, localStartOffsetServiceProvider, playbackControllerProvider, castSourceLoaderProvider, castPlayerProvider, castEventHandlerProvider, clockProvider, textTrackProvider);
  }

  /**
   * Direct construction path for already-resolved objects, and get() delegates here. Any change to
   * the Playlist constructor's parameters has to be mirrored in this signature, in get(), in the
   * fields, in the constructor and in create.
   */
  public static Playlist newInstance(PlaylistConfig playlistConfig, PlayerStore2 playerStore,
      PlayerEventEmitter eventEmitter, SourceRegistry sourceRegistry, SourceProvider sourceProvider,
      LocalSourceLoader localSourceLoader, LocalPlayer localPlayer, MetadataProvider metadataProvider,
      SourceTransitionListener sourceTransitionListener, ExoPlayerSync exoPlayerSync,
      PlaybackStateHandler playbackStateHandler, PlayheadModeHandler playheadModeHandler,
      DownloadApi downloadApi, BufferApi bufferApi, BufferController bufferController,
      SyncHandler syncHandler, PositionDiscontinuityReporter positionDiscontinuityReporter,
      PlaybackSession playbackSession, SubtitleTrackSelector subtitleTrackSelector,
      PlaybackTimeTranslator playbackTimeTranslator, LocalStartOffsetService localStartOffsetService,
      PlaybackController playbackController, CastSourceLoader castSourceLoader,
      CastPlayer castPlayer, CastEventHandler castEventHandler, ClockProvider clockProvider,
      TextTrackProvider textTrackProvider) {
    return new Playlist(playlistConfig, playerStore, eventEmitter, sourceRegistry, sourceProvider, localSourceLoader, localPlayer, metadataProvider, sourceTransitionListener, exoPlayerSync, playbackStateHandler, playheadModeHandler, downloadApi, bufferApi, bufferController, syncHandler, positionDiscontinuityReporter, playbackSession, subtitleTrackSelector, playbackTimeTranslator, localStartOffsetService, playbackController, castSourceLoader, castPlayer, castEventHandler, clockProvider, textTrackProvider);
  }
}
