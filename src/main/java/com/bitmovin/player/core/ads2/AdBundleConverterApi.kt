/*
 * Interface for the step that turns a resolved AdBundle into a BitmovinAd, tracking events
 * included.
 */
package com.bitmovin.player.core.ads2

import com.bitmovin.player.core.advertising.BitmovinAd
import com.bitmovin.vastclient.internal.AdBundle

/**
 * Turns a resolved VAST ad with its wrappers into a playable ad.
 */
internal interface AdBundleConverterApi {
    fun createAdItem(adBundle: AdBundle): BitmovinAd
}
