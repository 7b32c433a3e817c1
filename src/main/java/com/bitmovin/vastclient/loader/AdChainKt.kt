/*
 * Helpers that collect a failed chain's error URLs and drain an ad source into a list.
 */
package com.bitmovin.vastclient.loader

internal fun ResolveResult.Failure.getErrorUrls() = (wrappers + wrapper).flatMap { it.errors }

internal suspend fun AdSource2.collectAds(): List<ResolveResult> = buildList {
    while (true) {
        // Pulls ads until next returns null, so the list keeps the source's order.
        val ad = this@collectAds.next() ?: break
        add(ad)
    }
}
