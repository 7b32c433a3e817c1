/*
 * Declares a Room database with one table of download records, and registers the two JSON
 * converters so status and media metadata can live in text columns. One shared instance is built
 * lazily on the first request and handed out from then on.
 */
package axis.android.sdk.downloads.db;

import android.content.Context;

import static axis.android.sdk.downloads.db.DbConstants.DATABASE_NAME;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import axis.android.sdk.downloads.db.converter.DownloadStatusConverter;
import axis.android.sdk.downloads.db.converter.PlaybackMediaMetaConverter;
import axis.android.sdk.downloads.db.dao.DownloadDao;
import axis.android.sdk.downloads.db.entity.DownloadEntity;

@Database(entities = {DownloadEntity.class}, version = 1, exportSchema = false)
@TypeConverters({DownloadStatusConverter.class, PlaybackMediaMetaConverter.class})
public abstract class DownloadDatabase extends RoomDatabase {

    // Lazily created singleton, written only while holding the class lock in getInstance.
    private static DownloadDatabase downloadDatabaseInstance;

    public abstract DownloadDao downloadDao();

    public static DownloadDatabase getInstance(final Context context) {
        // Locking on the class keeps two threads from building two databases over the same file.
        synchronized (DownloadDatabase.class) {
            if (downloadDatabaseInstance == null) {
                // Only the application context is passed on, so the instance never holds an
                // activity or another short-lived context.
                downloadDatabaseInstance = buildDatabase(context.getApplicationContext());
            }
        }
        return downloadDatabaseInstance;
    }

    private static DownloadDatabase buildDatabase(final Context appContext) {
        return Room.databaseBuilder(appContext, DownloadDatabase.class, DATABASE_NAME)
                .build();
    }
}
