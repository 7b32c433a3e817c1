/*
 * Holds a parsed response: its version, bundled ads and the ad buffet.
 */
package com.bitmovin.vastclient.internal

data class VastResponse(
    val version: Double,
    val ads: List<AdBundle>,
    val adBuffet: AdBuffet
)
