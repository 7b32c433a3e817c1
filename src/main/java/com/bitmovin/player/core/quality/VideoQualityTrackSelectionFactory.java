/*
 * Dagger factory for VideoQualityTrackSelection, which takes eight dependencies. get() resolves
 * every provider and newInstance calls the @Inject constructor. That constructor has side effects,
 * so each get() or newInstance call registers a new video selector on the PlayerTrackSelector and
 * resets its viewport size.
 */
package com.bitmovin.player.core.quality;

import android.os.Handler;

import androidx.media3.exoplayer.trackselection.ExoTrackSelection;

import com.bitmovin.player.core.cast.ConfigService;
import com.bitmovin.player.core.cast.SourceProvider;
import com.bitmovin.player.core.events.PlayerEventEmitter;
import com.bitmovin.player.core.factory.cache.ExoPlayerWrapper;
import com.bitmovin.player.core.injection.DisplaySizeSource;
import com.bitmovin.player.core.tracks.PlayerTrackSelector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VideoQualityTrackSelectionFactory implements Factory<VideoQualityTrackSelection> {
    /**
     * Holds the PlayerEventEmitter provider passed in as playerEventEmitter.
     */
    private final Provider<PlayerEventEmitter> playbackSource;
    /**
     * Holds the DisplaySizeSource provider, whose display size the constructor applies as the
     * viewport.
     */
    private final Provider<DisplaySizeSource> viewportProvider;
    /**
     * Holds the SourceProvider provider passed in as sourceProvider.
     */
    private final Provider<SourceProvider> trackSelector;
    /**
     * Holds the ConfigService provider passed in as configService.
     */
    private final Provider<ConfigService> warningSink;
    /**
     * Holds the ExoPlayerWrapper provider passed in as exoPlayerWrapper.
     */
    private final Provider<ExoPlayerWrapper> bandwidthEstimator;
    /**
     * Holds the PlayerTrackSelector provider that the new instance attaches to.
     */
    private final Provider<PlayerTrackSelector> playerStateStore;
    private final Provider<ExoTrackSelection.Factory> trackSelectionFactory;
    private final Provider<Handler> handler;

    public VideoQualityTrackSelectionFactory(Provider<PlayerEventEmitter> playerEventEmitter, Provider<DisplaySizeSource> displaySizeSource, Provider<SourceProvider> sourceProvider, Provider<ConfigService> configService, Provider<ExoPlayerWrapper> exoPlayerWrapper, Provider<PlayerTrackSelector> playerTrackSelector, Provider<ExoTrackSelection.Factory> trackSelectionFactory, Provider<Handler> handler) {
        this.playbackSource = playerEventEmitter;
        this.viewportProvider = displaySizeSource;
        this.trackSelector = sourceProvider;
        this.warningSink = configService;
        this.bandwidthEstimator = exoPlayerWrapper;
        this.playerStateStore = playerTrackSelector;
        this.trackSelectionFactory = trackSelectionFactory;
        this.handler = handler;
    }

    @Override
    public VideoQualityTrackSelection get() {
        // Reads the fields in constructor parameter order. Moving any argument changes which
        // dependency goes where, unless the types stop it from compiling.
        return newInstance(playbackSource.get(), viewportProvider.get(), trackSelector.get(), warningSink.get(), bandwidthEstimator.get(), playerStateStore.get(), trackSelectionFactory.get(), handler.get());
    }

    public static VideoQualityTrackSelectionFactory create(Provider<PlayerEventEmitter> playerEventEmitter, Provider<DisplaySizeSource> displaySizeSource, Provider<SourceProvider> sourceProvider, Provider<ConfigService> configService, Provider<ExoPlayerWrapper> exoPlayerWrapper, Provider<PlayerTrackSelector> playerTrackSelector, Provider<ExoTrackSelection.Factory> trackSelectionFactory, Provider<Handler> handler) {
        return new VideoQualityTrackSelectionFactory(playerEventEmitter, displaySizeSource, sourceProvider, configService, exoPlayerWrapper, playerTrackSelector, trackSelectionFactory, handler);
    }

    /**
     * Same argument order as the VideoQualityTrackSelection constructor. Calling this has the same
     * attach and viewport effects as get().
     */
    public static VideoQualityTrackSelection newInstance(PlayerEventEmitter playerEventEmitter, DisplaySizeSource displaySizeSource, SourceProvider sourceProvider, ConfigService configService, ExoPlayerWrapper exoPlayerWrapper, PlayerTrackSelector playerTrackSelector, ExoTrackSelection.Factory factory, Handler handler) {
        return new VideoQualityTrackSelection(playerEventEmitter, displaySizeSource, sourceProvider, configService, exoPlayerWrapper, playerTrackSelector, factory, handler);
    }
}
