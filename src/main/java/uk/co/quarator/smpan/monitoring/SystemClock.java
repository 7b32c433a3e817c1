/*
 * Clock backed by System.currentTimeMillis, so times are wall-clock milliseconds since the epoch.
 */
package uk.co.quarator.smpan.monitoring;

import uk.co.quarator.smpan.playercontroller.media.TimeStamp;

public class SystemClock implements Clock {
    @Override
    public TimeStamp time() {
        return TimeStamp.fromMilliseconds(System.currentTimeMillis());
    }
}
