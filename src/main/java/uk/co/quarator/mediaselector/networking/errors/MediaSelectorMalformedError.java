/*
 * Differs from MediaSelectorError only by its type, so callers can tell parse failures apart from
 * other failures.
 */
package uk.co.quarator.mediaselector.networking.errors;

/**
 * The response could not be read as a media selector response.
 */
public class MediaSelectorMalformedError extends MediaSelectorError {
    public MediaSelectorMalformedError(String message) {
        super(message);
    }
}
