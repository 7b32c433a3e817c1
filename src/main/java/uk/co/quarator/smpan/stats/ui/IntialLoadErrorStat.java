/*
 * Reports each InitialLoadError delivered by the bus as a fixed error action to the statistics
 * provider. Subscription happens in the constructor, so building an instance is all the setup it
 * needs.
 */
package uk.co.quarator.smpan.stats.ui;

import uk.co.quarator.eventbus.EventBus;
import uk.co.quarator.smpan.playercontroller.InitialLoadError;
import uk.co.quarator.smpan.stats.StatisticsSender;

public final class IntialLoadErrorStat
        implements EventBus.Consumer<InitialLoadError> {

    /**
     * Shared by all events, because the event's contents are never read.
     */
    private static final UserInteractionStatisticsProvider.UIAction UI_ACTION_INITIAL_ERROR = new UserInteractionStatisticsProvider.UIAction("error", "error_4200");

    private UserInteractionStatisticsProvider userInteractionStatisticsProvider;

    public IntialLoadErrorStat(UserInteractionStatisticsProvider userInteractionStatisticsProvider, EventBus eventBus) {
        // The field is set before the bus learns of this consumer, so invoke never runs against an
        // unset provider.
        this.userInteractionStatisticsProvider = userInteractionStatisticsProvider;
        eventBus.register(InitialLoadError.class, this);
    }

    @Override
    public final void invoke(InitialLoadError e) {
        userInteractionStatisticsProvider.trackAction(UI_ACTION_INITIAL_ERROR, StatisticsSender.CUSTOM_PARAMS);
    }
}
