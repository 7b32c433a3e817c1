/*
 * Dagger factory. create wraps the two providers, get() resolves them, and the static newInstance
 * performs the actual construction.
 */
package com.bitmovin.player.core.quality;

import com.bitmovin.player.core.factory.cache.ExoPlayerWrapper;
import com.bitmovin.player.core.injection.AsyncDispatcher;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates a new FrameRateEstimator per get() from an ExoPlayerWrapper and an AsyncDispatcher, despite the
 * field names.
 */
public final class TimelineFactory implements Factory<FrameRateEstimator> {
    /**
     * Supplies the ExoPlayerWrapper, the first constructor argument.
     */
    private final Provider<ExoPlayerWrapper> bandwidthEstimator;
    /**
     * Supplies the AsyncDispatcher, the second constructor argument.
     */
    private final Provider<AsyncDispatcher> timelineConfig;

    public TimelineFactory(Provider<ExoPlayerWrapper> bandwidthEstimator, Provider<AsyncDispatcher> timelineConfig) {
        this.bandwidthEstimator = bandwidthEstimator;
        this.timelineConfig = timelineConfig;
    }

    @Override
    public FrameRateEstimator get() {
        // Both providers are asked again on each call, so the estimator's dependencies follow each
        // provider's own scoping.
        return newInstance(bandwidthEstimator.get(), timelineConfig.get());
    }

    public static TimelineFactory create(Provider<ExoPlayerWrapper> bandwidthEstimator, Provider<AsyncDispatcher> timelineConfig) {
        return new TimelineFactory(bandwidthEstimator, timelineConfig);
    }

    /**
     * Allows construction without providers when both dependencies are already at hand.
     */
    public static FrameRateEstimator newInstance(ExoPlayerWrapper bandwidthEstimator, AsyncDispatcher timelineConfig) {
        return new FrameRateEstimator(bandwidthEstimator, timelineConfig);
    }
}
