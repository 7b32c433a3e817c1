/*
 * Dagger factory for SessionStore with eight injected dependencies, including shared preferences
 * and an async dispatcher. Providers stay unresolved until get() resolves each one and passes the
 * values to newInstance. Each get() call therefore builds a separate SessionStore. The
 * constructor, create and newInstance all take their arguments in the SessionStore constructor's
 * order.
 */
package com.bitmovin.player.core.session;

import android.content.SharedPreferences;

import com.bitmovin.player.base.internal.util.ScopeProvider;
import com.bitmovin.player.core.cast.ConfigService;
import com.bitmovin.player.core.cast.HttpClient;
import com.bitmovin.player.core.cast.LicenseKeyHolder;
import com.bitmovin.player.core.events.PlayerEventEmitter;
import com.bitmovin.player.core.injection.AsyncDispatcher;
import com.bitmovin.player.core.sourcestate.PlayerStore2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionStoreFactory implements Factory<SessionStore> {
    /**
     * Each provider is queried once per get() call.
     */
    private final Provider<ScopeProvider> scopeProvider;
    private final Provider<SharedPreferences> preferencesProvider;
    private final Provider<LicenseKeyHolder> licenseKeyHolderProvider;
    private final Provider<AsyncDispatcher> asyncDispatcherProvider;
    private final Provider<PlayerEventEmitter> eventEmitterProvider;
    private final Provider<ConfigService> configServiceProvider;
    private final Provider<HttpClient> httpClientProvider;
    private final Provider<PlayerStore2> playerStoreProvider;

    /**
     * Arguments follow the SessionStore constructor order, which differs from the order in which
     * the fields are declared.
     */
    public SessionStoreFactory(Provider<ScopeProvider> scopeProvider, Provider<PlayerStore2> playerStoreProvider, Provider<PlayerEventEmitter> eventEmitterProvider, Provider<LicenseKeyHolder> licenseKeyHolderProvider, Provider<ConfigService> configServiceProvider, Provider<SharedPreferences> preferencesProvider, Provider<HttpClient> httpClientProvider, Provider<AsyncDispatcher> asyncDispatcherProvider) {
        this.scopeProvider = scopeProvider;
        this.playerStoreProvider = playerStoreProvider;
        this.eventEmitterProvider = eventEmitterProvider;
        this.licenseKeyHolderProvider = licenseKeyHolderProvider;
        this.configServiceProvider = configServiceProvider;
        this.preferencesProvider = preferencesProvider;
        this.httpClientProvider = httpClientProvider;
        this.asyncDispatcherProvider = asyncDispatcherProvider;
    }

    @Override // javax.inject.Provider
    public SessionStore get() {
        // Providers are resolved anew on every call, so the store gets whatever instances they
        // return at that moment.
        return newInstance(this.scopeProvider.get(), this.playerStoreProvider.get(), this.eventEmitterProvider.get(), this.licenseKeyHolderProvider.get(), this.configServiceProvider.get(), this.preferencesProvider.get(), this.httpClientProvider.get(), this.asyncDispatcherProvider.get());
    }

    /**
     * Static counterpart of the constructor, taking the same eight providers in the same order.
     */
    public static SessionStoreFactory create(Provider<ScopeProvider> scopeProvider, Provider<PlayerStore2> playerStoreProvider, Provider<PlayerEventEmitter> eventEmitterProvider, Provider<LicenseKeyHolder> licenseKeyHolderProvider, Provider<ConfigService> configServiceProvider, Provider<SharedPreferences> preferencesProvider, Provider<HttpClient> httpClientProvider, Provider<AsyncDispatcher> asyncDispatcherProvider) {
        return new SessionStoreFactory(scopeProvider, playerStoreProvider, eventEmitterProvider, licenseKeyHolderProvider, configServiceProvider, preferencesProvider, httpClientProvider, asyncDispatcherProvider);
    }

    /**
     * Builds the store directly from resolved values, without going through the providers.
     */
    public static SessionStore newInstance(ScopeProvider scopeProvider, PlayerStore2 playerStore2, PlayerEventEmitter playerEventEmitter, LicenseKeyHolder licenseKeyHolder, ConfigService configService, SharedPreferences sharedPreferences, HttpClient httpClient, AsyncDispatcher asyncDispatcher) {
        return new SessionStore(scopeProvider, playerStore2, playerEventEmitter, licenseKeyHolder, configService, sharedPreferences, httpClient, asyncDispatcher);
    }
}
