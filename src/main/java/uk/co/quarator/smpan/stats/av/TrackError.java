/*
 * On each error state, reports trackError with the latest progress from its own cache.
 */
package uk.co.quarator.smpan.stats.av;

import uk.co.quarator.eventbus.EventBus;
import uk.co.quarator.smpan.StateError;
import uk.co.quarator.smpan.playercontroller.media.MediaProgress;

/**
 * Reports an error at the last known progress, or at zero before any progress.
 */
public final class TrackError implements EventBus.Consumer<StateError> {
    private final AVStatisticsProvider avStatisticsProvider;
    private final LastKnownProgress lastKnownProgress;

    public TrackError(AVStatisticsProvider avStatisticsProvider, EventBus eventBus) {
        this.avStatisticsProvider = avStatisticsProvider;
        this.lastKnownProgress = new LastKnownProgress(eventBus);
        eventBus.register(StateError.class, this);
    }

    @Override
    public void invoke(StateError state) {
        MediaProgress progress = lastKnownProgress.get();
        // Substitutes MediaProgress.zero() when no progress has arrived yet, so an error before
        // the first progress event still reports a non-null progress.
        avStatisticsProvider.trackError(progress == null ? MediaProgress.zero() : progress);
    }
}
