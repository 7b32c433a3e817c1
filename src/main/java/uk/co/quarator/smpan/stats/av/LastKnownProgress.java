/*
 * Registers itself on the bus in its constructor and overwrites one field with each progress
 * event, so every tracker that creates one gets its own copy of the latest progress.
 */
package uk.co.quarator.smpan.stats.av;

import uk.co.quarator.eventbus.EventBus;
import uk.co.quarator.smpan.domainEvents.MediaProgressEvent;
import uk.co.quarator.smpan.playercontroller.media.MediaProgress;

/**
 * Remembers the latest announced progress; null until the first one.
 */
final class LastKnownProgress implements EventBus.Consumer<MediaProgressEvent> {
    private MediaProgress mediaProgress;

    LastKnownProgress(EventBus eventBus) {
        eventBus.register(MediaProgressEvent.class, this);
    }

    @Override
    public void invoke(MediaProgressEvent event) {
        mediaProgress = event.mediaProgress;
    }

    MediaProgress get() {
        return mediaProgress;
    }
}
