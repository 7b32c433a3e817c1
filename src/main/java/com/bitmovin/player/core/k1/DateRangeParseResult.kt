/*
 * Carries the outcome of one date range parse as one of two cases, so callers branch with a when
 * over them.
 */
package com.bitmovin.player.core.k1

import com.bitmovin.player.api.metadata.daterange.DateRangeMetadata

/**
 * The outcome of parsing a date range tag: the metadata, or why the tag is invalid.
 */
internal sealed class DateRangeParseResult {
    data class Success(val metadata: DateRangeMetadata) : DateRangeParseResult()
    data class Error(val message: String) : DateRangeParseResult()
}
