/*
 * Runs a HeartbeatTimingRunnable every 10000 ms on a PeriodicExecutor and cancels it on reset.
 * heartbeatScheduled makes repeated startBeating calls no-ops until reset. The listener is
 * captured when the runnable is built, so setBeatListener must be called before startBeating.
 */
package uk.co.quarator.smpan.avmonitoring;

import uk.co.quarator.smpan.timing.Interval;
import uk.co.quarator.smpan.timing.PeriodicExecutor;

public class PeriodicExecutorCommonAvReportingBeater  implements CommonAvReportingBeater {

    public static final int INTERVAL_IN_MILLIS = 10000;
    private BeatListener beatListener;
    private boolean heartbeatScheduled;
    private Runnable runnable;

    private PeriodicExecutor periodicExecutor;


    public PeriodicExecutorCommonAvReportingBeater(PeriodicExecutor periodicExecutor) {
       this.periodicExecutor = periodicExecutor;
    }

    @Override
    public void setBeatListener(BeatListener beatListener) {
        this.beatListener = beatListener;
    }

    @Override
    public void reset() {
        // Does nothing when nothing is scheduled; otherwise it clears the flag so the next
        // startBeating schedules afresh.
        if (runnable != null) {
            periodicExecutor.stopRunnable(runnable);
            runnable = null;
            heartbeatScheduled = false;
        }
    }

    @Override
    public void startBeating() {
        if (heartbeatScheduled) return;

        // A fresh runnable with a fresh timing rule is created on every start.
        runnable = new HeartbeatTimingRunnable(new HeartbeatTimingRule(), beatListener);

        periodicExecutor.startRunning(runnable, Interval.fromMillis(INTERVAL_IN_MILLIS));

        heartbeatScheduled = true;
    }
}
