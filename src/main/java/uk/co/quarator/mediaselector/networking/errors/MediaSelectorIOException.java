/*
 * OkHttpNetworking builds it from the IOException's message, which may be null. The cause itself
 * is not kept.
 */
package uk.co.quarator.mediaselector.networking.errors;

/**
 * The request did not get a response (connection, timeout or read failure).
 */
public class MediaSelectorIOException extends MediaSelectorError {
    public MediaSelectorIOException(String message) {
        super(message);
    }
}
