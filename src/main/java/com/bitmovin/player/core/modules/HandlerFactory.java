/*
 * Builds a Handler for a given Looper through AndroidModule.provideHandler(). get() requests the
 * Looper from its provider on each call, so the Handler is bound to whatever Looper that provider
 * yields.
 */
package com.bitmovin.player.core.modules;

import android.os.Handler;
import android.os.Looper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HandlerFactory implements Factory<Handler> {
  private final AndroidModule module;

  private final Provider<Looper> looperProvider;

  public HandlerFactory(AndroidModule module, Provider<Looper> looperProvider) {
    this.module = module;
    this.looperProvider = looperProvider;
  }

  @Override
  public Handler get() {
    return provideHandler(module, looperProvider.get());
  }

  public static HandlerFactory create(AndroidModule module, Provider<Looper> looperProvider) {
    return new HandlerFactory(module, looperProvider);
  }

  public static Handler provideHandler(AndroidModule instance, Looper looper) {
    // A null Handler from the module is rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideHandler(looper));
  }
}
