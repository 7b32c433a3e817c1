/*
 * Describes a named macro value and the contexts it applies in. The two built-in kinds compute
 * their value when they are constructed, and create always yields a Custom.
 */
package com.bitmovin.vastclient.internal.macros

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * A VAST macro: the [name] written as `[NAME]` in a url, its [values] and the [contexts] it
 * applies in.
 */
sealed class Macro {
    abstract val name: String
    abstract val values: List<String>
    abstract val contexts: List<MacroContext>

    /**
     * A random number that keeps caches from serving an earlier response.
     */
    data class CacheBusting(val value: Int) : Macro() {
        override val name = "CACHEBUSTING"
        override val values = listOf(value.toString())
        override val contexts = MacroContext.entries.toList()
    }

    /**
     * The time of the request in ISO 8601 form.
     */
    data class Timestamp(val time: Long = System.currentTimeMillis()) : Macro() {
        override val name = "TIMESTAMP"
        /**
         * Formatted once, at construction, in the device's default time zone with its offset, so a
         * reused instance keeps reporting the same time.
         */
        override val values = listOf(SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.US).format(Date(time)))
        override val contexts = MacroContext.entries.toList()
    }

    data class Custom(
        override val name: String,
        override val values: List<String>,
        override val contexts: List<MacroContext>,
    ) : Macro()

    companion object {
        /**
         * Because of data class equality, macros with equal name, values and contexts collapse to
         * one entry in a Set.
         */
        fun create(name: String, values: List<String>, contexts: List<MacroContext>): Macro =
            Custom(name, values, contexts)
    }
}
