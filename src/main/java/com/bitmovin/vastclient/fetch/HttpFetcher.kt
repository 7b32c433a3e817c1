/*
 * Performs an HTTP GET on the IO dispatcher and turns the outcome into a Result: a 2xx body
 * becomes Ok, and anything else becomes a NetworkError.
 */
package com.bitmovin.vastclient.fetch

import com.bitmovin.vastclient.internal.deficiency.Error
import com.bitmovin.vastclient.internal.util.Err
import com.bitmovin.vastclient.internal.util.Ok
import com.bitmovin.vastclient.internal.util.Result
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class HttpFetcher(private val url: String) : Fetcher {

  override suspend fun fetch(): Result<String, Error> =
    withContext(Dispatchers.IO) {
      var connection: HttpURLConnection? = null
      try {
        connection = (URL(url).openConnection() as HttpURLConnection)
        connection.requestMethod = "GET"
        val responseCode = connection.responseCode
        if (isSuccessCode(responseCode)) {
          return@withContext Ok(readBody(connection.inputStream))
        } else {
          // Non-2xx responses keep the server's error body if one is present, otherwise an empty
          // message, together with the status code.
          return@withContext Err(
            Error.NetworkError(connection.errorStream?.let { readBody(it) } ?: "", responseCode),
          )
        }
      } catch (e: IOException) {
        // IO failures are reported with code 0, which no real HTTP status uses.
        return@withContext Err(Error.NetworkError(e.message ?: "Unknown error", 0))
      } finally {
        // Runs on every path, including a failed body read, so the connection is always released.
        connection?.disconnect()
      }
    }
}
