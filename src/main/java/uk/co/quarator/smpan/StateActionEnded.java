/*
 * On invoke, moves the state machine into a new ended state that holds the controller's current
 * decoder.
 */
package uk.co.quarator.smpan;

import uk.co.quarator.eventbus.EventBus;

public class StateActionEnded {
    private PlayerController playerController;
    private final EventBus eventBus;

    public StateActionEnded(PlayerController playerController, EventBus eventBus) {
        this.playerController = playerController;
        this.eventBus = eventBus;
    }

    public void invoke() {
        // The decoder is taken from the controller at invoke time, not when this action is
        // constructed.
        playerController.FSM.transitionTo(new StateEnded(playerController, playerController.decoder(), eventBus));
    }
}
