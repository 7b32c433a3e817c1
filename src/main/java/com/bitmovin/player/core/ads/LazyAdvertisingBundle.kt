/*
 * Groups the advertising components created together by injection so that they can be torn down as
 * one. dispose calls each part's own teardown in declaration order, destroying the video ad player
 * first and the factory last.
 */
package com.bitmovin.player.core.ads

import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.core.player.VideoAdPlayer
import com.bitmovin.player.core.tracking2.PlayerAdTracker
import javax.inject.Inject

internal data class LazyAdvertisingBundle @Inject constructor(
    val adVideoPlayer: VideoAdPlayer,
    val adViewHandler: AdViewHandler,
    val adPlayer: AdPlayer,
    val adLoader: AdLoader,
    val adScheduler: AdBreak2,
    private val adPlayerTrackingEventTranslator: PlayerAdTracker,
    val advertisingFactory: AdvertisingFactory,
) : Disposable {
    override fun dispose() {
        adVideoPlayer.destroy()
        adViewHandler.dispose()
        adPlayer.release()
        adLoader.release()
        adScheduler.release()
        // The tracker is the only private member, so it is torn down here but never exposed.
        adPlayerTrackingEventTranslator.dispose()
        advertisingFactory.dispose()
    }
}
