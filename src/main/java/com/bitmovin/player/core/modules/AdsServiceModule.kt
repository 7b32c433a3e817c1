package com.bitmovin.player.core.modules

import android.content.Context
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.TweaksConfig
import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.ads.AdBreak2
import com.bitmovin.player.core.ads.AdLoader
import com.bitmovin.player.core.ads.AdManager
import com.bitmovin.player.core.ads.AdManagerImpl
import com.bitmovin.player.core.ads.AdPlaybackEventSender
import com.bitmovin.player.core.ads.AdPlayer
import com.bitmovin.player.core.ads.AdErrorCallback
import com.bitmovin.player.core.ads.AdViewHandler
import com.bitmovin.player.core.ads.AdvertisingFactory
import com.bitmovin.player.core.ads.CompositeAdLoader
import com.bitmovin.player.core.ads.CompositeAdPlayer
import com.bitmovin.player.core.ads.ViewGroupHolder
import com.bitmovin.player.core.events.PlayerEventEmitter
import com.bitmovin.player.core.latency.TimeService
import com.bitmovin.player.core.player.VideoAdPlayer
import com.bitmovin.player.core.player.VideoAdPlayerFactory
import com.bitmovin.player.core.sourcestate.PlayerStore2
import com.bitmovin.player.core.tracking2.AdReporter
import com.bitmovin.player.core.tracking2.PlayerAdTracker
import dagger.Module
import dagger.Provides

/**
 * Module providing the ad loading, playback and tracking dependencies.
 */
@Module
internal abstract class AdsServiceModule {

    /**
     * Each loader and player here is built around the same VideoAdPlayer type that
     * provideVideoAdPlayer creates.
     */
    companion object {

        /**
         * Provides the [PlayerAdTracker] for the ads played by the [VideoAdPlayer].
         *
         * @param videoAdPlayer the player used for ads.
         * @param adEventConsumer supplies the active ad and receives the emitted ad events.
         * @param adViewGroupHolder the [ViewGroupHolder] for [isAdPlaying].
         */
        @Provides
        fun provideAdEventHandler(
            videoAdPlayer: VideoAdPlayer,
            adEventConsumer: AdReporter,
            adViewGroupHolder: ViewGroupHolder,
        ) = PlayerAdTracker(
            player = videoAdPlayer,
            getAd = { adEventConsumer.ad },
            isAdViewable = { adViewGroupHolder.viewGroup != null },
            reportAdEvent = adEventConsumer::reportEvent,
        )

        /**
         * Provides an [AdManagerImpl].
         *
         * @param store the player's store.
         * @param eventEmitter is used by the [AdManagerImpl] for emitting all relevant events.
         * @param scopeProvider the [ScopeProvider] to create a scoped coroutine scope for asynchronous processing.
         * @param playerConfig the [PlayerConfig] that was given.
         * @param timeService the [TimeService] for time-related operations.
         * @param adLoader the [AdLoader] for provisioning [AdManager] with ad media.
         * @param adPlayer the [AdPlayer] for displaying ads.
         * @param viewGroupHolder the [ViewGroupHolder] holding the view for ad related UI.
         */
        @Provides
        fun provideAdManager(
            store: PlayerStore2,
            eventEmitter: PlayerEventEmitter,
            scopeProvider: ScopeProvider,
            playerConfig: PlayerConfig,
            timeService: TimeService,
            adLoader: AdLoader,
            adPlayer: AdPlayer,
            viewGroupHolder: ViewGroupHolder,
        ): AdBreak2 = AdManagerImpl(
            store = store,
            eventEmitter = eventEmitter,
            scopeProvider = scopeProvider,
            playerConfig = playerConfig,
            timeService = timeService,
            adLoader = adLoader,
            adPlayer = adPlayer,
            adViewGroup = viewGroupHolder.viewGroup,
        )

        /**
         * Provides the [AdLoader] built by the [AdvertisingFactory] for the [VideoAdPlayer].
         *
         * @param videoAdPlayer to pass it down to the [AdvertisingFactory] to get another [AdLoader]
         * @param eventEmitter for infos and errors.
         * @param advertisingFactory the [AdvertisingFactory] building the ad loader.
         * @param adErrorCallback the error callback set on the loader.
         */
        @Provides
        fun provideAdLoader(
            videoAdPlayer: VideoAdPlayer,
            eventEmitter: PlayerEventEmitter,
            advertisingFactory: AdvertisingFactory,
            adErrorCallback: AdErrorCallback,
        ): AdLoader = CompositeAdLoader(
            loaders = advertisingFactory.createAdLoaders(videoAdPlayer).entries.mapNotNull { (handler, loader) -> loader?.let { handler to it } }.toMap(),
            eventEmitter = eventEmitter,
        ).also {
            // The error callback is set right after construction, before the loader is returned,
            // so no caller gets a loader without it.
            it.setErrorCallback(adErrorCallback)
        }

        /**
         * Provides the [AdPlayer] built by the [AdvertisingFactory] for the [VideoAdPlayer].
         *
         * @param videoAdPlayer to pass it down to the [AdvertisingFactory] to get another [AdPlayer]
         * @param eventEmitter for infos and errors.
         * @param advertisingFactory the [AdvertisingFactory] building the ad player.
         */
        @Provides
        fun provideAdPlayer(
            videoAdPlayer: VideoAdPlayer,
            eventEmitter: PlayerEventEmitter,
            advertisingFactory: AdvertisingFactory,
        ): AdPlayer = CompositeAdPlayer(
            players = advertisingFactory.createAdPlayers(videoAdPlayer).entries.mapNotNull { (handler, player) -> player?.let { handler to it } }.toMap(),
            eventEmitter = eventEmitter,
        )

        /**
         * Provides the [AdViewHandler].
         *
         * @param context for creating the ad view.
         * @param videoAdPlayer the player used for ads.
         * @param adViewGroupHolder the [ViewGroupHolder] holding the view group for ads.
         *
         * @see ViewGroupHolder
         */
        @Provides
        fun provideAdViewProvider(
            context: Context,
            videoAdPlayer: VideoAdPlayer,
            adViewGroupHolder: ViewGroupHolder,
        ): AdViewHandler = AdViewHandler(
            context = context,
            player = videoAdPlayer,
            viewGroup = adViewGroupHolder.viewGroup,
        )

        /**
         * Provides the [VideoAdPlayer], created with a default [PlayerConfig] that only takes over
         * the software decoding preference for ads, and set to the store's volume and mute state.
         *
         * @param context of the app passed down to [VideoAdPlayerFactory].
         * @param playerConfig the [PlayerConfig] that was given.
         * @param store the player's store.
         * @param adPlaybackEventSender for updating tracks when ad playback changes.
         */
        @Provides
        fun provideVideoAdPlayer(
            context: Context,
            playerConfig: PlayerConfig,
            store: PlayerStore2,
            adPlaybackEventSender: AdPlaybackEventSender,
        ): VideoAdPlayer {
            // Only the software decoding preference is carried over; all other settings of the
            // given config are left at their defaults for ads.
            val player = VideoAdPlayerFactory.create(
                context = context,
                playerConfig = PlayerConfig(
                    tweaksConfig = TweaksConfig(
                        preferSoftwareDecodingForAds = playerConfig.tweaksConfig.preferSoftwareDecodingForAds,
                    ),
                ),
            )

            // Ads start at the main player's volume; mute is only ever applied, never undone, so
            // an unmuted store leaves the player unmuted.
            return VideoAdPlayer(player = player).apply {
                volume = store.playerState.localVolume.value.volume
                if (store.playerState.localVolume.value.muted) mute()
                // The sender is set last, after volume and mute, so those initial changes happen
                // before the sender is attached.
                setPlaybackEventSender(sender = adPlaybackEventSender)
            }
        }
    }
}
