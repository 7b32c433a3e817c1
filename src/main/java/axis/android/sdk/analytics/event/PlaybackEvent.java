/*
 * Wraps a payload as a playback event: the constructor passes the PlaybackEvent.Type constant name
 * up as the type string, and provideCustomEventType tags the event as PLAYBACK_EVENT. Action holds
 * the key texts that toString returns.
 */
package axis.android.sdk.analytics.event;

import axis.android.sdk.analytics.model.PayloadEvent;

/**
 * An analytics playback event wrapper.
 */
public class PlaybackEvent extends AnalyticsEvent {

    /**
     * An enumeration of playback action types.
     */
    public enum Action {
        TITLE("title"),
        PLAYER_NAME("playerName"),
        PLAYER_VERSION("playerVersion"),
        VIDEO("video"),
        REGIONAL_VPID("regionalVpid"),
        PATH("path"),
        WAIT_TIME("waitTime"),
        BIT_RATE("bitRate"),
        DURATION("duration"),
        SECONDS("seconds"),
        MINUTES("minutes"),
        PERCENT("percent"),
        COUNTDOWN("countdown"),
        /**
         * Unlike its camel-case neighbours, this text contains a space, so NEXT_ITEM renders as
         * "next item".
         */
        NEXT_ITEM("next item"),
        ERROR("error"),
        SERVICE_NAME("serviceName"),
        LIVE("live");

        private String value;

        Action(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            // Every constant passes a literal, so String.valueOf never turns this into the text
            // "null".
            return String.valueOf(value);
        }
    }

    /**
     * An enumeration of playback event types.
     */
    public enum Type {
        VIDEO_INITIALIZED,
        VIDEO_REQUESTED,
        VIDEO_PROGRESSED,
        VIDEO_PLAYING,
        VIDEO_COMPLETED,
        VIDEO_ERROR,
        VIDEO_ACTIONED,
        VIDEO_BUFFERED,
        VIDEO_PAUSED,
        VIDEO_RESUMED,
        VIDEO_SEEKED,
        VIDEO_RESTARTED,
        VIDEO_CHAINPLAYED
    }

    public PlaybackEvent(Type playbackType, PayloadEvent payloadEvent) {
        super(playbackType.toString(), payloadEvent);
    }

    /**
     * Returns a constant and reads no fields, which matters because the AnalyticsEvent constructor
     * calls it before this subclass's constructor body runs.
     */
    @Override
    protected EventType provideCustomEventType() {
        return EventType.PLAYBACK_EVENT;
    }
}
