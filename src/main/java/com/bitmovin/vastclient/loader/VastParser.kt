/*
 * Contract for turning raw VAST text into a parsed result or an error.
 */
package com.bitmovin.vastclient.loader

import com.bitmovin.vastclient.internal.deficiency.Error
import com.bitmovin.vastclient.internal.util.Result

interface VastParser {
  suspend fun parse(raw: String): Result<ParserResult, Error>
}
