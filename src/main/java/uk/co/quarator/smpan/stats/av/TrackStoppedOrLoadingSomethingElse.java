/*
 * Keeps one flag that says whether a session has started and not yet finished: commencement sets
 * it, and the ended state, the error state, a stop or a new load clear it. Only a stop or a load
 * reports trackEnd, and only while the flag is set. So a session is ended at most once, and never
 * after the ended or error state.
 */
package uk.co.quarator.smpan.stats.av;

import uk.co.quarator.eventbus.EventBus;
import uk.co.quarator.smpan.StateEnded;
import uk.co.quarator.smpan.StateError;
import uk.co.quarator.smpan.domainEvents.StopInvokedEvent;
import uk.co.quarator.smpan.media.resolution.LoadInvokedEvent;
import uk.co.quarator.smpan.playercontroller.PlaybackCommencedEvent;
import uk.co.quarator.smpan.stats.StatisticsSender;

/**
 * Ends the session of content that was playing when a stop or a new load cuts it short; content
 * that has ended or failed has already been reported.
 */
public final class TrackStoppedOrLoadingSomethingElse {
    private final LastKnownProgress lastKnownProgress;
    private boolean sessionInProgress;

    public TrackStoppedOrLoadingSomethingElse(final AVStatisticsProvider avStatisticsProvider, EventBus eventBus) {
        lastKnownProgress = new LastKnownProgress(eventBus);
        EventBus.Consumer<Object> endSession = new EventBus.Consumer<Object>() {
            @Override
            public void invoke(Object event) {
                if (sessionInProgress) {
                    sessionInProgress = false;
                    // Clearing the flag before reporting means a stop followed by a load reports
                    // only one end.
                    avStatisticsProvider.trackEnd(lastKnownProgress.get(), StatisticsSender.CUSTOM_PARAMS);
                }
            }
        };
        EventBus.Consumer<Object> sessionOver = new EventBus.Consumer<Object>() {
            @Override
            public void invoke(Object event) {
                sessionInProgress = false;
            }
        };
        eventBus.register(PlaybackCommencedEvent.class, new EventBus.Consumer<PlaybackCommencedEvent>() {
            @Override
            public void invoke(PlaybackCommencedEvent event) {
                sessionInProgress = true;
            }
        });
        eventBus.register(StopInvokedEvent.class, endSession);
        // On a new load the cache still holds the last progress announced before that load, and
        // the end report uses that value.
        eventBus.register(LoadInvokedEvent.class, endSession);
        eventBus.register(StateEnded.class, sessionOver);
        eventBus.register(StateError.class, sessionOver);
    }
}
