/*
 * Watches the IMA ad events relayed for a scheduled item and records their outcome on that item.
 * Each startMonitoring call launches its own collector in a main-thread scope, and dispose cancels
 * that scope, which stops every collector at once. A fetch error becomes a warning and marks the
 * item for reload. A ready break stores the parsed ad and hands the event to AdBreakReadyHandler.
 */
package com.bitmovin.player.core.ads3

import com.bitmovin.player.api.deficiency.PlayerWarningCode
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.ads.ScheduledAdItem
import com.bitmovin.player.core.events.PlayerEventEmitter
import com.google.ads.interactivemedia.v3.api.AdEvent
import javax.inject.Inject
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

internal class ImaAdBreakMonitor @Inject constructor(
    scopeProvider: ScopeProvider,
    private val eventEmitter: PlayerEventEmitter,
    private val imaAdEventRelayProvider: ImaAdEventRelayProvider
) : AdBreakMonitor {
    private val scope = scopeProvider.createMainScope("ImaAdBreakMonitor")

    /**
     * Passed to ad parsing and to the ready handler so that their problems surface as general
     * advertising warnings.
     */
    private val warningListener: (String) -> Unit = {
        eventEmitter.emit(PlayerEvent.Warning(PlayerWarningCode.AdvertisingGeneral, it))
    }

    override fun dispose() {
        scope.cancel()
    }

    override fun startMonitoring(scheduledAdItem: ScheduledAdItem) {
        scope.launch {
            imaAdEventRelayProvider.relayFor(scheduledAdItem.adItem).flow.collect {
                when (it.type) {
                    AdEvent.AdEventType.AD_BREAK_FETCH_ERROR -> {
                        ImaAdUtils.logger().debug("An ad break fetch error occurred. The ad break will not play back any ads.")
                        eventEmitter.emit(
                            PlayerEvent.Warning(
                                PlayerWarningCode.AdBreakFetchingFailed,
                                "An ad break fetch error occurred. The ad break will not play back any ads."
                            )
                        )
                        scheduledAdItem.needsReload = true
                    }
                    AdEvent.AdEventType.AD_BREAK_READY -> {
                        val ad = ImaAdUtils.parseAd(it.adData, scheduledAdItem.lastContentDuration, warningListener)
                        // Assigned before the handler runs, so the handler sees the freshly parsed
                        // ad on the item.
                        scheduledAdItem.ad = ad
                        AdBreakReadyHandler.handle(scheduledAdItem, it, warningListener)
                        scheduledAdItem.isVmapActive = true
                    }
                    else -> {}
                }
            }
        }
    }
}
