package axis.android.sdk.analytics.event;

import axis.android.sdk.analytics.model.PayloadContext;
import axis.android.sdk.analytics.model.PayloadEvent;

/**
 * An abstract class for implementing analytics events.
 */
public abstract class AnalyticsEvent {
    private String type;
    private PayloadEvent payloadEvent;
    private AnalyticsEvent.EventType customEventType;

    /**
     * All supported event types
     */
    public enum EventType {
        APP_EVENT,
        BROWSE_EVENT,
        ERROR_EVENT,
        ITEM_EVENT,
        PLAYBACK_EVENT,
        USER_EVENT,
        CUSTOM_EVENT,
        LOCAL_PAGE_EVENT,
        STATIC_ITEM_EVENT
    }

    /**
     * The custom event type is taken from the subclass before any subclass field is assigned, so
     * overrides must return a constant and not read instance state.
     */
    public AnalyticsEvent(String type, PayloadEvent payloadEvent) {
        this.customEventType = provideCustomEventType();
        // The type string is the name of the subclass's Type enum constant, for example
        // "APP_STARTED".
        this.type = type;
        this.payloadEvent = payloadEvent;

    }

    /**
     * A getter for the event payload.
     *
     * @return the event payload
     */
    public PayloadEvent getPayloadEvent() {
        return payloadEvent;
    }

    /**
     * A getter for the payload context.
     *
     * @return the payload context
     */
    public PayloadContext getPayloadContext() {
        // A null payload gives a null context rather than an exception.
        return payloadEvent != null ? payloadEvent.getContext() : null;
    }

    /**
     * A getter for the event type.
     *
     * @return the event type
     */
    public String getType() {
        return type;
    }

    /**
     * A getter for the event's custom event type.
     *
     * @return the custom event type
     */
    public EventType getCustomEventType() {
        return customEventType;
    }

    /**
     * This is called from the base constructor, so it runs before subclass constructors and field
     * initialisers.
     */
    protected abstract EventType provideCustomEventType();
}
