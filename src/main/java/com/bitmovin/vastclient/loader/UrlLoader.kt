/*
 * Contract for fetching a URL and returning its parsed result or an error.
 */
package com.bitmovin.vastclient.loader

import com.bitmovin.vastclient.internal.deficiency.Error
import com.bitmovin.vastclient.internal.util.Result

interface UrlLoader {
  suspend fun load(url: String): Result<ParserResult, Error>
}
