/*
 * Unchecked exception that passes a message and an underlying cause to callers.
 */
package uk.co.quarator.echo.exceptions;

public class EventCacheOutOfBoundsException extends RuntimeException {

    public EventCacheOutOfBoundsException(String message, Throwable cause) {
        super(message, cause);
    }
}
