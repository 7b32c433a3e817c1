/*
 * Builds a new AdTracker on each get() from a ScopeProvider, a VastClient and an AdEventSource,
 * resolving all three providers per call and forwarding them to newInstance. create() wraps the
 * providers into a factory, and newInstance() builds the tracker from values already at hand.
 */
package com.bitmovin.player.core.tracking;

import com.bitmovin.player.base.internal.util.ScopeProvider;
import com.bitmovin.player.core.tracking2.AdEventSource;
import com.bitmovin.vastclient.internal.VastClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VastAdsFactory implements Factory<AdTracker> {
    private final Provider<ScopeProvider> scopeProvider;
    private final Provider<VastClient> vastClient;
    private final Provider<AdEventSource> eventSource;

    /**
     * The argument order (scope, VAST client, event source) is the same one that get() and
     * newInstance() use to pass values to AdTracker.
     */
    public VastAdsFactory(Provider<ScopeProvider> provider, Provider<VastClient> provider2, Provider<AdEventSource> provider3) {
        this.scopeProvider = provider;
        this.vastClient = provider2;
        this.eventSource = provider3;
    }

    @Override // javax.inject.Provider
    public AdTracker get() {
        return newInstance(this.scopeProvider.get(), this.vastClient.get(), this.eventSource.get());
    }

    public static VastAdsFactory create(Provider<ScopeProvider> provider, Provider<VastClient> provider2, Provider<AdEventSource> provider3) {
        return new VastAdsFactory(provider, provider2, provider3);
    }

    public static AdTracker newInstance(ScopeProvider scopeProvider, VastClient vastClient, AdEventSource adEventSource) {
        return new AdTracker(scopeProvider, vastClient, adEventSource);
    }
}
