/*
 * Dagger factory for AdaptationData. It combines a String value, a SourceProvider, a
 * TrackSupportPredicate and a SourceReporter. get() resolves the four providers and newInstance
 * passes them, in that order, to the AdaptationData constructor.
 */
package com.bitmovin.player.core.quality;

import com.bitmovin.player.core.cast.SourceProvider;
import com.bitmovin.player.core.deficiency.SourceReporter;
import com.bitmovin.player.core.track.TrackSupportPredicate;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdaptationDataFactory implements Factory<AdaptationData> {
    /**
     * Provides the plain String that becomes the first constructor argument. It is looked up again
     * on every get().
     */
    private final Provider<String> sourceKey;
    /**
     * Provides the SourceProvider, which goes in second.
     */
    private final Provider<SourceProvider> trackSelector;
    /**
     * Provides the TrackSupportPredicate, which goes in third.
     */
    private final Provider<TrackSupportPredicate> adaptationTracker;
    private final Provider<SourceReporter> playerSettings;

    public AdaptationDataFactory(Provider<String> sourceKey, Provider<SourceProvider> trackSelector, Provider<TrackSupportPredicate> adaptationTracker, Provider<SourceReporter> playerSettings) {
        this.sourceKey = sourceKey;
        this.trackSelector = trackSelector;
        this.adaptationTracker = adaptationTracker;
        this.playerSettings = playerSettings;
    }

    @Override
    public AdaptationData get() {
        // Every call produces a new AdaptationData, built from fresh provider lookups.
        return newInstance(sourceKey.get(), trackSelector.get(), adaptationTracker.get(), playerSettings.get());
    }

    public static AdaptationDataFactory create(Provider<String> sourceKey, Provider<SourceProvider> trackSelector, Provider<TrackSupportPredicate> adaptationTracker, Provider<SourceReporter> playerSettings) {
        return new AdaptationDataFactory(sourceKey, trackSelector, adaptationTracker, playerSettings);
    }

    /**
     * Direct construction path for callers that already hold the four values.
     */
    public static AdaptationData newInstance(String str, SourceProvider sourceProvider, TrackSupportPredicate trackSupportPredicate, SourceReporter sourceReporter) {
        return new AdaptationData(str, sourceProvider, trackSupportPredicate, sourceReporter);
    }
}
