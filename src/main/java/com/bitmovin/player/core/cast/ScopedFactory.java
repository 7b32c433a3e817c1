/*
 * Produces VolumeController objects from four providers: scope provider, context store, event
 * emitter and ExoPlayerWrapper. get() resolves them in that order and calls newInstance, which
 * invokes the VolumeController constructor. A new controller is built on every call, while the
 * constructor and create merely store the providers.
 */
package com.bitmovin.player.core.cast;

import com.bitmovin.player.base.internal.util.ScopeProvider;
import com.bitmovin.player.core.events.PlayerEventEmitter;
import com.bitmovin.player.core.factory.cache.ExoPlayerWrapper;
import com.bitmovin.player.core.sourcestate.ContextStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScopedFactory implements Factory<VolumeController> {
  /**
   * This is a Provider<ScopeProvider>, so resolving it yields the ScopeProvider that
   * VolumeController receives as its first argument.
   */
  private final Provider<ScopeProvider> scopeProvider;

  private final Provider<ContextStore> contextStoreProvider;

  private final Provider<PlayerEventEmitter> eventEmitterProvider;

  private final Provider<ExoPlayerWrapper> exoPlayerWrapperProvider;

  public ScopedFactory(Provider<ScopeProvider> scopeProvider,
      Provider<ContextStore> contextStoreProvider,
      Provider<PlayerEventEmitter> eventEmitterProvider,
      Provider<ExoPlayerWrapper> exoPlayerWrapperProvider) {
    this.scopeProvider = scopeProvider;
    this.contextStoreProvider = contextStoreProvider;
    this.eventEmitterProvider = eventEmitterProvider;
    this.exoPlayerWrapperProvider = exoPlayerWrapperProvider;
  }

  @Override
  public VolumeController get() {
    return newInstance(scopeProvider.get(), contextStoreProvider.get(), eventEmitterProvider.get(), exoPlayerWrapperProvider.get());
  }

  public static ScopedFactory create(Provider<ScopeProvider> scopeProvider,
      Provider<ContextStore> contextStoreProvider,
      Provider<PlayerEventEmitter> eventEmitterProvider,
      Provider<ExoPlayerWrapper> exoPlayerWrapperProvider) {
    return new ScopedFactory(scopeProvider, contextStoreProvider, eventEmitterProvider, exoPlayerWrapperProvider);
  }

  /**
   * Builds a controller from ready objects without any provider. Parameter order matches get() and
   * the VolumeController constructor.
   */
  public static VolumeController newInstance(ScopeProvider scopeProvider,
      ContextStore contextStore, PlayerEventEmitter eventEmitter, ExoPlayerWrapper exoPlayerWrapper) {
    return new VolumeController(scopeProvider, contextStore, eventEmitter, exoPlayerWrapper);
  }
}
