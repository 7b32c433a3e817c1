/*
 * Builds an AudioSource from a name string, a SourceProvider, a TrackSupportPredicate and a
 * SourceReporter for Dagger's Factory interface. get() resolves the four providers on each call
 * and constructs a new AudioSource. The constructor and create only store the providers.
 */
package com.bitmovin.player.core.audio;

import com.bitmovin.player.core.cast.SourceProvider;
import com.bitmovin.player.core.deficiency.SourceReporter;
import com.bitmovin.player.core.track.TrackSupportPredicate;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AudioSourceFactory implements Factory<AudioSource> {
    /**
     * Supplies the name string, passed first to AudioSource.
     */
    private final Provider<String> nameProvider;

    private final Provider<SourceProvider> trackRegistryProvider;

    /**
     * Supplies the TrackSupportPredicate, passed as the third argument.
     */
    private final Provider<TrackSupportPredicate> sourceProvider;

    /**
     * Supplies the SourceReporter, passed last as the adSettings argument.
     */
    private final Provider<SourceReporter> adSettingsProvider;

    public AudioSourceFactory(Provider<String> nameProvider,
            Provider<SourceProvider> trackRegistryProvider,
            Provider<TrackSupportPredicate> sourceProvider,
            Provider<SourceReporter> adSettingsProvider) {
        this.nameProvider = nameProvider;
        this.trackRegistryProvider = trackRegistryProvider;
        this.sourceProvider = sourceProvider;
        this.adSettingsProvider = adSettingsProvider;
    }

    @Override
    public AudioSource get() {
        return newInstance(nameProvider.get(), trackRegistryProvider.get(), sourceProvider.get(), adSettingsProvider.get());
    }

    public static AudioSourceFactory create(Provider<String> nameProvider,
            Provider<SourceProvider> trackRegistryProvider,
            Provider<TrackSupportPredicate> sourceProvider,
            Provider<SourceReporter> adSettingsProvider) {
        return new AudioSourceFactory(nameProvider, trackRegistryProvider, sourceProvider, adSettingsProvider);
    }

    public static AudioSource newInstance(String name, SourceProvider trackRegistry,
            TrackSupportPredicate trackSupportPredicate, SourceReporter adSettings) {
        return new AudioSource(name, trackRegistry, trackSupportPredicate, adSettings);
    }
}
