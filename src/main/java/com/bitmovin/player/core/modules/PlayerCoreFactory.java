/*
 * Supplies an AdBreak2 assembled by AdsServiceModule's companion provideAdManager from eight
 * injected dependencies. Each dependency sits behind its own Provider, and get() resolves all of
 * them on every call before delegating to the static providePlayerCore, so nothing is built until
 * an AdBreak2 is requested. The module's result passes through a non-null check before it is
 * returned.
 */
package com.bitmovin.player.core.modules;

import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.base.internal.util.ScopeProvider;
import com.bitmovin.player.core.ads.AdBreak2;
import com.bitmovin.player.core.ads.AdLoader;
import com.bitmovin.player.core.ads.AdPlayer;
import com.bitmovin.player.core.ads.ViewGroupHolder;
import com.bitmovin.player.core.events.PlayerEventEmitter;
import com.bitmovin.player.core.latency.TimeService;
import com.bitmovin.player.core.sourcestate.PlayerStore2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PlayerCoreFactory implements Factory<AdBreak2> {
  private final Provider<PlayerStore2> networkProvider;

  private final Provider<PlayerEventEmitter> settingsProvider;

  private final Provider<ScopeProvider> scopeProvider;

  private final Provider<PlayerConfig> configProvider;

  private final Provider<TimeService> clockProvider;

  private final Provider<AdLoader> graphProvider;

  private final Provider<AdPlayer> routerProvider;

  private final Provider<ViewGroupHolder> adProvider;

  /**
   * Only stores the eight Providers; none is resolved until get() runs.
   */
  public PlayerCoreFactory(Provider<PlayerStore2> networkProvider,
      Provider<PlayerEventEmitter> settingsProvider, Provider<ScopeProvider> scopeProvider,
      Provider<PlayerConfig> configProvider, Provider<TimeService> clockProvider,
      Provider<AdLoader> graphProvider, Provider<AdPlayer> routerProvider,
      Provider<ViewGroupHolder> adProvider) {
    this.networkProvider = networkProvider;
    this.settingsProvider = settingsProvider;
    this.scopeProvider = scopeProvider;
    this.configProvider = configProvider;
    this.clockProvider = clockProvider;
    this.graphProvider = graphProvider;
    this.routerProvider = routerProvider;
    this.adProvider = adProvider;
  }

  @Override
  public AdBreak2 get() {
    // Providers are resolved left to right in Java argument order, afresh on every call, so
    // whether a dependency is shared is decided by its Provider, not here; an exception from any
    // Provider aborts before provideAdManager runs.
    return providePlayerCore(networkProvider.get(), settingsProvider.get(), scopeProvider.get(), configProvider.get(), clockProvider.get(), graphProvider.get(), routerProvider.get(), adProvider.get());
  }

  public static PlayerCoreFactory create(Provider<PlayerStore2> networkProvider,
      Provider<PlayerEventEmitter> settingsProvider, Provider<ScopeProvider> scopeProvider,
      Provider<PlayerConfig> configProvider, Provider<TimeService> clockProvider,
      Provider<AdLoader> graphProvider, Provider<AdPlayer> routerProvider,
      Provider<ViewGroupHolder> adProvider) {
    // Same as calling the constructor; both forms store the Providers unchanged.
    return new PlayerCoreFactory(networkProvider, settingsProvider, scopeProvider, configProvider, clockProvider, graphProvider, routerProvider, adProvider);
  }

  /**
   * Being static, it lets a caller that already holds all eight objects build an AdBreak2 without
   * any Providers.
   */
  public static AdBreak2 providePlayerCore(PlayerStore2 network,
      PlayerEventEmitter settings, ScopeProvider scope, PlayerConfig config, TimeService clock,
      AdLoader graph, AdPlayer router, ViewGroupHolder ad) {
    // Throws if provideAdManager returns null, turning a null from the module into an immediate
    // failure instead of a later NullPointerException at the point of use.
    return Preconditions.checkNotNullFromProvides(AdsServiceModule.Companion.provideAdManager(network, settings, scope, config, clock, graph, router, ad));
  }
}
