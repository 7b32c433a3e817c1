/*
 * Defines an analytics event named after a Type constant and always classed as a custom event,
 * plus Action keys that print the text they were built with.
 */
package axis.android.sdk.analytics.event;

import axis.android.sdk.analytics.model.PayloadEvent;

/**
 * An analytics custom event wrapper.
 */
public class CustomEvent extends AnalyticsEvent {

    /**
     * The keys of the custom event detail.
     */
    public enum Action {
        VALUE("value");

        private String value;

        Action(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return String.valueOf(value);
        }
    }

    /**
     * An enumeration of custom event types.
     */
    public enum Type {
        SET_CAMPAIGN_ID
    }

    public CustomEvent(Type type, PayloadEvent payloadEvent) {
        // Type has no toString override, so the name passed up is the constant name, e.g.
        // SET_CAMPAIGN_ID; a null type throws here.
        super(type.toString(), payloadEvent);
    }

    @Override
    protected EventType provideCustomEventType() {
        return EventType.CUSTOM_EVENT;
    }
}
