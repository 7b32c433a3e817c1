/*
 * Builds a CastPlayerStateSync from a PlayerStore2 and a CastMessagingService. Both providers are
 * read on each get(), and each call returns a new sync object.
 */
package com.bitmovin.player.core.chromecast;

import com.bitmovin.player.core.sourcestate.PlayerStore2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NodeFactory implements Factory<CastPlayerStateSync> {
  private final Provider<PlayerStore2> playerStoreProvider;

  /**
   * CastMessagingService is neither imported nor qualified, so it resolves to this package's type.
   */
  private final Provider<CastMessagingService> castMessagingServiceProvider;

  public NodeFactory(Provider<PlayerStore2> playerStoreProvider,
      Provider<CastMessagingService> castMessagingServiceProvider) {
    this.playerStoreProvider = playerStoreProvider;
    this.castMessagingServiceProvider = castMessagingServiceProvider;
  }

  @Override
  public CastPlayerStateSync get() {
    return newInstance(playerStoreProvider.get(), castMessagingServiceProvider.get());
  }

  public static NodeFactory create(Provider<PlayerStore2> playerStoreProvider,
      Provider<CastMessagingService> castMessagingServiceProvider) {
    return new NodeFactory(playerStoreProvider, castMessagingServiceProvider);
  }

  /**
   * The store goes first and the messaging service second, and both arguments are handed over
   * unchecked.
   */
  public static CastPlayerStateSync newInstance(PlayerStore2 playerStore,
      CastMessagingService castMessagingService) {
    return new CastPlayerStateSync(playerStore, castMessagingService);
  }
}
