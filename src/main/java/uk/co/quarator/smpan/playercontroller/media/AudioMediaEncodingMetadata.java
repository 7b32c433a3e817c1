package uk.co.quarator.smpan.playercontroller.media;

/**
 * Holds the bitrate of an audio encoding.
 */
public class AudioMediaEncodingMetadata {
    private final MediaBitrate mediaBitrate;

    public AudioMediaEncodingMetadata(MediaBitrate mediaBitrate) {
        this.mediaBitrate = mediaBitrate;
    }

    public MediaBitrate mediaBitrate() {
        return mediaBitrate;
    }
}
