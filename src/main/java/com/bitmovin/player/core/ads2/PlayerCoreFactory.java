/*
 * Builds an AdClickHandler from an AdReporter and a PlayerEventEmitter for Dagger's Factory
 * interface. get() reads both providers on every call and hands the values to newInstance, so each
 * call yields a new handler, while create only wraps the providers.
 */
package com.bitmovin.player.core.ads2;

import com.bitmovin.player.core.events.PlayerEventEmitter;
import com.bitmovin.player.core.tracking2.AdReporter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlayerCoreFactory implements Factory<AdClickHandler> {
    /**
     * Supplies the AdReporter that is passed first to the AdClickHandler constructor.
     */
    private final Provider<AdReporter> coreProvider;

    private final Provider<PlayerEventEmitter> eventEmitterProvider;

    public PlayerCoreFactory(Provider<AdReporter> coreProvider,
            Provider<PlayerEventEmitter> eventEmitterProvider) {
        this.coreProvider = coreProvider;
        this.eventEmitterProvider = eventEmitterProvider;
    }

    @Override
    public AdClickHandler get() {
        return newInstance(coreProvider.get(), eventEmitterProvider.get());
    }

    public static PlayerCoreFactory create(Provider<AdReporter> coreProvider,
            Provider<PlayerEventEmitter> eventEmitterProvider) {
        return new PlayerCoreFactory(coreProvider, eventEmitterProvider);
    }

    public static AdClickHandler newInstance(AdReporter core, PlayerEventEmitter eventEmitter) {
        return new AdClickHandler(core, eventEmitter);
    }
}
