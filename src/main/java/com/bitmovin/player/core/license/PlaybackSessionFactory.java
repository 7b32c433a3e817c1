/*
 * Dagger factory that builds a LicenseChecker from six injected dependencies. get() pulls a value
 * from each Provider at call time and passes them to newInstance, which calls the LicenseChecker
 * constructor, so each call yields a new checker. create builds the factory from the same
 * providers in the same order.
 */
package com.bitmovin.player.core.license;

import com.bitmovin.player.base.internal.util.ScopeProvider;
import com.bitmovin.player.core.cast.ConfigService;
import com.bitmovin.player.core.cast.HttpClient;
import com.bitmovin.player.core.cast.LicenseKeyHolder;
import com.bitmovin.player.core.deficiency.PlayerErrorReporter;
import com.bitmovin.player.core.events.PlayerEventEmitter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlaybackSessionFactory implements Factory<LicenseChecker> {
    /**
     * Providers are kept unresolved; nothing is fetched until get() runs.
     */
    private final Provider<ScopeProvider> scopeProvider;
    private final Provider<HttpClient> httpClientProvider;
    private final Provider<PlayerEventEmitter> eventEmitterProvider;
    private final Provider<PlayerErrorReporter> errorReporterProvider;
    private final Provider<LicenseKeyHolder> licenseKeyHolderProvider;
    private final Provider<ConfigService> configServiceProvider;

    /**
     * Parameters follow the LicenseChecker constructor order rather than the field declaration
     * order, and create uses this same order.
     */
    public PlaybackSessionFactory(Provider<ScopeProvider> scopeProvider, Provider<PlayerEventEmitter> eventEmitterProvider, Provider<LicenseKeyHolder> licenseKeyHolderProvider, Provider<ConfigService> configServiceProvider, Provider<PlayerErrorReporter> errorReporterProvider, Provider<HttpClient> httpClientProvider) {
        this.scopeProvider = scopeProvider;
        this.eventEmitterProvider = eventEmitterProvider;
        this.licenseKeyHolderProvider = licenseKeyHolderProvider;
        this.configServiceProvider = configServiceProvider;
        this.errorReporterProvider = errorReporterProvider;
        this.httpClientProvider = httpClientProvider;
    }

    @Override // javax.inject.Provider
    public LicenseChecker get() {
        // Providers are read fresh on every call, in the order newInstance expects, so the checker
        // gets whatever instances they return at that moment.
        return newInstance(this.scopeProvider.get(), this.eventEmitterProvider.get(), this.licenseKeyHolderProvider.get(), this.configServiceProvider.get(), this.errorReporterProvider.get(), this.httpClientProvider.get());
    }

    /**
     * Static counterpart of the constructor, taking the same six providers in the same order.
     */
    public static PlaybackSessionFactory create(Provider<ScopeProvider> scopeProvider, Provider<PlayerEventEmitter> eventEmitterProvider, Provider<LicenseKeyHolder> licenseKeyHolderProvider, Provider<ConfigService> configServiceProvider, Provider<PlayerErrorReporter> errorReporterProvider, Provider<HttpClient> httpClientProvider) {
        return new PlaybackSessionFactory(scopeProvider, eventEmitterProvider, licenseKeyHolderProvider, configServiceProvider, errorReporterProvider, httpClientProvider);
    }

    /**
     * Builds the checker directly from resolved values, so it needs no providers.
     */
    public static LicenseChecker newInstance(ScopeProvider scopeProvider, PlayerEventEmitter playerEventEmitter, LicenseKeyHolder licenseKeyHolder, ConfigService configService, PlayerErrorReporter playerErrorReporter, HttpClient httpClient) {
        return new LicenseChecker(scopeProvider, playerEventEmitter, licenseKeyHolder, configService, playerErrorReporter, httpClient);
    }
}
