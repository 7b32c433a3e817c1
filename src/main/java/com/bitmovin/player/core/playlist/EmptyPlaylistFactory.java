/*
 * Creates an EmptyPlaylist bound to a PlayerEventEmitter. get() fetches the emitter from its
 * provider on every call and hands it to newInstance(), which constructs a new EmptyPlaylist each
 * time, so this class keeps no instance of its own.
 */
package com.bitmovin.player.core.playlist;

import com.bitmovin.player.core.events.PlayerEventEmitter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EmptyPlaylistFactory implements Factory<EmptyPlaylist> {
  private final Provider<PlayerEventEmitter> eventEmitterProvider;

  public EmptyPlaylistFactory(Provider<PlayerEventEmitter> eventEmitterProvider) {
    this.eventEmitterProvider = eventEmitterProvider;
  }

  @Override
  public EmptyPlaylist get() {
    return newInstance(eventEmitterProvider.get());
  }

  public static EmptyPlaylistFactory create(Provider<PlayerEventEmitter> eventEmitterProvider) {
    return new EmptyPlaylistFactory(eventEmitterProvider);
  }

  public static EmptyPlaylist newInstance(PlayerEventEmitter eventEmitter) {
    return new EmptyPlaylist(eventEmitter);
  }
}
