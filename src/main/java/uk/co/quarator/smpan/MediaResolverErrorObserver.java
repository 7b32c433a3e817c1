/*
 * As a bus consumer of MediaResolverErrorEvent, passes each event's SMPError to
 * PlayerController.error.
 */
package uk.co.quarator.smpan;

import uk.co.quarator.eventbus.EventBus;
import uk.co.quarator.smpan.media.resolution.MediaResolverErrorEvent;

class MediaResolverErrorObserver implements EventBus.Consumer<MediaResolverErrorEvent> {
    private PlayerController playerController;

    public MediaResolverErrorObserver(PlayerController playerController) {
        this.playerController = playerController;
    }

    @Override
    public void invoke(MediaResolverErrorEvent mediaResolverErrorEvent) {
        playerController.error(mediaResolverErrorEvent.smpError);
    }
}
