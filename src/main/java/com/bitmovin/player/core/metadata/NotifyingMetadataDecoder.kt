/*
 * Wraps a MetadataDecoder so that each successful decode also reports the result, with a time in
 * seconds, to a callback.
 */
package com.bitmovin.player.core.metadata

import androidx.media3.common.Metadata as DecodedMetadata
import androidx.media3.extractor.metadata.MetadataDecoder
import androidx.media3.extractor.metadata.MetadataInputBuffer
import com.bitmovin.player.core.injection.microsToSeconds

internal class NotifyingMetadataDecoder(
    private val metadataDecoder: MetadataDecoder,
    private var onDecoded: ((metadata: DecodedMetadata, at: Double) -> Unit)?,
) : MetadataDecoder {
    /**
     * The callback runs only when the wrapped decoder returns non-null, and the decoded metadata
     * is returned unchanged.
     */
    override fun decode(inputBuffer: MetadataInputBuffer): DecodedMetadata? = metadataDecoder.decode(inputBuffer)?.also {
        // The buffer time is shifted back by a fixed offset of 10^12 microseconds before conversion.
        onDecoded?.invoke(it, (inputBuffer.timeUs - 1_000_000_000_000L).microsToSeconds())
    }
}
