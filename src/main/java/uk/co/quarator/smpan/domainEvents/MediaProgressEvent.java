/*
 * Carries one MediaProgress on the event bus; consumers such as LastKnownProgress and
 * ProgressUpdate read the public field directly.
 */
package uk.co.quarator.smpan.domainEvents;

import uk.co.quarator.smpan.playercontroller.media.MediaProgress;

/**
 * The playback progress, announced at each progress update.
 */
public final class MediaProgressEvent {
    public final MediaProgress mediaProgress;

    public MediaProgressEvent(MediaProgress mediaProgress) {
        this.mediaProgress = mediaProgress;
    }
}
