/*
 * Returns the device clock's current time as a new Date on each call, with millisecond precision.
 */
package uk.co.quarator.mediaselector.models;

import java.util.Date;

import uk.co.quarator.mediaselector.CurrentTimeProvider;

public final class CurrentSystemTimeProvider implements CurrentTimeProvider {
    @Override
    public Date getCurrentTime() {
        return new Date();
    }
}
