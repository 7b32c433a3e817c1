/*
 * Builds SubtitleSession objects behind Dagger's Factory interface. The four providers are stored
 * at construction, and each get() reads all four at that moment and passes them to newInstance,
 * which runs the SubtitleSession constructor. The values are passed in the fixed order
 * SourceStore2, SourceEmitter, PlayerTrackSelector, ScopeProvider. create is a static alias for
 * the constructor.
 */
package com.bitmovin.player.core.subtitle;

import com.bitmovin.player.base.internal.util.ScopeProvider;
import com.bitmovin.player.core.events.SourceEmitter;
import com.bitmovin.player.core.sourcestate.SourceStore2;
import com.bitmovin.player.core.tracks.PlayerTrackSelector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SubtitleControllerFactory implements Factory<SubtitleSession> {
  private final Provider<SourceStore2> messageBusProvider;

  private final Provider<SourceEmitter> playerConfigProvider;

  private final Provider<PlayerTrackSelector> downloadManagerProvider;

  private final Provider<ScopeProvider> scopeProvider;

  public SubtitleControllerFactory(Provider<SourceStore2> messageBusProvider,
      Provider<SourceEmitter> playerConfigProvider,
      Provider<PlayerTrackSelector> downloadManagerProvider,
      Provider<ScopeProvider> scopeProvider) {
    this.messageBusProvider = messageBusProvider;
    this.playerConfigProvider = playerConfigProvider;
    this.downloadManagerProvider = downloadManagerProvider;
    this.scopeProvider = scopeProvider;
  }

  @Override
  public SubtitleSession get() {
    // Providers are read on every get(), so nothing is cached here; whether two calls share a
    // dependency depends on the providers.
    return newInstance(messageBusProvider.get(), playerConfigProvider.get(), downloadManagerProvider.get(), scopeProvider.get());
  }

  public static SubtitleControllerFactory create(Provider<SourceStore2> messageBusProvider,
      Provider<SourceEmitter> playerConfigProvider,
      Provider<PlayerTrackSelector> downloadManagerProvider,
      Provider<ScopeProvider> scopeProvider) {
    return new SubtitleControllerFactory(messageBusProvider, playerConfigProvider, downloadManagerProvider, scopeProvider);
  }

  /**
   * Argument order must match the SubtitleSession constructor, since the values are passed through
   * unchanged.
   */
  public static SubtitleSession newInstance(SourceStore2 messageBus, SourceEmitter playerConfig,
      PlayerTrackSelector downloadManager, ScopeProvider scopeProvider) {
    return new SubtitleSession(messageBus, playerConfig, downloadManager, scopeProvider);
  }
}
