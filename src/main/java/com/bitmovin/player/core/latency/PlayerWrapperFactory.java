/*
 * Builds SeekRequestHandler objects for Dagger from a single PlayerStore2 provider. get() resolves
 * the store and hands it to newInstance, which constructs a new handler on each call.
 */
package com.bitmovin.player.core.latency;

import com.bitmovin.player.core.sourcestate.PlayerStore2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlayerWrapperFactory implements Factory<SeekRequestHandler> {
  private final Provider<PlayerStore2> store;

  public PlayerWrapperFactory(Provider<PlayerStore2> store) {
    this.store = store;
  }

  @Override
  public SeekRequestHandler get() {
    return newInstance(store.get());
  }

  public static PlayerWrapperFactory create(Provider<PlayerStore2> store) {
    return new PlayerWrapperFactory(store);
  }

  public static SeekRequestHandler newInstance(PlayerStore2 playerStore) {
    return new SeekRequestHandler(playerStore);
  }
}
