/*
 * Runs a block under a time limit and reports expiry as a failed Result instead of throwing, while
 * other exceptions still propagate.
 */
package com.bitmovin.vastclient.timeout

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout
import kotlin.time.Duration

suspend fun <T> withTimeoutResult(
  duration: Duration,
  block: suspend CoroutineScope.() -> T,
): Result<T> = try {
  Result.success(withTimeout(duration, block))
} catch (e: TimeoutCancellationException) {
  Result.failure(e)
}
