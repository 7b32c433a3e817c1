/*
 * Stateless helpers for one HttpURLConnection request: request headers, a UTF-8 body, a status
 * check and the UTF-8 response text.
 */
package com.bitmovin.player.core.cast

import java.io.InputStream
import java.net.HttpURLConnection

/**
 * The plain HttpURLConnection steps the player's HTTP client takes.
 */
internal object HttpRequestHelper {
    fun setHeaders(connection: HttpURLConnection, contentType: MimeType, headers: Map<String, String>) {
        // Set before the custom headers, so a Content-Type entry in headers replaces it, because
        // setRequestProperty overwrites an existing value.
        connection.setRequestProperty("Content-Type", contentType.mimeType)
        headers.forEach { (name, value) -> connection.setRequestProperty(name, value) }
    }

    fun writeBody(connection: HttpURLConnection, body: String) {
        // use closes the stream after writing. Getting outputStream requires doOutput to be
        // enabled on the connection.
        connection.outputStream.use { it.write(body.toByteArray(Charsets.UTF_8)) }
    }

    /** A 2xx status. */
    fun isSuccessful(responseCode: Int): Boolean = responseCode in 200..299

    /**
     * Reads the whole body into memory, then closes the reader and the stream.
     */
    fun readStream(inputStream: InputStream): String =
        inputStream.bufferedReader(Charsets.UTF_8).use { it.readText() }
}
