/*
 * Holds an IMA ad break configuration and can derive one from a ScheduledAdItem's current source
 * and the sources after it.
 */
package com.bitmovin.player.core.ads3

import com.bitmovin.player.api.advertising.AdTag
import com.bitmovin.player.api.advertising.AdTagType
import com.bitmovin.player.api.advertising.ima.ImaAdBreakConfig
import com.bitmovin.player.core.ads.ScheduledAdItem
import java.util.UUID

internal open class DefaultImaAdBreakConfig(
    override val id: String,
    override val position: String,
    override val skippableAfter: Double?,
    override val tag: AdTag,
    override val fallbackTags: Array<AdTag>,
    override val replaceContentDuration: Double?,
) : ImaAdBreakConfig {

    /**
     * Each call draws a fresh random id. adTagType applies only to the current source's tag, while
     * the fallback tags get the default type for their source type.
     */
    internal constructor(scheduledAdItem: ScheduledAdItem, adTagType: AdTagType?) : this(
        UUID.randomUUID().toString(),
        scheduledAdItem.adItem.position,
        null,
        AdTagMapper.adTag(
            scheduledAdItem.adItem.sources[scheduledAdItem.sourceIndex],
            adTagType,
        ),
        AdTagMapper.adTags(scheduledAdItem),
        scheduledAdItem.adItem.replaceContentDuration
    )
}
