/*
 * Turns each MediaResolverErrorEvent into one of two error statistics. The choice depends on the
 * exact runtime class of the event's smpError, and the report is sent through the provider with
 * the shared CUSTOM_PARAMS metadata. Registration happens in the constructor, so an instance
 * starts reporting as soon as it is built.
 */
package uk.co.quarator.smpan.stats.ui;

import uk.co.quarator.eventbus.EventBus;
import uk.co.quarator.smpan.media.errors.PlayableContentNotAvailableError;
import uk.co.quarator.smpan.media.resolution.MediaResolverErrorEvent;
import uk.co.quarator.smpan.stats.StatisticsSender;

public final class MediaSelectorErrorStat implements EventBus.Consumer<MediaResolverErrorEvent> {

    private static final UserInteractionStatisticsProvider.UIAction DASH_UNAVAILABLE_STAT = new UserInteractionStatisticsProvider.UIAction("error", "dash_unavailable");
    private static final UserInteractionStatisticsProvider.UIAction UI_ACTION_INITIAL_ERROR = new UserInteractionStatisticsProvider.UIAction("error", "error_1052");

    private UserInteractionStatisticsProvider userInteractionStatisticsProvider;

    public MediaSelectorErrorStat(UserInteractionStatisticsProvider userInteractionStatisticsProvider, EventBus eventBus) {
        this.userInteractionStatisticsProvider = userInteractionStatisticsProvider;
        eventBus.register(MediaResolverErrorEvent.class, this);
    }

    @Override
    public void invoke(MediaResolverErrorEvent e) {
        // This is an exact class match, not instanceof. A subclass of
        // PlayableContentNotAvailableError therefore falls through to the else branch, and a null
        // smpError throws NullPointerException here.
        if (e.smpError.getClass().equals(PlayableContentNotAvailableError.class)) {
            userInteractionStatisticsProvider.trackAction(DASH_UNAVAILABLE_STAT, StatisticsSender.CUSTOM_PARAMS);
        } else {
            // Any error of another class is reported as this single generic action.
            userInteractionStatisticsProvider.trackAction(UI_ACTION_INITIAL_ERROR, StatisticsSender.CUSTOM_PARAMS);
        }
    }
}
