/*
 * Declares the Room operations on the downloads table. Writes run synchronously on the caller's
 * thread, while the two reads return RxJava Singles whose query runs only when they are
 * subscribed.
 */
package axis.android.sdk.downloads.db.dao;

import static androidx.room.OnConflictStrategy.REPLACE;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import axis.android.sdk.downloads.db.DbConstants;
import axis.android.sdk.downloads.db.entity.DownloadEntity;

import io.reactivex.Single;

import java.util.List;

@Dao
public interface DownloadDao {

    /**
     * REPLACE means that adding an entity whose key already exists overwrites that row instead of
     * failing.
     */
    @Insert(onConflict = REPLACE)
    long addDownload(DownloadEntity downloadEntity);

    @Delete
    int removeDownload(DownloadEntity downloadEntity);

    @Update(onConflict = REPLACE)
    void updateDownload(DownloadEntity downloadEntity);

    @Query(DbConstants.DELETE_ALL_DOWNLOADS)
    void removeAllDownloads();

    @Query(DbConstants.QUERY_ALL_DOWNLOADS)
    Single<List<DownloadEntity>> getAllDownloads();

    /**
     * The Single fails with EmptyResultSetException when no row matches the id.
     */
    @Query(DbConstants.QUERY_DOWNLOAD)
    Single<DownloadEntity> getDownload(String id);
}
