package com.bitmovin.player.core.audio;

import com.bitmovin.player.core.cast.SourceProvider;
import com.bitmovin.player.core.events.PlayerEventEmitter;
import com.bitmovin.player.core.chromecast.CastMessagingService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for AudioQualityObserver. optionsProvider supplies the CastMessagingService.
 */
public final class AudioQualityObserverFactory implements Factory<AudioQualityObserver> {
    private final Provider<CastMessagingService> optionsProvider;

    private final Provider<PlayerEventEmitter> eventEmitterProvider;

    private final Provider<SourceProvider> trackRegistryProvider;

    public AudioQualityObserverFactory(Provider<CastMessagingService> optionsProvider,
            Provider<PlayerEventEmitter> eventEmitterProvider,
            Provider<SourceProvider> trackRegistryProvider) {
        this.optionsProvider = optionsProvider;
        this.eventEmitterProvider = eventEmitterProvider;
        this.trackRegistryProvider = trackRegistryProvider;
    }

    @Override
    public AudioQualityObserver get() {
        // Each call creates a new observer, and each observer registers its listeners in its
        // constructor.
        return newInstance(optionsProvider.get(), eventEmitterProvider.get(), trackRegistryProvider.get());
    }

    public static AudioQualityObserverFactory create(Provider<CastMessagingService> optionsProvider,
            Provider<PlayerEventEmitter> eventEmitterProvider,
            Provider<SourceProvider> trackRegistryProvider) {
        return new AudioQualityObserverFactory(optionsProvider, eventEmitterProvider, trackRegistryProvider);
    }

    /**
     * The argument order is cast service, event emitter and then track registry, matching the
     * AudioQualityObserver constructor.
     */
    public static AudioQualityObserver newInstance(CastMessagingService cast,
            PlayerEventEmitter eventEmitter, SourceProvider trackRegistry) {
        return new AudioQualityObserver(cast, eventEmitter, trackRegistry);
    }
}
