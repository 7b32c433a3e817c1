/*
 * Builds EventEmitter2 objects for Dagger: get() takes a Handler from the injected provider and
 * passes it to newInstance, which calls the constructor, so every get() call returns a new
 * emitter.
 */
package com.bitmovin.player.core.events;

import android.os.Handler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainThreadDispatcherFactory implements Factory<EventEmitter2> {
  private final Provider<Handler> handlerProvider;

  public MainThreadDispatcherFactory(Provider<Handler> handlerProvider) {
    this.handlerProvider = handlerProvider;
  }

  @Override
  public EventEmitter2 get() {
    // The Handler provider is asked again on each call, not once when the factory is built.
    return newInstance(handlerProvider.get());
  }

  public static MainThreadDispatcherFactory create(Provider<Handler> handlerProvider) {
    return new MainThreadDispatcherFactory(handlerProvider);
  }

  public static EventEmitter2 newInstance(Handler handler) {
    return new EventEmitter2(handler);
  }
}
