/*
 * Merges ImaAdBreakConfig and AdBreak; both declare id, so one id serves both.
 */
package com.bitmovin.player.api.advertising.ima

import com.bitmovin.player.api.advertising.AdBreak

/**
 * A scheduled IMA ad break; [currentFallbackIndex] is the index of the fallback tag in use, null
 * while the primary tag is used.
 */
interface ImaAdBreak : ImaAdBreakConfig, AdBreak {
    /**
     * For example, 0 means fallbackTags[0] is in use.
     */
    val currentFallbackIndex: Int?
}
