/*
 * Builds CastStateHolder objects from the player store and the cast messaging service. Both are
 * obtained from providers only inside get() and passed in that order to a new holder on each call.
 */
package com.bitmovin.player.core.chromecast;

import com.bitmovin.player.core.sourcestate.PlayerStore2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CastStateHolderFactory implements Factory<CastStateHolder> {
    private final Provider<PlayerStore2> storeProvider;
    private final Provider<CastMessagingService> castMessagingServiceProvider;

    /**
     * Keeps the two providers without calling them, so neither dependency is created until a
     * holder is requested.
     */
    public CastStateHolderFactory(Provider<PlayerStore2> provider, Provider<CastMessagingService> provider2) {
        this.storeProvider = provider;
        this.castMessagingServiceProvider = provider2;
    }

    @Override // javax.inject.Provider
    public CastStateHolder get() {
        // The store is resolved first. An exception there means the messaging service is never
        // fetched and no holder is built.
        return newInstance(this.storeProvider.get(), this.castMessagingServiceProvider.get());
    }

    public static CastStateHolderFactory create(Provider<PlayerStore2> provider, Provider<CastMessagingService> provider2) {
        return new CastStateHolderFactory(provider, provider2);
    }

    public static CastStateHolder newInstance(PlayerStore2 playerStore2, CastMessagingService castMessagingService) {
        return new CastStateHolder(playerStore2, castMessagingService);
    }
}
