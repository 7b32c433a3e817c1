/*
 * Turns each heartbeat the builder makes into a trackHeartbeat call on the common reporting, with
 * one method for each phase: initial, recurring and ended. It holds no state of its own, so the
 * caller decides which heartbeat goes out and when.
 */
package uk.co.quarator.smpan.avmonitoring;

/**
 * Builds each kind of heartbeat from the current state and reports it.
 */
class HeartBeatSender {
    private final CommonAvReporting commonAvReporting;
    private final HeartbeatBuilder heartbeatBuilder;

    HeartBeatSender(CommonAvReporting commonAvReporting, HeartbeatBuilder heartbeatBuilder) {
        this.commonAvReporting = commonAvReporting;
        this.heartbeatBuilder = heartbeatBuilder;
    }

    void sendInitialHeartbeat() {
        commonAvReporting.trackHeartbeat(heartbeatBuilder.makeInitialHeartbeat());
    }

    void sendHeartbeat() {
        commonAvReporting.trackHeartbeat(heartbeatBuilder.makeRecurringHeartbeat());
    }

    void sendEndedHeartbeat() {
        commonAvReporting.trackHeartbeat(heartbeatBuilder.makeEndedHeartbeat());
    }
}
