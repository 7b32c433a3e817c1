/*
 * FetcherFactory that gives each requested url its own new HttpFetcher.
 */
package com.bitmovin.vastclient.fetch

/**
 * Fetches VAST documents and tracking pixels over HTTP.
 */
internal class AdRepository : FetcherFactory {
    override fun create(url: String): Fetcher = HttpFetcher(url)
}
