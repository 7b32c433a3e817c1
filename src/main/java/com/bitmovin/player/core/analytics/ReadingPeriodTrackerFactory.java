/*
 * Builds a RendererPeriodAnalyticsCollector around a media3 ReadingPeriodTracker for Dagger's
 * Factory interface. Each get() call reads the provider again and constructs a new collector
 * through newInstance, while create only wraps the provider.
 */
package com.bitmovin.player.core.analytics;

import androidx.media3.exoplayer.analytics.ReadingPeriodTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReadingPeriodTrackerFactory implements Factory<RendererPeriodAnalyticsCollector> {
    private final Provider<ReadingPeriodTracker> readingPeriodTrackerProvider;

    public ReadingPeriodTrackerFactory(Provider<ReadingPeriodTracker> readingPeriodTrackerProvider) {
        this.readingPeriodTrackerProvider = readingPeriodTrackerProvider;
    }

    @Override
    public RendererPeriodAnalyticsCollector get() {
        return newInstance(readingPeriodTrackerProvider.get());
    }

    public static ReadingPeriodTrackerFactory create(Provider<ReadingPeriodTracker> readingPeriodTrackerProvider) {
        return new ReadingPeriodTrackerFactory(readingPeriodTrackerProvider);
    }

    /**
     * Callers that already hold a tracker can call this directly and bypass the provider.
     */
    public static RendererPeriodAnalyticsCollector newInstance(ReadingPeriodTracker readingPeriodTracker) {
        return new RendererPeriodAnalyticsCollector(readingPeriodTracker);
    }
}
