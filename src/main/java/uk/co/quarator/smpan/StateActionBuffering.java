/*
 * On invoke, moves the controller's state machine into a new buffering state built with the same
 * controller and event bus.
 */
package uk.co.quarator.smpan;

import uk.co.quarator.eventbus.EventBus;

public class StateActionBuffering {

    private final PlayerController playerController;
    private final EventBus eventBus;

    public StateActionBuffering(PlayerController playerController, EventBus eventBus) {
        this.playerController = playerController;
        this.eventBus = eventBus;
    }

    public void invoke() {
        playerController.FSM.transitionTo(new StateBuffering(playerController, eventBus));
    }
};
