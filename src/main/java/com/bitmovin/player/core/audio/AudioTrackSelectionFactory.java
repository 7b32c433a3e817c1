/*
 * Builds an AudioQualityTracker from a name string, a SourceStore2 and a ScopeProvider for
 * Dagger's Factory interface. Every get() resolves the three providers and constructs a new
 * tracker, while create only wraps the providers.
 */
package com.bitmovin.player.core.audio;

import com.bitmovin.player.base.internal.util.ScopeProvider;
import com.bitmovin.player.core.sourcestate.SourceStore2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AudioTrackSelectionFactory implements Factory<AudioQualityTracker> {
    private final Provider<String> nameProvider;

    /**
     * Supplies the SourceStore2, passed as the store argument.
     */
    private final Provider<SourceStore2> sourceProvider;

    private final Provider<ScopeProvider> scopeProvider;

    public AudioTrackSelectionFactory(Provider<String> nameProvider,
            Provider<SourceStore2> sourceProvider, Provider<ScopeProvider> scopeProvider) {
        this.nameProvider = nameProvider;
        this.sourceProvider = sourceProvider;
        this.scopeProvider = scopeProvider;
    }

    @Override
    public AudioQualityTracker get() {
        return newInstance(nameProvider.get(), sourceProvider.get(), scopeProvider.get());
    }

    public static AudioTrackSelectionFactory create(Provider<String> nameProvider,
            Provider<SourceStore2> sourceProvider, Provider<ScopeProvider> scopeProvider) {
        return new AudioTrackSelectionFactory(nameProvider, sourceProvider, scopeProvider);
    }

    public static AudioQualityTracker newInstance(String name, SourceStore2 store,
            ScopeProvider scope) {
        // Arguments follow the constructor's order: name, store, scope.
        return new AudioQualityTracker(name, store, scope);
    }
}
