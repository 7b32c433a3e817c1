/*
 * Builds an AudioQualitySelector from seven dependencies for Dagger's Factory interface. get()
 * resolves every provider on each call and passes the values to newInstance, which calls the
 * selector's constructor with the same parameter order. Because that constructor calls attach(),
 * each get() yields a separately attached selector.
 */
package com.bitmovin.player.core.audio;

import android.os.Handler;

import androidx.media3.exoplayer.trackselection.ExoTrackSelection;

import com.bitmovin.player.core.cast.ConfigService;
import com.bitmovin.player.core.cast.SourceProvider;
import com.bitmovin.player.core.events.PlayerEventEmitter;
import com.bitmovin.player.core.factory.cache.ExoPlayerWrapper;
import com.bitmovin.player.core.tracks.PlayerTrackSelector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AudioQualitySelectorFactory implements Factory<AudioQualitySelector> {
    /**
     * Supplies the PlayerEventEmitter, passed first as the eventEmitter argument.
     */
    private final Provider<PlayerEventEmitter> scopeProvider;

    private final Provider<SourceProvider> trackRegistryProvider;

    /**
     * Supplies the ConfigService, passed as the cast argument.
     */
    private final Provider<ConfigService> listenerProvider;

    /**
     * Supplies the ExoPlayerWrapper, passed as the listener argument.
     */
    private final Provider<ExoPlayerWrapper> filterProvider;

    /**
     * Supplies the PlayerTrackSelector, passed as the filter argument.
     */
    private final Provider<PlayerTrackSelector> optionsProvider;

    /**
     * Supplies the ExoTrackSelection.Factory, passed as the options argument.
     */
    private final Provider<ExoTrackSelection.Factory> trackSelectionFactory;

    /**
     * Supplies the Android Handler, passed last.
     */
    private final Provider<Handler> handlerProvider;

    public AudioQualitySelectorFactory(Provider<PlayerEventEmitter> scopeProvider,
            Provider<SourceProvider> trackRegistryProvider,
            Provider<ConfigService> listenerProvider,
            Provider<ExoPlayerWrapper> filterProvider,
            Provider<PlayerTrackSelector> optionsProvider,
            Provider<ExoTrackSelection.Factory> trackSelectionFactory,
            Provider<Handler> handlerProvider) {
        this.scopeProvider = scopeProvider;
        this.trackRegistryProvider = trackRegistryProvider;
        this.listenerProvider = listenerProvider;
        this.filterProvider = filterProvider;
        this.optionsProvider = optionsProvider;
        this.trackSelectionFactory = trackSelectionFactory;
        this.handlerProvider = handlerProvider;
    }

    @Override
    public AudioQualitySelector get() {
        // All seven parameter types differ, so swapping two values here fails to compile rather
        // than wiring the wrong dependency.
        return newInstance(scopeProvider.get(), trackRegistryProvider.get(), listenerProvider.get(), filterProvider.get(), optionsProvider.get(), trackSelectionFactory.get(), handlerProvider.get());
    }

    public static AudioQualitySelectorFactory create(Provider<PlayerEventEmitter> scopeProvider,
            Provider<SourceProvider> trackRegistryProvider,
            Provider<ConfigService> listenerProvider,
            Provider<ExoPlayerWrapper> filterProvider,
            Provider<PlayerTrackSelector> optionsProvider,
            Provider<ExoTrackSelection.Factory> trackSelectionFactory,
            Provider<Handler> handlerProvider) {
        return new AudioQualitySelectorFactory(scopeProvider, trackRegistryProvider, listenerProvider, filterProvider, optionsProvider, trackSelectionFactory, handlerProvider);
    }

    public static AudioQualitySelector newInstance(PlayerEventEmitter eventEmitter,
            SourceProvider trackRegistry, ConfigService cast, ExoPlayerWrapper listener,
            PlayerTrackSelector filter, ExoTrackSelection.Factory options, Handler handler) {
        return new AudioQualitySelector(eventEmitter, trackRegistry, cast, listener, filter, options, handler);
    }
}
