/*
 * Builds a ScopedString from a String value, a ScopeProvider, a SourceStore2, a SourceEmitter, an
 * ExoPlayerWrapper and a ScheduleSource of AdBreak2. The constructor only stores the providers.
 * get() reads them in that order and hands the values to newInstance, which creates a new
 * ScopedString on each call. Its inputs match ScopedSessionFactory's except that the String comes
 * before the ScopeProvider.
 */
package com.bitmovin.player.core.dash2;

import com.bitmovin.player.base.internal.util.ScopeProvider;
import com.bitmovin.player.core.events.SourceEmitter;
import com.bitmovin.player.core.factory.cache.ExoPlayerWrapper;
import com.bitmovin.player.core.injection.ScheduleSource;
import com.bitmovin.player.core.sourcestate.SourceStore2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScopedStringFactory implements Factory<ScopedString> {
  private final Provider<String> stringProvider;

  private final Provider<ScopeProvider> scopeProvider;

  private final Provider<SourceStore2> sourceStoreProvider;

  private final Provider<SourceEmitter> sourceEmitterProvider;

  private final Provider<ExoPlayerWrapper> exoPlayerWrapperProvider;

  /**
   * AdBreak2 resolves to this package's type, and the provider must be bound for exactly
   * ScheduleSource<AdBreak2>, because the type argument is part of the injection key.
   */
  private final Provider<ScheduleSource<AdBreak2>> scheduleSourceProvider;

  public ScopedStringFactory(Provider<String> stringProvider,
      Provider<ScopeProvider> scopeProvider, Provider<SourceStore2> sourceStoreProvider,
      Provider<SourceEmitter> sourceEmitterProvider, Provider<ExoPlayerWrapper> exoPlayerWrapperProvider,
      Provider<ScheduleSource<AdBreak2>> scheduleSourceProvider) {
    this.stringProvider = stringProvider;
    this.scopeProvider = scopeProvider;
    this.sourceStoreProvider = sourceStoreProvider;
    this.sourceEmitterProvider = sourceEmitterProvider;
    this.exoPlayerWrapperProvider = exoPlayerWrapperProvider;
    this.scheduleSourceProvider = scheduleSourceProvider;
  }

  @Override
  public ScopedString get() {
    return newInstance(stringProvider.get(), scopeProvider.get(), sourceStoreProvider.get(), sourceEmitterProvider.get(), exoPlayerWrapperProvider.get(), scheduleSourceProvider.get());
  }

  public static ScopedStringFactory create(Provider<String> stringProvider,
      Provider<ScopeProvider> scopeProvider, Provider<SourceStore2> sourceStoreProvider,
      Provider<SourceEmitter> sourceEmitterProvider, Provider<ExoPlayerWrapper> exoPlayerWrapperProvider,
      Provider<ScheduleSource<AdBreak2>> scheduleSourceProvider) {
    return new ScopedStringFactory(stringProvider, scopeProvider, sourceStoreProvider, sourceEmitterProvider, exoPlayerWrapperProvider, scheduleSourceProvider);
  }

  /**
   * String and ScopeProvider are distinct types, so swapping the first two arguments fails to
   * compile instead of silently mixing them up.
   */
  public static ScopedString newInstance(String string, ScopeProvider scope, SourceStore2 sourceStore,
      SourceEmitter sourceEmitter, ExoPlayerWrapper exoPlayerWrapper, ScheduleSource<AdBreak2> scheduleSource) {
    return new ScopedString(string, scope, sourceStore, sourceEmitter, exoPlayerWrapper, scheduleSource);
  }
}
