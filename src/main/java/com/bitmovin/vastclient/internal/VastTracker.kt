/*
 * Interface for firing tracking urls with macro values, plus a helper that reports a VastError.
 */
package com.bitmovin.vastclient.internal

import com.bitmovin.vastclient.internal.deficiency.VastError
import com.bitmovin.vastclient.internal.macros.Macro
import com.bitmovin.vastclient.internal.macros.MacroContext

/**
 * Sends VAST tracking requests.
 */
interface VastTracker {
    suspend fun trackEvent(url: String, macros: Set<Macro> = emptySet())
}

/**
 * Tracks an error url with the error code filled into its [ERRORCODE] macro.
 */
suspend fun VastTracker.trackError(url: String, error: VastError) {
    // The code is sent as its decimal text, only in the tracking-pixel context; for example,
    // XmlParsingError sends 100.
    trackEvent(
        url,
        setOf(Macro.create("ERRORCODE", listOf(error.errorCode.toString()), listOf(MacroContext.TrackingPixel))),
    )
}
