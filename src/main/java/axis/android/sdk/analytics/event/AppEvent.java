/*
 * Wraps a payload as an app event: the constructor stores the Type constant's name as the type
 * string, and the class reports APP_EVENT as its category.
 */
package axis.android.sdk.analytics.event;

import axis.android.sdk.analytics.model.PayloadEvent;

/**
 * Axis analytics app event definition.
 */
public class AppEvent extends AnalyticsEvent {

    /**
     * All supported app event types
     */
    public enum Type {
        APP_STARTED,
        APP_READY,
        APP_SUSPENDED,
        APP_RESTORED,
        APP_CLOSED,
        APP_OFFLINE,
        APP_ONLINE,
        APP_HEADER_TAB,
    }

    public AppEvent(Type type, PayloadEvent payloadEvent) {
        super(type.toString(), payloadEvent);
    }

    @Override
    protected EventType provideCustomEventType() {
        return EventType.APP_EVENT;
    }
}
