/*
 * Supplies a new ScopedEngine on each get() by resolving a ScopeProvider, a PlayerEventEmitter and
 * EngineDependencies from their providers and handing them to newInstance. create() wraps three
 * providers into a factory, and newInstance() builds the engine directly from values already at
 * hand.
 */
package com.bitmovin.player.core.ads3;

import com.bitmovin.player.base.internal.util.ScopeProvider;
import com.bitmovin.player.core.events.PlayerEventEmitter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EngineWithScopeFactory implements Factory<ScopedEngine> {
    private final Provider<EngineDependencies> dependencyProvider;
    private final Provider<PlayerEventEmitter> stateProvider;
    private final Provider<ScopeProvider> scopeProvider;

    /**
     * Arguments arrive as scope, event emitter, dependencies, and get() resolves them in that same
     * order; stateProvider is the field holding the PlayerEventEmitter provider.
     */
    public EngineWithScopeFactory(Provider<ScopeProvider> provider, Provider<PlayerEventEmitter> provider2, Provider<EngineDependencies> provider3) {
        this.scopeProvider = provider;
        this.stateProvider = provider2;
        this.dependencyProvider = provider3;
    }

    @Override // javax.inject.Provider
    public ScopedEngine get() {
        return newInstance(this.scopeProvider.get(), this.stateProvider.get(), this.dependencyProvider.get());
    }

    public static EngineWithScopeFactory create(Provider<ScopeProvider> provider, Provider<PlayerEventEmitter> provider2, Provider<EngineDependencies> provider3) {
        return new EngineWithScopeFactory(provider, provider2, provider3);
    }

    public static ScopedEngine newInstance(ScopeProvider scopeProvider, PlayerEventEmitter playerEventEmitter, EngineDependencies engineDependencies) {
        return new ScopedEngine(scopeProvider, playerEventEmitter, engineDependencies);
    }
}
