/*
 * Supplies LocalPlayer objects to a Dagger graph from nineteen providers. The constructor stores
 * the providers. get() resolves one value from each and forwards all nineteen to newInstance,
 * which passes them to the LocalPlayer constructor in the same order. Resolution is lazy and
 * repeated: nothing is looked up when the factory is built, and every get() produces a separate
 * LocalPlayer. PlayerErrorReporter comes from a provider, and RendererFactory implements
 * Factory<PlayerErrorReporter>, so it can fill that slot. In that case one get() here triggers a
 * nested build.
 */
package com.bitmovin.player.core.cast;

import com.bitmovin.player.api.live.LowLatencyApi;
import com.bitmovin.player.api.vr.VrApi;
import com.bitmovin.player.core.ads.AdPlayer2;
import com.bitmovin.player.core.ads.AdStateStore;
import com.bitmovin.player.core.audio.AudioQualityTracking;
import com.bitmovin.player.core.events.PlayerEventEmitter;
import com.bitmovin.player.core.factory.cache.ExoPlayerWrapper;
import com.bitmovin.player.core.latency.PlaybackTimeProvider;
import com.bitmovin.player.core.latency.TimeChangedEmitter;
import com.bitmovin.player.core.latency.TimeService;
import com.bitmovin.player.core.quality.QualitySelector;
import com.bitmovin.player.core.quality.QualityTracker;
import com.bitmovin.player.core.sourcestate.PlayerStore2;
import com.bitmovin.player.core.subtitle.CueHandler;
import com.bitmovin.player.core.tracks.PlayerTrackSelector;
import com.bitmovin.player.core.vr.VrController;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implementing dagger.internal.Factory makes this usable wherever a Provider<LocalPlayer> is
 * expected, as in PlaylistFactory's constructor.
 */
public final class LocalPlayerFactory implements Factory<LocalPlayer> {
  /**
   * Fields mirror the constructor parameters one to one and are final, so the set of providers is
   * fixed once the factory exists. Only the values they return can vary between get() calls.
   */
  private final Provider<PlayerStore2> playerStoreProvider;

  private final Provider<PlayerEventEmitter> eventEmitterProvider;

  private final Provider<ConfigService> configServiceProvider;

  private final Provider<TimeService> timeServiceProvider;

  /**
   * This field is named without the Provider suffix but is still a Provider<PlaybackTimeProvider>,
   * so get() on it yields the PlaybackTimeProvider object itself.
   */
  private final Provider<PlaybackTimeProvider> playbackTimeProvider;

  private final Provider<TimeChangedEmitter> timeChangedEmitterProvider;

  private final Provider<PlaybackService> playbackServiceProvider;

  private final Provider<CueHandler> cueHandlerProvider;

  private final Provider<QualitySelector> qualitySelectorProvider;

  private final Provider<AudioQualityTracking> audioQualityTrackingProvider;

  private final Provider<AdPlayer2> adPlayerProvider;

  private final Provider<AdStateStore> adStateStoreProvider;

  private final Provider<QualityTracker> qualityTrackerProvider;

  /**
   * Set from a Provider<PlayerErrorReporter>, the type that RendererFactory builds.
   */
  private final Provider<PlayerErrorReporter> playerErrorReporterProvider;

  private final Provider<LowLatencyApi> lowLatencyApiProvider;

  private final Provider<VrController> vrControllerProvider;

  private final Provider<VrApi> vrApiProvider;

  private final Provider<PlayerTrackSelector> playerTrackSelectorProvider;

  /**
   * ConfigFactory, RendererFactory and ScopedFactory also request ExoPlayerWrapper. If its binding
   * is scoped, all the objects they build share one wrapper; otherwise each gets its own.
   */
  private final Provider<ExoPlayerWrapper> exoPlayerWrapperProvider;

  /**
   * No argument is checked or called here, so building the factory cannot fail because of a
   * dependency. A null provider only surfaces as a NullPointerException in get().
   */
  public LocalPlayerFactory(Provider<PlayerStore2> playerStoreProvider,
      Provider<PlayerEventEmitter> eventEmitterProvider,
      Provider<ConfigService> configServiceProvider, Provider<TimeService> timeServiceProvider,
      Provider<PlaybackTimeProvider> playbackTimeProvider,
      Provider<TimeChangedEmitter> timeChangedEmitterProvider,
      Provider<PlaybackService> playbackServiceProvider, Provider<CueHandler> cueHandlerProvider,
      Provider<QualitySelector> qualitySelectorProvider,
      Provider<AudioQualityTracking> audioQualityTrackingProvider,
      Provider<AdPlayer2> adPlayerProvider, Provider<AdStateStore> adStateStoreProvider,
      Provider<QualityTracker> qualityTrackerProvider,
      Provider<PlayerErrorReporter> playerErrorReporterProvider,
      Provider<LowLatencyApi> lowLatencyApiProvider, Provider<VrController> vrControllerProvider,
      Provider<VrApi> vrApiProvider, Provider<PlayerTrackSelector> playerTrackSelectorProvider,
      Provider<ExoPlayerWrapper> exoPlayerWrapperProvider) {
    this.playerStoreProvider = playerStoreProvider;
    this.eventEmitterProvider = eventEmitterProvider;
    this.configServiceProvider = configServiceProvider;
    this.timeServiceProvider = timeServiceProvider;
    this.playbackTimeProvider = playbackTimeProvider;
    this.timeChangedEmitterProvider = timeChangedEmitterProvider;
    this.playbackServiceProvider = playbackServiceProvider;
    this.cueHandlerProvider = cueHandlerProvider;
    this.qualitySelectorProvider = qualitySelectorProvider;
    this.audioQualityTrackingProvider = audioQualityTrackingProvider;
    this.adPlayerProvider = adPlayerProvider;
    this.adStateStoreProvider = adStateStoreProvider;
    this.qualityTrackerProvider = qualityTrackerProvider;
    this.playerErrorReporterProvider = playerErrorReporterProvider;
    this.lowLatencyApiProvider = lowLatencyApiProvider;
    this.vrControllerProvider = vrControllerProvider;
    this.vrApiProvider = vrApiProvider;
    this.playerTrackSelectorProvider = playerTrackSelectorProvider;
    this.exoPlayerWrapperProvider = exoPlayerWrapperProvider;
  }

  @Override
  public LocalPlayer get() {
    // Arguments are evaluated left to right, so the player store is resolved first and the
    // ExoPlayerWrapper last. If any provider throws, the remaining ones are not queried and no
    // LocalPlayer is created.
    return newInstance(playerStoreProvider.get(), eventEmitterProvider.get(), configServiceProvider.get(), timeServiceProvider.get(), playbackTimeProvider.get(), timeChangedEmitterProvider.get(), playbackServiceProvider.get(), cueHandlerProvider.get(), qualitySelectorProvider.get(), audioQualityTrackingProvider.get(), adPlayerProvider.get(), adStateStoreProvider.get(), qualityTrackerProvider.get(), playerErrorReporterProvider.get(), lowLatencyApiProvider.get(), vrControllerProvider.get(), vrApiProvider.get(), playerTrackSelectorProvider.get(), exoPlayerWrapperProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the same nineteen providers in the same order.
   */
  public static LocalPlayerFactory create(Provider<PlayerStore2> playerStoreProvider,
      Provider<PlayerEventEmitter> eventEmitterProvider,
      Provider<ConfigService> configServiceProvider, Provider<TimeService> timeServiceProvider,
      Provider<PlaybackTimeProvider> playbackTimeProvider,
      Provider<TimeChangedEmitter> timeChangedEmitterProvider,
      Provider<PlaybackService> playbackServiceProvider, Provider<CueHandler> cueHandlerProvider,
      Provider<QualitySelector> qualitySelectorProvider,
      Provider<AudioQualityTracking> audioQualityTrackingProvider,
      Provider<AdPlayer2> adPlayerProvider, Provider<AdStateStore> adStateStoreProvider,
      Provider<QualityTracker> qualityTrackerProvider,
      Provider<PlayerErrorReporter> playerErrorReporterProvider,
      Provider<LowLatencyApi> lowLatencyApiProvider, Provider<VrController> vrControllerProvider,
      Provider<VrApi> vrApiProvider, Provider<PlayerTrackSelector> playerTrackSelectorProvider,
      Provider<ExoPlayerWrapper> exoPlayerWrapperProvider) {
    return new LocalPlayerFactory(playerStoreProvider, eventEmitterProvider, configServiceProvider, timeServiceProvider, playbackTimeProvider, timeChangedEmitterProvider, playbackServiceProvider, cueHandlerProvider, qualitySelectorProvider, audioQualityTrackingProvider, adPlayerProvider, adStateStoreProvider, qualityTrackerProvider, playerErrorReporterProvider, lowLatencyApiProvider, vrControllerProvider, vrApiProvider, playerTrackSelectorProvider, exoPlayerWrapperProvider);
  }

  /**
   * Builds a LocalPlayer directly from resolved objects, skipping providers. get() routes through
   * here, so both paths pass arguments in the same order.
   */
  public static LocalPlayer newInstance(PlayerStore2 playerStore, PlayerEventEmitter eventEmitter,
      ConfigService configService, TimeService timeService,
      PlaybackTimeProvider playbackTimeProvider, TimeChangedEmitter timeChangedEmitter,
      PlaybackService playbackService, CueHandler cueHandler, QualitySelector qualitySelector,
      AudioQualityTracking audioQualityTracking, AdPlayer2 adPlayer, AdStateStore adStateStore,
      QualityTracker qualityTracker, PlayerErrorReporter playerErrorReporter,
      LowLatencyApi lowLatencyApi, VrController vrController, VrApi vrApi,
      PlayerTrackSelector playerTrackSelector, ExoPlayerWrapper exoPlayerWrapper) {
    return new LocalPlayer(playerStore, eventEmitter, configService, timeService, playbackTimeProvider, timeChangedEmitter, playbackService, cueHandler, qualitySelector, audioQualityTracking, adPlayer, adStateStore, qualityTracker, playerErrorReporter, lowLatencyApi, vrController, vrApi, playerTrackSelector, exoPlayerWrapper);
  }
}
