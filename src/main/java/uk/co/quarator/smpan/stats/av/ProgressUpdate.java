/*
 * Passes every progress event from the bus to TrackPaused, which both records it and reports it to
 * the provider.
 */
package uk.co.quarator.smpan.stats.av;

import uk.co.quarator.eventbus.EventBus;
import uk.co.quarator.smpan.domainEvents.MediaProgressEvent;

public final class ProgressUpdate implements EventBus.Consumer<MediaProgressEvent> {
    private final TrackPaused trackPaused;

    public ProgressUpdate(TrackPaused trackPaused, EventBus eventBus) {
        this.trackPaused = trackPaused;
        eventBus.register(MediaProgressEvent.class, this);
    }

    @Override
    public void invoke(MediaProgressEvent event) {
        // Routing through TrackPaused keeps its pause report at the most recent progress.
        trackPaused.progress(event.mediaProgress);
    }
}
