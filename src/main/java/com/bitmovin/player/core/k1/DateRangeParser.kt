/*
 * Turns one date range tag's text into a success or error result.
 */
package com.bitmovin.player.core.k1

/**
 * Parses the text of one date range tag.
 */
internal interface DateRangeParser {
    fun parse(data: String): DateRangeParseResult
}
