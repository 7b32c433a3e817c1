/*
 * Dagger factory for PlayerTrackSelector, fed by a Context provider and an
 * ExoTrackSelection.Factory provider. Every get() call resolves both providers and constructs a
 * new selector through newInstance. Callers that need one shared selector must therefore scope or
 * cache it themselves. create only stores the providers, and newInstance builds a selector from
 * values already at hand.
 */
package com.bitmovin.player.core.tracks;

import android.content.Context;

import androidx.media3.exoplayer.trackselection.ExoTrackSelection;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlayerTrackSelectorProvider implements Factory<PlayerTrackSelector> {
  private final Provider<Context> contextProvider;

  private final Provider<ExoTrackSelection.Factory> trackSelectorFactoryProvider;

  public PlayerTrackSelectorProvider(Provider<Context> contextProvider,
      Provider<ExoTrackSelection.Factory> trackSelectorFactoryProvider) {
    this.contextProvider = contextProvider;
    this.trackSelectorFactoryProvider = trackSelectorFactoryProvider;
  }

  @Override
  public PlayerTrackSelector get() {
    return newInstance(contextProvider.get(), trackSelectorFactoryProvider.get());
  }

  public static PlayerTrackSelectorProvider create(Provider<Context> contextProvider,
      Provider<ExoTrackSelection.Factory> trackSelectorFactoryProvider) {
    return new PlayerTrackSelectorProvider(contextProvider, trackSelectorFactoryProvider);
  }

  public static PlayerTrackSelector newInstance(Context context,
      ExoTrackSelection.Factory trackSelectorFactory) {
    return new PlayerTrackSelector(context, trackSelectorFactory);
  }
}
