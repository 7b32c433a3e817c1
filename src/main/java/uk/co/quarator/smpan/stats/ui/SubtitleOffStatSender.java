/*
 * Subscribes to SubtitleOff and reports a fixed subtitles_off action through the provider each
 * time that event arrives.
 */
package uk.co.quarator.smpan.stats.ui;

import uk.co.quarator.eventbus.EventBus;
import uk.co.quarator.smpan.domainEvents.SubtitleOff;
import uk.co.quarator.smpan.stats.StatisticsSender;

public final class SubtitleOffStatSender implements EventBus.Consumer<Object> {

    /**
     * Despite its name, this constant holds the subtitles_off action. It is built once and shared
     * by all calls.
     */
    private static final UserInteractionStatisticsProvider.UIAction UI_ACTION_RESUME = new UserInteractionStatisticsProvider.UIAction("positiveActionPerformed", "subtitles_off");
    private UserInteractionStatisticsProvider userInteractionStatisticsProvider;

    public SubtitleOffStatSender(UserInteractionStatisticsProvider userInteractionStatisticsProvider, EventBus eventBus) {
        this.userInteractionStatisticsProvider = userInteractionStatisticsProvider;
        // Registration happens in the constructor, after the provider is stored, so only
        // SubtitleOff events posted afterwards are counted.
        eventBus.register(SubtitleOff.class, this);
    }

    @Override
    public final void invoke(Object e) {
        // The event argument is never read, so each delivery sends the same action and metadata.
        userInteractionStatisticsProvider.trackAction(UI_ACTION_RESUME, StatisticsSender.CUSTOM_PARAMS);
    }
}
