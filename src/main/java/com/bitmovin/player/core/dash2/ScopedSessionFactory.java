/*
 * Builds an EmsgMetadataTracker from a ScopeProvider, a String value, a SourceStore2, a
 * SourceEmitter, an ExoPlayerWrapper and a ScheduleSource of AdBreak2. get() reads the six
 * providers in that order and passes them to newInstance, so each call yields a separate tracker.
 * ScopedStringFactory uses the same six input types, but with the ScopeProvider and the String in
 * swapped positions.
 */
package com.bitmovin.player.core.dash2;

import com.bitmovin.player.base.internal.util.ScopeProvider;
import com.bitmovin.player.core.events.SourceEmitter;
import com.bitmovin.player.core.factory.cache.ExoPlayerWrapper;
import com.bitmovin.player.core.injection.ScheduleSource;
import com.bitmovin.player.core.sourcestate.SourceStore2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScopedSessionFactory implements Factory<EmsgMetadataTracker> {
  private final Provider<ScopeProvider> scopeProvider;

  private final Provider<String> stringProvider;

  private final Provider<SourceStore2> sourceStoreProvider;

  private final Provider<SourceEmitter> sourceEmitterProvider;

  private final Provider<ExoPlayerWrapper> exoPlayerWrapperProvider;

  /**
   * AdBreak2 is neither imported nor qualified, so it resolves to this package's type. The binding
   * must be for ScheduleSource<AdBreak2> specifically, because the type argument is part of the
   * injection key.
   */
  private final Provider<ScheduleSource<AdBreak2>> scheduleSourceProvider;

  public ScopedSessionFactory(Provider<ScopeProvider> scopeProvider,
      Provider<String> stringProvider, Provider<SourceStore2> sourceStoreProvider,
      Provider<SourceEmitter> sourceEmitterProvider, Provider<ExoPlayerWrapper> exoPlayerWrapperProvider,
      Provider<ScheduleSource<AdBreak2>> scheduleSourceProvider) {
    this.scopeProvider = scopeProvider;
    this.stringProvider = stringProvider;
    this.sourceStoreProvider = sourceStoreProvider;
    this.sourceEmitterProvider = sourceEmitterProvider;
    this.exoPlayerWrapperProvider = exoPlayerWrapperProvider;
    this.scheduleSourceProvider = scheduleSourceProvider;
  }

  @Override
  public EmsgMetadataTracker get() {
    // The scope is read before the String here, the reverse of the order in
    // ScopedStringFactory.get().
    return newInstance(scopeProvider.get(), stringProvider.get(), sourceStoreProvider.get(), sourceEmitterProvider.get(), exoPlayerWrapperProvider.get(), scheduleSourceProvider.get());
  }

  public static ScopedSessionFactory create(Provider<ScopeProvider> scopeProvider,
      Provider<String> stringProvider, Provider<SourceStore2> sourceStoreProvider,
      Provider<SourceEmitter> sourceEmitterProvider, Provider<ExoPlayerWrapper> exoPlayerWrapperProvider,
      Provider<ScheduleSource<AdBreak2>> scheduleSourceProvider) {
    return new ScopedSessionFactory(scopeProvider, stringProvider, sourceStoreProvider, sourceEmitterProvider, exoPlayerWrapperProvider, scheduleSourceProvider);
  }

  /**
   * This is the direct construction path, and nothing is cached between calls.
   */
  public static EmsgMetadataTracker newInstance(ScopeProvider scope, String string,
      SourceStore2 sourceStore, SourceEmitter sourceEmitter, ExoPlayerWrapper exoPlayerWrapper,
      ScheduleSource<AdBreak2> scheduleSource) {
    return new EmsgMetadataTracker(scope, string, sourceStore, sourceEmitter, exoPlayerWrapper, scheduleSource);
  }
}
