/*
 * Keeps the most recent fatal playback error and tells the event bus when one occurs. Media
 * resolver errors and exhausted CDN lists both store their SMPError and then announce a
 * FatalErrorInvokedEvent, whose consumers read the error through getFatalErrorPayload. A stop
 * clears the payload, and so does any state transition that leaves StateError. The constructor
 * registers all four consumers on the bus.
 */
package uk.co.quarator.smpan;

import uk.co.quarator.eventbus.EventBus;
import uk.co.quarator.smpan.domainEvents.StopInvokedEvent;
import uk.co.quarator.smpan.media.errors.SMPError;
import uk.co.quarator.smpan.media.resolution.AvailableCDNsExhaustedEvent;
import uk.co.quarator.smpan.media.resolution.MediaResolverErrorEvent;

public class FatalErrorListenerAdapter {

    private SMPError fatalErrorPayload = null;

    public SMPError getFatalErrorPayload() {
        return fatalErrorPayload;
    }

    /**
     * Carries no data; consumers read the error from getFatalErrorPayload.
     */
    public static final class FatalErrorInvokedEvent {}

    private final EventBus.Consumer stopInvokedConsumer = new EventBus.Consumer() {
        @Override
        public void invoke(Object event) {
            fatalErrorPayload = null;
        }
    };

    private final EventBus.Consumer<StateTransitionEvent> leavingErrorStateConsumer = new EventBus.Consumer<StateTransitionEvent>() {
        @Override
        public void invoke(StateTransitionEvent event) {
            // Only transitions out of StateError clear the payload; entering it or moving between
            // other states leaves it as it is.
            if (event.previousState instanceof StateError) {
                fatalErrorPayload = null;
            }
        }
    };

    private final EventBus.Consumer<MediaResolverErrorEvent> mediaResolverErrorConsumer;

    private final EventBus.Consumer<AvailableCDNsExhaustedEvent> availableCDNsExhaustedEventConsumer;

    public FatalErrorListenerAdapter(final EventBus eventBus) {
        mediaResolverErrorConsumer = new EventBus.Consumer<MediaResolverErrorEvent>() {
            @Override
            public void invoke(MediaResolverErrorEvent event) {
                invokeFatalErrorListeners(event.smpError, eventBus);
            }
        };
        availableCDNsExhaustedEventConsumer = new EventBus.Consumer<AvailableCDNsExhaustedEvent>() {
            @Override
            public void invoke(AvailableCDNsExhaustedEvent event) {
                invokeFatalErrorListeners(event.smpError, eventBus);
            }
        };
        eventBus.register(StopInvokedEvent.class, stopInvokedConsumer);
        eventBus.register(MediaResolverErrorEvent.class, mediaResolverErrorConsumer);
        eventBus.register(AvailableCDNsExhaustedEvent.class, availableCDNsExhaustedEventConsumer);
        eventBus.register(StateTransitionEvent.class, leavingErrorStateConsumer);
    }

    private void invokeFatalErrorListeners(SMPError smpError, EventBus eventBus) {
        // The payload is stored before the announcement, so it is already readable when the event
        // reaches its consumers.
        this.fatalErrorPayload = smpError;
        eventBus.announce(new FatalErrorInvokedEvent());
    }
}
