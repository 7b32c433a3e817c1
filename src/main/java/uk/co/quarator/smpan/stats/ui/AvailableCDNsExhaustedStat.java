/*
 * Reports each AvailableCDNsExhaustedEvent as a user-interaction error statistic. The constructor
 * subscribes the instance to the bus, and each delivered event then causes one trackAction call
 * with a fixed action and the shared StatisticsSender.CUSTOM_PARAMS metadata.
 */
package uk.co.quarator.smpan.stats.ui;

import uk.co.quarator.eventbus.EventBus;
import uk.co.quarator.smpan.media.resolution.AvailableCDNsExhaustedEvent;
import uk.co.quarator.smpan.stats.StatisticsSender;

public final class AvailableCDNsExhaustedStat
        implements EventBus.Consumer<AvailableCDNsExhaustedEvent> {

    /**
     * Created once and reused for every event, because the reported action holds no data from the
     * event.
     */
    private static final UserInteractionStatisticsProvider.UIAction UI_ACTION_CDNS_EXHAUSTED_ERROR = new UserInteractionStatisticsProvider.UIAction("error", "error_5000");

    private UserInteractionStatisticsProvider userInteractionStatisticsProvider;

    public AvailableCDNsExhaustedStat(UserInteractionStatisticsProvider userInteractionStatisticsProvider, EventBus eventBus) {
        // The provider is stored before registering, so it is already in place once the bus holds
        // this consumer.
        this.userInteractionStatisticsProvider = userInteractionStatisticsProvider;
        eventBus.register(AvailableCDNsExhaustedEvent.class, this);
    }

    @Override
    public final void invoke(AvailableCDNsExhaustedEvent event) {
        userInteractionStatisticsProvider.trackAction(UI_ACTION_CDNS_EXHAUSTED_ERROR, StatisticsSender.CUSTOM_PARAMS);
    }
}
