/*
 * Produces SubtitleTrackSelector instances from a PlayerStore2, a ScopeProvider and a
 * SubtitleTrackController. get() resolves the three stored providers at call time and passes them,
 * in that order, to newInstance, which calls the SubtitleTrackSelector constructor. Each get()
 * builds a new selector. create is a static alias for the constructor, and newInstance skips
 * providers entirely.
 */
package com.bitmovin.player.core.subtitle;

import com.bitmovin.player.api.media.subtitle.SubtitleTrackController;
import com.bitmovin.player.base.internal.util.ScopeProvider;
import com.bitmovin.player.core.sourcestate.PlayerStore2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SubtitleRendererFactory implements Factory<SubtitleTrackSelector> {
  private final Provider<PlayerStore2> playerCoreProvider;

  private final Provider<ScopeProvider> scopeProvider;

  /**
   * The controller reached here is whatever the graph binds to the SubtitleTrackController
   * interface.
   */
  private final Provider<SubtitleTrackController> subtitleTrackControllerProvider;

  public SubtitleRendererFactory(Provider<PlayerStore2> playerCoreProvider,
      Provider<ScopeProvider> scopeProvider,
      Provider<SubtitleTrackController> subtitleTrackControllerProvider) {
    this.playerCoreProvider = playerCoreProvider;
    this.scopeProvider = scopeProvider;
    this.subtitleTrackControllerProvider = subtitleTrackControllerProvider;
  }

  @Override
  public SubtitleTrackSelector get() {
    return newInstance(playerCoreProvider.get(), scopeProvider.get(), subtitleTrackControllerProvider.get());
  }

  public static SubtitleRendererFactory create(Provider<PlayerStore2> playerCoreProvider,
      Provider<ScopeProvider> scopeProvider,
      Provider<SubtitleTrackController> subtitleTrackControllerProvider) {
    return new SubtitleRendererFactory(playerCoreProvider, scopeProvider, subtitleTrackControllerProvider);
  }

  public static SubtitleTrackSelector newInstance(PlayerStore2 playerCore,
      ScopeProvider scopeProvider, SubtitleTrackController subtitleTrackController) {
    return new SubtitleTrackSelector(playerCore, scopeProvider, subtitleTrackController);
  }
}
