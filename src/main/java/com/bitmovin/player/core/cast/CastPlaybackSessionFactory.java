/*
 * Supplies CastPlaybackController objects through Dagger's Factory interface. An instance holds
 * eight providers, and each get() call resolves every one of them and passes the results to
 * newInstance, which runs the controller's constructor. create() builds the factory from the
 * providers. newInstance can also be called on its own when the dependencies are already at hand.
 * Nothing is cached here, so every get() builds a new controller and calls get() on each provider
 * again.
 */
package com.bitmovin.player.core.cast;

import android.os.Handler;

import com.bitmovin.player.core.chromecast.CastMessagingService;
import com.bitmovin.player.core.chromecast.CastSourceLoader;
import com.bitmovin.player.core.events.PlayerEventEmitter;
import com.bitmovin.player.core.sourcestate.PlayerStore2;

import com.google.android.gms.cast.framework.CastContext;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CastPlaybackSessionFactory implements Factory<CastPlaybackController> {
  private final Provider<PlayerStore2> messageBus;

  private final Provider<SourceProvider> mediaItemResolver;

  private final Provider<CastSourceLoader> licenseChecker;

  private final Provider<CastContext> castContext;

  private final Provider<CastMessagingService> castSessionManager;

  private final Provider<Handler> handler;

  private final Provider<PlayerEventEmitter> streamSettings;

  private final Provider<ConfigService> loaderPolicy;

  public CastPlaybackSessionFactory(Provider<PlayerStore2> messageBus,
      Provider<SourceProvider> mediaItemResolver, Provider<CastSourceLoader> licenseChecker,
      Provider<CastContext> castContext, Provider<CastMessagingService> castSessionManager,
      Provider<Handler> handler, Provider<PlayerEventEmitter> streamSettings,
      Provider<ConfigService> loaderPolicy) {
    this.messageBus = messageBus;
    this.mediaItemResolver = mediaItemResolver;
    this.licenseChecker = licenseChecker;
    this.castContext = castContext;
    this.castSessionManager = castSessionManager;
    this.handler = handler;
    this.streamSettings = streamSettings;
    this.loaderPolicy = loaderPolicy;
  }

  /**
   * The arguments are evaluated left to right, so the providers are resolved in field order. If a
   * provider throws, construction stops before any controller exists.
   */
  @Override
  public CastPlaybackController get() {
    return newInstance(messageBus.get(), mediaItemResolver.get(), licenseChecker.get(), castContext.get(), castSessionManager.get(), handler.get(), streamSettings.get(), loaderPolicy.get());
  }

  /**
   * Only stores the providers. No dependency is looked up until get() runs, so building the
   * factory has no side effects on the providers.
   */
  public static CastPlaybackSessionFactory create(Provider<PlayerStore2> messageBus,
      Provider<SourceProvider> mediaItemResolver, Provider<CastSourceLoader> licenseChecker,
      Provider<CastContext> castContext, Provider<CastMessagingService> castSessionManager,
      Provider<Handler> handler, Provider<PlayerEventEmitter> streamSettings,
      Provider<ConfigService> loaderPolicy) {
    return new CastPlaybackSessionFactory(messageBus, mediaItemResolver, licenseChecker, castContext, castSessionManager, handler, streamSettings, loaderPolicy);
  }

  /**
   * The arguments go straight to the constructor in the same order. Each parameter here has its
   * own type, so a reordering mistake fails to compile rather than silently swapping two values.
   */
  public static CastPlaybackController newInstance(PlayerStore2 messageBus,
      SourceProvider mediaItemResolver, CastSourceLoader licenseChecker, CastContext castContext,
      CastMessagingService castSessionManager, Handler handler,
      PlayerEventEmitter streamSettings, ConfigService loaderPolicy) {
    return new CastPlaybackController(messageBus, mediaItemResolver, licenseChecker, castContext, castSessionManager, handler, streamSettings, loaderPolicy);
  }
}
