/*
 * Beats are delivered to whichever BeatListener was last set.
 */
package uk.co.quarator.smpan.avmonitoring;

/**
 * Drives heartbeats: beats the listener regularly from startBeating until reset.
 */
public interface CommonAvReportingBeater {
    void setBeatListener(BeatListener beatListener);

    void startBeating();

    void reset();
}
