/*
 * Dagger factory for EventDispatcher. It combines a SourceStore2, a SourceEmitter, a
 * PlayerTrackSelector and a ScopeProvider. get() resolves each provider once per call, and
 * newInstance forwards the values in that order to the EventDispatcher constructor.
 */
package com.bitmovin.player.core.quality;

import com.bitmovin.player.base.internal.util.ScopeProvider;
import com.bitmovin.player.core.events.SourceEmitter;
import com.bitmovin.player.core.sourcestate.SourceStore2;
import com.bitmovin.player.core.tracks.PlayerTrackSelector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EventDispatcherFactory implements Factory<EventDispatcher> {
    /**
     * Supplies the SourceStore2, which goes in as the first argument.
     */
    private final Provider<SourceStore2> eventEmitter;
    /**
     * Supplies the SourceEmitter, which goes in as the second argument.
     */
    private final Provider<SourceEmitter> sourceRegistry;
    /**
     * Supplies the PlayerTrackSelector, which goes in as the third argument.
     */
    private final Provider<PlayerTrackSelector> playerStateStore;
    private final Provider<ScopeProvider> scopeProvider;

    public EventDispatcherFactory(Provider<SourceStore2> eventEmitter, Provider<SourceEmitter> sourceRegistry, Provider<PlayerTrackSelector> playerStateStore, Provider<ScopeProvider> scopeProvider) {
        this.eventEmitter = eventEmitter;
        this.sourceRegistry = sourceRegistry;
        this.playerStateStore = playerStateStore;
        this.scopeProvider = scopeProvider;
    }

    @Override
    public EventDispatcher get() {
        // Every call builds a new EventDispatcher. The ScopeProvider comes last here even though
        // it is often first in sibling factories.
        return newInstance(eventEmitter.get(), sourceRegistry.get(), playerStateStore.get(), scopeProvider.get());
    }

    public static EventDispatcherFactory create(Provider<SourceStore2> eventEmitter, Provider<SourceEmitter> sourceRegistry, Provider<PlayerTrackSelector> playerStateStore, Provider<ScopeProvider> scopeProvider) {
        return new EventDispatcherFactory(eventEmitter, sourceRegistry, playerStateStore, scopeProvider);
    }

    /**
     * Parameter order has to match both get() and the EventDispatcher constructor.
     */
    public static EventDispatcher newInstance(SourceStore2 sourceStore, SourceEmitter sourceEmitter, PlayerTrackSelector playerTrackSelector, ScopeProvider scopeProvider) {
        return new EventDispatcher(sourceStore, sourceEmitter, playerTrackSelector, scopeProvider);
    }
}
