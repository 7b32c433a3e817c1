/*
 * Loads VAST ads for scheduled ad items: each loadAd call launches a coroutine that marks the item
 * as loading with a placeholder DefaultAdBreak, fetches and parses the source's tag on the IO
 * dispatcher, then replaces the placeholder with a BitmovinAdBreak built from the parsed ads.
 * Manifest-load and manifest-loaded events bracket the fetch, and failures go to the callback set
 * through setErrorCallback. All loads share one scope, so release cancels any still running. The
 * loaded break also carries a provider that maps further ads from the response's ad buffet on
 * demand.
 */
package com.bitmovin.player.core.ads2

import com.bitmovin.player.api.advertising.AdSource
import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.ads.AdErrorCallback
import com.bitmovin.player.core.ads.AdItemState
import com.bitmovin.player.core.ads.AdLoader
import com.bitmovin.player.core.ads.ScheduledAdItem
import com.bitmovin.player.core.advertising.BitmovinAd
import com.bitmovin.player.core.advertising.DefaultAdBreak
import com.bitmovin.player.core.events.PlayerEventEmitter
import com.bitmovin.player.core.latency.TimeService
import com.bitmovin.vastclient.internal.VastClient
import com.bitmovin.vastclient.internal.VastResponse
import com.bitmovin.vastclient.internal.deficiency.Error
import com.bitmovin.vastclient.internal.deficiency.VastError
import com.bitmovin.vastclient.internal.macros.VastMacroProvider
import com.bitmovin.vastclient.internal.util.Err
import com.bitmovin.vastclient.internal.util.Ok
import com.bitmovin.vastclient.internal.util.Result
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.UUID
import kotlin.time.DurationUnit
import kotlin.time.TimeSource
import kotlin.time.toDuration

internal class VastAdLoader(
    private val vastClient: VastClient,
    private val vastResponseMapper: AdBundleConverterApi,
    private val scopeProvider: ScopeProvider,
    private val timeService: TimeService,
    private val eventEmitter: PlayerEventEmitter,
    private val macroProvider: VastMacroProvider,
) : AdLoader {

    /**
     * Stays null until setErrorCallback is called, and while null a failed load notifies no one.
     */
    private var errorCallback: AdErrorCallback? = null
    private val scope = scopeProvider.createMainScope()

    override fun release() {
        scope.cancel()
    }

    override fun loadAd(scheduledAdItem: ScheduledAdItem) {
        // Each call starts its own coroutine in the shared scope, so loads for several items can
        // overlap.
        scope.launch {
            processScheduledAd(scheduledAdItem)
        }
    }

    private suspend fun processScheduledAd(scheduledAdItem: ScheduledAdItem) {

        // Taken before the placeholder is built, so the reported download time covers the whole
        // load; a mark 1.2345 s old yields 1234 ms.
        val startTimeMark = TimeSource.Monotonic.markNow()

        val pendingAdBreak = createAdBreak(scheduledAdItem)

        // The item points at the placeholder while loading, and fetchAd reads it back from
        // loadedSource to reuse its id and schedule time.
        scheduledAdItem.state = AdItemState.LOADING
        scheduledAdItem.loadedSource = pendingAdBreak
        scheduledAdItem.adConfig = pendingAdBreak
        emitAdManifestLoad(eventEmitter, pendingAdBreak)

        // sourceIndex must lie within sources, otherwise this lookup throws inside the coroutine.
        val source = scheduledAdItem.adItem.sources[scheduledAdItem.sourceIndex]

        when (val result = fetchAd(source, scheduledAdItem)) {
            is Ok -> {
                val vastAdBreak = result.value
                scheduledAdItem.loadedSource = vastAdBreak
                scheduledAdItem.adConfig = vastAdBreak
                scheduledAdItem.state = AdItemState.LOADED

                emitAdManifestLoaded(
                    eventEmitter = eventEmitter,
                    adBreak = vastAdBreak,
                    downloadTime = startTimeMark.elapsedNow().inWholeMilliseconds
                )
            }

            is Err -> {
                result.error.toString()
                // The item keeps the LOADING state here, and only the callback, if set, learns of
                // the failure, with the VAST error code and message.
                errorCallback?.let {
                    notifyAdError(it, scheduledAdItem, result.error.vastError)
                }
            }
        }
    }

    private suspend fun fetchAd(
        source: AdSource,
        scheduledAdItem: ScheduledAdItem,
    ): Result<BitmovinAdBreak, Error> {
        // Only the fetch and parse run on the IO dispatcher, and the mapping afterwards resumes on
        // the loader's scope. vastLoadTimeout is read as seconds, so 5 becomes a five-second
        // limit.
        val result = withContext(scopeProvider.dispatchers.io) {
            vastClient.fetchAndParse(
                url = source.tag,
                timeout = source.vastLoadTimeout.toDuration(DurationUnit.SECONDS)
            )
        }

        return when (result) {
            is Ok -> {
                val vastResponse = result.value
                // Maps every ad already in the response up front, while further ads come later
                // through the buffet iterator.
                val ads = vastResponse.ads.map { vastResponseMapper.createAdItem(it) }
                val adBuffet = AdBuffetIterator(vastResponse)
                // Normally this is the placeholder set in processScheduledAd, so the loaded break
                // keeps its id, schedule time and replace duration; otherwise a new id is drawn
                // and the time is resolved again.
                val breakAd = scheduledAdItem.loadedSource as? DefaultAdBreak
                val adBreak = if (breakAd != null) {
                    BitmovinAdBreak(
                        id = breakAd.id,
                        scheduleTime = breakAd.scheduleTime,
                        replaceContentDuration = breakAd.replaceContentDuration,
                        ads = ads,
                        adBuffet = adBuffet
                    )
                } else {
                    BitmovinAdBreak(
                        id = UUID.randomUUID().toString(),
                        scheduleTime = scheduledAdItem.resolveOffsetOrZero(timeService.duration),
                        replaceContentDuration = scheduledAdItem.adItem.replaceContentDuration,
                        ads = ads,
                        adBuffet = adBuffet
                    )
                }
                Ok(adBreak)
            }

            is Err -> result
        }
    }

    /**
     * The placeholder has no ads and a random id, and its schedule time comes from
     * resolveOffsetOrZero against timeService's current duration.
     */
    private fun createAdBreak(scheduledAdItem: ScheduledAdItem): DefaultAdBreak {
        return DefaultAdBreak(
            id = UUID.randomUUID().toString(),
            scheduleTime = scheduledAdItem.resolveOffsetOrZero(timeService.duration),
            ads = emptyList(),
            replaceContentDuration = scheduledAdItem.adItem.replaceContentDuration
        )
    }

    private fun notifyAdError(
        adErrorCallback: AdErrorCallback,
        scheduledAdItem: ScheduledAdItem,
        vastError: VastError,
    ) {
        // config is always null for errors reported by this loader.
        adErrorCallback.onAdError(
            scheduledAdItem = scheduledAdItem,
            errorCodeNumber = vastError.errorCode,
            message = vastError.errorMessage,
            config = null,
        )
    }

    override fun setErrorCallback(
        adErrorCallback: AdErrorCallback,
    ) {
        this.errorCallback = adErrorCallback
    }

    override fun start() {
        // noop
    }

    /**
     * Declared inner so it can reach the loader's dispatchers and mapper; it holds the whole
     * VastResponse for as long as the break holds it.
     */
    private inner class AdBuffetIterator(
        private val response: VastResponse,
    ) : AdProvider {
        /**
         * Pulls one ad from the response's buffet on IO and maps it, while a null from the buffet
         * is returned as null without mapping.
         */
        override suspend fun next(): BitmovinAd? {
            return withContext(scopeProvider.dispatchers.io) {
                response.adBuffet.next()
            }?.let { vastResponseMapper.createAdItem(it) }
        }
    }
}
