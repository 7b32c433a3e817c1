/*
 * Pairs a video bitrate with a width-to-height ratio. Values are set once in the constructor and
 * read through accessors. equals compares both fields, and toString formats them for logging.
 */
package uk.co.quarator.smpan.playercontroller.media;

public class VideoMediaEncodingMetadata {
    private MediaBitrate mediaBitrate;
    private float widthHeightRatio;

    public VideoMediaEncodingMetadata(MediaBitrate mediaBitrate, float widthHeightRatio) {
        this.mediaBitrate = mediaBitrate;
        this.widthHeightRatio = widthHeightRatio;
    }

    @Override
    public String toString() {
        return "Player Info:: WidthHeightRatio:" + widthHeightRatio + " Bitrate:" + mediaBitrate;
    }

    public MediaBitrate mediaBitrate() {
        return mediaBitrate;
    }

    public float widthHeightRatio() {
        return widthHeightRatio;
    }

    /**
     * Compares the bitrate first, which must be non-null here, then the ratio with float !=. So a
     * NaN ratio never matches, while 0.0 and -0.0 do match.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        VideoMediaEncodingMetadata videoMediaEncodingMetadata = (VideoMediaEncodingMetadata) o;

        if (!mediaBitrate.equals(videoMediaEncodingMetadata.mediaBitrate)) return false;
        if (widthHeightRatio != videoMediaEncodingMetadata.widthHeightRatio) return false;

        return true;
    }
}
