/*
 * Describes a scheduled IMA ad break. It inherits the tag, fallbacks and position from
 * DefaultImaAdBreakConfig and adds when the break is scheduled, which fallback is in use, and its
 * tracked ads. The secondary constructors fill the primary one from an existing config, from a
 * bare id, time, position and tag with no fallbacks, or from a ScheduledAdItem.
 */
package com.bitmovin.player.core.ads3

import com.bitmovin.player.api.advertising.AdTag
import com.bitmovin.player.api.advertising.AdTagType
import com.bitmovin.player.api.advertising.ima.ImaAdBreak
import com.bitmovin.player.api.advertising.ima.ImaAdBreakConfig
import com.bitmovin.player.core.ads.ScheduledAdItem
import com.bitmovin.player.core.advertising.AdBreakData
import com.bitmovin.player.core.advertising.TrackedAd

internal class DefaultImaAdBreak(
    id: String,
    scheduleTime: Double,
    replaceContentDuration: Double?,
    fallbackTags: Array<AdTag>,
    position: String,
    skippableAfter: Double?,
    tag: AdTag,
    currentFallbackIndex: Int?,
    ads: List<TrackedAd> = mutableListOf()
) : DefaultImaAdBreakConfig(id, position, skippableAfter, tag, fallbackTags, replaceContentDuration),
    ImaAdBreak,
    AdBreakData {

    override val scheduleTime = scheduleTime

    override val currentFallbackIndex = currentFallbackIndex

    /**
     * Defaults to a new empty list for each instance built without ads, and every secondary
     * constructor builds one that way.
     */
    override val ads = ads

    constructor(
        imaAdBreakConfig: ImaAdBreakConfig,
        scheduleTime: Double,
        currentFallbackIndex: Int?
    ) : this(
        imaAdBreakConfig.id,
        scheduleTime,
        imaAdBreakConfig.replaceContentDuration,
        imaAdBreakConfig.fallbackTags,
        imaAdBreakConfig.position,
        imaAdBreakConfig.skippableAfter,
        imaAdBreakConfig.tag,
        currentFallbackIndex
    )


    constructor(
        id: String,
        scheduleTime: Double,
        position: String,
        tag: AdTag
    ) : this(
        id,
        scheduleTime,
        null,
        emptyArray(),
        position,
        null,
        tag,
        null
    )

    constructor(scheduledAdItem: ScheduledAdItem, contentDuration: Double, adTagType: AdTagType?) : this(
        imaAdBreakConfig = DefaultImaAdBreakConfig(scheduledAdItem, adTagType),
        scheduleTime = scheduledAdItem.resolveOffsetOrZero(contentDuration),
        currentFallbackIndex = fallbackIndex(scheduledAdItem)
    )

    companion object {
        // sourceIndex 0 gives null, and sourceIndex 2 gives 1, one less than the position of the
        // source in use.
        private fun fallbackIndex(scheduledAdItem: ScheduledAdItem) =
            if (scheduledAdItem.sourceIndex == 0) null else scheduledAdItem.sourceIndex - 1
    }
}
