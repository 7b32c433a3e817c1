/*
 * Room DAO for the played_items table. Every method returns an Rx type whose database work runs
 * only when it is subscribed, on whatever scheduler the caller picks.
 */
package axis.android.sdk.client.thinkAnalytics.db.dao;

import static androidx.room.OnConflictStrategy.REPLACE;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import axis.android.sdk.client.thinkAnalytics.db.entity.PlayedItemEntity;

import io.reactivex.Completable;
import io.reactivex.Single;

/**
 * The items whose play was reported, with when it was reported.
 */
@Dao
public interface PlayedItemDao {

    /**
     * The Single fails with EmptyResultSetException when no row has this id.
     */
    @Query("SELECT * FROM played_items WHERE id = :id")
    Single<PlayedItemEntity> getPlayedItemById(String id);

    /**
     * REPLACE deletes any row with the same id before inserting, so adding an item twice keeps
     * only the latest time.
     */
    @Insert(onConflict = REPLACE)
    Completable addPlayedItem(PlayedItemEntity playedItemEntity);

    /**
     * Matches the row by id; when no row has that id, nothing changes and no error is raised.
     */
    @Update
    Completable updatePlayedItem(PlayedItemEntity playedItemEntity);
}
