/*
 * Converts an item's ad sources into AdTags, taking the tag type from the source type when no type
 * is given.
 */
package com.bitmovin.player.core.ads3

import com.bitmovin.player.api.advertising.AdSource
import com.bitmovin.player.api.advertising.AdSourceType
import com.bitmovin.player.api.advertising.AdTag
import com.bitmovin.player.api.advertising.AdTagType
import com.bitmovin.player.core.ads.ScheduledAdItem

internal object AdTagMapper {
    fun adTags(scheduledAdItem: ScheduledAdItem): Array<AdTag> {
        return remainingAdTags(scheduledAdItem)
    }

    private fun remainingAdTags(scheduledAdItem: ScheduledAdItem): Array<AdTag> {
        // Takes the sources after the current one. With sourceCount 3 and sourceIndex 0 this is
        // takeLast(2), the second and third sources. At the last index the result is empty, and a
        // larger index makes the count negative, which takeLast rejects.
        val remainingAdSources =
            scheduledAdItem.adItem.sources.takeLast(scheduledAdItem.sourceCount - scheduledAdItem.sourceIndex - 1)

        return remainingAdSources.map {
            it.toAdTag()
        }.toTypedArray()
    }

    fun adTag(source: AdSource, type: AdTagType?): AdTag = source.toAdTag(type)

    /**
     * Only Bitmovin sources default to VAST; every other source type gets Unknown.
     */
    private fun defaultTagType(sourceType: AdSourceType) = when (sourceType) {
        AdSourceType.Progressive -> AdTagType.Unknown
        AdSourceType.Ima -> AdTagType.Unknown
        AdSourceType.Bitmovin -> AdTagType.Vast
        AdSourceType.Unknown -> AdTagType.Unknown
    }

    private fun AdSource.toAdTag(adTagType: AdTagType? = null) = AdTag(tag, adTagType ?: defaultTagType(type))
}
