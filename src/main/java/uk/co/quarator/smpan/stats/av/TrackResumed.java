/*
 * Watches every state transition and reports trackResumed only for a change into playing from
 * either the paused or the retrying-paused state.
 */
package uk.co.quarator.smpan.stats.av;

import uk.co.quarator.eventbus.EventBus;
import uk.co.quarator.smpan.StatePaused;
import uk.co.quarator.smpan.StatePlaying;
import uk.co.quarator.smpan.StateRetryingPaused;
import uk.co.quarator.smpan.StateTransitionEvent;

/**
 * Reports a resume when playing follows a pause.
 */
public final class TrackResumed implements EventBus.Consumer<StateTransitionEvent> {
    private final AVStatisticsProvider avStatisticsProvider;

    public TrackResumed(AVStatisticsProvider avStatisticsProvider, EventBus eventBus) {
        this.avStatisticsProvider = avStatisticsProvider;
        eventBus.register(StateTransitionEvent.class, this);
    }

    @Override
    public void invoke(StateTransitionEvent event) {
        // Any other route into playing, such as from buffering, does not count as a resume and is
        // ignored.
        boolean wasPaused = event.previousState instanceof StatePaused || event.previousState instanceof StateRetryingPaused;
        if (wasPaused && event.state instanceof StatePlaying) {
            // Uses the new state's progress, which is the position at which playback restarts.
            avStatisticsProvider.trackResumed(event.state.getMediaProgress());
        }
    }
}
