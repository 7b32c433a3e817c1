/*
 * When the player reaches the ended state, reports trackEnd with the progress from its own
 * LastKnownProgress and the shared custom parameters.
 */
package uk.co.quarator.smpan.stats.av;

import uk.co.quarator.eventbus.EventBus;
import uk.co.quarator.smpan.StateEnded;
import uk.co.quarator.smpan.stats.StatisticsSender;

/**
 * Reports the end of the content at the last known progress.
 */
public final class TrackEnd implements EventBus.Consumer<StateEnded> {
    private final AVStatisticsProvider avStatisticsProvider;
    private final LastKnownProgress lastKnownProgress;

    public TrackEnd(AVStatisticsProvider avStatisticsProvider, EventBus eventBus) {
        this.avStatisticsProvider = avStatisticsProvider;
        this.lastKnownProgress = new LastKnownProgress(eventBus);
        eventBus.register(StateEnded.class, this);
    }

    @Override
    public void invoke(StateEnded state) {
        // There is no null check here: if no progress event came before the end, the provider
        // receives null.
        avStatisticsProvider.trackEnd(lastKnownProgress.get(), StatisticsSender.CUSTOM_PARAMS);
    }
}
