/*
 * Builds PlaybackTimeSynchronizer objects from a ScopeProvider, a PlayerStore2 and two
 * PlaybackTimeProvider dependencies. get() resolves the four providers and passes them to
 * newInstance, which calls the constructor with them in the same order. Each call yields a new
 * synchronizer.
 */
package com.bitmovin.player.core.latency;

import com.bitmovin.player.base.internal.util.ScopeProvider;
import com.bitmovin.player.core.sourcestate.PlayerStore2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChannelPairFactory implements Factory<PlaybackTimeSynchronizer> {
  private final Provider<ScopeProvider> scopeProvider;

  private final Provider<PlayerStore2> playerScope;

  /**
   * Both channel fields have the type PlaybackTimeProvider, so the compiler cannot catch a swap.
   * primaryChannel must stay third and secondaryChannel fourth in every call and constructor, or
   * the synchronizer silently receives them reversed.
   */
  private final Provider<PlaybackTimeProvider> primaryChannel;

  private final Provider<PlaybackTimeProvider> secondaryChannel;

  public ChannelPairFactory(Provider<ScopeProvider> scopeProvider,
      Provider<PlayerStore2> playerScope, Provider<PlaybackTimeProvider> primaryChannel,
      Provider<PlaybackTimeProvider> secondaryChannel) {
    this.scopeProvider = scopeProvider;
    this.playerScope = playerScope;
    this.primaryChannel = primaryChannel;
    this.secondaryChannel = secondaryChannel;
  }

  @Override
  public PlaybackTimeSynchronizer get() {
    return newInstance(scopeProvider.get(), playerScope.get(), primaryChannel.get(), secondaryChannel.get());
  }

  public static ChannelPairFactory create(Provider<ScopeProvider> scopeProvider,
      Provider<PlayerStore2> playerScope, Provider<PlaybackTimeProvider> primaryChannel,
      Provider<PlaybackTimeProvider> secondaryChannel) {
    return new ChannelPairFactory(scopeProvider, playerScope, primaryChannel, secondaryChannel);
  }

  public static PlaybackTimeSynchronizer newInstance(ScopeProvider scopeProvider,
      PlayerStore2 playerScope, PlaybackTimeProvider primaryChannel,
      PlaybackTimeProvider secondaryChannel) {
    return new PlaybackTimeSynchronizer(scopeProvider, playerScope, primaryChannel, secondaryChannel);
  }
}
