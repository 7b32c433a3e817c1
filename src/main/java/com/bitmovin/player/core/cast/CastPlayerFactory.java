/*
 * Builds CastPlayer objects for Dagger from seventeen dependencies. These include the player
 * store, the Cast framework's CastContext, messaging, event emission, configuration, timing,
 * quality tracking, cast state handling and source mapping. Each dependency is held as a provider
 * and resolved only inside get(), in field order. The resulting values go positionally into
 * newInstance, which constructs the CastPlayer. No instance is kept by the factory, so every get()
 * yields a new CastPlayer. The constructor, the fields, get(), create and newInstance all share
 * one parameter order and must be changed together.
 */
package com.bitmovin.player.core.cast;

import com.bitmovin.player.api.live.LowLatencyApi;
import com.bitmovin.player.api.vr.VrApi;
import com.bitmovin.player.core.audio.AudioQualityListener;
import com.bitmovin.player.core.events.PlayerEventEmitter;
import com.bitmovin.player.core.chromecast.CafStateConverter;
import com.bitmovin.player.core.chromecast.CastMessagingService;
import com.bitmovin.player.core.chromecast.CastPlayerStateSync;
import com.bitmovin.player.core.chromecast.CastSourceController;
import com.bitmovin.player.core.chromecast.CastSourcesMapper;
import com.bitmovin.player.core.chromecast.CastStateHolder;
import com.bitmovin.player.core.latency.PlaybackTimeProvider;
import com.bitmovin.player.core.latency.TimeService;
import com.bitmovin.player.core.sourcestate.PlayerStore2;
import com.bitmovin.player.core.quality.VideoQualityService;
import com.google.android.gms.cast.framework.CastContext;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CastPlayerFactory implements Factory<CastPlayer> {
    /**
     * Resolved first in get(), before the CastContext, so a failure here stops resolution before
     * any Cast framework object is requested.
     */
    private final Provider<PlayerStore2> storeProvider;
    /**
     * Provides the CastContext from the Google Cast framework library. Like the other
     * dependencies, it is obtained only when a CastPlayer is actually built.
     */
    private final Provider<CastContext> castContextProvider;
    private final Provider<CastMessagingService> castMessagingServiceProvider;
    private final Provider<PlayerEventEmitter> eventEmitterProvider;
    /**
     * ConfigService and PlaybackService need no import because they belong to the same package as
     * this factory.
     */
    private final Provider<ConfigService> configServiceProvider;
    private final Provider<TimeService> timeServiceProvider;
    /**
     * The field name is kept as it stands. It holds a provider whose value is a
     * PlaybackTimeProvider, the seventh constructor argument.
     */
    private final Provider<PlaybackTimeProvider> playbackTimeProviderProvider;
    private final Provider<PlaybackService> playbackServiceProvider;
    private final Provider<VideoQualityService> videoQualityServiceProvider;
    private final Provider<AudioQualityListener> audioQualityListenerProvider;
    private final Provider<CastStateHolder> castStateHolderProvider;
    private final Provider<CastPlayerStateSync> castPlayerStateSyncProvider;
    private final Provider<LowLatencyApi> lowLatencyApiProvider;
    private final Provider<VrApi> vrApiProvider;
    private final Provider<CastSourceController> castSourceControllerProvider;
    private final Provider<CastSourcesMapper> castSourcesMapperProvider;
    private final Provider<CafStateConverter> cafStateConverterProvider;

    /**
     * Copies each provider into the field of matching type and calls none of them. Every parameter
     * type is different, so the compiler rejects an accidental swap of two providers. For example,
     * provider11 is stored in castStateHolderProvider, and its value becomes the eleventh
     * CastPlayer argument.
     */
    public CastPlayerFactory(Provider<PlayerStore2> provider, Provider<CastContext> provider2, Provider<CastMessagingService> provider3, Provider<PlayerEventEmitter> provider4, Provider<ConfigService> provider5, Provider<TimeService> provider6, Provider<PlaybackTimeProvider> provider7, Provider<PlaybackService> provider8, Provider<VideoQualityService> provider9, Provider<AudioQualityListener> provider10, Provider<CastStateHolder> provider11, Provider<CastPlayerStateSync> provider12, Provider<LowLatencyApi> provider13, Provider<VrApi> provider14, Provider<CastSourceController> provider15, Provider<CastSourcesMapper> provider16, Provider<CafStateConverter> provider17) {
        this.storeProvider = provider;
        this.castContextProvider = provider2;
        this.castMessagingServiceProvider = provider3;
        this.eventEmitterProvider = provider4;
        this.configServiceProvider = provider5;
        this.timeServiceProvider = provider6;
        this.playbackTimeProviderProvider = provider7;
        this.playbackServiceProvider = provider8;
        this.videoQualityServiceProvider = provider9;
        this.audioQualityListenerProvider = provider10;
        this.castStateHolderProvider = provider11;
        this.castPlayerStateSyncProvider = provider12;
        this.lowLatencyApiProvider = provider13;
        this.vrApiProvider = provider14;
        this.castSourceControllerProvider = provider15;
        this.castSourcesMapperProvider = provider16;
        this.cafStateConverterProvider = provider17;
    }

    @Override // javax.inject.Provider
    public CastPlayer get() {
        // Arguments are evaluated left to right, so the store is resolved first and the
        // CafStateConverter last. If, say, the ninth provider throws, the eight values already
        // obtained are dropped, providers ten to seventeen are never called, and no CastPlayer is
        // created.
        return newInstance(this.storeProvider.get(), this.castContextProvider.get(), this.castMessagingServiceProvider.get(), this.eventEmitterProvider.get(), this.configServiceProvider.get(), this.timeServiceProvider.get(), this.playbackTimeProviderProvider.get(), this.playbackServiceProvider.get(), this.videoQualityServiceProvider.get(), this.audioQualityListenerProvider.get(), this.castStateHolderProvider.get(), this.castPlayerStateSyncProvider.get(), this.lowLatencyApiProvider.get(), this.vrApiProvider.get(), this.castSourceControllerProvider.get(), this.castSourcesMapperProvider.get(), this.cafStateConverterProvider.get());
    }

    /**
     * Static equivalent of the constructor, with the same seventeen parameters in the same order.
     */
    public static CastPlayerFactory create(Provider<PlayerStore2> provider, Provider<CastContext> provider2, Provider<CastMessagingService> provider3, Provider<PlayerEventEmitter> provider4, Provider<ConfigService> provider5, Provider<TimeService> provider6, Provider<PlaybackTimeProvider> provider7, Provider<PlaybackService> provider8, Provider<VideoQualityService> provider9, Provider<AudioQualityListener> provider10, Provider<CastStateHolder> provider11, Provider<CastPlayerStateSync> provider12, Provider<LowLatencyApi> provider13, Provider<VrApi> provider14, Provider<CastSourceController> provider15, Provider<CastSourcesMapper> provider16, Provider<CafStateConverter> provider17) {
        return new CastPlayerFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11, provider12, provider13, provider14, provider15, provider16, provider17);
    }

    /**
     * Lets callers build a CastPlayer from values that are already resolved, bypassing the
     * providers. The order here must match the CastPlayer constructor exactly, because any change
     * on either side has to be mirrored in get().
     */
    public static CastPlayer newInstance(PlayerStore2 playerStore2, CastContext castContext, CastMessagingService castMessagingService, PlayerEventEmitter playerEventEmitter, ConfigService configService, TimeService timeService, PlaybackTimeProvider playbackTimeProvider, PlaybackService playbackService, VideoQualityService videoQualityService, AudioQualityListener audioQualityListener, CastStateHolder castStateHolder, CastPlayerStateSync castPlayerStateSync, LowLatencyApi lowLatencyApi, VrApi vrApi, CastSourceController castSourceController, CastSourcesMapper castSourcesMapper, CafStateConverter cafStateConverter) {
        return new CastPlayer(playerStore2, castContext, castMessagingService, playerEventEmitter, configService, timeService, playbackTimeProvider, playbackService, videoQualityService, audioQualityListener, castStateHolder, castPlayerStateSync, lowLatencyApi, vrApi, castSourceController, castSourcesMapper, cafStateConverter);
    }
}
