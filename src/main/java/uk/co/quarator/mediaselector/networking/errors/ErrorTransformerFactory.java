/*
 * Only the status code reaches the error and the body is dropped. Example: a 404 response gives
 * the message "HTTP 404".
 */
package uk.co.quarator.mediaselector.networking.errors;

import uk.co.quarator.mediaselector.networking.NetworkResponse;

/**
 * Turns a non-2xx response into an error naming its status code.
 */
public final class ErrorTransformerFactory {

    private ErrorTransformerFactory() {
    }

    public static MediaSelectorError transformIntoError(NetworkResponse response) {
        return new MediaSelectorError("HTTP " + response.getHttpCode());
    }
}
