/*
 * Builds AdController objects for Dagger. Eight providers are stored when the factory is made, and
 * none is asked for a value until get() runs. At that point each value is resolved in field order
 * and passed, in the same position, to the AdController constructor. Nothing is cached here, so
 * each get() call constructs a new AdController. Whether the dependencies themselves are shared
 * between controllers depends on how their providers are bound.
 */
package com.bitmovin.player.core.ads;

import com.bitmovin.player.base.internal.util.ScopeProvider;
import com.bitmovin.player.core.dash2.AdBreak2;
import com.bitmovin.player.core.events.SourceEmitter;
import com.bitmovin.player.core.factory.cache.ExoPlayerWrapper;
import com.bitmovin.player.core.deficiency.SourceReporter;
import com.bitmovin.player.core.injection.ScheduleSource;
import com.bitmovin.player.core.sourcestate.SourceStore2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdControllerFactory implements Factory<AdController> {
    /**
     * Supplies the single String argument. No other dependency has this type, so only its first
     * position in the constructor and in newInstance ties it to its slot.
     */
    private final Provider<String> sourceIdProvider;
    private final Provider<ScopeProvider> scopeProvider;
    private final Provider<SourceStore2> storeProvider;
    private final Provider<SourceEmitter> eventEmitterProvider;
    private final Provider<ExoPlayerWrapper> exoPlayerWrapperProvider;
    private final Provider<ScheduleSource<AdBreak2>> scheduleSourceProvider;
    private final Provider<AdBreakTracker> adBreakTrackerProvider;
    private final Provider<SourceReporter> sourceReporterProvider;

    /**
     * Only stores the providers and calls none of them, so creating the factory never triggers
     * creation of a dependency. Parameter order must match the field order used in get().
     */
    public AdControllerFactory(Provider<String> provider, Provider<ScopeProvider> provider2, Provider<SourceStore2> provider3, Provider<SourceEmitter> provider4, Provider<ExoPlayerWrapper> provider5, Provider<ScheduleSource<AdBreak2>> provider6, Provider<AdBreakTracker> provider7, Provider<SourceReporter> provider8) {
        this.sourceIdProvider = provider;
        this.scopeProvider = provider2;
        this.storeProvider = provider3;
        this.eventEmitterProvider = provider4;
        this.exoPlayerWrapperProvider = provider5;
        this.scheduleSourceProvider = provider6;
        this.adBreakTrackerProvider = provider7;
        this.sourceReporterProvider = provider8;
    }

    @Override // javax.inject.Provider
    public AdController get() {
        // Java evaluates arguments left to right, so the dependencies are resolved in field order.
        // If one provider throws, the later providers are not called and no AdController is built.
        return newInstance(this.sourceIdProvider.get(), this.scopeProvider.get(), this.storeProvider.get(), this.eventEmitterProvider.get(), this.exoPlayerWrapperProvider.get(), this.scheduleSourceProvider.get(), this.adBreakTrackerProvider.get(), this.sourceReporterProvider.get());
    }

    /**
     * Static entry point equal to calling the constructor, with the same parameter order.
     */
    public static AdControllerFactory create(Provider<String> provider, Provider<ScopeProvider> provider2, Provider<SourceStore2> provider3, Provider<SourceEmitter> provider4, Provider<ExoPlayerWrapper> provider5, Provider<ScheduleSource<AdBreak2>> provider6, Provider<AdBreakTracker> provider7, Provider<SourceReporter> provider8) {
        return new AdControllerFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8);
    }

    /**
     * Builds an AdController from values that are already resolved, without any providers. The
     * argument order must match the AdController constructor exactly.
     */
    public static AdController newInstance(String str, ScopeProvider scopeProvider, SourceStore2 sourceStore2, SourceEmitter sourceEmitter, ExoPlayerWrapper exoPlayerWrapper, ScheduleSource<AdBreak2> scheduleSource, AdBreakTracker adBreakTracker, SourceReporter sourceReporter) {
        return new AdController(str, scopeProvider, sourceStore2, sourceEmitter, exoPlayerWrapper, scheduleSource, adBreakTracker, sourceReporter);
    }
}
