/*
 * Leaving buffering for playback: announces that playback resumed and then switches the state
 * machine to playing.
 */
package uk.co.quarator.smpan;

import uk.co.quarator.eventbus.EventBus;
import uk.co.quarator.smpan.playercontroller.PlaybackResumedEvent;

public class StateActionBufferingToPlay {
    private final PlayerController playerController;
    private final EventBus eventBus;

    public StateActionBufferingToPlay(PlayerController playerController, EventBus eventBus) {
        this.playerController = playerController;
        this.eventBus = eventBus;
    }

    public void invoke() {
        // Progress is read before the transition, so it comes from whichever state is current at
        // that moment.
        eventBus.announce(new PlaybackResumedEvent(playerController.FSM.getMediaProgress()));
        playerController.FSM.transitionTo(new StatePlaying(playerController, eventBus));
    }
}
