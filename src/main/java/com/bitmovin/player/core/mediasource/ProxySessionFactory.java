/*
 * Produces DrmSessionManagerFactory objects from six providers, one of them a String identifier
 * and one the PlayerConfig. get() resolves each provider in field order and passes the values to
 * newInstance, which calls the constructor with the arguments unchanged. create() builds the
 * factory and looks up nothing. A new DrmSessionManagerFactory comes out of every get() call,
 * because this class holds no instance.
 */
package com.bitmovin.player.core.mediasource;

import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.core.cast.SourceProvider;
import com.bitmovin.player.core.session2.DrmSessionManagerProvider2;
import com.bitmovin.player.core.events.SourceEmitter;
import com.bitmovin.player.core.sourcestate.PlayerStore2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProxySessionFactory implements Factory<DrmSessionManagerFactory> {
  /**
   * The lone String dependency, placed first in the constructor. Another String source bound for
   * this slot would feed straight into the DrmSessionManagerFactory.
   */
  private final Provider<String> sessionId;

  private final Provider<PlayerConfig> playerConfig;

  private final Provider<PlayerStore2> messageBus;

  private final Provider<SourceProvider> mediaItemResolver;

  private final Provider<DrmSessionManagerProvider2> mediaSourceFactory;

  private final Provider<SourceEmitter> networkConfig;

  public ProxySessionFactory(Provider<String> sessionId, Provider<PlayerConfig> playerConfig,
      Provider<PlayerStore2> messageBus, Provider<SourceProvider> mediaItemResolver,
      Provider<DrmSessionManagerProvider2> mediaSourceFactory,
      Provider<SourceEmitter> networkConfig) {
    this.sessionId = sessionId;
    this.playerConfig = playerConfig;
    this.messageBus = messageBus;
    this.mediaItemResolver = mediaItemResolver;
    this.mediaSourceFactory = mediaSourceFactory;
    this.networkConfig = networkConfig;
  }

  /**
   * Evaluated left to right, so sessionId is resolved first and networkConfig last. An exception
   * from an earlier provider skips the later ones.
   */
  @Override
  public DrmSessionManagerFactory get() {
    return newInstance(sessionId.get(), playerConfig.get(), messageBus.get(), mediaItemResolver.get(), mediaSourceFactory.get(), networkConfig.get());
  }

  public static ProxySessionFactory create(Provider<String> sessionId,
      Provider<PlayerConfig> playerConfig, Provider<PlayerStore2> messageBus,
      Provider<SourceProvider> mediaItemResolver,
      Provider<DrmSessionManagerProvider2> mediaSourceFactory,
      Provider<SourceEmitter> networkConfig) {
    return new ProxySessionFactory(sessionId, playerConfig, messageBus, mediaItemResolver, mediaSourceFactory, networkConfig);
  }

  /**
   * All six parameter types differ, so the compiler rejects any reordering of these arguments.
   */
  public static DrmSessionManagerFactory newInstance(String sessionId, PlayerConfig playerConfig,
      PlayerStore2 messageBus, SourceProvider mediaItemResolver,
      DrmSessionManagerProvider2 mediaSourceFactory, SourceEmitter networkConfig) {
    return new DrmSessionManagerFactory(sessionId, playerConfig, messageBus, mediaItemResolver, mediaSourceFactory, networkConfig);
  }
}
