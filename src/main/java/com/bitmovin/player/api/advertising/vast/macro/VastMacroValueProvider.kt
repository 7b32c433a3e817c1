package com.bitmovin.player.api.advertising.vast.macro

/**
 * The app's source of values for the macros in VAST urls, set in [MacroConfig].
 */
interface VastMacroValueProvider
