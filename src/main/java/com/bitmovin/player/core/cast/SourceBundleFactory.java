/*
 * Assembles a SourceBundle for Dagger from thirty-two dependencies, spanning playback, casting,
 * ads and cues, DRM, loading, buffering, quality, tracks, subtitles, audio, reporting and live
 * configuration. The constructor or create stores one provider per dependency. Then get() asks
 * each provider for its value in field order, and newInstance passes the values positionally to
 * the SourceBundle constructor. Nothing is cached, so each get() builds a new bundle. The binding
 * of each provider decides whether the bundles share a dependency.
 */
package com.bitmovin.player.core.cast;

import com.bitmovin.player.api.live.SourceLiveConfig;
import com.bitmovin.player.core.ads.AdDataProvider;
import com.bitmovin.player.core.audio.AudioQualityTracker;
import com.bitmovin.player.core.audiotrack.AudioTrackController;
import com.bitmovin.player.core.factory.session.AudioTrackIdStorage;
import com.bitmovin.player.core.audiotrack.AudioTrackSwitcher;
import com.bitmovin.player.core.audiotrack.AudioTrackUpdater;
import com.bitmovin.player.core.datasource.DrmMediaSourceProvider;
import com.bitmovin.player.core.deficiency.SourceReporter;
import com.bitmovin.player.core.dash2.EmsgMetadataTracker;
import com.bitmovin.player.core.dash2.EmsgSchedule;
import com.bitmovin.player.core.factory.cache.ExoPlayerWrapper;
import com.bitmovin.player.core.http.HttpRequestQueue;
import com.bitmovin.player.core.injection.CueDispatcher;
import com.bitmovin.player.core.chromecast.CastSourceController;
import com.bitmovin.player.core.latency.DurationChangeTracker;
import com.bitmovin.player.core.latency.DvrWindowUpdater;
import com.bitmovin.player.core.mediasource.CompositeLoaderFactoryImpl;
import com.bitmovin.player.core.mediasource.DrmSessionManagerSource;
import com.bitmovin.player.core.mediasource.SourceEventListener;
import com.bitmovin.player.core.buffer.BufferLevelProvider;
import com.bitmovin.player.core.config.ThumbnailProvider;
import com.bitmovin.player.core.quality.QualityEmitter;
import com.bitmovin.player.core.quality.QualityTracker;
import com.bitmovin.player.core.sourcestate.SourceStore2;
import com.bitmovin.player.core.subtitle.SubtitleLoader;
import com.bitmovin.player.core.subtitle.SubtitleRepository;
import com.bitmovin.player.core.subtitle.SubtitleSession;
import com.bitmovin.player.core.track.ActivePeriodProcessor;
import com.bitmovin.player.core.track.MediaSourceQualityListener;
import com.bitmovin.player.core.track.TrackChangeListener;
import com.bitmovin.player.core.track.TrackSelectionController2;
import com.bitmovin.player.core.dash2.AdBreak2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SourceBundleFactory implements Factory<SourceBundle> {
    /**
     * Resolved first in get(). A failure from this provider stops resolution before any other
     * dependency is requested.
     */
    private final Provider<ExoPlayerWrapper> exoPlayerWrapperProvider;
    private final Provider<SourceStore2> sourceStoreProvider;
    /**
     * Resolved third, after the source store, and passed as the third SourceBundle argument.
     */
    private final Provider<CastSourceController> castSourceControllerProvider;
    private final Provider<DurationChangeTracker> durationChangeTrackerProvider;
    private final Provider<SourceEventListener> sourceEventListenerProvider;
    private final Provider<ThumbnailProvider> thumbnailProviderProvider;
    /**
     * The type argument AdBreak2 is part of the requested binding key. This provider therefore
     * supplies the CueDispatcher bound for AdBreak2 elements, not one bound for another element
     * type.
     */
    private final Provider<CueDispatcher<AdBreak2>> cueDispatcherProvider;
    private final Provider<DrmMediaSourceProvider> drmMediaSourceProviderProvider;
    private final Provider<QualityTracker> qualityTrackerProvider;
    private final Provider<EmsgMetadataTracker> emsgMetadataTrackerProvider;
    private final Provider<EmsgSchedule> emsgScheduleProvider;
    /**
     * Resolved twelfth, after the emsg tracker and schedule, and passed as the twelfth argument.
     */
    private final Provider<AdDataProvider> adDataProviderProvider;
    private final Provider<DvrWindowUpdater> dvrWindowUpdaterProvider;
    private final Provider<HttpRequestQueue> httpRequestQueueProvider;
    private final Provider<DrmSessionManagerSource> drmSessionManagerSourceProvider;
    /**
     * Typed to the concrete CompositeLoaderFactoryImpl class rather than an interface, so the
     * binding for that class itself is requested.
     */
    private final Provider<CompositeLoaderFactoryImpl> compositeLoaderFactoryProvider;
    /**
     * The field name is kept as it stands. It holds a provider whose get() yields the
     * BufferLevelProvider object itself, which becomes the seventeenth SourceBundle argument.
     */
    private final Provider<BufferLevelProvider> bufferLevelProvider;
    private final Provider<MediaSourceQualityListener> mediaSourceQualityListenerProvider;
    private final Provider<TrackSelectionController2> trackSelectionControllerProvider;
    private final Provider<TrackChangeListener> trackChangeListenerProvider;
    private final Provider<QualityEmitter> qualityEmitterProvider;
    private final Provider<SubtitleRepository> subtitleRepositoryProvider;
    /**
     * The subtitle repository, session and loader are resolved consecutively, in that order, as
     * arguments twenty-two to twenty-four.
     */
    private final Provider<SubtitleSession> subtitleSessionProvider;
    private final Provider<SubtitleLoader> subtitleLoaderProvider;
    private final Provider<AudioTrackIdStorage> audioTrackIdStorageProvider;
    /**
     * The audio track ID storage, controller, switcher and updater, followed by the audio quality
     * tracker, are resolved consecutively as arguments twenty-five to twenty-nine.
     */
    private final Provider<AudioTrackController> audioTrackControllerProvider;
    private final Provider<AudioTrackSwitcher> audioTrackSwitcherProvider;
    private final Provider<AudioTrackUpdater> audioTrackUpdaterProvider;
    private final Provider<AudioQualityTracker> audioQualityTrackerProvider;
    private final Provider<SourceReporter> sourceReporterProvider;
    private final Provider<ActivePeriodProcessor> activePeriodProcessorProvider;
    /**
     * Resolved last in get(). A SourceLiveConfig is requested only after all thirty-one earlier
     * dependencies have been obtained.
     */
    private final Provider<SourceLiveConfig> sourceLiveConfigProvider;

    /**
     * Copies each provider into the field of matching type and calls none of them, so building the
     * factory creates no dependency. Every parameter type differs, the generic arguments included,
     * so the compiler rejects two providers passed in swapped positions. For example, provider17
     * is stored in bufferLevelProvider, and in get() its value becomes the seventeenth argument of
     * SourceBundle.
     */
    public SourceBundleFactory(Provider<ExoPlayerWrapper> provider, Provider<SourceStore2> provider2, Provider<CastSourceController> provider3, Provider<DurationChangeTracker> provider4, Provider<SourceEventListener> provider5, Provider<ThumbnailProvider> provider6, Provider<CueDispatcher<AdBreak2>> provider7, Provider<DrmMediaSourceProvider> provider8, Provider<QualityTracker> provider9, Provider<EmsgMetadataTracker> provider10, Provider<EmsgSchedule> provider11, Provider<AdDataProvider> provider12, Provider<DvrWindowUpdater> provider13, Provider<HttpRequestQueue> provider14, Provider<DrmSessionManagerSource> provider15, Provider<CompositeLoaderFactoryImpl> provider16, Provider<BufferLevelProvider> provider17, Provider<MediaSourceQualityListener> provider18, Provider<TrackSelectionController2> provider19, Provider<TrackChangeListener> provider20, Provider<QualityEmitter> provider21, Provider<SubtitleRepository> provider22, Provider<SubtitleSession> provider23, Provider<SubtitleLoader> provider24, Provider<AudioTrackIdStorage> provider25, Provider<AudioTrackController> provider26, Provider<AudioTrackSwitcher> provider27, Provider<AudioTrackUpdater> provider28, Provider<AudioQualityTracker> provider29, Provider<SourceReporter> provider30, Provider<ActivePeriodProcessor> provider31, Provider<SourceLiveConfig> provider32) {
        this.exoPlayerWrapperProvider = provider;
        this.sourceStoreProvider = provider2;
        this.castSourceControllerProvider = provider3;
        this.durationChangeTrackerProvider = provider4;
        this.sourceEventListenerProvider = provider5;
        this.thumbnailProviderProvider = provider6;
        this.cueDispatcherProvider = provider7;
        this.drmMediaSourceProviderProvider = provider8;
        this.qualityTrackerProvider = provider9;
        this.emsgMetadataTrackerProvider = provider10;
        this.emsgScheduleProvider = provider11;
        this.adDataProviderProvider = provider12;
        this.dvrWindowUpdaterProvider = provider13;
        this.httpRequestQueueProvider = provider14;
        this.drmSessionManagerSourceProvider = provider15;
        this.compositeLoaderFactoryProvider = provider16;
        this.bufferLevelProvider = provider17;
        this.mediaSourceQualityListenerProvider = provider18;
        this.trackSelectionControllerProvider = provider19;
        this.trackChangeListenerProvider = provider20;
        this.qualityEmitterProvider = provider21;
        this.subtitleRepositoryProvider = provider22;
        this.subtitleSessionProvider = provider23;
        this.subtitleLoaderProvider = provider24;
        this.audioTrackIdStorageProvider = provider25;
        this.audioTrackControllerProvider = provider26;
        this.audioTrackSwitcherProvider = provider27;
        this.audioTrackUpdaterProvider = provider28;
        this.audioQualityTrackerProvider = provider29;
        this.sourceReporterProvider = provider30;
        this.activePeriodProcessorProvider = provider31;
        this.sourceLiveConfigProvider = provider32;
    }

    @Override // javax.inject.Provider
    public SourceBundle get() {
        // Java evaluates these arguments strictly left to right, so resolution follows field
        // order. If provider20 throws, the nineteen values already obtained are dropped and
        // providers twenty-one to thirty-two are never called. No SourceBundle is created, but any
        // side effects of the earlier resolutions remain. Each successful call returns a bundle
        // distinct from those returned before.
        return newInstance(this.exoPlayerWrapperProvider.get(), this.sourceStoreProvider.get(), this.castSourceControllerProvider.get(), this.durationChangeTrackerProvider.get(), this.sourceEventListenerProvider.get(), this.thumbnailProviderProvider.get(), this.cueDispatcherProvider.get(), this.drmMediaSourceProviderProvider.get(), this.qualityTrackerProvider.get(), this.emsgMetadataTrackerProvider.get(), this.emsgScheduleProvider.get(), this.adDataProviderProvider.get(), this.dvrWindowUpdaterProvider.get(), this.httpRequestQueueProvider.get(), this.drmSessionManagerSourceProvider.get(), this.compositeLoaderFactoryProvider.get(), this.bufferLevelProvider.get(), this.mediaSourceQualityListenerProvider.get(), this.trackSelectionControllerProvider.get(), this.trackChangeListenerProvider.get(), this.qualityEmitterProvider.get(), this.subtitleRepositoryProvider.get(), this.subtitleSessionProvider.get(), this.subtitleLoaderProvider.get(), this.audioTrackIdStorageProvider.get(), this.audioTrackControllerProvider.get(), this.audioTrackSwitcherProvider.get(), this.audioTrackUpdaterProvider.get(), this.audioQualityTrackerProvider.get(), this.sourceReporterProvider.get(), this.activePeriodProcessorProvider.get(), this.sourceLiveConfigProvider.get());
    }

    /**
     * Static equivalent of the constructor, taking the same thirty-two providers in the same
     * order.
     */
    public static SourceBundleFactory create(Provider<ExoPlayerWrapper> provider, Provider<SourceStore2> provider2, Provider<CastSourceController> provider3, Provider<DurationChangeTracker> provider4, Provider<SourceEventListener> provider5, Provider<ThumbnailProvider> provider6, Provider<CueDispatcher<AdBreak2>> provider7, Provider<DrmMediaSourceProvider> provider8, Provider<QualityTracker> provider9, Provider<EmsgMetadataTracker> provider10, Provider<EmsgSchedule> provider11, Provider<AdDataProvider> provider12, Provider<DvrWindowUpdater> provider13, Provider<HttpRequestQueue> provider14, Provider<DrmSessionManagerSource> provider15, Provider<CompositeLoaderFactoryImpl> provider16, Provider<BufferLevelProvider> provider17, Provider<MediaSourceQualityListener> provider18, Provider<TrackSelectionController2> provider19, Provider<TrackChangeListener> provider20, Provider<QualityEmitter> provider21, Provider<SubtitleRepository> provider22, Provider<SubtitleSession> provider23, Provider<SubtitleLoader> provider24, Provider<AudioTrackIdStorage> provider25, Provider<AudioTrackController> provider26, Provider<AudioTrackSwitcher> provider27, Provider<AudioTrackUpdater> provider28, Provider<AudioQualityTracker> provider29, Provider<SourceReporter> provider30, Provider<ActivePeriodProcessor> provider31, Provider<SourceLiveConfig> provider32) {
        return new SourceBundleFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11, provider12, provider13, provider14, provider15, provider16, provider17, provider18, provider19, provider20, provider21, provider22, provider23, provider24, provider25, provider26, provider27, provider28, provider29, provider30, provider31, provider32);
    }

    /**
     * Builds a SourceBundle from values that are already resolved, bypassing the providers. The
     * argument order must match the SourceBundle constructor exactly. Reordering or inserting a
     * dependency means changing the constructor, the fields, get(), create and this method
     * together, or values of the wrong type will not compile.
     */
    public static SourceBundle newInstance(ExoPlayerWrapper exoPlayerWrapper, SourceStore2 sourceStore2, CastSourceController castSourceController, DurationChangeTracker durationChangeTracker, SourceEventListener sourceEventListener, ThumbnailProvider thumbnailProvider, CueDispatcher<AdBreak2> cueDispatcher, DrmMediaSourceProvider drmMediaSourceProvider, QualityTracker qualityTracker, EmsgMetadataTracker emsgMetadataTracker, EmsgSchedule emsgSchedule, AdDataProvider adDataProvider, DvrWindowUpdater dvrWindowUpdater, HttpRequestQueue httpRequestQueue, DrmSessionManagerSource drmSessionManagerSource, CompositeLoaderFactoryImpl compositeLoaderFactoryImpl, BufferLevelProvider bufferLevelProvider, MediaSourceQualityListener mediaSourceQualityListener, TrackSelectionController2 trackSelectionController2, TrackChangeListener trackChangeListener, QualityEmitter qualityEmitter, SubtitleRepository subtitleRepository, SubtitleSession subtitleSession, SubtitleLoader subtitleLoader, AudioTrackIdStorage audioTrackIdStorage, AudioTrackController audioTrackController, AudioTrackSwitcher audioTrackSwitcher, AudioTrackUpdater audioTrackUpdater, AudioQualityTracker audioQualityTracker, SourceReporter sourceReporter, ActivePeriodProcessor activePeriodProcessor, SourceLiveConfig sourceLiveConfig) {
        return new SourceBundle(exoPlayerWrapper, sourceStore2, castSourceController, durationChangeTracker, sourceEventListener, thumbnailProvider, cueDispatcher, drmMediaSourceProvider, qualityTracker, emsgMetadataTracker, emsgSchedule, adDataProvider, dvrWindowUpdater, httpRequestQueue, drmSessionManagerSource, compositeLoaderFactoryImpl, bufferLevelProvider, mediaSourceQualityListener, trackSelectionController2, trackChangeListener, qualityEmitter, subtitleRepository, subtitleSession, subtitleLoader, audioTrackIdStorage, audioTrackController, audioTrackSwitcher, audioTrackUpdater, audioQualityTracker, sourceReporter, activePeriodProcessor, sourceLiveConfig);
    }
}
