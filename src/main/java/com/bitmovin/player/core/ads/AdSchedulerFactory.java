/*
 * Creates AdScheduler objects from an AdSourceProvider and an AdListenerRegistry. Both are
 * resolved through their providers only when get() runs, and a new scheduler is built each time.
 */
package com.bitmovin.player.core.ads;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdSchedulerFactory implements Factory<AdScheduler> {
    private final Provider<AdSourceProvider> adSourceProvider;
    private final Provider<AdListenerRegistry> adListenerRegistryProvider;

    /**
     * Stores both providers without calling them. The parameter order must match the two fields.
     */
    public AdSchedulerFactory(Provider<AdSourceProvider> provider, Provider<AdListenerRegistry> provider2) {
        this.adSourceProvider = provider;
        this.adListenerRegistryProvider = provider2;
    }

    @Override // javax.inject.Provider
    public AdScheduler get() {
        // The source provider is resolved before the listener registry. If the first throws, the
        // registry is never requested.
        return newInstance(this.adSourceProvider.get(), this.adListenerRegistryProvider.get());
    }

    public static AdSchedulerFactory create(Provider<AdSourceProvider> provider, Provider<AdListenerRegistry> provider2) {
        return new AdSchedulerFactory(provider, provider2);
    }

    /**
     * Builds a scheduler from values that are already resolved; the argument order follows the
     * AdScheduler constructor.
     */
    public static AdScheduler newInstance(AdSourceProvider adSourceProvider, AdListenerRegistry adListenerRegistry) {
        return new AdScheduler(adSourceProvider, adListenerRegistry);
    }
}
