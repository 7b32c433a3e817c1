/*
 * Registers one consumer for four unrelated event types and handles them all the same way, by
 * stopping the periodic updater; the event itself is never read.
 */
package uk.co.quarator.smpan.stats.av;

import uk.co.quarator.eventbus.EventBus;
import uk.co.quarator.smpan.StateEnded;
import uk.co.quarator.smpan.StateError;
import uk.co.quarator.smpan.domainEvents.StopInvokedEvent;
import uk.co.quarator.smpan.media.resolution.LoadInvokedEvent;

/**
 * Stops the periodic updates when the content stops, ends, fails or is replaced.
 */
public final class StopSendingUpdates implements EventBus.Consumer<Object> {
    private final StatisticsSenderPeriodicUpdater updater;

    public StopSendingUpdates(StatisticsSenderPeriodicUpdater updater, EventBus eventBus) {
        this.updater = updater;
        eventBus.register(StopInvokedEvent.class, this);
        eventBus.register(StateEnded.class, this);
        eventBus.register(StateError.class, this);
        // A new load also stops updates; they start again only on the next PlaybackCommencedEvent,
        // through StartPeriodicUpdatorWhenPlaybackCommenced.
        eventBus.register(LoadInvokedEvent.class, this);
    }

    @Override
    public void invoke(Object event) {
        updater.stop();
    }
}
