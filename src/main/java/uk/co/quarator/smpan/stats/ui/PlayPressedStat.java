/*
 * Reports each PlayPressed event from the bus as a fixed resume action, sent to the provider with
 * the shared CUSTOM_PARAMS metadata.
 */
package uk.co.quarator.smpan.stats.ui;

import uk.co.quarator.eventbus.EventBus;
import uk.co.quarator.smpan.domainEvents.PlayPressed;
import uk.co.quarator.smpan.stats.StatisticsSender;

public final class PlayPressedStat
        implements EventBus.Consumer<Object> {

    /**
     * The action name is resume rather than play, and that name is what the provider receives for
     * each press.
     */
    private static final UserInteractionStatisticsProvider.UIAction UI_ACTION_RESUME = new UserInteractionStatisticsProvider.UIAction("positiveActionPerformed", "resume");
    private UserInteractionStatisticsProvider userInteractionStatisticsProvider;

    public PlayPressedStat(UserInteractionStatisticsProvider userInteractionStatisticsProvider, EventBus eventBus) {
        this.userInteractionStatisticsProvider = userInteractionStatisticsProvider;
        // Registration uses PlayPressed.class, while the generic type is Object, so the type of
        // the parameter does no filtering.
        eventBus.register(PlayPressed.class, this);
    }

    @Override
    public final void invoke(Object e) {
        // The event is ignored, so repeated presses give identical reports.
        userInteractionStatisticsProvider.trackAction(UI_ACTION_RESUME, StatisticsSender.CUSTOM_PARAMS);
    }
}
