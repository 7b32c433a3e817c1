/*
 * Translates each per-category event type (browse, app, error, item, playback, user, custom) into
 * the single PayloadEvent.TypeEnum vocabulary that an event payload carries. Each public method is
 * a stateless static switch that assigns one constant and returns it, so the methods share no
 * state and need no call order. Most cases map a constant to the TypeEnum constant of the same
 * name; the exceptions are the browse page-view cases and the custom campaign case. An input with
 * no case ends in an IllegalArgumentException whose message is built from the two shared constants
 * below.
 */
package axis.android.sdk.analytics.event;

import axis.android.sdk.analytics.model.PayloadEvent;

import java.text.MessageFormat;

/**
 * Utility class for mapping event types to the right values.
 */
public final class AnalyticsEventUtil {

    /**
     * MessageFormat pattern that joins argument 0 (the rejected event type, rendered through its
     * toString) directly to argument 1 (the suffix below), with no separator added by the pattern
     * itself.
     */
    private static final String EVENT_TYPE_PATTERN = "{0}{1}";
    /**
     * The suffix starts with a space and a colon, so a constant named FOO yields the message "FOO
     * : Event type is not supported".
     */
    private static final String ERROR_EVENT_TYPE_NOT_SUPPORTED = " : Event type is not supported";

    // Hide default constructor
    private AnalyticsEventUtil() {
    }

    /**
     * Maps a browse event type to its analytics event type.
     *
     * @param eventType the browse event type
     */
    public static PayloadEvent.TypeEnum mapBrowseEvent(BrowseEvent.Type eventType) {
        // Declared without a value; Java's definite-assignment check accepts the return below only
        // because every case assigns it and the default throws.
        PayloadEvent.TypeEnum analyticsEventType;
        // Switching on a null enum reference throws NullPointerException before any case is
        // tested, so a null type never reaches the default branch or its message.
        switch (eventType) {
            // Static and dynamic page views fall through to one case, so both report PAGE_VIEWED
            // and the payload type alone cannot tell them apart.
            case PAGE_VIEWED_STATIC:
            case PAGE_VIEWED_DYNAMIC:
                analyticsEventType = PayloadEvent.TypeEnum.PAGE_VIEWED;
                break;
            // This constant maps to PAGE_VIEW_UPDATED, a name different from its own, keeping it
            // distinct from the two page-view cases above.
            case PAGE_VIEWED_DYNAMIC_UPDATE:
                analyticsEventType = PayloadEvent.TypeEnum.PAGE_VIEW_UPDATED;
                break;
            case SEARCHED:
                analyticsEventType = PayloadEvent.TypeEnum.SEARCHED;
                break;
            case ENTRY_VIEWED:
                analyticsEventType = PayloadEvent.TypeEnum.ENTRY_VIEWED;
                break;
            case ENTRY_INTERACTED:
                analyticsEventType = PayloadEvent.TypeEnum.ENTRY_INTERACTED;
                break;
            // Every constant now declared in BrowseEvent.Type has a case above, so this branch is
            // reached only if a constant is added to that enum without a matching case here.
            default:
                throw new IllegalArgumentException(MessageFormat.format(EVENT_TYPE_PATTERN, eventType, ERROR_EVENT_TYPE_NOT_SUPPORTED));
        }
        // Returns the shared enum constant itself, so callers can compare the result with ==.
        return analyticsEventType;
    }

    /**
     * Maps a app event type to its analytics event type.
     *
     * @param eventType the app event type
     */
    public static PayloadEvent.TypeEnum mapAppEvent(AppEvent.Type eventType) {
        PayloadEvent.TypeEnum analyticsEventType;

        // Case order here differs from the declaration order in AppEvent.Type, where APP_STARTED
        // comes first; an enum switch matches by constant, not by position, so the order has no
        // effect.
        switch (eventType) {
            case APP_READY:
                analyticsEventType = PayloadEvent.TypeEnum.APP_READY;
                break;
            case APP_STARTED:
                analyticsEventType = PayloadEvent.TypeEnum.APP_STARTED;
                break;
            case APP_SUSPENDED:
                analyticsEventType = PayloadEvent.TypeEnum.APP_SUSPENDED;
                break;
            case APP_RESTORED:
                analyticsEventType = PayloadEvent.TypeEnum.APP_RESTORED;
                break;
            case APP_CLOSED:
                analyticsEventType = PayloadEvent.TypeEnum.APP_CLOSED;
                break;
            case APP_OFFLINE:
                analyticsEventType = PayloadEvent.TypeEnum.APP_OFFLINE;
                break;
            case APP_ONLINE:
                analyticsEventType = PayloadEvent.TypeEnum.APP_ONLINE;
                break;
            case APP_HEADER_TAB:
                analyticsEventType = PayloadEvent.TypeEnum.APP_HEADER_TAB;
                break;
            // All eight AppEvent.Type constants have cases, so this throws only for a constant
            // added to that enum without a case here.
            default:
                throw new IllegalArgumentException(MessageFormat.format(EVENT_TYPE_PATTERN, eventType, ERROR_EVENT_TYPE_NOT_SUPPORTED));
        }

        return analyticsEventType;
    }

    /**
     * Maps an error event type to its analytics event type.
     *
     * @param eventType the error event type
     */
    public static PayloadEvent.TypeEnum mapErrorEvent(ErrorEvent.Type eventType) {
        PayloadEvent.TypeEnum analyticsEventType;
        // Each of the five ErrorEvent.Type constants maps to the TypeEnum constant of the same
        // name.
        switch (eventType) {
            case CLIENT_ERROR:
                analyticsEventType = PayloadEvent.TypeEnum.CLIENT_ERROR;
                break;
            case SERVER_ERROR:
                analyticsEventType = PayloadEvent.TypeEnum.SERVER_ERROR;
                break;
            case SYSTEM_ERROR:
                analyticsEventType = PayloadEvent.TypeEnum.SYSTEM_ERROR;
                break;
            case UNKNOWN_ERROR:
                analyticsEventType = PayloadEvent.TypeEnum.UNKNOWN_ERROR;
                break;
            case RESOURCE_ERROR:
                analyticsEventType = PayloadEvent.TypeEnum.RESOURCE_ERROR;
                break;
            // Unreachable for the five current ErrorEvent.Type constants; it guards against a new
            // constant left unmapped.
            default:
                throw new IllegalArgumentException(MessageFormat.format(EVENT_TYPE_PATTERN, eventType, ERROR_EVENT_TYPE_NOT_SUPPORTED));
        }
        return analyticsEventType;
    }

    /**
     * Maps a item event type to its analytics event type.
     *
     * @param eventType the item event type
     */
    public static PayloadEvent.TypeEnum mapItemEvent(ItemEvent.Type eventType) {
        PayloadEvent.TypeEnum analyticsEventType;

        // All eleven ItemEvent.Type constants map one to one by name; the dynamicSegments string
        // held by ItemEvent plays no part, since only the type is passed in.
        switch (eventType) {
            case ITEM_VIEWED:
                analyticsEventType = PayloadEvent.TypeEnum.ITEM_VIEWED;
                break;
            case ITEM_FOCUSED:
                analyticsEventType = PayloadEvent.TypeEnum.ITEM_FOCUSED;
                break;
            case ITEM_CLICKED:
                analyticsEventType = PayloadEvent.TypeEnum.ITEM_CLICKED;
                break;
            case ITEM_DETAIL_VIEWED:
                analyticsEventType = PayloadEvent.TypeEnum.ITEM_DETAIL_VIEWED;
                break;
            case ITEM_WATCHED:
                analyticsEventType = PayloadEvent.TypeEnum.ITEM_WATCHED;
                break;
            case ITEM_ACTIONED:
                analyticsEventType = PayloadEvent.TypeEnum.ITEM_ACTIONED;
                break;
            case ITEM_BOOKMARKED:
                analyticsEventType = PayloadEvent.TypeEnum.ITEM_BOOKMARKED;
                break;
            case ITEM_RATED:
                analyticsEventType = PayloadEvent.TypeEnum.ITEM_RATED;
                break;
            case ITEM_OFFERED:
                analyticsEventType = PayloadEvent.TypeEnum.ITEM_OFFERED;
                break;
            case ITEM_RENTED:
                analyticsEventType = PayloadEvent.TypeEnum.ITEM_RENTED;
                break;
            case ITEM_OWNED:
                analyticsEventType = PayloadEvent.TypeEnum.ITEM_OWNED;
                break;
            // Reached only by an ItemEvent.Type constant with no case above, producing the same
            // message format as the other methods.
            default:
                throw new IllegalArgumentException(MessageFormat.format(EVENT_TYPE_PATTERN, eventType, ERROR_EVENT_TYPE_NOT_SUPPORTED));
        }
        return analyticsEventType;
    }

    /**
     * Maps a playback event type to its analytics event type.
     *
     * @param eventType the playback event type
     */
    public static PayloadEvent.TypeEnum mapPlaybackEvent(PlaybackEvent.Type eventType) {
        PayloadEvent.TypeEnum analyticsEventType;

        // The thirteen PlaybackEvent.Type constants map one to one by name, including
        // VIDEO_CHAINPLAYED.
        switch (eventType) {
            case VIDEO_INITIALIZED:
                analyticsEventType = PayloadEvent.TypeEnum.VIDEO_INITIALIZED;
                break;
            case VIDEO_REQUESTED:
                analyticsEventType = PayloadEvent.TypeEnum.VIDEO_REQUESTED;
                break;
            case VIDEO_PROGRESSED:
                analyticsEventType = PayloadEvent.TypeEnum.VIDEO_PROGRESSED;
                break;
            case VIDEO_PLAYING:
                analyticsEventType = PayloadEvent.TypeEnum.VIDEO_PLAYING;
                break;
            case VIDEO_COMPLETED:
                analyticsEventType = PayloadEvent.TypeEnum.VIDEO_COMPLETED;
                break;
            case VIDEO_ERROR:
                analyticsEventType = PayloadEvent.TypeEnum.VIDEO_ERROR;
                break;
            case VIDEO_ACTIONED:
                analyticsEventType = PayloadEvent.TypeEnum.VIDEO_ACTIONED;
                break;
            case VIDEO_BUFFERED:
                analyticsEventType = PayloadEvent.TypeEnum.VIDEO_BUFFERED;
                break;
            case VIDEO_PAUSED:
                analyticsEventType = PayloadEvent.TypeEnum.VIDEO_PAUSED;
                break;
            case VIDEO_RESUMED:
                analyticsEventType = PayloadEvent.TypeEnum.VIDEO_RESUMED;
                break;
            case VIDEO_SEEKED:
                analyticsEventType = PayloadEvent.TypeEnum.VIDEO_SEEKED;
                break;
            case VIDEO_RESTARTED:
                analyticsEventType = PayloadEvent.TypeEnum.VIDEO_RESTARTED;
                break;
            case VIDEO_CHAINPLAYED:
                analyticsEventType = PayloadEvent.TypeEnum.VIDEO_CHAINPLAYED;
                break;
            // Reached only by a PlaybackEvent.Type constant with no case above.
            default:
                throw new IllegalArgumentException(MessageFormat.format(EVENT_TYPE_PATTERN, eventType, ERROR_EVENT_TYPE_NOT_SUPPORTED));
        }
        return analyticsEventType;
    }

    /**
     * Maps a user event type to its analytics event type.
     *
     * @param eventType the user event type
     */
    public static PayloadEvent.TypeEnum mapUserEvent(UserEvent.Type eventType) {
        PayloadEvent.TypeEnum analyticsEventType;
        // Besides the USER_ constants, this switch also covers NEWSLETTER_UPDATE,
        // DROPDOWN_SELECTION, IAP_SUCCESSFUL, IAP_FAILED and CTA_CLICKED; all thirteen map to the
        // same-named TypeEnum constant.
        switch (eventType) {
            case USER_IDENTIFIED:
                analyticsEventType = PayloadEvent.TypeEnum.USER_IDENTIFIED;
                break;
            case USER_PROFILE_SELECTED:
                analyticsEventType = PayloadEvent.TypeEnum.USER_PROFILE_SELECTED;
                break;
            case USER_SIGNED_OUT:
                analyticsEventType = PayloadEvent.TypeEnum.USER_SIGNED_OUT;
                break;
            case USER_ACTIONED:
                analyticsEventType = PayloadEvent.TypeEnum.USER_ACTIONED;
                break;
            case USER_REGISTERING:
                analyticsEventType = PayloadEvent.TypeEnum.USER_REGISTERING;
                break;
            case USER_REGISTERED:
                analyticsEventType = PayloadEvent.TypeEnum.USER_REGISTERED;
                break;
            case USER_EXISTING_SESSION:
                analyticsEventType = PayloadEvent.TypeEnum.USER_EXISTING_SESSION;
                break;
            case USER_UPDATED_MIN_RATING:
                analyticsEventType = PayloadEvent.TypeEnum.USER_UPDATED_MIN_RATING;
                break;
            case NEWSLETTER_UPDATE:
                analyticsEventType = PayloadEvent.TypeEnum.NEWSLETTER_UPDATE;
                break;
            case DROPDOWN_SELECTION:
                analyticsEventType = PayloadEvent.TypeEnum.DROPDOWN_SELECTION;
                break;
            case IAP_SUCCESSFUL:
                analyticsEventType = PayloadEvent.TypeEnum.IAP_SUCCESSFUL;
                break;
            case IAP_FAILED:
                analyticsEventType = PayloadEvent.TypeEnum.IAP_FAILED;
                break;
            case CTA_CLICKED:
                analyticsEventType = PayloadEvent.TypeEnum.CTA_CLICKED;
                break;

            // Reached only by a UserEvent.Type constant with no case above.
            default:
                throw new IllegalArgumentException(MessageFormat.format(EVENT_TYPE_PATTERN, eventType, ERROR_EVENT_TYPE_NOT_SUPPORTED));
        }
        return analyticsEventType;
    }

    /**
     * Maps a custom event type to its analytics event type.
     *
     * @param eventType the custom event type
     */
    public static PayloadEvent.TypeEnum mapCustomEvent(CustomEvent.Type eventType) {
        PayloadEvent.TypeEnum analyticsEventType;
        // Only SET_CAMPAIGN_ID is handled; any other value of CustomEvent.Type throws below.
        switch (eventType) {
            case SET_CAMPAIGN_ID:
                // The target name gains a CUSTOM_ prefix, unlike the same-name mappings in the
                // other methods, so a lookup by constant name would not find it.
                analyticsEventType = PayloadEvent.TypeEnum.CUSTOM_SET_CAMPAIGN_ID;
                break;
            // Reached for every CustomEvent.Type value except SET_CAMPAIGN_ID, with the same
            // message format as the other methods.
            default:
                throw new IllegalArgumentException(MessageFormat.format(EVENT_TYPE_PATTERN, eventType, ERROR_EVENT_TYPE_NOT_SUPPORTED));
        }
        return analyticsEventType;
    }
}
