/*
 * Provides an AssetManager by handing a Context to AndroidModule.provideAssets(). get() fetches
 * the Context from its provider on every call, so provideAssets runs again each time.
 */
package com.bitmovin.player.core.modules;

import android.content.Context;
import android.content.res.AssetManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AssetManagerFactory implements Factory<AssetManager> {
  private final AndroidModule module;

  private final Provider<Context> contextProvider;

  public AssetManagerFactory(AndroidModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AssetManager get() {
    return provideAssetManager(module, contextProvider.get());
  }

  public static AssetManagerFactory create(AndroidModule module, Provider<Context> contextProvider) {
    return new AssetManagerFactory(module, contextProvider);
  }

  public static AssetManager provideAssetManager(AndroidModule instance, Context context) {
    // Throws NullPointerException through checkNotNullFromProvides if provideAssets returns null,
    // instead of passing null along.
    return Preconditions.checkNotNullFromProvides(instance.provideAssets(context));
  }
}
