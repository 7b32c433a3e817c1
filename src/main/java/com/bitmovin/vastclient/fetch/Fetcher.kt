/*
 * Abstracts a single fetch that yields the response text or an Error.
 */
package com.bitmovin.vastclient.fetch

import com.bitmovin.vastclient.internal.deficiency.Error
import com.bitmovin.vastclient.internal.util.Result

internal interface Fetcher {

    suspend fun fetch(): Result<String, Error>
}
