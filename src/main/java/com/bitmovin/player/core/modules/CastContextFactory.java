/*
 * Resolves the Cast framework's CastContext for the graph by combining a DependencyCreator and a
 * Context and delegating to CastModule's companion object. get() pulls both inputs from their
 * providers on each call.
 */
package com.bitmovin.player.core.modules;

import android.content.Context;

import com.bitmovin.player.core.injection.DependencyCreator;
import com.google.android.gms.cast.framework.CastContext;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CastContextFactory implements Factory<CastContext> {
  private final Provider<DependencyCreator> dependencyCreatorProvider;

  private final Provider<Context> contextProvider;

  public CastContextFactory(Provider<DependencyCreator> dependencyCreatorProvider,
      Provider<Context> contextProvider) {
    this.dependencyCreatorProvider = dependencyCreatorProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public CastContext get() {
    // Java evaluates arguments left to right, so the DependencyCreator provider is queried before
    // the Context provider.
    return provideCastContext(dependencyCreatorProvider.get(), contextProvider.get());
  }

  public static CastContextFactory create(Provider<DependencyCreator> dependencyCreatorProvider,
      Provider<Context> contextProvider) {
    return new CastContextFactory(dependencyCreatorProvider, contextProvider);
  }

  /**
   * This method can be called directly with ready instances, which skips both providers.
   */
  public static CastContext provideCastContext(DependencyCreator dependencyCreator, Context context) {
    // A null CastContext from the companion method is passed on as is, since casting is optional.
    return CastModule.Companion.provideCastContext(dependencyCreator, context);
  }
}
