/*
 * Dagger factory that builds a DashSession. get() pulls one value from each of the four providers
 * and hands them to newInstance, which calls the DashSession constructor directly.
 */
package com.bitmovin.player.core.dash;

import com.bitmovin.player.base.internal.util.ScopeProvider;
import com.bitmovin.player.core.config.SessionStore;
import com.bitmovin.player.core.deficiency.SourceReporter;
import com.bitmovin.player.core.injection.AttributeParser;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionFactory implements Factory<DashSession> {
    private final Provider<ScopeProvider> scopeProvider;
    private final Provider<SessionStore> sessionStore;
    /**
     * Supplies the SourceReporter, which goes in as the third constructor argument.
     */
    private final Provider<SourceReporter> playerSettings;
    /**
     * Supplies the AttributeParser, which goes in as the fourth and last constructor argument.
     */
    private final Provider<AttributeParser> trackConfig;

    public SessionFactory(Provider<ScopeProvider> scopeProvider, Provider<SessionStore> sessionStore, Provider<SourceReporter> playerSettings, Provider<AttributeParser> trackConfig) {
        this.scopeProvider = scopeProvider;
        this.sessionStore = sessionStore;
        this.playerSettings = playerSettings;
        this.trackConfig = trackConfig;
    }

    @Override
    public DashSession get() {
        // Each call asks every provider again, so whether two sessions share a dependency depends
        // on how that provider is scoped.
        return newInstance(scopeProvider.get(), sessionStore.get(), playerSettings.get(), trackConfig.get());
    }

    public static SessionFactory create(Provider<ScopeProvider> scopeProvider, Provider<SessionStore> sessionStore, Provider<SourceReporter> playerSettings, Provider<AttributeParser> trackConfig) {
        return new SessionFactory(scopeProvider, sessionStore, playerSettings, trackConfig);
    }

    /**
     * Lets code that already holds the four dependencies build a DashSession without going through
     * providers.
     */
    public static DashSession newInstance(ScopeProvider scopeProvider, SessionStore sessionStore, SourceReporter playerSettings, AttributeParser trackConfig) {
        return new DashSession(scopeProvider, sessionStore, playerSettings, trackConfig);
    }
}
