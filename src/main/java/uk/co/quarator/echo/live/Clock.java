/*
 * Supplies System.currentTimeMillis, the system wall clock in epoch milliseconds, to code that
 * reads time through TimeSource.
 */
package uk.co.quarator.echo.live;

import uk.co.quarator.echo.interfaces.TimeSource;

/**
 * The system clock as a time source.
 */
public class Clock implements TimeSource {

    @Override
    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
