/*
 * Outcome of resolving a wrapper chain: success holds the final InLine ad with its wrappers,
 * failure holds the error, failing wrapper and chain.
 */
package com.bitmovin.vastclient.loader

import com.bitmovin.vastclient.internal.deficiency.VastError
import com.bitmovin.vastclient.internal.model.InLine
import com.bitmovin.vastclient.internal.model.Wrapper

internal sealed interface ResolveResult {
  data class Success(
    val ad: InLine,
    val wrappers: List<Wrapper>,
  ) : ResolveResult

  data class Failure(
    val error: VastError,
    val wrapper: Wrapper,
    val wrappers: List<Wrapper>,
  ) : ResolveResult
}
