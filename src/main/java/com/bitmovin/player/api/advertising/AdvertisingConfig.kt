/*
 * Bundles an app's ad setup: scheduled AdItems, a callback asked per AdBreak, optional companion
 * containers, and BitmovinAdvertisingConfig, which only holds a MacroConfig. All fields are val,
 * so a built config cannot change, and @JvmOverloads lets Java pass any leading subset of the
 * arguments.
 */
package com.bitmovin.player.api.advertising

import com.bitmovin.player.api.advertising.vast.macro.MacroConfig

/**
 * Ads of one player: the [schedule] of ads set up when the player is created, and
 * [shouldPlayAdBreak], asked before each ad break whether it is played (by default every break is).
 * [companionAdContainers] are the views companion ads are shown in (none by default), [bitmovin]
 * the settings of the player's own ad handling.
 */
class AdvertisingConfig @JvmOverloads constructor(
    val schedule: List<AdItem> = emptyList(),
    val shouldPlayAdBreak: ShouldPlayAdBreakCallback = ShouldPlayAdBreakCallback { true },
    val companionAdContainers: List<CompanionAdContainer>? = null,
    val bitmovin: BitmovinAdvertisingConfig = BitmovinAdvertisingConfig(),
)

/**
 * Settings of the player's own ad handling: how VAST [macro]s are filled.
 */
class BitmovinAdvertisingConfig @JvmOverloads constructor(
    val macro: MacroConfig = MacroConfig(),
)

/**
 * Decides whether an ad break that is due is played.
 */
fun interface ShouldPlayAdBreakCallback {
    // Returning false means adBreak is not played; as a fun interface it accepts a lambda such as
    // { it.scheduleTime > 0 }.
    fun shouldPlayAdBreak(adBreak: AdBreak): Boolean
}
