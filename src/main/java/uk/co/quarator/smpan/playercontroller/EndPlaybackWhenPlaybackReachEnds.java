/*
 * Ends on-demand playback once the reported position passes the media's end time. A consumer of
 * MediaMetadata events swaps in a fresh progress consumer for each new piece of media. That
 * progress consumer is registered only when the media is ONDEMAND. When it sees the end passed, it
 * announces this object on the bus and fires the controller state machine's ended event.
 */
package uk.co.quarator.smpan.playercontroller;

import uk.co.quarator.eventbus.EventBus;
import uk.co.quarator.smpan.PlayerController;
import uk.co.quarator.smpan.domainEvents.MediaProgressEvent;
import uk.co.quarator.smpan.media.model.MediaMetadata;
import uk.co.quarator.smpan.playercontroller.media.MediaEndTime;
import uk.co.quarator.smpan.playercontroller.media.MediaPosition;

public final class EndPlaybackWhenPlaybackReachEnds {
    private final PlayerController playerController;
    /**
     * This holds the progress consumer for the current media. It is replaced, and the old one is
     * unregistered, on every metadata update.
     */
    private EventBus.Consumer<MediaProgressEvent> mediaProgressEvent;
    private EventBus.Consumer<MediaMetadata> metadataUpdatedConsumer;

    public EndPlaybackWhenPlaybackReachEnds(PlayerController playerController, EventBus eventBus) {
        this.playerController = playerController;
        registerMediaProgressEvent(eventBus);

    }

    private void registerMediaProgressEvent(final EventBus eventBus) {
        metadataUpdatedConsumer = new EventBus.Consumer<MediaMetadata>() {
            @Override
            public void invoke(MediaMetadata mediaMetadata) {
                // Any consumer for earlier media is dropped first, so only one progress consumer
                // is ever active. Media that is not ONDEMAND is left with none.
                eventBus.unregister(MediaProgressEvent.class, mediaProgressEvent);

                if(mediaMetadata.getMediaType() == MediaMetadata.MediaType.ONDEMAND){
                    mediaProgressEvent = new EventBus.Consumer<MediaProgressEvent>() {
                        @Override
                    public void invoke(MediaProgressEvent event) {
                        MediaEndTime endTime = event.mediaProgress.getEndTime();
                        MediaPosition position = event.mediaProgress.getPosition();
                        // A position of 0 is never treated as past the end. For example, with end
                        // time 60000 ms and position 60200 ms playback is ended. The check runs on
                        // every progress event, so each later event past the end repeats the
                        // announcement.
                        if(position.toMilliseconds() != 0L && endTime.isLessThan(position)){
                            eventBus.announce(EndPlaybackWhenPlaybackReachEnds.this);
                            playerController.FSM.endedEvent();
                            }
                        }
                    };

                    eventBus.register(MediaProgressEvent.class, mediaProgressEvent);
                }
            }
        };

        eventBus.register(MediaMetadata.class, metadataUpdatedConsumer);
    }

}
