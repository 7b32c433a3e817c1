/*
 * Builds a new AssetSource on each get() from an Android AssetManager and a ScopeProvider,
 * resolving both providers per call and passing them to newInstance. create() wraps the two
 * providers, and newInstance() takes ready values.
 */
package com.bitmovin.player.core.config;

import android.content.res.AssetManager;

import com.bitmovin.player.base.internal.util.ScopeProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AssetSourceFactory implements Factory<AssetSource> {
    private final Provider<AssetManager> assetManager;
    private final Provider<ScopeProvider> scopeProvider;

    /**
     * The first argument is the AssetManager provider and the second is the ScopeProvider
     * provider, the same order that get() and newInstance() use.
     */
    public AssetSourceFactory(Provider<AssetManager> provider, Provider<ScopeProvider> provider2) {
        this.assetManager = provider;
        this.scopeProvider = provider2;
    }

    @Override // javax.inject.Provider
    public AssetSource get() {
        return newInstance(this.assetManager.get(), this.scopeProvider.get());
    }

    public static AssetSourceFactory create(Provider<AssetManager> provider, Provider<ScopeProvider> provider2) {
        return new AssetSourceFactory(provider, provider2);
    }

    public static AssetSource newInstance(AssetManager assetManager, ScopeProvider scopeProvider) {
        return new AssetSource(assetManager, scopeProvider);
    }
}
