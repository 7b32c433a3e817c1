/*
 * Maps a URL to a Fetcher that will retrieve it.
 */
package com.bitmovin.vastclient.fetch

internal interface FetcherFactory {
    fun create(url: String): Fetcher
}
