/*
 * Builds a PlaybackController from a PlayerStore2, a PlayerEventEmitter, a TimeService and a
 * PlaybackService for Dagger's Factory interface. get() resolves all four providers on each call
 * and passes the values to newInstance in the order the PlaybackController constructor expects.
 * The constructor and create only store the providers.
 */
package com.bitmovin.player.core.ads2;

import com.bitmovin.player.core.cast.PlaybackService;
import com.bitmovin.player.core.events.PlayerEventEmitter;
import com.bitmovin.player.core.latency.TimeService;
import com.bitmovin.player.core.sourcestate.PlayerStore2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlayerStateFactory implements Factory<PlaybackController> {
    /**
     * Supplies the PlayerStore2, passed first as the network argument.
     */
    private final Provider<PlayerStore2> networkProvider;

    private final Provider<PlayerEventEmitter> eventEmitterProvider;

    /**
     * Supplies the TimeService, passed third as the store argument.
     */
    private final Provider<TimeService> storeProvider;

    /**
     * Supplies the PlaybackService, passed last as the viewState argument.
     */
    private final Provider<PlaybackService> viewStateProvider;

    public PlayerStateFactory(Provider<PlayerStore2> networkProvider,
            Provider<PlayerEventEmitter> eventEmitterProvider, Provider<TimeService> storeProvider,
            Provider<PlaybackService> viewStateProvider) {
        this.networkProvider = networkProvider;
        this.eventEmitterProvider = eventEmitterProvider;
        this.storeProvider = storeProvider;
        this.viewStateProvider = viewStateProvider;
    }

    @Override
    public PlaybackController get() {
        return newInstance(networkProvider.get(), eventEmitterProvider.get(), storeProvider.get(), viewStateProvider.get());
    }

    public static PlayerStateFactory create(Provider<PlayerStore2> networkProvider,
            Provider<PlayerEventEmitter> eventEmitterProvider, Provider<TimeService> storeProvider,
            Provider<PlaybackService> viewStateProvider) {
        return new PlayerStateFactory(networkProvider, eventEmitterProvider, storeProvider, viewStateProvider);
    }

    public static PlaybackController newInstance(PlayerStore2 network, PlayerEventEmitter eventEmitter,
            TimeService store, PlaybackService viewState) {
        return new PlaybackController(network, eventEmitter, store, viewState);
    }
}
