/*
 * Supplies the current time in epoch milliseconds. Clock is the system implementation.
 */
package uk.co.quarator.echo.interfaces;

/**
 * A source of the current time in milliseconds; Playhead reads it to advance.
 */
public interface TimeSource {
    long currentTimeMillis();
}
