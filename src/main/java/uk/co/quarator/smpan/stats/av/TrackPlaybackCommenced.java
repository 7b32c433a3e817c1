/*
 * Reports the start of playback to the provider as trackPlayInitiated, using the start progress
 * carried by the commenced event.
 */
package uk.co.quarator.smpan.stats.av;

import uk.co.quarator.eventbus.EventBus;
import uk.co.quarator.smpan.playercontroller.PlaybackCommencedEvent;

public final class TrackPlaybackCommenced implements EventBus.Consumer<PlaybackCommencedEvent> {
    private final AVStatisticsProvider avStatisticsProvider;

    public TrackPlaybackCommenced(AVStatisticsProvider avStatisticsProvider, EventBus eventBus) {
        this.avStatisticsProvider = avStatisticsProvider;
        eventBus.register(PlaybackCommencedEvent.class, this);
    }

    @Override
    public void invoke(PlaybackCommencedEvent event) {
        // The same event also starts the periodic updater and marks a session as in progress.
        avStatisticsProvider.trackPlayInitiated(event.getStartProgress());
    }
}
