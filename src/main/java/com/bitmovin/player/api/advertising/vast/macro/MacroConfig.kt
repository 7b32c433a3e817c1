package com.bitmovin.player.api.advertising.vast.macro

/**
 * How VAST macros are filled: [macroValueProvider] is the app's source of macro values, null when
 * the app gives none.
 */
class MacroConfig @JvmOverloads constructor(
    val macroValueProvider: VastMacroValueProvider? = null,
)
