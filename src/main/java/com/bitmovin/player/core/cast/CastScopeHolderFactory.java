/*
 * Produces CastScopeHolder objects by resolving a ScopeProvider inside get() and passing it to a
 * new holder on each call.
 */
package com.bitmovin.player.core.cast;

import com.bitmovin.player.base.internal.util.ScopeProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CastScopeHolderFactory implements Factory<CastScopeHolder> {
    /**
     * Not called when the factory is built, only when a holder is requested.
     */
    private final Provider<ScopeProvider> scopeProvider;

    public CastScopeHolderFactory(Provider<ScopeProvider> provider) {
        this.scopeProvider = provider;
    }

    @Override // javax.inject.Provider
    public CastScopeHolder get() {
        return newInstance(this.scopeProvider.get());
    }

    public static CastScopeHolderFactory create(Provider<ScopeProvider> provider) {
        return new CastScopeHolderFactory(provider);
    }

    /**
     * Builds a holder from an already-resolved ScopeProvider; a new holder is made per call.
     */
    public static CastScopeHolder newInstance(ScopeProvider scopeProvider) {
        return new CastScopeHolder(scopeProvider);
    }
}
