/*
 * Registers for LoadInvokedEvent and reports one fixed load action for each such event, passing
 * the shared CUSTOM_PARAMS metadata.
 */
package uk.co.quarator.smpan.stats.ui;

import uk.co.quarator.eventbus.EventBus;
import uk.co.quarator.smpan.media.resolution.LoadInvokedEvent;
import uk.co.quarator.smpan.stats.StatisticsSender;

/**
 * The type parameter is Object, but the constructor subscribes only to LoadInvokedEvent.
 */
public final class MediaPlayCTAStat implements EventBus.Consumer<Object> {

    private static final UserInteractionStatisticsProvider.UIAction UI_ACTION_LOAD = new UserInteractionStatisticsProvider.UIAction("getRendererBuilderFor", "play");
    private UserInteractionStatisticsProvider uiStatsProvider;

    public MediaPlayCTAStat(UserInteractionStatisticsProvider uiStatsProvider, EventBus eventBus) {
        this.uiStatsProvider = uiStatsProvider;
        eventBus.register(LoadInvokedEvent.class, this);
    }

    @Override
    public void invoke(Object e) {
        uiStatsProvider.trackAction(UI_ACTION_LOAD, StatisticsSender.CUSTOM_PARAMS);
    }

}
