/*
 * Holds the optional VastMacroValueProvider for VAST macro values.
 */
package com.bitmovin.player.core.ads2

import com.bitmovin.player.api.advertising.vast.macro.VastMacroValueProvider

data class InternalBitmovinMacroConfig(
    val macroValueProvider: VastMacroValueProvider?,
)
