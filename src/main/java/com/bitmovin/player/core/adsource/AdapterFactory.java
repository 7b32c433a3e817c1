/*
 * Factory for DashThumbnailProvider objects: each get() pulls a ThumbnailFactory from its single
 * provider and wraps it in a new DashThumbnailProvider through newInstance.
 */
package com.bitmovin.player.core.adsource;

import com.bitmovin.player.core.config.ThumbnailFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdapterFactory implements Factory<DashThumbnailProvider> {
    private final Provider<ThumbnailFactory> dependencyProvider;

    public AdapterFactory(Provider<ThumbnailFactory> provider) {
        this.dependencyProvider = provider;
    }

    @Override // javax.inject.Provider
    public DashThumbnailProvider get() {
        // The provider is asked on every call, so two DashThumbnailProvider objects share a
        // ThumbnailFactory only if the provider returns the same one.
        return newInstance(this.dependencyProvider.get());
    }

    public static AdapterFactory create(Provider<ThumbnailFactory> provider) {
        return new AdapterFactory(provider);
    }

    public static DashThumbnailProvider newInstance(ThumbnailFactory thumbnailFactory) {
        return new DashThumbnailProvider(thumbnailFactory);
    }
}
