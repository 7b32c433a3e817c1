/*
 * Holds the details of one playback analytics event, such as position, player and next item, as a
 * value whose fields are never reassigned after construction. The private constructor runs only
 * from PlaybackBuilder.build(), which copies every builder field into the new Playback. Fields the
 * caller never sets keep Java defaults: null for the strings and item, 0 for the ints and false
 * for live. equals, hashCode and toString all cover the same thirteen fields.
 */
package axis.android.sdk.analytics.model;

import java.util.Objects;

/**
 * Analytics playback detail. Only the builder can create one; each event kind sets the fields it
 * reports and leaves the rest at their defaults.
 */
public class Playback {
    private String path;
    /**
     * None of the int fields is range-checked; any value, including zero or a negative number, is
     * stored as given.
     */
    private int waitTime;
    private int duration;
    private int percent;
    private int seconds;
    private String playerName;
    private String playerVersion;
    private String title;
    private String regionalVpid;
    private String serviceName;
    /**
     * A primitive, so an unset flag reads false and cannot be told apart from an explicit false.
     */
    private boolean live;
    private int countDown;
    /**
     * Only the reference is kept; the NextPlaybackItem itself is not copied.
     */
    private NextPlaybackItem item;

    /**
     * Copies every builder field at build time, so later builder calls do not reach a Playback
     * already built, though item is the same object in both.
     */
    private Playback(PlaybackBuilder playbackBuilder) {
        this.path = playbackBuilder.path;
        this.waitTime = playbackBuilder.waitTime;
        this.duration = playbackBuilder.duration;
        this.percent = playbackBuilder.percent;
        this.seconds = playbackBuilder.seconds;
        this.playerName = playbackBuilder.playerName;
        this.playerVersion = playbackBuilder.playerVersion;
        this.title = playbackBuilder.title;
        this.regionalVpid = playbackBuilder.regionalVpid;
        this.serviceName = playbackBuilder.serviceName;
        this.live = playbackBuilder.live;
        this.countDown = playbackBuilder.countDown;
        this.item = playbackBuilder.item;
    }

    public String getPath() {
        return path;
    }

    public int getWaitTime() {
        return waitTime;
    }

    public int getDuration() {
        return duration;
    }

    public int getPercent() {
        return percent;
    }

    public int getSeconds() {
        return seconds;
    }

    public String getPlayerName() {
        return playerName;
    }

    public String getPlayerVersion() {
        return playerVersion;
    }

    public String getTitle() {
        return title;
    }

    public String getRegionalVpid() {
        return regionalVpid;
    }

    public String getServiceName() {
        return serviceName;
    }

    public boolean isLive() {
        return live;
    }

    public int getCountDown() {
        return countDown;
    }

    public NextPlaybackItem getItem() {
        return item;
    }

    /**
     * Uses instanceof rather than getClass(). Objects.equals on the int and boolean fields boxes
     * both sides and compares values, so 0 matches 0 and false matches false.
     */
    @Override
    public boolean equals(java.lang.Object object) {
        if (this == object) return true;
        if (!(object instanceof Playback)) return false;
        Playback playback = (Playback) object;
        return Objects.equals(path, playback.path) &&
                Objects.equals(waitTime, playback.waitTime) &&
                Objects.equals(duration, playback.duration) &&
                Objects.equals(percent, playback.percent) &&
                Objects.equals(seconds, playback.seconds) &&
                Objects.equals(playerName, playback.playerName) &&
                Objects.equals(playerVersion, playback.playerVersion) &&
                Objects.equals(title, playback.title) &&
                Objects.equals(regionalVpid, playback.regionalVpid) &&
                Objects.equals(serviceName, playback.serviceName) &&
                Objects.equals(live, playback.live) &&
                Objects.equals(countDown, playback.countDown) &&
                Objects.equals(item, playback.item);
    }

    /**
     * Covers the same fields as equals, so equal playbacks always hash alike.
     */
    @Override
    public int hashCode() {
        return Objects.hash(path, waitTime, duration, percent, seconds, playerName, playerVersion, title, regionalVpid, serviceName, live, countDown, item);
    }

    /**
     * Primitives are boxed into toIndentedString and print their value; only the strings and item
     * can print as null.
     */
    @Override
    public String toString() {
        return "class Playback {\n" +
                "    path: " + toIndentedString(path) + "\n" +
                "    waitTime: " + toIndentedString(waitTime) + "\n" +
                "    duration: " + toIndentedString(duration) + "\n" +
                "    percent: " + toIndentedString(percent) + "\n" +
                "    seconds: " + toIndentedString(seconds) + "\n" +
                "    playerName: " + toIndentedString(playerName) + "\n" +
                "    playerVersion: " + toIndentedString(playerVersion) + "\n" +
                "    title: " + toIndentedString(title) + "\n" +
                "    regionalVpid: " + toIndentedString(regionalVpid) + "\n" +
                "    serviceName: " + toIndentedString(serviceName) + "\n" +
                "    live: " + toIndentedString(live) + "\n" +
                "    countDown: " + toIndentedString(countDown) + "\n" +
                "    item: " + toIndentedString(item) + "\n" +
                "}";
    }

    private String toIndentedString(java.lang.Object o) {
        if (o == null) {
            return "null";
        }
        // Re-indents any line break inside a value, such as a multi-line item dump, by four spaces
        // so it nests under its field label.
        return o.toString().replace("\n", "\n    ");
    }

    /**
     * Mutable builder whose fields match Playback one for one; each method sets one field and
     * returns this. build() may be called more than once, and each call takes the values of that
     * moment: percent(50), build, then percent(75), build gives two playbacks holding 50 and 75.
     */
    public static class PlaybackBuilder {
        private String path;
        private int waitTime;
        private int duration;
        private int percent;
        private int seconds;
        private String playerName;
        private String playerVersion;
        private String title;
        private String regionalVpid;
        private String serviceName;
        private boolean live;
        private int countDown;
        private NextPlaybackItem item;

        public PlaybackBuilder() {
        }

        public PlaybackBuilder path(String path) {
            this.path = path;
            return this;
        }

        public PlaybackBuilder waitTime(int waitTime) {
            this.waitTime = waitTime;
            return this;
        }

        public PlaybackBuilder duration(int duration) {
            this.duration = duration;
            return this;
        }

        public PlaybackBuilder percent(int percent) {
            this.percent = percent;
            return this;
        }

        public PlaybackBuilder seconds(int seconds) {
            this.seconds = seconds;
            return this;
        }

        public PlaybackBuilder playerName(String playerName) {
            this.playerName = playerName;
            return this;
        }

        public PlaybackBuilder playerVersion(String playerVersion) {
            this.playerVersion = playerVersion;
            return this;
        }

        public PlaybackBuilder title(String title) {
            this.title = title;
            return this;
        }

        public PlaybackBuilder regionalVpid(String regionalVpid) {
            this.regionalVpid = regionalVpid;
            return this;
        }

        public PlaybackBuilder serviceName(String serviceName) {
            this.serviceName = serviceName;
            return this;
        }

        public PlaybackBuilder live(boolean live) {
            this.live = live;
            return this;
        }

        public PlaybackBuilder countDown(int countDown) {
            this.countDown = countDown;
            return this;
        }

        public PlaybackBuilder item(NextPlaybackItem item) {
            this.item = item;
            return this;
        }

        /**
         * Performs no validation; a builder with nothing set yields a Playback of nulls, zeros and
         * false.
         */
        public Playback build() {
            return new Playback(this);
        }
    }
}
