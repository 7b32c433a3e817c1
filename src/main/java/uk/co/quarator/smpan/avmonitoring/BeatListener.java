/*
 * Callback that a CommonAvReportingBeater calls on each beat.
 */
package uk.co.quarator.smpan.avmonitoring;

public interface BeatListener {
    void beat();
}
