/*
 * Dagger factory for Controller, built from a ScopeProvider, a SourceStore2 and a SourceEmitter.
 * get() resolves the three providers in that order and newInstance passes them straight to the
 * constructor.
 */
package com.bitmovin.player.core.quality;

import com.bitmovin.player.base.internal.util.ScopeProvider;
import com.bitmovin.player.core.events.SourceEmitter;
import com.bitmovin.player.core.sourcestate.SourceStore2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ControllerFactory implements Factory<Controller> {
    private final Provider<ScopeProvider> scopeProvider;
    /**
     * Supplies the SourceStore2, which is the second constructor argument.
     */
    private final Provider<SourceStore2> eventEmitter;
    /**
     * Supplies the SourceEmitter, which is the third constructor argument.
     */
    private final Provider<SourceEmitter> sourceRegistry;

    public ControllerFactory(Provider<ScopeProvider> scopeProvider, Provider<SourceStore2> eventEmitter, Provider<SourceEmitter> sourceRegistry) {
        this.scopeProvider = scopeProvider;
        this.eventEmitter = eventEmitter;
        this.sourceRegistry = sourceRegistry;
    }

    @Override
    public Controller get() {
        // Looks up the providers again on each call and returns a new Controller.
        return newInstance(scopeProvider.get(), eventEmitter.get(), sourceRegistry.get());
    }

    public static ControllerFactory create(Provider<ScopeProvider> scopeProvider, Provider<SourceStore2> eventEmitter, Provider<SourceEmitter> sourceRegistry) {
        return new ControllerFactory(scopeProvider, eventEmitter, sourceRegistry);
    }

    public static Controller newInstance(ScopeProvider scopeProvider, SourceStore2 sourceStore, SourceEmitter sourceEmitter) {
        return new Controller(scopeProvider, sourceStore, sourceEmitter);
    }
}
