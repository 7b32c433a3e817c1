/*
 * Builds an AdComponentFactory from nine dependencies for Dagger's Factory interface. The
 * constructor and create only store the nine providers. Nothing is resolved until get(), which
 * reads each provider once and passes the values straight to newInstance.
 */
package com.bitmovin.player.core.ads2;

import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.base.internal.util.ScopeProvider;
import com.bitmovin.player.core.events.PlayerEventEmitter;
import com.bitmovin.player.core.latency.TimeService;
import com.bitmovin.player.core.sourcestate.PlayerStore2;
import com.bitmovin.player.core.tracking2.AdReporter;
import com.bitmovin.vastclient.internal.VastClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlayerServiceFactory implements Factory<AdComponentFactory> {
    private final Provider<ScopeProvider> scopeProvider;

    /**
     * Supplies the TimeService, passed second to newInstance as its store argument.
     */
    private final Provider<TimeService> storeProvider;

    private final Provider<PlayerEventEmitter> eventEmitterProvider;

    /**
     * Supplies the AdControls, passed to newInstance as the service argument.
     */
    private final Provider<AdControls> serviceProvider;

    /**
     * Supplies the PlayerStore2, passed to newInstance as the network argument.
     */
    private final Provider<PlayerStore2> networkProvider;

    private final Provider<VastClient> vastClientProvider;

    /**
     * Supplies the AdReporter, passed to newInstance as the core argument.
     */
    private final Provider<AdReporter> coreProvider;

    private final Provider<PlayerConfig> configProvider;

    /**
     * Supplies the AdBundleConverterApi, passed last to newInstance as the controller argument.
     */
    private final Provider<AdBundleConverterApi> controllerProvider;

    public PlayerServiceFactory(Provider<ScopeProvider> scopeProvider,
            Provider<TimeService> storeProvider, Provider<PlayerEventEmitter> eventEmitterProvider,
            Provider<AdControls> serviceProvider, Provider<PlayerStore2> networkProvider,
            Provider<VastClient> vastClientProvider, Provider<AdReporter> coreProvider,
            Provider<PlayerConfig> configProvider,
            Provider<AdBundleConverterApi> controllerProvider) {
        this.scopeProvider = scopeProvider;
        this.storeProvider = storeProvider;
        this.eventEmitterProvider = eventEmitterProvider;
        this.serviceProvider = serviceProvider;
        this.networkProvider = networkProvider;
        this.vastClientProvider = vastClientProvider;
        this.coreProvider = coreProvider;
        this.configProvider = configProvider;
        this.controllerProvider = controllerProvider;
    }

    @Override
    public AdComponentFactory get() {
        // Java evaluates these provider reads left to right, in the same order as newInstance's
        // parameters. No value is kept between calls, so a second get() reads all nine providers
        // again.
        return newInstance(scopeProvider.get(), storeProvider.get(), eventEmitterProvider.get(), serviceProvider.get(), networkProvider.get(), vastClientProvider.get(), coreProvider.get(), configProvider.get(), controllerProvider.get());
    }

    public static PlayerServiceFactory create(Provider<ScopeProvider> scopeProvider,
            Provider<TimeService> storeProvider, Provider<PlayerEventEmitter> eventEmitterProvider,
            Provider<AdControls> serviceProvider, Provider<PlayerStore2> networkProvider,
            Provider<VastClient> vastClientProvider, Provider<AdReporter> coreProvider,
            Provider<PlayerConfig> configProvider,
            Provider<AdBundleConverterApi> controllerProvider) {
        // The providers are stored without null checks, so a null provider fails only later, when
        // get() calls it.
        return new PlayerServiceFactory(scopeProvider, storeProvider, eventEmitterProvider, serviceProvider, networkProvider, vastClientProvider, coreProvider, configProvider, controllerProvider);
    }

    /**
     * The parameter order is TimeService before PlayerEventEmitter, then AdControls, PlayerStore2,
     * VastClient, AdReporter, PlayerConfig and AdBundleConverterApi. Each get() resolves every
     * provider again and creates a new AdComponentFactory.
     */
    public static AdComponentFactory newInstance(ScopeProvider scopeProvider,
            TimeService store, PlayerEventEmitter eventEmitter, AdControls service,
            PlayerStore2 network, VastClient vastClient, AdReporter core, PlayerConfig config,
            AdBundleConverterApi controller) {
        return new AdComponentFactory(scopeProvider, store, eventEmitter, service, network, vastClient, core, config, controller);
    }
}
