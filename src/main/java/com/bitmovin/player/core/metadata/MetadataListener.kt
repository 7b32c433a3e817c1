package com.bitmovin.player.core.metadata

import androidx.media3.common.Metadata as DecodedMetadata

/**
 * A listener interface for parsed metadata.
 */
interface MetadataListener {
    /**
     * A null window index means the metadata is not tied to a known window.
     */
    fun onMetadata2(metadata: DecodedMetadata, startTime: Double, windowIndex: Int?)
}
