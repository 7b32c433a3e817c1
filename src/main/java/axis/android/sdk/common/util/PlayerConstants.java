/*
 * Holds values shared by the player: integer stream type codes, media format strings, argument key
 * names, intervals and endboard item limits.
 */
package axis.android.sdk.common.util;

public class PlayerConstants {


    /**
     * The four stream type codes are distinct ints from 0 to 3, so a new type needs an unused
     * value.
     */
    public static final int TYPE_DASH = 0;
    public static final int TYPE_SS = 1;
    public static final int TYPE_HLS = 2;
    public static final int TYPE_OTHER = 3;
    public static final long WATCH_PROGRESS_INTERVAL = 500;
    public static final int DURATION_MINIMISE_ANIMATION = 500;
    public static final String FORMAT_MP4 = "video/MP4";
    public static final String FORMAT_MPD = "video/mpd";
    public static final String FORMAT_HLS = "video/hls";
    public static final String ARG_STREAM_TYPE = "stream_type";
    public static final String ARG_VIDEO_URL = "video_url";
    public static final String ARG_VIDEO_ITEM = "video_item";
    public static final String CALLBACK_ITEM_ID = "callback_item_id";

    //endboard
    public static final int MAX_ENDBOARD_ITEMS_EPISODE = 3;
    public static final int MAX_ENDBOARD_ITEMS_MOVIE = 3;


    /**
     * The private constructor means the class can be used only through its static fields.
     */
    private PlayerConstants() {
        //this should only be used by statically
    }
}
