/*
 * Receives the start and end of a stream's currently available time range.
 */
package uk.co.quarator.smpan.playback;

import uk.co.quarator.smpan.playercontroller.media.TimeStamp;

public interface TimeShiftBufferDepthListener {
    void timeShiftBufferDepth(TimeStamp startTimeMs, TimeStamp endTimeMs);
}
