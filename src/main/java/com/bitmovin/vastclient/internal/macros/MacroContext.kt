/*
 * The two places a macro applies; Macro.contexts lists which of them.
 */
package com.bitmovin.vastclient.internal.macros

/**
 * Where a macro is resolved: in the url of a VAST request or in a tracking pixel url.
 */
enum class MacroContext {
    VastRequestUrl,
    TrackingPixel,
}
