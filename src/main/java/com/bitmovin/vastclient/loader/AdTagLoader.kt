/*
 * Loads a VAST ad tag by expanding request-URL macros, fetching the body and parsing it, with
 * fetch errors returned unchanged.
 */
package com.bitmovin.vastclient.loader

import com.bitmovin.vastclient.fetch.FetcherFactory
import com.bitmovin.vastclient.internal.deficiency.Error
import com.bitmovin.vastclient.internal.util.Err
import com.bitmovin.vastclient.internal.util.Ok
import com.bitmovin.vastclient.internal.util.Result
import com.bitmovin.vastclient.urlmacros.MacroResolver
import com.bitmovin.vastclient.urlmacros.resolveVastRequestUrl

internal class AdTagLoader(
    private val dataSourceFactory: FetcherFactory,
    private val vastParser: VastParser,
    private val macroEngine: MacroResolver,
) : UrlLoader {
    override suspend fun load(url: String): Result<ParserResult, Error> {
        // Macros are expanded before the fetcher is created, so the request goes to the resolved
        // URL and not the raw tag.
        val fetcher = dataSourceFactory.create(macroEngine.resolveVastRequestUrl(url))
        return when (val result = fetcher.fetch()) {
            is Ok -> vastParser.parse(result.value)
            is Err -> result
        }
    }
}
