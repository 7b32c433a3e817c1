/*
 * Callbacks a Decoder makes through addDecoderListener; each one matches a ready, error,
 * buffering, ended or rate event on FSM.
 */
package uk.co.quarator.smpan;

/**
 * Playback state changes reported by a decoder.
 */
public interface DecoderListener {
    void decoderReady();

    void decoderError(DecoderPlaybackError playbackError);

    void decoderBuffering();

    void decoderEnded();

    void decoderPlaybackRateChanged(float rate);
}
