/*
 * Holds the database file name, the downloads table and column names, and the SQL strings that the
 * DAO's query annotations use, so the table name is written once and every query follows it.
 */
package axis.android.sdk.downloads.db;

public final class DbConstants {

    static final String DATABASE_NAME = "axis-downloads-db";

    private DbConstants() {
    }

    public static final class DownloadsTable {

        public static final String TABLE_NAME = "downloads";
        public static final String COLUMN_DOWNLOAD_STATUS = "download_status";
        public static final String COLUMN_REQUEST_URL = "request_url";
        public static final String COLUMN_PLAYBACK_MEDIA_META = "playback_media_meta";

        private DownloadsTable() {
        }

    }

    // Download dao query
    public static final String QUERY_ALL_DOWNLOADS = "SELECT * FROM " + DownloadsTable.TABLE_NAME;
    /**
     * The :id placeholder is bound to the id parameter of the DAO method that carries this query.
     */
    public static final String QUERY_DOWNLOAD = "SELECT * FROM " + DownloadsTable.TABLE_NAME + " where id=:id";
    public static final String DELETE_ALL_DOWNLOADS = "DELETE FROM " + DownloadsTable.TABLE_NAME;

}
