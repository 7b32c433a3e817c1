/*
 * Nothing loaded: play only turns on autoplay, and stop is ignored.
 */
package uk.co.quarator.smpan;

import uk.co.quarator.eventbus.EventBus;

/**
 * Nothing loaded. Play asks for the next content to start at once.
 */
public final class StateUnprepared extends BaseState {

    StateUnprepared(PlayerController playerController, EventBus eventBus) {
        super(playerController, eventBus);
    }

    @Override
    public void playEvent() {
        new StateActionEnableAutoPlay(playerController, eventBus).invoke();
    }

    @Override
    public void stopEvent() {
    }
}
