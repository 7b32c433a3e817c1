/*
 * Builds AdPlaybackCoordinator objects for Dagger from three inputs: a PlayerStore2, a
 * ScopeProvider and a PlayerConfig. Each get() resolves the three providers once and passes the
 * values to newInstance, so every call yields a new coordinator. create() wraps providers into a
 * factory, and newInstance() builds a coordinator straight from ready values.
 */
package com.bitmovin.player.core.ads3;

import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.base.internal.util.ScopeProvider;
import com.bitmovin.player.core.sourcestate.PlayerStore2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfigurableEngineFactory implements Factory<AdPlaybackCoordinator> {
    private final Provider<PlayerConfig> configProvider;
    private final Provider<ScopeProvider> scopeProvider;
    private final Provider<PlayerStore2> settingsProvider;

    /**
     * The argument order (store, scope, config) matches create() and newInstance();
     * settingsProvider is the field that holds the PlayerStore2 provider.
     */
    public ConfigurableEngineFactory(Provider<PlayerStore2> provider, Provider<ScopeProvider> provider2, Provider<PlayerConfig> provider3) {
        this.settingsProvider = provider;
        this.scopeProvider = provider2;
        this.configProvider = provider3;
    }

    @Override // javax.inject.Provider
    public AdPlaybackCoordinator get() {
        return newInstance(this.settingsProvider.get(), this.scopeProvider.get(), this.configProvider.get());
    }

    public static ConfigurableEngineFactory create(Provider<PlayerStore2> provider, Provider<ScopeProvider> provider2, Provider<PlayerConfig> provider3) {
        return new ConfigurableEngineFactory(provider, provider2, provider3);
    }

    public static AdPlaybackCoordinator newInstance(PlayerStore2 playerStore2, ScopeProvider scopeProvider, PlayerConfig playerConfig) {
        return new AdPlaybackCoordinator(playerStore2, scopeProvider, playerConfig);
    }
}
