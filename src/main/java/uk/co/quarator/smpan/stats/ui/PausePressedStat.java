/*
 * Listens for PausePressed on the bus and reports each one as a fixed pause action with the shared
 * CUSTOM_PARAMS metadata.
 */
package uk.co.quarator.smpan.stats.ui;

import uk.co.quarator.eventbus.EventBus;
import uk.co.quarator.smpan.domainEvents.PausePressed;
import uk.co.quarator.smpan.stats.StatisticsSender;

/**
 * Declared as a consumer of Object, so the event's fields are never examined.
 */
public final class PausePressedStat implements EventBus.Consumer<Object> {

    private static final UserInteractionStatisticsProvider.UIAction UI_ACTION_PAUSE = new UserInteractionStatisticsProvider.UIAction("positiveActionPerformed", "pause");

    private UserInteractionStatisticsProvider userInteractionStatisticsProvider;

    public PausePressedStat(UserInteractionStatisticsProvider userInteractionStatisticsProvider, EventBus eventBus) {
        this.userInteractionStatisticsProvider = userInteractionStatisticsProvider;
        // Subscribing in the constructor ties the start of tracking to construction, and only
        // events posted after this call reach invoke.
        eventBus.register(PausePressed.class, this);
    }

    @Override
    public final void invoke(Object e) {
        // The same constant action goes out for every press.
        userInteractionStatisticsProvider.trackAction(UI_ACTION_PAUSE, StatisticsSender.CUSTOM_PARAMS);
    }
}
