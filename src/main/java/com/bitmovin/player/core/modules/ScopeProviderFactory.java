/*
 * Provides the ScopeProvider created by ScopeModule's companion. The factory needs no inputs, so
 * instance() shares one lazily built object and get() delegates to provideScopeProvider().
 */
package com.bitmovin.player.core.modules;

import com.bitmovin.player.base.internal.util.ScopeProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ScopeProviderFactory implements Factory<ScopeProvider> {
  @Override
  public ScopeProvider get() {
    return provideScopeProvider();
  }

  public static ScopeProviderFactory instance() {
    return Holder.factory;
  }

  public static ScopeProvider provideScopeProvider() {
    // A null result from the companion causes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(ScopeModule.Companion.provideScopeProvider());
  }

  private static final class Holder {
    private static final ScopeProviderFactory factory = new ScopeProviderFactory();
  }
}
