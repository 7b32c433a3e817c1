/*
 * Holds the error that stopped playback and turns play into a retry request on the event bus.
 */
package uk.co.quarator.smpan;

import uk.co.quarator.eventbus.EventBus;
import uk.co.quarator.smpan.domainEvents.TryAgainEvent;
import uk.co.quarator.smpan.media.errors.SMPError;

/**
 * Playback failed with the given error. Play tries the content again.
 */
public final class StateError extends BaseState {
    public final SMPError smpError;

    StateError(PlayerController playerController, EventBus eventBus, SMPError smpError) {
        super(playerController, eventBus);
        this.smpError = smpError;
    }

    @Override
    public void playEvent() {
        // No state change happens here; the retry is left to whatever handles TryAgainEvent.
        eventBus.announce(new TryAgainEvent());
    }
}
