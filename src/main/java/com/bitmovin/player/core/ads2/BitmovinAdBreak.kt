/*
 * Ad break data with its schedule time, optional replaced-content duration and listed ads, plus
 * adBuffet, an AdProvider supplying ads on demand.
 */
package com.bitmovin.player.core.ads2

import com.bitmovin.player.core.advertising.AdBreakData
import com.bitmovin.player.core.advertising.BitmovinAd

internal data class BitmovinAdBreak(
    override val id: String,
    override val scheduleTime: Double,
    override val replaceContentDuration: Double?,
    override val ads: List<BitmovinAd>,
    val adBuffet: AdProvider,
) : AdBreakData
