/*
 * Models a request outcome as a response body plus, for I/O failures, an optional IOException.
 */
package com.bitmovin.player.core.cast

import java.io.IOException

internal sealed class RequestError(val body: String?) {
    class BodyError(body: String?) : RequestError(body)
    class IoError(body: String? = null, val exception: IOException? = null) : RequestError(body)
}
