package com.bitmovin.player.api.advertising

/**
 * Ads of one player: the [schedule] of ads set up when the player is created, and
 * [shouldPlayAdBreak], asked before each ad break whether it is played (by default every break is).
 */
class AdvertisingConfig @JvmOverloads constructor(
    val schedule: List<AdItem> = emptyList(),
    val shouldPlayAdBreak: ShouldPlayAdBreakCallback = ShouldPlayAdBreakCallback { true },
)

/**
 * Decides whether an ad break that is due is played.
 */
fun interface ShouldPlayAdBreakCallback {
    fun shouldPlayAdBreak(adBreak: AdBreak): Boolean
}
