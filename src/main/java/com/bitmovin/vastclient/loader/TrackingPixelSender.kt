/*
 * Sends tracking pixels by expanding each event URL's macros in the tracking-pixel context and
 * fetching the result, ignoring the fetched value.
 */
package com.bitmovin.vastclient.loader

import com.bitmovin.vastclient.fetch.FetcherFactory
import com.bitmovin.vastclient.internal.VastTracker
import com.bitmovin.vastclient.internal.macros.Macro
import com.bitmovin.vastclient.internal.macros.MacroContext
import com.bitmovin.vastclient.urlmacros.MacroResolver
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Tracker that fires one request to the macro-resolved url for each tracked event.
 */
internal class TrackingPixelSender(
    private val dataSourceFactory: FetcherFactory,
    private val macroEngine: MacroResolver,
) : VastTracker {
    override suspend fun trackEvent(
        url: String,
        macros: Set<Macro>,
    ): Unit = coroutineScope {
        launch {
            // Macro expansion runs inside the child, so it happens within the same waited-for work
            // as the fetch.
            val resolvedActualUrl = macroEngine.resolve(url, MacroContext.TrackingPixel, macros)
            dataSourceFactory.create(resolvedActualUrl).fetch()
        }
    }
}
