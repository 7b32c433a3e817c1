/*
 * Narrows an ad break's ads to ones carrying tracking pixel events.
 */
package com.bitmovin.player.core.advertising

import com.bitmovin.player.api.advertising.AdBreak

internal interface AdBreakData : AdBreak {
    override val ads: List<TrackedAd>
}
