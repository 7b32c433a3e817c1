/*
 * Holds the content URI, table name, column names and MIME type that VideoProvider uses for its
 * search table. Both classes only hold constants and have private constructors.
 */
package axis.androidtv.sdk.app.launcher.search.data;

import android.app.SearchManager;
import android.content.ContentUris;
import android.net.Uri;
import android.provider.BaseColumns;

public class VideoContract {

    public static final String PATH_VIDEO = "google_search_result";

    public static final Uri BASE_CONTENT_URI = Uri.parse("content://" + getAuthority());

    private VideoContract() {
    }

    public static String getAuthority() {
        return "com.videoapp.us.firetv";
    }

    public static final class VideoEntry implements BaseColumns {

        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon()
                .appendPath(PATH_VIDEO).build();

        public static final String TABLE_NAME = "google_search_result";

        //use those columns made by android
        public static final String COLUMN_NAME = SearchManager.SUGGEST_COLUMN_TEXT_1;
        public static final String COLUMN_DESC = SearchManager.SUGGEST_COLUMN_TEXT_2;
        public static final String COLUMN_CARD_IMG = SearchManager.SUGGEST_COLUMN_RESULT_CARD_IMAGE;
        //use this column for category
        public final static String COLUMN_CATEGORY = "category";
        //use this column for video url
        public final static String COLUMN_VIDEO_URL = "video_url";
        //use this column for production year
        public final static String COLUMN_PRODUCTION_YEAR = "suggest_production_year";
        public static final String COLUMN_ACTION = SearchManager.SUGGEST_COLUMN_INTENT_ACTION;

        /**
         * Yields vnd.android.cursor.dir/<authority>.google_search_result, which getType returns
         * for the VIDEO pattern.
         */
        public static final String CONTENT_TYPE =
                "vnd.android.cursor.dir/" + getAuthority() + "." + PATH_VIDEO;

        private VideoEntry() {
        }

        /**
         * Appends the id as the last path segment, so id 5 gives .../google_search_result/5.
         */
        public static Uri buildVideoUri(long id) {
            return ContentUris.withAppendedId(CONTENT_URI, id);
        }

    }
}
