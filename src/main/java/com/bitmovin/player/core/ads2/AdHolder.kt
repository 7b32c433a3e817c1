package com.bitmovin.player.core.ads2

import com.bitmovin.player.api.advertising.Ad
import com.bitmovin.player.core.ads.AdItemListener

/**
 * The ad that is playing in a break, with the listener attached to the ad player for it.
 */
internal data class AdHolder(
    val adItem: Ad,
    val listener: AdItemListener,
)
