/*
 * Builds PrivateCastEventEmitter objects for Dagger: get() reads a Handler from the stored
 * provider and hands it to newInstance, which calls the constructor, so each get() yields a new
 * emitter.
 */
package com.bitmovin.player.core.events;

import android.os.Handler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainThreadSchedulerFactory implements Factory<PrivateCastEventEmitter> {
  private final Provider<Handler> handlerProvider;

  public MainThreadSchedulerFactory(Provider<Handler> handlerProvider) {
    this.handlerProvider = handlerProvider;
  }

  @Override
  public PrivateCastEventEmitter get() {
    return newInstance(handlerProvider.get());
  }

  public static MainThreadSchedulerFactory create(Provider<Handler> handlerProvider) {
    return new MainThreadSchedulerFactory(handlerProvider);
  }

  public static PrivateCastEventEmitter newInstance(Handler handler) {
    // Code that already holds a Handler can call this directly; no check is made, so a null
    // Handler reaches the constructor unchanged.
    return new PrivateCastEventEmitter(handler);
  }
}
