/*
 * Event carrying a sample load failure's message and the media position where it happened.
 */
package uk.co.quarator.smpan.playercontroller;

import uk.co.quarator.smpan.playercontroller.media.MediaPosition;

public class SampleLoadErrorEvent {
    public final String message;
    public final MediaPosition mediaPosition;

    public SampleLoadErrorEvent(String errorMessage, MediaPosition mediaPosition) {
        this.message = errorMessage;
        this.mediaPosition = mediaPosition;
    }
}
