package com.bitmovin.player.core.cast

import java.net.URL

internal interface HttpClient {
    /**
     * Send a POST request.
     *
     * @param url URL to which the request should be sent.
     * @param contentType Query content type.
     * @param body Query payload.
     * @param headers Query headers.
     * @param connectionTimeout Socket connection timeout.
     * @return [RequestError.BodyError] with the response body on a 2xx status, otherwise
     * [RequestError.IoError].
     */
    suspend fun post(
        url: URL,
        contentType: MimeType,
        headers: Map<String, String> = emptyMap(),
        body: String,
        connectionTimeout: Long? = 30 * 1000L,
    ): RequestError
}
