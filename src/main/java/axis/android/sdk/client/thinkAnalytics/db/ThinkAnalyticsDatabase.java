/*
 * Declares the Room database and keeps one process-wide instance through getInstance, so every
 * caller shares the same connection and PlayedItemDao. Date fields are stored through
 * DateConverter.
 */
package axis.android.sdk.client.thinkAnalytics.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import axis.android.sdk.client.thinkAnalytics.db.converter.DateConverter;
import axis.android.sdk.client.thinkAnalytics.db.dao.PlayedItemDao;
import axis.android.sdk.client.thinkAnalytics.db.entity.PlayedItemEntity;

/**
 * Database of the played items the learn analytics reported.
 */
@Database(entities = {PlayedItemEntity.class}, version = 1, exportSchema = false)
@TypeConverters({DateConverter.class})
public abstract class ThinkAnalyticsDatabase extends RoomDatabase {

    // File name of the SQLite database on the device; renaming it starts a new, empty store.
    private static final String DATABASE_NAME = "axis-think-analytics-db";

    private static ThinkAnalyticsDatabase instance;

    public abstract PlayedItemDao playedItemDao();

    /**
     * Lazily creates one shared instance on the application context.
     */
    public static ThinkAnalyticsDatabase getInstance(final Context context) {
        // The lock is taken on every call, so two threads racing on first use cannot build two
        // databases.
        synchronized (ThinkAnalyticsDatabase.class) {
            if (instance == null) {
                // Using the application context keeps the shared instance from holding on to an
                // activity.
                instance = Room.databaseBuilder(context.getApplicationContext(), ThinkAnalyticsDatabase.class, DATABASE_NAME)
                        .build();
            }
        }
        return instance;
    }
}
