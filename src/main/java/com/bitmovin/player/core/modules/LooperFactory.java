/*
 * Provides a Looper by passing a Context to AndroidModule.provideMainLooper(). get() pulls the
 * Context from its provider every time, and the static provideLooper() can be called directly with
 * a ready Context.
 */
package com.bitmovin.player.core.modules;

import android.content.Context;
import android.os.Looper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LooperFactory implements Factory<Looper> {
  private final AndroidModule module;

  private final Provider<Context> contextProvider;

  public LooperFactory(AndroidModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Looper get() {
    return provideLooper(module, contextProvider.get());
  }

  public static LooperFactory create(AndroidModule module, Provider<Context> contextProvider) {
    return new LooperFactory(module, contextProvider);
  }

  public static Looper provideLooper(AndroidModule instance, Context context) {
    // A null Looper from the module fails here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideMainLooper(context));
  }
}
