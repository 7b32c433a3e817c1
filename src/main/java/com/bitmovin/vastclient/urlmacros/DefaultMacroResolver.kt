/*
 * Replaces bracketed macro placeholders in a URL with URL-encoded values. resolve collects the
 * names present in the URL and pairs each with the matching caller macro valid in the context, or
 * with an empty one. It then lets the dynamic provider fill in values, adds cache-busting and
 * timestamp defaults, and substitutes every macro that ends up with values.
 */
package com.bitmovin.vastclient.urlmacros

import com.bitmovin.vastclient.internal.macros.Macro
import com.bitmovin.vastclient.internal.macros.MacroContext
import com.bitmovin.vastclient.internal.macros.VastMacroProvider
import kotlin.random.Random

internal class DefaultMacroResolver(
  private val urlEncoder: UrlEncoder,
  private val dynamicMacroProvider: VastMacroProvider,
) : MacroResolver {

  // Adds a cache busting and a timestamp macro unless the given macros already provide values for them.
  private fun withDefaultMacros(macros: Set<Macro>): Collection<Macro> {
    return buildMap {
      putAll(macros.associateBy { it.name })
      // A CACHEBUSTING entry with no values counts as absent and gets a random eight-digit number
      // from 10000000 to 99999998, since the upper bound is exclusive.
      if (!containsKey("CACHEBUSTING") || this["CACHEBUSTING"]?.values?.isEmpty() == true) {
        this["CACHEBUSTING"] = Macro.CacheBusting(
          Random.nextInt(10_000_000, 99_999_999),
        )
      }
      if (!containsKey("TIMESTAMP") || this["TIMESTAMP"]?.values?.isEmpty() == true) {
        this["TIMESTAMP"] = Macro.Timestamp()
      }
    }.values
  }

  override fun resolve(url: String, context: MacroContext, macros: Set<Macro>): String {
    // Caller macros outside this context are dropped, so they cannot supply values here.
    val macrosToReplace = macros.filter { context in it.contexts }
    val macrosToResolve = findMacroNames(url).map { name ->
      name.let { macrosToReplace.find { it.name == name } }
        .let { Macro.create(name, it?.values ?: emptyList(), it?.contexts ?: listOf(context)) }
    }.toSet()
    val finalMacros = dynamicMacroProvider.getMacros(
      macros = macrosToResolve,
      context = context,
    ).let { withDefaultMacros(it) }.filter { macro -> macro.values.isNotEmpty() }
    var finalUrl = url
    finalMacros.forEach {
      // Each value is encoded on its own before joining, so the separating commas stay unencoded.
      val value = it.values.joinToString(",") { value -> urlEncoder.encode(value) }
      // Both literal and percent-encoded bracket forms are replaced, matching what MACRO_PATTERN
      // detects.
      finalUrl = finalUrl.replace("[${it.name}]", value).replace("%5B${it.name}%5D", value)
    }
    return finalUrl
  }

  private fun findMacroNames(url: String): Set<String> {
    return MACRO_PATTERN.findAll(url).mapNotNull { it.groupValues.getOrNull(1) }.toSet()
  }
}
