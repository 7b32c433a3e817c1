/*
 * Serves resolved ads one at a time from an AdSource2 and reports each failed resolution through
 * trackError. Each call is bounded by nextLoadTimeout.
 */
package com.bitmovin.vastclient.loader

import com.bitmovin.vastclient.internal.AdBuffet
import com.bitmovin.vastclient.internal.AdBundle
import com.bitmovin.vastclient.internal.deficiency.VastError
import com.bitmovin.vastclient.timeout.withTimeoutResult
import kotlin.time.Duration

internal class AdBuffetImpl(
    private val iterator: AdSource2,
    private val trackError: suspend (VastError, List<String>) -> Unit,
    private val nextLoadTimeout: Duration,
) : AdBuffet {

    // Skips failed ads (tracking their errors) until a resolved ad or the end is reached
    private suspend fun nextBundle(): AdBundle? {
        while (true) {
            // A null from the source means it is exhausted, so the loop ends and the caller gets
            // null.
            when (val resolveResult = iterator.next() ?: return null) {
                is ResolveResult.Success -> return resolveResult.toBundle()
                is ResolveResult.Failure -> {
                    trackError(resolveResult.error, resolveResult.getErrorUrls())
                }
            }
        }
    }

    override suspend fun next() = withTimeoutResult(nextLoadTimeout) {
        nextBundle()
    }.getOrElse {
        trackError(VastError.WrapperErrorTimeout, emptyList())
        null
    }
}
