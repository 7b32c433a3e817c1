/*
 * Builds TextTrackProvider instances for dependency injection from a ScopeProvider, a PlayerStore2
 * and a CastMessagingService. create() captures the providers, get() resolves one value from each,
 * and newInstance() passes those values to the TextTrackProvider constructor. Every get() produces
 * a new TextTrackProvider.
 */
package com.bitmovin.player.core.factory.session;

import com.bitmovin.player.base.internal.util.ScopeProvider;
import com.bitmovin.player.core.chromecast.CastMessagingService;
import com.bitmovin.player.core.sourcestate.PlayerStore2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionLoaderFactory implements Factory<TextTrackProvider> {
  private final Provider<ScopeProvider> scopeProvider;

  private final Provider<PlayerStore2> playerStoreProvider;

  private final Provider<CastMessagingService> castMessagingServiceProvider;

  public SessionLoaderFactory(Provider<ScopeProvider> scopeProvider, Provider<PlayerStore2> playerStoreProvider,
      Provider<CastMessagingService> castMessagingServiceProvider) {
    this.scopeProvider = scopeProvider;
    this.playerStoreProvider = playerStoreProvider;
    this.castMessagingServiceProvider = castMessagingServiceProvider;
  }

  @Override
  public TextTrackProvider get() {
    // Providers are queried left to right. If one throws, the later ones are not called and
    // nothing is built.
    return newInstance(scopeProvider.get(), playerStoreProvider.get(), castMessagingServiceProvider.get());
  }

  public static SessionLoaderFactory create(Provider<ScopeProvider> scopeProvider,
      Provider<PlayerStore2> playerStoreProvider,
      Provider<CastMessagingService> castMessagingServiceProvider) {
    return new SessionLoaderFactory(scopeProvider, playerStoreProvider, castMessagingServiceProvider);
  }

  /**
   * Takes resolved values, so callers that already hold them can skip the providers.
   */
  public static TextTrackProvider newInstance(ScopeProvider scopeProvider, PlayerStore2 playerStore,
      CastMessagingService castMessagingService) {
    return new TextTrackProvider(scopeProvider, playerStore, castMessagingService);
  }
}
