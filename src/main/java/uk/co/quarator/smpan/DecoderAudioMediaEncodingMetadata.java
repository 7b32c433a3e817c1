/*
 * Immutable value reporting the bitrate of the audio stream the decoder has chosen, passed through
 * MediaEncodingMetadataListener.
 */
package uk.co.quarator.smpan;

public final class DecoderAudioMediaEncodingMetadata {
    private final DecoderMediaBitrate decoderMediaBitrate;

    public DecoderAudioMediaEncodingMetadata(DecoderMediaBitrate decoderMediaBitrate) {
        this.decoderMediaBitrate = decoderMediaBitrate;
    }

    public DecoderMediaBitrate getDecoderMediaBitrate() {
        return decoderMediaBitrate;
    }
}
