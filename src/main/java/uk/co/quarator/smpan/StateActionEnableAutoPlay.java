/*
 * Turns on autoplay for the player controller and announces a PlayIntent only when autoplay was
 * previously off.
 */
package uk.co.quarator.smpan;

import uk.co.quarator.eventbus.EventBus;
import uk.co.quarator.smpan.domainEvents.PlayIntent;

public class StateActionEnableAutoPlay {

    private final PlayerController playerController;
    private EventBus eventBus;

    public StateActionEnableAutoPlay(PlayerController playerController, EventBus eventBus) {
        this.playerController = playerController;
        this.eventBus = eventBus;
    }

    public void invoke() {
        // The intent is announced only on the off-to-on change, so repeated invokes announce just
        // once.
        if (!playerController.autoplay) {
            eventBus.announce(new PlayIntent());
        }

        playerController.autoplay = true;
    }
}
