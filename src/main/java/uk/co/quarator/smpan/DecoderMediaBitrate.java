/*
 * Immutable integer wrapper, shared by the audio and video encoding metadata classes.
 */
package uk.co.quarator.smpan;

/**
 * A stream bitrate as the decoder reports it, in kbit/s.
 */
public final class DecoderMediaBitrate {
    private final int bitrate;

    public DecoderMediaBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public int bitrate() {
        return bitrate;
    }
}
