/*
 * Counts ticks and lets through each tick whose count is a multiple of six.
 */
package uk.co.quarator.smpan.avmonitoring;

/**
 * Lets the first tick through, then every sixth: with the beater's ten-second tick, a heartbeat
 * ten seconds into playback and one a minute after that.
 */
class HeartbeatTimingRule {
    private static final int TICKS_BETWEEN_HEARTBEATS = 6;
    private int ticks;

    boolean timingRuleSatisfied() {
        // The test uses the count before it is incremented, so calls 1, 7 and 13 pass.
        boolean satisfied = ticks % TICKS_BETWEEN_HEARTBEATS == 0;
        ticks++;
        return satisfied;
    }
}
