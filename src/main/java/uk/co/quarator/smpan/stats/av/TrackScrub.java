/*
 * On every seek event, reports a scrub from the position of the latest progress its own cache has
 * seen to the requested target, along with the shared custom parameters.
 */
package uk.co.quarator.smpan.stats.av;

import uk.co.quarator.eventbus.EventBus;
import uk.co.quarator.smpan.domainEvents.SeekEvent;
import uk.co.quarator.smpan.playercontroller.media.MediaPosition;
import uk.co.quarator.smpan.stats.StatisticsSender;

/**
 * Reports each seek from the last known position to the seek target.
 */
public final class TrackScrub implements EventBus.Consumer<SeekEvent> {
    private final AVStatisticsProvider avStatisticsProvider;
    private final LastKnownProgress lastKnownProgress;

    public TrackScrub(AVStatisticsProvider avStatisticsProvider, EventBus eventBus) {
        this.avStatisticsProvider = avStatisticsProvider;
        this.lastKnownProgress = new LastKnownProgress(eventBus);
        eventBus.register(SeekEvent.class, this);
    }

    @Override
    public void invoke(SeekEvent event) {
        // Before any progress event, the from position is UNKNOWN instead of null.
        MediaPosition from = lastKnownProgress.get() == null ? MediaPosition.UNKNOWN : lastKnownProgress.get().getPosition();
        avStatisticsProvider.trackScrub(from, event.toTime, StatisticsSender.CUSTOM_PARAMS);
    }
}
