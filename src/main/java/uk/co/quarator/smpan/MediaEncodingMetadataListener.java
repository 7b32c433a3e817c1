package uk.co.quarator.smpan;

/**
 * Told the encoding of the streams the decoder has chosen.
 */
public interface MediaEncodingMetadataListener {
    void videoMediaEncodingMetadataUpdated(DecoderVideoMediaEncodingMetadata mediaEncodingMetadata);

    void audioMediaEncodingMetadataUpdated(DecoderAudioMediaEncodingMetadata mediaEncodingMetadata);
}
