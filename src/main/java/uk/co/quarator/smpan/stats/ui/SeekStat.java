/*
 * Reports each SeekEvent from the bus as a seek action to the statistics provider, with the shared
 * CUSTOM_PARAMS metadata.
 */
package uk.co.quarator.smpan.stats.ui;

import uk.co.quarator.eventbus.EventBus;
import uk.co.quarator.smpan.domainEvents.SeekEvent;
import uk.co.quarator.smpan.stats.StatisticsSender;

/**
 * This class is not final, unlike the other consumers, and its provider field is final.
 */
public class SeekStat
        implements EventBus.Consumer<SeekEvent> {

    private final UserInteractionStatisticsProvider uiStatsProvider;

    public SeekStat(UserInteractionStatisticsProvider userInteractionStatisticsProvider, EventBus eventBus) {
        this.uiStatsProvider = userInteractionStatisticsProvider;
        eventBus.register(SeekEvent.class, this);
    }

    @Override
    public void invoke(SeekEvent e) {
        // A new UIAction is built on every call. Because UIAction compares by value, it is equal
        // to any other action with the same type and name.
        uiStatsProvider.trackAction(new UserInteractionStatisticsProvider.UIAction("positiveActionPerformed", "seek"), StatisticsSender.CUSTOM_PARAMS);
    }
}
