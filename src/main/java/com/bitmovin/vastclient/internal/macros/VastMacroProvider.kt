/*
 * A single-method interface, so a lambda can supply macros per context.
 */
package com.bitmovin.vastclient.internal.macros

/**
 * Supplies the values of the macros found in a url, for the given context.
 */
fun interface VastMacroProvider {
    fun getMacros(macros: Set<Macro>, context: MacroContext): Set<Macro>
}
