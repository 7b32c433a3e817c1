/*
 * Builds DefaultPlayer instances for dependency injection by holding nineteen javax.inject
 * Providers, one per constructor dependency, and resolving them only when a player is requested.
 * The constructor and the static createFactory only store the Providers, so no dependency is
 * created while the factory is being assembled. Each call to get pulls a value from every Provider
 * and hands them to newInstance, which calls the DefaultPlayer constructor. The fields, the three
 * parameter lists and the DefaultPlayer constructor must stay in the same order, because values
 * are matched by position, not by name.
 */
package com.bitmovin.player.core.player;

import android.os.Handler;

import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.api.buffer.BufferApi;
import com.bitmovin.player.api.vr.VrApi;
import com.bitmovin.player.core.ads.ViewGroupHolder;
import com.bitmovin.player.core.cast.ConfigService;
import com.bitmovin.player.core.cast.VolumeController;
import com.bitmovin.player.core.deficiency.PlayerErrorReporter;
import com.bitmovin.player.core.events.PlayerEventEmitter;
import com.bitmovin.player.core.factory.cache.ExoPlayerWrapper;
import com.bitmovin.player.core.chromecast.CastListenerRegistration;
import com.bitmovin.player.core.chromecast.ClockProvider;
import com.bitmovin.player.core.chromecast.PlaybackController;
import com.bitmovin.player.core.license.Downloader2;
import com.bitmovin.player.core.lowlatency.NoOpLowLatencyApi;
import com.bitmovin.player.core.playlist.EmptyPlaylist;
import com.bitmovin.player.core.sourcestate.ContextStore;
import com.bitmovin.player.core.timing.ClockSynchronizationService;
import com.bitmovin.player.core.session2.MetadataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

/* Dagger factory that builds a DefaultPlayer from its injected dependencies. */
public final class PlayerFactory2 implements Factory<DefaultPlayer> {
    /**
     * The Provider type of each field, not its name, states what it supplies; for example
     * sourceLoaderProvider yields a ContextStore and trackSelectorProvider yields a
     * ClockSynchronizationService.
     */
    private final Provider<PlayerConfig> configProvider;
    private final Provider<Handler> handlerProvider;
    private final Provider<PlayerEventEmitter> eventEmitterProvider;
    private final Provider<ContextStore> sourceLoaderProvider;
    private final Provider<ConfigService> mediaAdapterProvider;
    private final Provider<PlayerErrorReporter> networkClientProvider;
    private final Provider<Downloader2> downloaderProvider;
    private final Provider<BufferApi> bufferApiProvider;
    private final Provider<ExoPlayerWrapper> storageManagerProvider;
    private final Provider<ClockSynchronizationService> trackSelectorProvider;
    private final Provider<VolumeController> rendererFactoryProvider;
    private final Provider<MetadataSource> metadataSourceProvider;
    private final Provider<VrApi> vrApiProvider;
    private final Provider<EmptyPlaylist> thumbnailLoaderProvider;
    private final Provider<NoOpLowLatencyApi> subtitleManagerProvider;
    private final Provider<ViewGroupHolder> adManagerProvider;
    private final Provider<ClockProvider> clockProvider;
    private final Provider<PlaybackController> playbackControllerProvider;
    private final Provider<CastListenerRegistration> analyticsCollectorProvider;

    /**
     * Stores the Providers without calling them, so dependency creation waits until get. No
     * argument is checked for null here, so a null Provider only fails with a NullPointerException
     * when get dereferences it.
     */
    public PlayerFactory2(Provider<PlayerConfig> configProvider, Provider<Handler> handlerProvider, Provider<PlayerEventEmitter> eventEmitterProvider, Provider<ContextStore> sourceLoaderProvider, Provider<ConfigService> mediaAdapterProvider, Provider<PlayerErrorReporter> networkClientProvider, Provider<Downloader2> downloaderProvider, Provider<BufferApi> bufferApiProvider, Provider<ExoPlayerWrapper> storageManagerProvider, Provider<ClockSynchronizationService> trackSelectorProvider, Provider<VolumeController> rendererFactoryProvider, Provider<MetadataSource> metadataSourceProvider, Provider<VrApi> vrApiProvider, Provider<EmptyPlaylist> thumbnailLoaderProvider, Provider<NoOpLowLatencyApi> subtitleManagerProvider, Provider<ViewGroupHolder> adManagerProvider, Provider<ClockProvider> clockProvider, Provider<PlaybackController> playbackControllerProvider, Provider<CastListenerRegistration> analyticsCollectorProvider) {
        this.configProvider = configProvider;
        this.handlerProvider = handlerProvider;
        this.eventEmitterProvider = eventEmitterProvider;
        this.sourceLoaderProvider = sourceLoaderProvider;
        this.mediaAdapterProvider = mediaAdapterProvider;
        this.networkClientProvider = networkClientProvider;
        this.downloaderProvider = downloaderProvider;
        this.bufferApiProvider = bufferApiProvider;
        this.storageManagerProvider = storageManagerProvider;
        this.trackSelectorProvider = trackSelectorProvider;
        this.rendererFactoryProvider = rendererFactoryProvider;
        this.metadataSourceProvider = metadataSourceProvider;
        this.vrApiProvider = vrApiProvider;
        this.thumbnailLoaderProvider = thumbnailLoaderProvider;
        this.subtitleManagerProvider = subtitleManagerProvider;
        this.adManagerProvider = adManagerProvider;
        this.clockProvider = clockProvider;
        this.playbackControllerProvider = playbackControllerProvider;
        this.analyticsCollectorProvider = analyticsCollectorProvider;
    }

    /**
     * Implements Dagger's Factory contract, so injection code calls this each time a DefaultPlayer
     * is needed; the factory keeps no reference to the players it returns.
     */
    @Override
    public DefaultPlayer get() {
        // Java evaluates arguments left to right, so the Providers are queried in declaration
        // order, from configProvider to analyticsCollectorProvider. Whether a query returns a
        // fresh or a shared object depends on how each Provider is bound, but the DefaultPlayer is
        // always new because newInstance uses new. If any Provider throws, the later Providers are
        // not queried and no player is built.
        return newInstance(this.configProvider.get(), this.handlerProvider.get(), this.eventEmitterProvider.get(), this.sourceLoaderProvider.get(), this.mediaAdapterProvider.get(), this.networkClientProvider.get(), this.downloaderProvider.get(), this.bufferApiProvider.get(), this.storageManagerProvider.get(), this.trackSelectorProvider.get(), this.rendererFactoryProvider.get(), this.metadataSourceProvider.get(), this.vrApiProvider.get(), this.thumbnailLoaderProvider.get(), this.subtitleManagerProvider.get(), this.adManagerProvider.get(), this.clockProvider.get(), this.playbackControllerProvider.get(), this.analyticsCollectorProvider.get());
    }

    /**
     * Static entry point with the same effect as the constructor; it adds no validation or
     * caching, so two calls give two independent factories over the same Providers.
     */
    public static PlayerFactory2 createFactory(Provider<PlayerConfig> configProvider, Provider<Handler> handlerProvider, Provider<PlayerEventEmitter> eventEmitterProvider, Provider<ContextStore> sourceLoaderProvider, Provider<ConfigService> mediaAdapterProvider, Provider<PlayerErrorReporter> networkClientProvider, Provider<Downloader2> downloaderProvider, Provider<BufferApi> bufferApiProvider, Provider<ExoPlayerWrapper> storageManagerProvider, Provider<ClockSynchronizationService> trackSelectorProvider, Provider<VolumeController> rendererFactoryProvider, Provider<MetadataSource> metadataSourceProvider, Provider<VrApi> vrApiProvider, Provider<EmptyPlaylist> thumbnailLoaderProvider, Provider<NoOpLowLatencyApi> subtitleManagerProvider, Provider<ViewGroupHolder> adManagerProvider, Provider<ClockProvider> clockProvider, Provider<PlaybackController> playbackControllerProvider, Provider<CastListenerRegistration> analyticsCollectorProvider) {
        return new PlayerFactory2(configProvider, handlerProvider, eventEmitterProvider, sourceLoaderProvider, mediaAdapterProvider, networkClientProvider, downloaderProvider, bufferApiProvider, storageManagerProvider, trackSelectorProvider, rendererFactoryProvider, metadataSourceProvider, vrApiProvider, thumbnailLoaderProvider, subtitleManagerProvider, adManagerProvider, clockProvider, playbackControllerProvider, analyticsCollectorProvider);
    }

    /**
     * Takes dependencies that are already resolved, so code holding the objects directly can build
     * a player with no Provider wrapping. Because get funnels through here, the constructor call
     * exists in only one place.
     */
    public static DefaultPlayer newInstance(PlayerConfig config, Handler playerHandler, PlayerEventEmitter events, ContextStore sourceLoader, ConfigService mediaAdapter, PlayerErrorReporter networkClient, Downloader2 downloader, BufferApi bufferApi, ExoPlayerWrapper exoPlayerWrapper, ClockSynchronizationService trackSelector, VolumeController rendererFactory, MetadataSource metadataSource, VrApi vrApi, EmptyPlaylist thumbnailLoader, NoOpLowLatencyApi subtitleManager, ViewGroupHolder adManager, ClockProvider clockProvider, PlaybackController playbackController, CastListenerRegistration analyticsCollector) {
        // Passes each argument straight through in parameter order. Any change to the count, types
        // or order of the DefaultPlayer constructor parameters must be mirrored here, in get, in
        // the fields and in both factory parameter lists.
        return new DefaultPlayer(config, playerHandler, events, sourceLoader, mediaAdapter, networkClient, downloader, bufferApi, exoPlayerWrapper, trackSelector, rendererFactory, metadataSource, vrApi, thumbnailLoader, subtitleManager, adManager, clockProvider, playbackController, analyticsCollector);
    }
}
