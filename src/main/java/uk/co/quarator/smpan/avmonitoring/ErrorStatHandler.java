/*
 * Wires two error sources to the same report: the player's error state and the progress rate
 * monitor. Both are hooked up in the constructor, and each error is sent with a heartbeat built at
 * that moment.
 */
package uk.co.quarator.smpan.avmonitoring;

import uk.co.quarator.smpan.SMP;
import uk.co.quarator.smpan.SMPObservable;
import uk.co.quarator.smpan.media.errors.SMPError;

/**
 * Reports an error beacon when the player enters its error state or the progress rate monitor
 * finds playback not progressing as expected.
 */
class ErrorStatHandler {

    ErrorStatHandler(SMP smp, final CommonAvReporting commonAvReporting, final HeartbeatBuilder heartbeatBuilder,
                     ProgressRatePeriodicMonitor progressRatePeriodicMonitor) {
        smp.addErrorStateListener(new SMPObservable.PlayerState.Error() {
            @Override
            public void error(SMPError smpError) {
                commonAvReporting.trackError(heartbeatBuilder.makeErroredHeartbeat(), smpError);
            }

            @Override
            public void leavingError() {
            }
        });
        progressRatePeriodicMonitor.setProgressRateErrorListener(new ProgressRatePeriodicMonitor.ProgressRateErrorListener() {
            @Override
            public void progressRateError(SMPError smpError) {
                // Progress rate errors get the same kind of errored heartbeat as error-state
                // reports.
                commonAvReporting.trackError(heartbeatBuilder.makeErroredHeartbeat(), smpError);
            }
        });
    }
}
