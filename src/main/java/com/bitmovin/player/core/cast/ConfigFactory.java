/*
 * Builds LocalSourceLoader instances for a Dagger object graph. The constructor only stores seven
 * providers, and nothing is resolved until get() runs. get() asks each provider for one value and
 * hands the values to newInstance, which calls the LocalSourceLoader constructor. Each get() call
 * therefore yields a new loader, while whether its dependencies are shared depends on what each
 * provider returns. create is a static twin of the constructor, and newInstance builds a loader
 * from ready objects with no providers involved.
 */
package com.bitmovin.player.core.cast;

import android.content.Context;

import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.core.events.PlayerEventEmitter;
import com.bitmovin.player.core.factory.cache.ExoPlayerWrapper;
import com.bitmovin.player.core.tracks.PlayerTrackSelector;
import com.bitmovin.player.core.tracks.TrackParametersProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfigFactory implements Factory<LocalSourceLoader> {
  /**
   * Providers are kept instead of resolved values, so lookup is deferred to get() and repeated on
   * every call.
   */
  private final Provider<PlayerEventEmitter> eventEmitterProvider;

  private final Provider<Context> contextProvider;

  private final Provider<PlayerConfig> playerConfigProvider;

  private final Provider<SourceProvider> sourceProvider;

  private final Provider<PlayerTrackSelector> playerTrackSelectorProvider;

  private final Provider<TrackParametersProvider> trackParametersProvider;

  private final Provider<ExoPlayerWrapper> exoPlayerWrapperProvider;

  /**
   * Arguments are stored without checks, so a null provider only fails with a NullPointerException
   * once get() calls it.
   */
  public ConfigFactory(Provider<PlayerEventEmitter> eventEmitterProvider,
      Provider<Context> contextProvider, Provider<PlayerConfig> playerConfigProvider,
      Provider<SourceProvider> sourceProvider,
      Provider<PlayerTrackSelector> playerTrackSelectorProvider,
      Provider<TrackParametersProvider> trackParametersProvider,
      Provider<ExoPlayerWrapper> exoPlayerWrapperProvider) {
    this.eventEmitterProvider = eventEmitterProvider;
    this.contextProvider = contextProvider;
    this.playerConfigProvider = playerConfigProvider;
    this.sourceProvider = sourceProvider;
    this.playerTrackSelectorProvider = playerTrackSelectorProvider;
    this.trackParametersProvider = trackParametersProvider;
    this.exoPlayerWrapperProvider = exoPlayerWrapperProvider;
  }

  @Override
  public LocalSourceLoader get() {
    // Java evaluates arguments left to right, so providers are queried in the listed order: the
    // event emitter first and the ExoPlayerWrapper last. If one throws, the later ones are not
    // queried.
    return newInstance(eventEmitterProvider.get(), contextProvider.get(), playerConfigProvider.get(), sourceProvider.get(), playerTrackSelectorProvider.get(), trackParametersProvider.get(), exoPlayerWrapperProvider.get());
  }

  public static ConfigFactory create(Provider<PlayerEventEmitter> eventEmitterProvider,
      Provider<Context> contextProvider, Provider<PlayerConfig> playerConfigProvider,
      Provider<SourceProvider> sourceProvider,
      Provider<PlayerTrackSelector> playerTrackSelectorProvider,
      Provider<TrackParametersProvider> trackParametersProvider,
      Provider<ExoPlayerWrapper> exoPlayerWrapperProvider) {
    return new ConfigFactory(eventEmitterProvider, contextProvider, playerConfigProvider, sourceProvider, playerTrackSelectorProvider, trackParametersProvider, exoPlayerWrapperProvider);
  }

  public static LocalSourceLoader newInstance(PlayerEventEmitter eventEmitter, Context context,
      PlayerConfig playerConfig, SourceProvider sourceProvider,
      PlayerTrackSelector playerTrackSelector, TrackParametersProvider trackParametersProvider,
      ExoPlayerWrapper exoPlayerWrapper) {
    return new LocalSourceLoader(eventEmitter, context, playerConfig, sourceProvider, playerTrackSelector, trackParametersProvider, exoPlayerWrapper);
  }
}
