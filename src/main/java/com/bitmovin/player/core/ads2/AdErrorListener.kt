/*
 * Single-method callback that receives the TrackedAd an ad error concerns.
 */
package com.bitmovin.player.core.ads2

import com.bitmovin.player.core.advertising.TrackedAd

internal interface AdErrorListener {
    fun onAdError(ad: TrackedAd)
}
