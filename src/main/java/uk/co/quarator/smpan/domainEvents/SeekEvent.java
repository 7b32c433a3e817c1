/*
 * An immutable bus event whose public field holds the seek target; ProgressRatePeriodicMonitor and
 * TrackScrub both consume it.
 */
package uk.co.quarator.smpan.domainEvents;

import uk.co.quarator.smpan.playercontroller.media.MediaPosition;

/**
 * A seek was asked for, to the given position.
 */
public final class SeekEvent {
    public final MediaPosition toTime;

    public SeekEvent(MediaPosition toTime) {
        this.toTime = toTime;
    }
}
