/*
 * Builds CastPlaybackController objects for Dagger. get() resolves one value from each of the
 * three providers and passes them to newInstance, which calls the controller's constructor. create
 * only wraps the providers in a new factory. newInstance lets a caller that already holds the
 * three collaborators build a controller without any providers.
 */
package com.bitmovin.player.core.latency;

import com.bitmovin.player.core.cast.ConfigService;
import com.bitmovin.player.core.events.PlayerEventEmitter;
import com.bitmovin.player.core.chromecast.CastMessagingService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlayerCoreFactory implements Factory<CastPlaybackController> {
  private final Provider<CastMessagingService> sourceProvider;

  private final Provider<PlayerEventEmitter> settingsProvider;

  private final Provider<ConfigService> emitterProvider;

  public PlayerCoreFactory(
      Provider<CastMessagingService> sourceProvider, Provider<PlayerEventEmitter> settingsProvider,
      Provider<ConfigService> emitterProvider) {
    this.sourceProvider = sourceProvider;
    this.settingsProvider = settingsProvider;
    this.emitterProvider = emitterProvider;
  }

  @Override
  public CastPlaybackController get() {
    // Every call resolves the providers again, so whether two controllers share collaborators
    // depends on how those providers are scoped. The arguments go in the order messaging service,
    // event emitter, config service.
    return newInstance(sourceProvider.get(), settingsProvider.get(), emitterProvider.get());
  }

  public static PlayerCoreFactory create(Provider<CastMessagingService> sourceProvider,
      Provider<PlayerEventEmitter> settingsProvider, Provider<ConfigService> emitterProvider) {
    return new PlayerCoreFactory(sourceProvider, settingsProvider, emitterProvider);
  }

  public static CastPlaybackController newInstance(CastMessagingService castMessagingService,
      PlayerEventEmitter playerEventEmitter, ConfigService configService) {
    return new CastPlaybackController(castMessagingService, playerEventEmitter, configService);
  }
}
