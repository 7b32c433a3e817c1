package com.bitmovin.vastclient.urlmacros

import com.bitmovin.vastclient.internal.macros.Macro
import com.bitmovin.vastclient.internal.macros.MacroContext

/**
 * An engine for resolving VAST [Macro]s in a certain [MacroContext].
 */
interface MacroResolver {
  /**
   * Find any macros within the provided [macros] that are within the specified [context] and replace them in the provided [url].
   *
   * @param url String containing any VAST macros.
   * @param context The context in which the macros should be resolved.
   * @param macros Set of macros.
   * @return A new string with the macros resolved.
   */
  fun resolve(url: String, context: MacroContext, macros: Set<Macro>): String
}
