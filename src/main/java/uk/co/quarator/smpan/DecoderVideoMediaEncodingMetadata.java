package uk.co.quarator.smpan;

/**
 * Immutable value reporting the bitrate and width-to-height ratio of the video stream the decoder
 * has chosen.
 */
public final class DecoderVideoMediaEncodingMetadata {
    private final DecoderMediaBitrate decoderMediaBitrate;
    /**
     * Stored exactly as given; nothing here checks that it is positive or finite.
     */
    private final float widthHeightRatio;

    public DecoderVideoMediaEncodingMetadata(DecoderMediaBitrate decoderMediaBitrate, float widthHeightRatio) {
        this.decoderMediaBitrate = decoderMediaBitrate;
        this.widthHeightRatio = widthHeightRatio;
    }

    public DecoderMediaBitrate getDecoderMediaBitrate() {
        return decoderMediaBitrate;
    }

    public float getWidthHeightRatio() {
        return widthHeightRatio;
    }
}
