/*
 * Defines the client entry point: a suspending call that fetches and parses a tag URL into either
 * a VastResponse or an Error, plus a tracker for reporting. create wires the concrete parts. It
 * builds one AdRepository and one DefaultMacroResolver and shares both between the tag loader and
 * the tracking pixel sender. It then builds the unwrapper on that same loader and hands all three
 * to VastClientImpl.
 */
package com.bitmovin.vastclient.internal

import com.bitmovin.vastclient.fetch.AdRepository
import com.bitmovin.vastclient.internal.deficiency.Error
import com.bitmovin.vastclient.internal.macros.VastMacroProvider
import com.bitmovin.vastclient.internal.util.Result
import com.bitmovin.vastclient.loader.AdTagLoader
import com.bitmovin.vastclient.loader.TrackingPixelSender
import com.bitmovin.vastclient.loader.VastClientImpl
import com.bitmovin.vastclient.loader.WrapperUnwrapper
import com.bitmovin.vastclient.loader.XmlResponseParser
import com.bitmovin.vastclient.urlmacros.DefaultMacroResolver
import com.bitmovin.vastclient.urlmacros.UrlEncoder
import kotlin.time.Duration

interface VastClient {

    suspend fun fetchAndParse(url: String, timeout: Duration = DEFAULT_TIMEOUT): Result<VastResponse, Error>

    val vastTracker: VastTracker

    companion object {
        fun create(vastMacroProvider: VastMacroProvider): VastClient {
            val xmlResponseParser = XmlResponseParser()
            // A single repository instance serves both ad tag loading and tracking pixel requests.
            val adRepository = AdRepository()
            val macroResolver = DefaultMacroResolver(UrlEncoder.create(), vastMacroProvider)
            val adTagLoader =
                AdTagLoader(
                    dataSourceFactory = adRepository,
                    vastParser = xmlResponseParser,
                    macroEngine = macroResolver
                )
            val trackingPixelSender =
                TrackingPixelSender(
                    dataSourceFactory = adRepository,
                    macroEngine = macroResolver
                )
            // The unwrapper receives the very loader instance also passed to VastClientImpl.
            val wrapperUnwrapper =
                WrapperUnwrapper(
                    adTagLoader
                )
            return VastClientImpl(
                vastLoadingParser = adTagLoader,
                vastWrapperResolver = wrapperUnwrapper,
                vastTracker = trackingPixelSender,
            )
        }
    }
}
