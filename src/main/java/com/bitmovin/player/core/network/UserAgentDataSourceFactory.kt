/*
 * Builds Media3 default HTTP sources from one preconfigured factory, with the user agent cleaned
 * up once, at construction. The secondary constructor fills in the defaults and sends warnings to
 * a source warning reporter.
 */
package com.bitmovin.player.core.network

import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.HttpDataSource
import androidx.media3.datasource.TransferListener
import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.bitmovin.player.core.deficiency.SourceWarningReporter

/**
 * Makes the HTTP data sources of the player: each sends [userAgent], reports its transfers to
 * [transferListener] (when set) and uses the given timeouts and redirect rules. An HTTP header value
 * may hold only visible ASCII characters, so others in the user agent (e.g. from a localised app
 * name) are replaced by '?' and reported once through [warningCallback]. Without timeouts and
 * redirect rules, the HTTP defaults are used and POST is kept on 302 redirects, as the player does.
 */
internal class UserAgentDataSourceFactory(
    userAgent: String,
    transferListener: TransferListener?,
    connectTimeoutMs: Int,
    readTimeoutMs: Int,
    allowCrossProtocolRedirects: Boolean,
    keepPostFor302Redirects: Boolean,
    warningCallback: (SourceWarningCode, String) -> Unit,
) : HttpDataSource.Factory {
    /**
     * Passes false for cross-protocol redirects and routes warnings through reportWarning.
     */
    constructor(
        userAgent: String,
        transferListener: TransferListener?,
        warningReporter: SourceWarningReporter,
    ) : this(
        userAgent,
        transferListener,
        DefaultHttpDataSource.DEFAULT_CONNECT_TIMEOUT_MILLIS,
        DefaultHttpDataSource.DEFAULT_READ_TIMEOUT_MILLIS,
        false,
        true,
        warningReporter::reportWarning,
    )

    /**
     * Built once here, so the cleanup and its warning run once per factory, and every source
     * shares these settings.
     */
    private val httpDataSourceFactory = DefaultHttpDataSource.Factory()
        .setUserAgent(sanitizeUserAgent(userAgent, warningCallback))
        .setConnectTimeoutMs(connectTimeoutMs)
        .setReadTimeoutMs(readTimeoutMs)
        .setAllowCrossProtocolRedirects(allowCrossProtocolRedirects)
        .setKeepPostFor302Redirects(keepPostFor302Redirects)
        .setTransferListener(transferListener)

    override fun createDataSource(): HttpDataSource = httpDataSourceFactory.createDataSource()

    /**
     * Returns this wrapper rather than the inner factory, so callers keep chaining on the same
     * object.
     */
    override fun setDefaultRequestProperties(defaultRequestProperties: Map<String, String>): HttpDataSource.Factory {
        httpDataSourceFactory.setDefaultRequestProperties(defaultRequestProperties)
        return this
    }
}

private fun sanitizeUserAgent(userAgent: String, warningCallback: (SourceWarningCode, String) -> Unit): String {
    // Each UTF-16 char outside space (0x20) to tilde (0x7E) becomes '?', so "Café" is sent as
    // "Caf?", and an emoji, which is two chars, becomes "??".
    val sanitized = userAgent.map { if (it in ' '..'~') it else '?' }.joinToString("")
    // A user agent of plain printable ASCII passes unchanged and reports nothing.
    if (sanitized != userAgent) {
        warningCallback(SourceWarningCode.General, "User agent \"$userAgent\" holds characters not allowed in HTTP headers; sending \"$sanitized\"")
    }
    return sanitized
}
