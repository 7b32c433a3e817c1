/*
 * Creates DvrWindowUpdater objects from a String, a SourceStore2, a SourceEmitter and an
 * ExoPlayerWrapper. get() resolves the four providers at call time, and newInstance passes them to
 * the updater's constructor in the same order.
 */
package com.bitmovin.player.core.latency;

import com.bitmovin.player.core.events.SourceEmitter;
import com.bitmovin.player.core.factory.cache.ExoPlayerWrapper;
import com.bitmovin.player.core.sourcestate.SourceStore2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SourceConfigFactory implements Factory<DvrWindowUpdater> {
  /**
   * Whatever String this provider returns is handed to the updater without checks as its first
   * argument. This class neither validates nor transforms it.
   */
  private final Provider<String> sourceUrl;

  private final Provider<SourceStore2> connectivityMonitor;

  private final Provider<SourceEmitter> mediaSourceConfig;

  private final Provider<ExoPlayerWrapper> settingsStore;

  public SourceConfigFactory(Provider<String> sourceUrl,
      Provider<SourceStore2> connectivityMonitor, Provider<SourceEmitter> mediaSourceConfig,
      Provider<ExoPlayerWrapper> settingsStore) {
    this.sourceUrl = sourceUrl;
    this.connectivityMonitor = connectivityMonitor;
    this.mediaSourceConfig = mediaSourceConfig;
    this.settingsStore = settingsStore;
  }

  @Override
  public DvrWindowUpdater get() {
    // Each call produces a new DvrWindowUpdater.
    return newInstance(sourceUrl.get(), connectivityMonitor.get(), mediaSourceConfig.get(), settingsStore.get());
  }

  public static SourceConfigFactory create(Provider<String> sourceUrl,
      Provider<SourceStore2> connectivityMonitor, Provider<SourceEmitter> mediaSourceConfig,
      Provider<ExoPlayerWrapper> settingsStore) {
    return new SourceConfigFactory(sourceUrl, connectivityMonitor, mediaSourceConfig, settingsStore);
  }

  public static DvrWindowUpdater newInstance(String sourceUrl, SourceStore2 connectivityMonitor,
      SourceEmitter mediaSourceConfig, ExoPlayerWrapper settingsStore) {
    return new DvrWindowUpdater(sourceUrl, connectivityMonitor, mediaSourceConfig, settingsStore);
  }
}
