/*
 * Tracks the seekable window of a live simulcast and turns it into media progress in wall-clock
 * terms. timeShiftBufferDepth stores the window length and the gap between the clock and the
 * window end. getMediaProgress then uses the current clock to place the start and end times. On
 * the first progress call after construction or reset, it also decides whether the content can be
 * scrubbed, and that answer holds until the next reset.
 */
package uk.co.quarator.smpan.playback;

import uk.co.quarator.smpan.Configuration;
import uk.co.quarator.smpan.DecoderMediaEndTime;
import uk.co.quarator.smpan.DecoderMediaPlayhead;
import uk.co.quarator.smpan.DecoderMediaProgress;
import uk.co.quarator.smpan.DecoderMediaStartTime;
import uk.co.quarator.smpan.monitoring.Clock;
import uk.co.quarator.smpan.playercontroller.media.TimeStamp;

public class MyTimeShiftBufferDepthListener implements TimeShiftBufferDepthListener {
    private Clock clock;
    private final Configuration configuration;
    /**
     * Length of the available window; null until the first nonzero range arrives or after reset.
     */
    private TimeStamp timeshiftBufferDepth;
    private boolean isFirstProgressUpdate = true;
    /**
     * How far the reported window end lags the clock; reset leaves it at its last value.
     */
    private TimeStamp simulcastPlayheadOffset = TimeStamp.fromMilliseconds(0);
    private boolean isScrubbableSimulcast;
    /**
     * 5 × 60 × 1000 = 300,000 ms.
     */
    public static final TimeStamp FIVE_MINUTES = TimeStamp.fromMilliseconds(60 * 5 * 1000);

    public MyTimeShiftBufferDepthListener(Clock clock, Configuration configuration) {
        this.clock = clock;
        this.configuration = configuration;
    }

    @Override
    public void timeShiftBufferDepth(TimeStamp startTimeFromTimeline, TimeStamp endTimeFromTimeline) {
        // A range starting at 0 is ignored, which keeps the previous depth and offset in place.
        if (startTimeFromTimeline.toMilliseconds() == 0) {
            return;
        }

        TimeStamp tsBufferDepth = endTimeFromTimeline.subtracting(startTimeFromTimeline);
        // Example: a clock reading of 1,000,000 ms and an end of 990,000 give an offset of 10,000,
        // so later end times stay 10 s behind the clock.
        simulcastPlayheadOffset  = clock.time().subtracting(endTimeFromTimeline);

        timeshiftBufferDepth = tsBufferDepth;
    }

    public DecoderMediaProgress getMediaProgress(DecoderMediaPlayhead playhead) {

        TimeStamp currentTimeStamp = clock.time();

        // End moves with the clock: at a clock reading of 1,005,000 and an offset of 10,000, the
        // end is 995,000.
        DecoderMediaEndTime decoderMediaEndTime =
                DecoderMediaEndTime.fromMilliseconds(
                        currentTimeStamp.subtracting(simulcastPlayheadOffset).toMilliseconds());

        DecoderMediaStartTime decoderMediaStartTime = DecoderMediaStartTime.fromMilliseconds(0);

        // Without a known depth the start stays 0. With a depth of 600,000 and the numbers above,
        // the start is 1,005,000 − 600,000 − 10,000 = 395,000.
        if (timeshiftBufferDepth != null) {
            decoderMediaStartTime = DecoderMediaStartTime.fromMilliseconds(
                    currentTimeStamp.subtracting(timeshiftBufferDepth).subtracting(simulcastPlayheadOffset).toMilliseconds());
        }

        determineWhetherContentIsScrubbableForFirstUpdate();

        return new DecoderMediaProgress(decoderMediaStartTime, playhead, decoderMediaEndTime, isScrubbableSimulcast);
    }

    private void determineWhetherContentIsScrubbableForFirstUpdate() {
        if (isFirstProgressUpdate) {
            // Needs live rewind enabled and a window strictly longer than five minutes; a depth of
            // exactly 300,000 ms is not enough.
            if (configuration.isLiveRewindEnabled() && FIVE_MINUTES.isLessThan(timeshiftBufferDepth)) {
                isScrubbableSimulcast = true;
            }

            // Cleared whatever the outcome, so a window that grows later does not change the flag
            // until reset.
            isFirstProgressUpdate = false;
        }
    }

    /**
     * Forgets the window and the scrubbable decision so the next progress call decides again.
     */
    public void reset() {
        isFirstProgressUpdate = true;
        timeshiftBufferDepth = null;
        isScrubbableSimulcast = false;
    }
}
