/*
 * Lets the app rewrite the player's outgoing HTTP requests through a callback held in the config.
 */
package com.bitmovin.player.api.network

/**
 * Hooks into the HTTP requests of the player. [preprocessHttpRequestCallback], when set, sees every
 * request with its [HttpRequestType] before it is sent and gives the request to send instead.
 */
data class NetworkConfig(
    var preprocessHttpRequestCallback: PreprocessHttpRequestCallback? = null,
)

/** Changes an HTTP request of the given type before it is sent, e.g. to add headers or sign the URL. */
fun interface PreprocessHttpRequestCallback {
    /**
     * HttpRequest is a plain class with read-only fields and no copy method, so any change means
     * building a new HttpRequest.
     */
    fun preprocessHttpRequest(type: HttpRequestType, request: HttpRequest): HttpRequest
}

/** An HTTP request of the player: [method] is "GET" or "POST"; [body] is only sent with POST. */
class HttpRequest(
    val url: String,
    val headers: Map<String, String>,
    val body: ByteArray?,
    val method: String,
)
