/*
 * Logs the active connection in the "Resolved" form each time a MediaResolvedEvent arrives; the
 * constructor registers the listener, and the field keeps it referenced for this object's
 * lifetime.
 */
package uk.co.quarator.smpan.logging;

import uk.co.quarator.eventbus.EventBus;
import uk.co.quarator.smpan.media.resolution.MediaResolvedEvent;

public final class LogMediaSelected {

    private EventBus.Consumer<MediaResolvedEvent> mediaSelectedConsumer;

    public LogMediaSelected(final Logger logger, EventBus eventBus) {
        mediaSelectedConsumer = new EventBus.Consumer<MediaResolvedEvent>() {
            @Override
            public void invoke(MediaResolvedEvent mediaResolvedEvent) {
                logger.log(new SuccessfulMediaSelectorMessage(mediaResolvedEvent.activeConnection));
            }
        };
        eventBus.register(MediaResolvedEvent.class, mediaSelectedConsumer);
    }
}
