/*
 * Subscribes to VolumeControlDelegate.VolumeInvoked and reports each such event as a fixed volume
 * action. The report goes to the statistics provider with the shared CUSTOM_PARAMS metadata.
 */
package uk.co.quarator.smpan.stats.ui;

import uk.co.quarator.eventbus.EventBus;
import uk.co.quarator.smpan.stats.StatisticsSender;
import uk.co.quarator.smpan.transportcontrols.VolumeControlDelegate;

public final class VolumeInvokeStatSender
        implements EventBus.Consumer<Object> {

    /**
     * Named like the resume constants elsewhere, this holds the volume action and is shared by
     * every call.
     */
    private static final UserInteractionStatisticsProvider.UIAction UI_ACTION_RESUME = new UserInteractionStatisticsProvider.UIAction("positiveActionPerformed", "volume");
    private UserInteractionStatisticsProvider userInteractionStatisticsProvider;

    public VolumeInvokeStatSender(UserInteractionStatisticsProvider userInteractionStatisticsProvider, EventBus eventBus) {
        this.userInteractionStatisticsProvider = userInteractionStatisticsProvider;
        // Registration uses the nested VolumeInvoked class, so only that event type reaches
        // invoke.
        eventBus.register(VolumeControlDelegate.VolumeInvoked.class, this);
    }

    @Override
    public final void invoke(Object e) {
        // The event is not inspected, so every volume invocation is counted the same way.
        userInteractionStatisticsProvider.trackAction(UI_ACTION_RESUME, StatisticsSender.CUSTOM_PARAMS);
    }
}
