/*
 * Dagger factory that builds a DefaultPlayerErrorReporter from a Context and a PlayerEventEmitter.
 * On every call, get() asks both providers for a value and passes them to newInstance, so each
 * call yields a new reporter. create only wraps the providers. Code that already holds both values
 * can call newInstance directly.
 */
package com.bitmovin.player.core.deficiency;

import android.content.Context;

import com.bitmovin.player.core.events.PlayerEventEmitter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetworkComponentFactory implements Factory<DefaultPlayerErrorReporter> {
  private final Provider<Context> contextProvider;

  private final Provider<PlayerEventEmitter> loaderProvider;

  public NetworkComponentFactory(Provider<Context> contextProvider,
      Provider<PlayerEventEmitter> loaderProvider) {
    this.contextProvider = contextProvider;
    this.loaderProvider = loaderProvider;
  }

  @Override
  public DefaultPlayerErrorReporter get() {
    // Both providers are resolved at this moment, not when the factory was created.
    return newInstance(contextProvider.get(), loaderProvider.get());
  }

  public static NetworkComponentFactory create(Provider<Context> contextProvider,
      Provider<PlayerEventEmitter> loaderProvider) {
    return new NetworkComponentFactory(contextProvider, loaderProvider);
  }

  public static DefaultPlayerErrorReporter newInstance(Context context, PlayerEventEmitter loader) {
    return new DefaultPlayerErrorReporter(context, loader);
  }
}
