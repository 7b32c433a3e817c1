package com.bitmovin.player.core.ads3

import com.bitmovin.player.api.advertising.AdvertisingConfig
import com.bitmovin.player.core.ads2.InternalBitmovinMacroConfig

/**
 * The ad settings taken over from the [AdvertisingConfig] for the ad parts: the macro settings of
 * its Bitmovin part.
 */
internal data class ImaConfig(
    val macro: InternalBitmovinMacroConfig,
)

/**
 * Maps the Bitmovin settings of this advertising config to their internal form.
 */
internal fun AdvertisingConfig.map(): ImaConfig = ImaConfig(
    macro = InternalBitmovinMacroConfig(macroValueProvider = bitmovin.macro.macroValueProvider),
)
