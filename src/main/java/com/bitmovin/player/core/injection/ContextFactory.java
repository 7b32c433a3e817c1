/*
 * Turns a Context into a new DisplaySizeProvider. Each get() call asks the stored provider for a
 * Context and passes it to newInstance(), so nothing is cached here and every call yields a fresh
 * object.
 */
package com.bitmovin.player.core.injection;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContextFactory implements Factory<DisplaySizeProvider> {
  private final Provider<Context> contextProvider;

  public ContextFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DisplaySizeProvider get() {
    return newInstance(contextProvider.get());
  }

  public static ContextFactory create(Provider<Context> contextProvider) {
    return new ContextFactory(contextProvider);
  }

  public static DisplaySizeProvider newInstance(Context context) {
    return new DisplaySizeProvider(context);
  }
}
