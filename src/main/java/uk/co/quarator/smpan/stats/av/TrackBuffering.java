/*
 * Reports each entry into the buffering state to the provider, at the progress carried by that
 * state.
 */
package uk.co.quarator.smpan.stats.av;

import uk.co.quarator.eventbus.EventBus;
import uk.co.quarator.smpan.StateBuffering;

public final class TrackBuffering implements EventBus.Consumer<StateBuffering> {
    private final AVStatisticsProvider avStatisticsProvider;

    public TrackBuffering(AVStatisticsProvider avStatisticsProvider, EventBus eventBus) {
        this.avStatisticsProvider = avStatisticsProvider;
        eventBus.register(StateBuffering.class, this);
    }

    @Override
    public void invoke(StateBuffering state) {
        // Unlike the end and error trackers, this uses the state's own progress rather than the
        // last announced one.
        avStatisticsProvider.trackBuffering(state.getMediaProgress());
    }
}
