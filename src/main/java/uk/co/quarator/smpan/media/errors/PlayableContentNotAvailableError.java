/*
 * Error value with code "1031" whose message says the content is unavailable as dash; toString
 * joins them as "message (error code: id)".
 */
package uk.co.quarator.smpan.media.errors;

public final class PlayableContentNotAvailableError implements SMPError {
    private final String id = "1031";
    private final String message = "This content is not currently available as dash.";

    @Override
    public final String id() {
        return id;
    }

    @Override
    public final String message() {
        return message;
    }

    @Override
    public final String toString() {
        return String.format("%s (error code: %s)", message, id);
    }
}
