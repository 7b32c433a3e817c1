/*
 * Wraps another MetadataDecoderFactory so that each decoder it creates reports through one shared
 * callback, while format support is answered by the wrapped factory.
 */
package com.bitmovin.player.core.metadata

import androidx.media3.common.Format
import androidx.media3.common.Metadata as DecodedMetadata
import androidx.media3.exoplayer.metadata.MetadataDecoderFactory
import androidx.media3.extractor.metadata.MetadataDecoder

/**
 * A factory for creating metadata decoders that call [onDecoded] on successfully decoding samples.
 */
internal class NotifyingMetadataDecoderFactory(
    private val metadataDecoderFactory: MetadataDecoderFactory,
    private val onDecoded: (metadata: DecodedMetadata, at: Double) -> Unit
) : MetadataDecoderFactory {

    /**
     * A new wrapper is built on each call, and every decoder receives the same onDecoded instance.
     */
    override fun createDecoder(format: Format): MetadataDecoder =
        NotifyingMetadataDecoder(metadataDecoderFactory.createDecoder(format), onDecoded)

    /**
     * Because this call is delegated, wrapping does not change which formats are accepted.
     */
    override fun supportsFormat(format: Format): Boolean = metadataDecoderFactory.supportsFormat(format)
}
