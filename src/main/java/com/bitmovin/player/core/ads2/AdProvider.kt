/*
 * Suspending source of ads, one per next call, where null means no ad.
 */
package com.bitmovin.player.core.ads2

import com.bitmovin.player.core.advertising.BitmovinAd

internal interface AdProvider {
    suspend fun next(): BitmovinAd?
}
