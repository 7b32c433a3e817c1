/*
 * Helpers that classify HTTP status codes and read a whole response stream as UTF-8 text. readBody
 * closes the stream once reading ends. The read runs in a child coroutine, so cancelling it also
 * closes the stream.
 */
package com.bitmovin.vastclient.fetch

import java.io.Closeable
import java.io.InputStream
import java.util.concurrent.CancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 * Only 200 through 299 inclusive count as success, so 1xx, 3xx, 4xx and 5xx codes all fail.
 */
private fun isHttpSuccess(code: Int) = code in 200..299

internal fun isSuccessCode(code: Int) = isHttpSuccess(code)

internal suspend fun readBody(stream: InputStream): String {
  return stream.readStreamAsString()
}

private suspend fun InputStream.readStreamAsString(): String {
  return use { withResource { it.readBytes().toString(Charsets.UTF_8) } }
}

// Runs the block in a child coroutine and closes the resource if the coroutine gets cancelled.
private suspend fun <T : Closeable, R> T.withResource(block: suspend (T) -> R) =
  coroutineScope {
    try {
      async { block(this@withResource) }.await()
    } catch (e: CancellationException) {
      this@withResource.close()
      throw e
    }
  }
