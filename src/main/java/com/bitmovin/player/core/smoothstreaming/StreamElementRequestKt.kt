/*
 * Maps a Smooth Streaming stream element, chosen by index, to the HTTP request type used to load
 * it, through the element's track type.
 */
package com.bitmovin.player.core.smoothstreaming

import androidx.media3.exoplayer.smoothstreaming.manifest.SsManifest
import com.bitmovin.player.api.network.HttpRequestType
import com.bitmovin.player.core.mediasource.toHttpRequestType

private fun SsManifest.getStreamElementType(streamElementIndex: Int): Int {
    return streamElements[streamElementIndex].type
}

internal fun SsManifest.getRequestType(streamElementIndex: Int): HttpRequestType {
    return getStreamElementType(streamElementIndex).toHttpRequestType()
}
