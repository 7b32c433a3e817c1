/*
 * Room builds the implementation of this class. LaunchItemEventManager creates one instance lazily
 * under the name launch_items and reaches the table through launchItemDao.
 */
package axis.androidtv.sdk.app.launcher.apps.database;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import axis.androidtv.sdk.app.launcher.apps.dao.LaunchItemDao;
import axis.androidtv.sdk.app.launcher.apps.entity.LaunchItemEntity;

/**
 * The launcher's database of remembered apps (table app_items).
 */
@Database(entities = {LaunchItemEntity.class}, version = 1, exportSchema = false)
public abstract class LaunchItemDatabase extends RoomDatabase {

    public abstract LaunchItemDao launchItemDao();
}
