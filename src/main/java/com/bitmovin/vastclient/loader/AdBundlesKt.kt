/*
 * Turns resolution results into ad bundles, swapping each failure for the next buffet ad and
 * falling back to one buffet ad when none remain.
 */
package com.bitmovin.vastclient.loader

import com.bitmovin.vastclient.internal.AdBuffet
import com.bitmovin.vastclient.internal.AdBundle

internal suspend fun List<ResolveResult>.resolveAll(adBuffet: AdBuffet): List<AdBundle> =
  resolveEach(this, adBuffet)

internal fun ResolveResult.Success.toBundle() = AdBundle(ad, wrappers)

internal suspend fun List<AdBundle>.fillIfEmpty(adBuffet: AdBuffet): List<AdBundle> = fillIfEmptyImpl(this, adBuffet)

// --- Implementation ---

private suspend fun resolveEach(bundles: List<ResolveResult>, adBuffet: AdBuffet): List<AdBundle> {
  val successfulBundles = mutableListOf<AdBundle>()

  for (bundle in bundles) {
    // A failed resolution is replaced by the next ad from the buffet, if there is one
    val result = when (bundle) {
      is ResolveResult.Success -> bundle.toBundle()
      is ResolveResult.Failure -> adBuffet.next()
    }
    // A null from the buffet leaves the failure unreplaced, so three results with one unfilled
    // failure yield two bundles.
    if (result != null) {
      successfulBundles.add(result)
    }
  }

  return successfulBundles
}

private suspend fun fillIfEmptyImpl(bundles: List<AdBundle>, adBuffet: AdBuffet): List<AdBundle> {
  // A non-empty list returns unchanged, so the buffet is drawn from only when nothing resolved.
  if (bundles.isNotEmpty()) return bundles
  val bundle = adBuffet.next()
  return if (bundle != null) listOf(bundle) else listOf()
}
