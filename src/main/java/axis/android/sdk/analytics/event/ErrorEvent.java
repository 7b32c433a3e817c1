/*
 * Wraps a payload as an error event whose type string is the ErrorEvent.Type constant name and
 * whose category is ERROR_EVENT, with Action listing key texts rendered through toString.
 */
package axis.android.sdk.analytics.event;

import axis.android.sdk.analytics.model.PayloadEvent;

/**
 * An analytics error event wrapper.
 */
public class ErrorEvent extends AnalyticsEvent {

    /**
     * An enumeration of error action types.
     */
    public enum Action {
        TYPE("type"),
        STATUS("status"),
        MESSAGE("message"),
        PATH("path"),
        DATA("data"),
        IS_FATAL("isFatal"),
        CODE("code");
        private String value;

        Action(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            // Gives the key text rather than the constant name, so IS_FATAL becomes "isFatal".
            return String.valueOf(value);
        }
    }

    /**
     * An enumeration of error event types.
     */
    public enum Type {
        SERVER_ERROR,
        CLIENT_ERROR,
        SYSTEM_ERROR,
        UNKNOWN_ERROR,
        RESOURCE_ERROR
    }

    /**
     * A null type throws NullPointerException from toString, which is evaluated before the base
     * constructor runs.
     */
    public ErrorEvent(Type type, PayloadEvent payloadEvent) {
        super(type.toString(), payloadEvent);
    }

    @Override
    protected EventType provideCustomEventType() {
        return EventType.ERROR_EVENT;
    }
}
