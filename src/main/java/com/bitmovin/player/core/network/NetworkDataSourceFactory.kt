/*
 * Wraps HTTP data sources so that every open first hands the request to the app's preprocessing
 * callback and then sends the request, which may have been rewritten. Everything other than open
 * is delegated unchanged to the underlying HTTP source. Being a DataSourceProvider as well lets
 * wrapping factories pass the request type through.
 */
package com.bitmovin.player.core.network

import android.net.Uri
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.HttpDataSource
import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.bitmovin.player.api.network.HttpRequest
import com.bitmovin.player.api.network.HttpRequestType
import com.bitmovin.player.api.network.NetworkConfig
import com.bitmovin.player.core.datasource.DataSourceProvider

/**
 * Makes HTTP data sources that pass each request through the network config's request callback,
 * tagged with [httpRequestType] (or the type asked for by [createDataSource]), before
 * [customizableDataSourceFactory]'s source sends it. A failing callback is reported through
 * [sourceWarningReporter] and the request is sent as it was.
 */
internal class NetworkDataSourceFactory(
    private val httpRequestType: HttpRequestType,
    private val customizableDataSourceFactory: HttpDataSource.Factory,
    private val networkConfig: NetworkConfig,
    private val sourceWarningReporter: (SourceWarningCode, String) -> Unit,
) : HttpDataSource.Factory, DataSourceProvider {
    /**
     * The untyped call uses the type fixed at construction.
     */
    override fun createDataSource(): HttpDataSource = createDataSource(httpRequestType)

    override fun createDataSource(httpRequestType: HttpRequestType): HttpDataSource =
        NetworkDataSource(httpRequestType, customizableDataSourceFactory.createDataSource())

    /**
     * Forwards to the inner factory but returns this wrapper, so chained calls keep the
     * preprocessing layer.
     */
    override fun setDefaultRequestProperties(defaultRequestProperties: Map<String, String>): HttpDataSource.Factory {
        customizableDataSourceFactory.setDefaultRequestProperties(defaultRequestProperties)
        return this
    }

    private inner class NetworkDataSource(
        private val httpRequestType: HttpRequestType,
        private val upstream: HttpDataSource,
    ) : HttpDataSource by upstream {
        override fun open(dataSpec: DataSpec): Long = upstream.open(preprocess(dataSpec))

        private fun preprocess(dataSpec: DataSpec): DataSpec {
            // The callback is looked up at every open, and without one the request goes out
            // untouched.
            val callback = networkConfig.preprocessHttpRequestCallback ?: return dataSpec
            // The callback sees the URL, headers, body and method string of the DataSpec as it
            // stands.
            val request = HttpRequest(
                url = dataSpec.uri.toString(),
                headers = dataSpec.httpRequestHeaders,
                body = dataSpec.httpBody,
                method = dataSpec.httpMethodString,
            )
            val processed = try {
                callback.preprocessHttpRequest(httpRequestType, request)
            } catch (e: Exception) {
                sourceWarningReporter(
                    SourceWarningCode.General,
                    "Preprocessing the $httpRequestType request to ${request.url} failed, sending it unchanged: $e",
                )
                // Returning here skips the rebuild below.
                return dataSpec
            }
            // Only the URL, headers, body and method are replaced; position, length, key and flags
            // carry over from the original DataSpec.
            return dataSpec.buildUpon()
                .setUri(Uri.parse(processed.url))
                .setHttpRequestHeaders(processed.headers)
                .setHttpBody(processed.body)
                .setHttpMethod(processed.method.toHttpMethod())
                .build()
        }
    }
}

/**
 * Matched after uppercasing, so "post" and "Post" both give HTTP_METHOD_POST.
 */
private fun String.toHttpMethod() = when (uppercase()) {
    "POST" -> DataSpec.HTTP_METHOD_POST
    "HEAD" -> DataSpec.HTTP_METHOD_HEAD
    else -> DataSpec.HTTP_METHOD_GET
}
