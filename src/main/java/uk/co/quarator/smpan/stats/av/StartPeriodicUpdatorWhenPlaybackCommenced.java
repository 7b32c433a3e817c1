/*
 * Starts the periodic statistics updater each time playback commences.
 */
package uk.co.quarator.smpan.stats.av;

import uk.co.quarator.eventbus.EventBus;
import uk.co.quarator.smpan.playercontroller.PlaybackCommencedEvent;

public final class StartPeriodicUpdatorWhenPlaybackCommenced implements EventBus.Consumer<PlaybackCommencedEvent> {
    private final StatisticsSenderPeriodicUpdater updater;

    public StartPeriodicUpdatorWhenPlaybackCommenced(StatisticsSenderPeriodicUpdater updater, EventBus eventBus) {
        this.updater = updater;
        eventBus.register(PlaybackCommencedEvent.class, this);
    }

    @Override
    public void invoke(PlaybackCommencedEvent event) {
        // Repeated commencement events do no harm, because start does nothing while the updater is
        // already running.
        updater.start();
    }
}
