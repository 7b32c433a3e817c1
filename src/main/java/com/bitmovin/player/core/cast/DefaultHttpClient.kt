/*
 * Performs a blocking POST through HttpURLConnection on the IO dispatcher and turns each outcome
 * into a RequestError value: the body read on success, the error-stream body for other codes, or
 * the caught IOException. The finally block always disconnects the connection, whichever branch
 * ran.
 */
package com.bitmovin.player.core.cast

import com.bitmovin.player.base.internal.util.ScopeProvider
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import javax.inject.Inject
import kotlinx.coroutines.withContext

internal class DefaultHttpClient @Inject constructor(
    private val scopeProvider: ScopeProvider,
) : HttpClient {

    override suspend fun post(
        url: URL,
        contentType: MimeType,
        headers: Map<String, String>,
        body: String,
        connectionTimeout: Long?,
    ): RequestError = withContext(scopeProvider.dispatchers.io) {
        var connection: HttpURLConnection? = null
        try {
            connection = url.openConnection() as HttpURLConnection
            connection.apply {
                requestMethod = "POST"
                // A null timeout leaves the connection's default connect timeout untouched.
                connectionTimeout?.let {
                    this.connectTimeout = it.toInt()
                }
                HttpRequestHelper.setHeaders(this, contentType, headers)
                doOutput = true

                // The body is only written for the JSON content type.
                if (contentType == MimeType.Json) {
                    HttpRequestHelper.writeBody(this, body)
                }
            }

            // Reading responseCode sends the request. On success the input stream is read into a
            // BodyError; otherwise the body comes from the error stream, which may be null.
            if (HttpRequestHelper.isSuccessful(connection.responseCode)) {
                RequestError.BodyError(
                    HttpRequestHelper.readStream(connection.inputStream),
                )
            } else {
                RequestError.IoError(
                    body = connection.errorStream?.let {
                        HttpRequestHelper.readStream(it)
                    },
                )
            }
        } catch (exception: IOException) {
            RequestError.IoError(
                exception = exception,
            )
        } finally {
            connection?.disconnect()
        }
    }
}
