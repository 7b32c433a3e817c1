/*
 * Wraps a MediaResolutionCallback so that a StopInvokedEvent arriving before the result suppresses
 * that result. A stop consumer sets a cancelled flag; whichever result method runs first
 * unregisters that consumer and forwards the result only if no stop was seen.
 */
package uk.co.quarator.smpan.media.resolution;

import uk.co.quarator.eventbus.EventBus;
import uk.co.quarator.smpan.domainEvents.StopInvokedEvent;
import uk.co.quarator.smpan.media.errors.SMPError;

public class SelfCancellingMediaResolutionCallback implements MediaResolutionCallback {

    private MediaResolutionCallback mediaResolutionCallback;
    private boolean cancelled = false;
    /**
     * Public field holding the registered stop consumer; the same instance must be passed to
     * unregister.
     */
    public EventBus.Consumer<StopInvokedEvent> consumer;
    private final EventBus eventBus;

    public SelfCancellingMediaResolutionCallback(MediaResolutionCallback mediaResolutionCallback, EventBus eventBus) {
        this.eventBus = eventBus;
        // Registered at construction, so a stop issued any time before the result arrives cancels
        // it; the consumer is unregistered when the result arrives.
        registerStopConsumer();
        this.mediaResolutionCallback = mediaResolutionCallback;
    }

    private void registerStopConsumer() {
        consumer = new EventBus.Consumer<StopInvokedEvent>() {
            @Override
            public void invoke(StopInvokedEvent payload) {
                cancelled = true;
            }
        };
        eventBus.register(StopInvokedEvent.class, consumer);
    }

    @Override
    public void mediaResolutionSuccessful(ContentConnections contentConnections) {
        eventBus.unregister(StopInvokedEvent.class, consumer);
        // A stop after this point no longer matters, because the consumer was unregistered on the
        // line above.
        if (!cancelled) {
            mediaResolutionCallback.mediaResolutionSuccessful(contentConnections);
        }
    }

    @Override
    public void mediaResolutionFailure(SMPError smpError) {
        eventBus.unregister(StopInvokedEvent.class, consumer);
        if (!cancelled) {
            mediaResolutionCallback.mediaResolutionFailure(smpError);
        }
    }
}
