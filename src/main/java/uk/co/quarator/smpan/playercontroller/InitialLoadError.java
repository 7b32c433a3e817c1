/*
 * Carries the message and media position for an error that happened while first loading media.
 */
package uk.co.quarator.smpan.playercontroller;

import uk.co.quarator.smpan.playercontroller.media.MediaPosition;

public final class InitialLoadError {
    private String errorMessage;
    private MediaPosition position;

    public InitialLoadError(String errorMessage, MediaPosition position) {
        this.errorMessage = errorMessage;
        this.position = position;
    }

    public String message() {
        return this.errorMessage;
    }

    public MediaPosition getPosition() {
        return position;
    }
}
