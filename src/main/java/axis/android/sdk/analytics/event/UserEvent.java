/*
 * Wraps a payload as a user event, passing the UserEvent.Type constant name up as the type string
 * and reporting USER_EVENT as its category; Action supplies key or label texts through toString.
 */
package axis.android.sdk.analytics.event;

import axis.android.sdk.analytics.model.PayloadEvent;

/**
 * An analytics user event wrapper.
 */
public class UserEvent extends AnalyticsEvent {

    /**
     * An enumeration of user action types.
     */
    public enum Action {
        AUTO("auto"),
        /**
         * The profile actions render as capitalised phrases with spaces, so PROFILE_ADDED gives
         * "Profile Created", not a camel-case key.
         */
        PROFILE_ADDED("Profile Created"),
        PROFILE_MODIFIED("Profile Modified"),
        PROFILE_DELETED("Profile Deleted"),
        CHANGE_PIN("Pin changed"),
        ACTION("action"),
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
     * An enumeration of user event types.
     */
    public enum Type {
        USER_EXISTING_SESSION,
        USER_IDENTIFIED,
        USER_PROFILE_SELECTED,
        USER_SIGNED_OUT,
        USER_ACTIONED,
        USER_REGISTERING,
        USER_REGISTERED,
        USER_UPDATED_MIN_RATING,
        NEWSLETTER_UPDATE,
        DROPDOWN_SELECTION,
        IAP_SUCCESSFUL,
        IAP_FAILED,
        CTA_CLICKED
    }

    /**
     * type.toString() is the enum's default name, so USER_SIGNED_OUT gives "USER_SIGNED_OUT",
     * because Type does not override toString as Action does.
     */
    public UserEvent(Type type, PayloadEvent payloadEvent) {
        super(type.toString(), payloadEvent);
    }

    @Override
    protected EventType provideCustomEventType() {
        return EventType.USER_EVENT;
    }
}
