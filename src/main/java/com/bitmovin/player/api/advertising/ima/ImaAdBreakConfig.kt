/*
 * Read-only view of an IMA break's setup; through AdConfig it also carries replaceContentDuration.
 */
package com.bitmovin.player.api.advertising.ima

import com.bitmovin.player.api.advertising.AdConfig
import com.bitmovin.player.api.advertising.AdTag

/**
 * An ad break served through IMA: its [tag], the [fallbackTags] tried when it fails, where it
 * plays ([position]) and after how many seconds its ads can be skipped.
 */
interface ImaAdBreakConfig : AdConfig {
    val id: String
    val position: String
    val skippableAfter: Double?
    val tag: AdTag
    /**
     * An Array, so the fallback list can be empty but never null.
     */
    val fallbackTags: Array<AdTag>
}
