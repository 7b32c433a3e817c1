/*
 * Immutable message describing a playback failure, passed to DecoderListener.decoderError.
 */
package uk.co.quarator.smpan;

public final class DecoderPlaybackError {
    private final String message;

    public DecoderPlaybackError(String message) {
        this.message = message;
    }

    public String message() {
        return message;
    }
}
