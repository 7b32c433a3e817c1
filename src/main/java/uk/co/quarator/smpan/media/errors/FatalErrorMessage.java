/*
 * Fixed error value with code "1000" and a generic unavailable message; toString renders it as
 * "message (error code: id)".
 */
package uk.co.quarator.smpan.media.errors;

public final class FatalErrorMessage implements SMPError {

    private final String id = "1000";
    private final String message = "This content is not currently available.";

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
