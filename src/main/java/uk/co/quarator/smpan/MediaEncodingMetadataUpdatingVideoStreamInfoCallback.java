/*
 * Turns video stream reports from a renderer builder into DecoderVideoMediaEncodingMetadata,
 * adding an aspect ratio worked out from width and height, and passes the result to a
 * MediaEncodingMetadataListener.
 */
package uk.co.quarator.smpan;

import uk.co.quarator.smpan.playercontroller.exo.TrackRendererBuilder;

class MediaEncodingMetadataUpdatingVideoStreamInfoCallback implements TrackRendererBuilder.VideoStreamInfoCallback {
    private final MediaEncodingMetadataListener mediaEncodingMetadataListener;

    public MediaEncodingMetadataUpdatingVideoStreamInfoCallback(MediaEncodingMetadataListener mediaEncodingMetadataListener) {
        this.mediaEncodingMetadataListener = mediaEncodingMetadataListener;
    }

    @Override
    public void videoInfo(int videoWidth, int videoHeight, DecoderMediaBitrate videoMediaBitrate) {
        // Float division: 1920 by 1080 gives about 1.78, while a height of 0 gives Infinity, or
        // NaN when the width is also 0, and throws no exception.
        float aspectRatio = (float) videoWidth / (float) videoHeight;
        DecoderVideoMediaEncodingMetadata videoMediaEncodingMetadata = new DecoderVideoMediaEncodingMetadata(videoMediaBitrate, aspectRatio);
        mediaEncodingMetadataListener.videoMediaEncodingMetadataUpdated(videoMediaEncodingMetadata);
    }
}
