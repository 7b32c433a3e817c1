/*
 * Wraps a payload as a browse event, storing the chosen Type's constant name as the event type
 * string and reporting BROWSE_EVENT as its category; Action supplies camel-case key texts through
 * toString.
 */
package axis.android.sdk.analytics.event;

import axis.android.sdk.analytics.model.PayloadEvent;

/**
 * An analytics browse event wrapper.
 */
public class BrowseEvent extends AnalyticsEvent {

    /**
     * An enumeration of browse action types.
     */
    public enum Action {
        TERM("term"),
        RESULTS("results"),
        RESULTS_BY_TYPE("resultsByType"),
        MOVIES("movies"),
        TV("tv"),
        PEOPLE("people");

        private String value;

        Action(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            // Returns the key text rather than the constant name, so RESULTS_BY_TYPE prints as
            // "resultsByType".
            return String.valueOf(value);
        }
    }

    /**
     * An enumeration of browse event types.
     */
    public enum Type {
        PAGE_VIEWED_DYNAMIC_UPDATE, PAGE_VIEWED_DYNAMIC, PAGE_VIEWED_STATIC, SEARCHED, ENTRY_VIEWED, ENTRY_INTERACTED
    }

    public BrowseEvent(Type type, PayloadEvent payloadEvent) {
        super(type.toString(), payloadEvent);
    }

    @Override
    protected EventType provideCustomEventType() {
        return EventType.BROWSE_EVENT;
    }
}
