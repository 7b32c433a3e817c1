/*
 * Adapts an AdErrorListener to the plain function type (DefaultLinearAd) -> Unit, so it can be
 * handed wherever a callback of that type is expected.
 */
package com.bitmovin.player.core.ads2

import com.bitmovin.player.core.advertising.DefaultLinearAd

/**
 * Called when the click-through url of a linear ad was opened; hands the ad to the listener.
 */
internal class AdClickCallback(
    private val listener: AdErrorListener,
) : (DefaultLinearAd) -> Unit {
    override fun invoke(ad: DefaultLinearAd) {
        listener.onAdError(ad)
    }
}
