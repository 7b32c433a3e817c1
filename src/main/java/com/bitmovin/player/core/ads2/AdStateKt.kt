package com.bitmovin.player.core.ads2

import com.bitmovin.player.api.advertising.Ad
import com.bitmovin.player.core.ads.AdItemListener

/**
 * True while an ad of the break is held; false outside a break.
 */
internal val AdState?.isActive: Boolean
    get() = this?.adHolder != null

/**
 * The same break with the given ad held, together with the listener attached for it.
 */
internal fun AdState.startAd(ad: Ad, listener: AdItemListener): AdState =
    copy(adHolder = AdHolder(ad, listener))

/**
 * The same break with its ad released, ready for the next ad.
 */
internal fun AdState.advance(): AdState = copy(adHolder = null)
