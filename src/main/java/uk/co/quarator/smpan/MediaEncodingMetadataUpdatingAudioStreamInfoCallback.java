/*
 * Passes audio bitrate reports from a renderer builder to a MediaEncodingMetadataListener,
 * wrapping each bitrate in a DecoderAudioMediaEncodingMetadata.
 */
package uk.co.quarator.smpan;

import uk.co.quarator.smpan.playercontroller.exo.TrackRendererBuilder;

class MediaEncodingMetadataUpdatingAudioStreamInfoCallback implements TrackRendererBuilder.AudioStreamInfoCallback {
    private final MediaEncodingMetadataListener mediaEncodingMetadataListener;

    public MediaEncodingMetadataUpdatingAudioStreamInfoCallback(MediaEncodingMetadataListener mediaEncodingMetadataListener) {
        this.mediaEncodingMetadataListener = mediaEncodingMetadataListener;
    }

    @Override
    public void audioInfo(DecoderMediaBitrate audioMediaBitrate) {
        DecoderAudioMediaEncodingMetadata audioMediaEncodingMetadata = new DecoderAudioMediaEncodingMetadata(audioMediaBitrate);
        // The listener is called without a null check, so one must be supplied at construction.
        mediaEncodingMetadataListener.audioMediaEncodingMetadataUpdated(audioMediaEncodingMetadata);
    }
}
