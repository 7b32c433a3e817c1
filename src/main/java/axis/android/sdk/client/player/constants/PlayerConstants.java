/*
 * Shared constants for playback: format strings, the integer stream types that PlayerUtils maps
 * those formats to, argument keys, and tuning values for thresholds, progress updates, the
 * minimise animation and endboard sizes.
 */
package axis.android.sdk.client.player.constants;

public class PlayerConstants {
    public static final int DEFAULT_END_THRESHOLD = 180;
    public static final int DEFAULT_START_THRESHOLD = 120;

    public static final String FORMAT_HLS = "video/hls";
    /**
     * Format matching is exact and case-sensitive, so this value falls through to TYPE_OTHER in
     * PlayerUtils.getStreamTypeForFormat.
     */
    public static final String FORMAT_MP4 = "video/MP4";
    public static final String FORMAT_MPD = "video/mpd";
    public static final int DURATION_MINIMISE_ANIMATION = 500;
    public static final String TAG_GWN = "GWN";

    public static final long UPDATE_PROGRESS_DELAY = 1000;

    public static final String ARG_STREAM_TYPE = "stream_type";
    public static final String ARG_VIDEO_ITEM = "video_item";
    public static final String ARG_VIDEO_URL = "video_url";

    public static final int TYPE_DASH = 0;
    public static final int TYPE_SS = 1;
    public static final int TYPE_HLS = 2;
    public static final int TYPE_OTHER = 3;

    public static final int MAX_ENDBOARD_ITEMS_EPISODE = 3;
    public static final int MAX_ENDBOARD_ITEMS_MOVIE = 3;

    private PlayerConstants() {
    }
}
