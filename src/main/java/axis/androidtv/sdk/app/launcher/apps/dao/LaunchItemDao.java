/*
 * Room implements this interface from its annotations. ItemLoader reads and inserts through it
 * from its worker thread, and LaunchItemEventManager rewrites an item when it is launched.
 */
package axis.androidtv.sdk.app.launcher.apps.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import axis.androidtv.sdk.app.launcher.apps.entity.LaunchItemEntity;

import java.util.List;

/**
 * Reads and writes the launcher's remembered apps.
 */
@Dao
public interface LaunchItemDao {

    /** Stores the items, replacing those with the same component. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(LaunchItemEntity... launchItemEntities);

    /**
     * ItemLoader uses only the number of rows, as the priority of the next new app: 3 stored rows
     * give it 3.
     */
    @Query("SELECT component , lastOpen , orderPriority FROM app_items")
    List<LaunchItemEntity> query();

    /** The item of the component, or null. */
    @Query("SELECT * FROM app_items WHERE component == :component")
    LaunchItemEntity queryById(String component);
}
