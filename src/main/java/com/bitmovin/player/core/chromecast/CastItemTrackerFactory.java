/*
 * Creates CastItemTracker objects by resolving a CastSourcesMapper and then a CastSourceController
 * at get() time and passing both to a new tracker. The factory keeps no tracker, so each call
 * yields a fresh one.
 */
package com.bitmovin.player.core.chromecast;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CastItemTrackerFactory implements Factory<CastItemTracker> {
    private final Provider<CastSourcesMapper> castSourcesMapperProvider;
    private final Provider<CastSourceController> castSourceControllerProvider;

    /**
     * Stores both providers unresolved. The parameter order must match the field order used in
     * get().
     */
    public CastItemTrackerFactory(Provider<CastSourcesMapper> provider, Provider<CastSourceController> provider2) {
        this.castSourcesMapperProvider = provider;
        this.castSourceControllerProvider = provider2;
    }

    @Override // javax.inject.Provider
    public CastItemTracker get() {
        // The mapper is resolved before the controller. If the mapper's provider throws, the
        // controller is never requested.
        return newInstance(this.castSourcesMapperProvider.get(), this.castSourceControllerProvider.get());
    }

    public static CastItemTrackerFactory create(Provider<CastSourcesMapper> provider, Provider<CastSourceController> provider2) {
        return new CastItemTrackerFactory(provider, provider2);
    }

    public static CastItemTracker newInstance(CastSourcesMapper castSourcesMapper, CastSourceController castSourceController) {
        return new CastItemTracker(castSourcesMapper, castSourceController);
    }
}
