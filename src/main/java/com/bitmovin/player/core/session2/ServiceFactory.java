package com.bitmovin.player.core.session2;

import android.content.Context;

import com.bitmovin.player.core.cast.ConfigService;
import com.bitmovin.player.core.events.PlayerEventEmitter;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new session2 Service on each get() from a MetadataSource, an Android Context, a
 * ConfigService and a PlayerEventEmitter, each resolved from its Provider at call time.
 * createService holds the construction and can also be called directly with ready objects.
 */
public final class ServiceFactory implements Factory<Service> {
  private final Provider<MetadataSource> hostProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ConfigService> httpProvider;

  private final Provider<PlayerEventEmitter> settingsProvider;

  public ServiceFactory(Provider<MetadataSource> hostProvider,
      Provider<Context> contextProvider, Provider<ConfigService> httpProvider,
      Provider<PlayerEventEmitter> settingsProvider) {
    this.hostProvider = hostProvider;
    this.contextProvider = contextProvider;
    this.httpProvider = httpProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public Service get() {
    // Argument order matches the Service constructor: host, context, http, settings; the four
    // Providers are resolved left to right on every call.
    return createService(hostProvider.get(), contextProvider.get(), httpProvider.get(), settingsProvider.get());
  }

  public static ServiceFactory create(Provider<MetadataSource> hostProvider,
      Provider<Context> contextProvider, Provider<ConfigService> httpProvider,
      Provider<PlayerEventEmitter> settingsProvider) {
    return new ServiceFactory(hostProvider, contextProvider, httpProvider, settingsProvider);
  }

  public static Service createService(MetadataSource host, Context context, ConfigService http,
      PlayerEventEmitter settings) {
    // No instance is cached here, so two get() calls give two separate Service objects.
    return new Service(host, context, http, settings);
  }
}
