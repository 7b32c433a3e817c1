package com.bitmovin.vastclient.urlmacros

import com.bitmovin.vastclient.internal.macros.Macro
import com.bitmovin.vastclient.internal.macros.MacroContext

/**
 * Lazy match over bracket or %5B openers and ] or %5D closers; group 1 is the macro name, so mixed
 * forms such as "[NAME%5D" also match.
 */
internal val MACRO_PATTERN = Regex("(?:\\[|%5B)(.+?)(?:]|%5D)")

/**
 * Find any macros within the provided [macros] and replace them in the specified [url]. Macros can be supplied with one or more values which are used to replace within the url.
 *
 * @param url String containing a VastRequestUrl.
 * @param macros Set of macros.
 * @return A new string with the macros resolved.
 */
fun MacroResolver.resolveVastRequestUrl(url: String, macros: Set<Macro> = emptySet()): String {
  // Resolves with the VastRequestUrl context, so supplied macros not listed for that context are
  // ignored.
  return resolve(url, MacroContext.VastRequestUrl, macros)
}
