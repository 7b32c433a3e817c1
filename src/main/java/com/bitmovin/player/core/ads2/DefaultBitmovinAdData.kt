/*
 * Immutable holder of AdData, with nullable MIME type and bitrate values and data-class equality.
 */
package com.bitmovin.player.core.ads2

import com.bitmovin.player.api.advertising.AdData

internal data class DefaultBitmovinAdData(
    override val mimeType: String?,
    override val bitrate: Int?,
    override val minBitrate: Int?,
    override val maxBitrate: Int?,
) : AdData
