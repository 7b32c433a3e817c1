/*
 * Creates the search results table on first open, and drops and recreates it when DATABASE_VERSION
 * rises. The table's name and columns come from VideoContract.VideoEntry.
 */
package axis.androidtv.sdk.app.launcher.search.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import axis.androidtv.sdk.app.launcher.search.data.VideoContract.VideoEntry;

/**
 * The database behind the search provider: one table holding the results of the last search.
 */
public class VideoDbHelper extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 1;
    /**
     * Package-private, so other classes of the search data package can refer to the file name.
     */
    static final String DATABASE_NAME = "video_search.db";

    public VideoDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT makes SQLite hand out ids that grow and are not reused after deletes. The
        // production year is the only other numeric column.
        db.execSQL("CREATE TABLE " + VideoEntry.TABLE_NAME + " ("
                + VideoEntry._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + VideoEntry.COLUMN_NAME + " TEXT, "
                + VideoEntry.COLUMN_DESC + " TEXT, "
                + VideoEntry.COLUMN_CATEGORY + " TEXT, "
                + VideoEntry.COLUMN_VIDEO_URL + " TEXT, "
                + VideoEntry.COLUMN_CARD_IMG + " TEXT, "
                + VideoEntry.COLUMN_PRODUCTION_YEAR + " INTEGER, "
                + VideoEntry.COLUMN_ACTION + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The table only caches the last search's results: it is made again.
        db.execSQL("DROP TABLE IF EXISTS " + VideoEntry.TABLE_NAME);
        // Rebuilding through onCreate keeps a single definition of the table, and every stored row
        // is lost.
        onCreate(db);
    }
}
