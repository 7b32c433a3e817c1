/*
 * On invoke, moves the controller's state machine into an error state that carries the SMPError
 * given at construction.
 */
package uk.co.quarator.smpan;

import uk.co.quarator.eventbus.EventBus;
import uk.co.quarator.smpan.media.errors.SMPError;

public final class StateActionError {
    private PlayerController playerController;
    private EventBus eventBus;
    private final SMPError smpError;

    public StateActionError(PlayerController playerController, EventBus eventBus, SMPError smpError) {
        this.playerController = playerController;
        this.eventBus = eventBus;
        this.smpError = smpError;
    }

    public void invoke() {
        // A new error state is built on every invoke, each carrying the same stored error.
        playerController.FSM.transitionTo(new StateError(playerController, eventBus, smpError));
    }
};
