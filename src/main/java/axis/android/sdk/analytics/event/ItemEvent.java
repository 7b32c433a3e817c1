package axis.android.sdk.analytics.event;

import axis.android.sdk.analytics.model.PayloadEvent;

/**
 * An analytics item event wrapper.
 */
public class ItemEvent extends AnalyticsEvent {

    /**
     * An enumeration of item event types.
     */
    public enum Type {
        ITEM_VIEWED,
        ITEM_FOCUSED,
        ITEM_CLICKED,
        ITEM_DETAIL_VIEWED,
        ITEM_WATCHED,
        ITEM_ACTIONED,
        ITEM_BOOKMARKED,
        ITEM_RATED,
        ITEM_OFFERED,
        ITEM_RENTED,
        ITEM_OWNED
    }

    /**
     * An enumeration of item action types.
     */
    public enum Action {
        POSITION("position"),
        IMAGE("image"),
        /**
         * Keys differ in case and spacing. IS_BOOKMARKED renders as "isBookMarked", and
         * PROFILE_DELETED renders as "Profile Deleted".
         */
        IS_BOOKMARKED("isBookMarked"),
        RATING("rating"),
        OFFER("offer"),
        /**
         * PROFILE_DELETED and CHANGE_PIN repeat the same strings as in UserEvent.Action, so both
         * enums produce identical values.
         */
        PROFILE_DELETED("Profile Deleted"),
        CHANGE_PIN("Pin changed"),
        ACTION("action"),
        VALUE("value"),
        TITLE("title"),
        TYPE("type"),
        SKU("sku"),
        PRICE("price"),
        CURRENCY("currency");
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
     * A dynamic list of content segments
     */
    public String dynamicSegments;

    /**
     * A simple analytics item event constructor
     *
     * @param itemType     the item event type
     * @param payloadEvent the payload of the item event
     */
    public ItemEvent(Type itemType, PayloadEvent payloadEvent) {
        super(itemType.toString(), payloadEvent);
        // Defaults to an empty string rather than null, so readers of dynamicSegments get a
        // non-null value from this constructor.
        this.dynamicSegments = "";
    }

    /**
     * A string constructor, expecting a list of generic content segments
     *
     * @param itemType        the item event type
     * @param payloadEvent    the payload of the item event
     * @param dynamicSegments the list of generic content segments
     */
    public ItemEvent(Type itemType, PayloadEvent payloadEvent, String dynamicSegments) {
        super(itemType.toString(), payloadEvent);
        // Stored as given, so passing null leaves dynamicSegments null.
        this.dynamicSegments = dynamicSegments;
    }

    @Override
    protected EventType provideCustomEventType() {
        return EventType.ITEM_EVENT;
    }
}
