/*
 * Forwards each LoadInvokedEvent to the provider's newSessionStarted. It adds this player's fixed
 * name and version to the event's identifier, episode pid, AV type, media type and app labels.
 */
package uk.co.quarator.smpan.stats.av;

import uk.co.quarator.eventbus.EventBus;
import uk.co.quarator.smpan.media.resolution.LoadInvokedEvent;

/**
 * Each load starts a new statistics session for the loaded content.
 */
public final class NewSessionStarted implements EventBus.Consumer<LoadInvokedEvent> {
    /**
     * These two constants go out with every session start to identify the reporting player.
     */
    static final String PLAYER_NAME = "smp-an";
    static final String PLAYER_VERSION = "39.0.5";

    private final AVStatisticsProvider avStatisticsProvider;

    public NewSessionStarted(AVStatisticsProvider avStatisticsProvider, EventBus eventBus) {
        this.avStatisticsProvider = avStatisticsProvider;
        // Because it registers in the constructor, a session is reported for every load from the
        // moment this object exists.
        eventBus.register(LoadInvokedEvent.class, this);
    }

    @Override
    public void invoke(LoadInvokedEvent event) {
        avStatisticsProvider.newSessionStarted(PLAYER_NAME, PLAYER_VERSION, event.getMediaContentIdentifier(),
                event.getMediaContentEpisodePid(), event.getMediaAvType(), event.getMediaType(),
                event.getAppGeneratedAVStatsLabels());
    }
}
