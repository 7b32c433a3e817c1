/*
 * Error with code "1052" and the generic unavailable message, used when a session lookup fails;
 * toString formats it as "message (error code: id)".
 */
package uk.co.quarator.smpan.media.errors;

public final class MediaResolverError implements SMPError {

    private String id = "1052";
    private String message = "This content is not currently available.";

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
