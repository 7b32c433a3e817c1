/*
 * Defines how a track-renderer builder is asked to play a resolved content URL. A caller can check
 * supportsContentUrl first. load then reports the built TrackRenderers, or an error string,
 * through Callback, and video size, bitrates and time-shift depth through the other listeners.
 */
package uk.co.quarator.smpan.playercontroller.exo;

import uk.co.quarator.smpan.DecoderMediaBitrate;
import uk.co.quarator.smpan.DecoderResolvedContentUrl;
import uk.co.quarator.smpan.playback.TimeShiftBufferDepthListener;

public interface TrackRendererBuilder {

    public interface Callback {
        public void success(TrackRenderers trackRenderers);

        public void failure(String error);
    }

    public interface VideoStreamInfoCallback {
        void videoInfo(int width, int height, DecoderMediaBitrate decoderMediaBitrate);
    }

    public interface AudioStreamInfoCallback {
        void audioInfo(DecoderMediaBitrate decoderMediaBitrate);
    }

    boolean supportsContentUrl(DecoderResolvedContentUrl contentUrl);

    /**
     * Results come back only through the passed callbacks, so load returns nothing.
     */
    void load(DecoderResolvedContentUrl resolvedContentUrl, Callback listener, final VideoStreamInfoCallback videoStreamInfoCallback, AudioStreamInfoCallback audioStreamInfoCallback, TimeShiftBufferDepthListener timeShiftBufferDepthListener);

}
