/*
 * Keeps an in-memory map of downloads keyed by id next to a DAO-backed database, and changes the
 * map only after the matching database call succeeds. getAllDownloads replaces the whole map with
 * the DB contents. Until it runs or entries are added, lookups return null, because they read only
 * the map. Each write runs its DAO call on every subscription, and a thrown exception or rejected
 * result becomes an error that leaves the map unchanged.
 */
package axis.android.sdk.downloads;

import axis.android.sdk.common.log.AxisLogger;
import axis.android.sdk.downloads.db.DownloadDbException;
import axis.android.sdk.downloads.db.dao.DownloadDao;
import axis.android.sdk.downloads.db.entity.DownloadEntity;
import axis.android.sdk.downloads.model.DownloadStatus;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The model class for holding downloads. This class also keeps DB and memory in sync.
 */
@Singleton
public class DownloadModel {

    /**
     * Insertion order is kept, so iteration follows the DB load order and then later additions.
     * Updating an existing id keeps its position.
     */
    private Map<String, DownloadEntity> downloadEntityMap = new LinkedHashMap<>();

    private final DownloadDao downloadDao;

    @Inject
    DownloadModel(DownloadDao downloadDao) {
        this.downloadDao = downloadDao;
    }

    /**
     * Returns the live map itself, so callers can read and change the cache directly.
     */
    public Map<String, DownloadEntity> getDownloadEntityMap() {
        return downloadEntityMap;
    }

    Single<List<DownloadEntity>> getAllDownloads() {
        return downloadDao.getAllDownloads()
                .doOnSuccess(downloads -> {
                    // Cleared before refilling so that entries gone from the DB do not linger. If
                    // the DB returns duplicate ids, the last one wins.
                    downloadEntityMap.clear();

                    for (DownloadEntity downloadEntity : downloads) {
                        downloadEntityMap.put(downloadEntity.getId(), downloadEntity);
                    }
                })
                .doOnError(throwable -> AxisLogger.instance().e("Could not retrieve Requests from DB", throwable));
    }

    Completable addDownload(DownloadEntity downloadEntity) {
        return Completable.create(emitter -> {
            try {
                long downloadId = downloadDao.addDownload(downloadEntity);
                // A returned row id of zero or below counts as a failed insert.
                if (downloadId > 0) {
                    emitter.onComplete();
                } else {
                    emitter.onError(new DownloadDbException("Could not insert request"));
                }
            } catch (Exception e) {
                emitter.onError(e);
            }
        })
                .doOnComplete(() -> downloadEntityMap.put(downloadEntity.getId(), downloadEntity));
    }

    Completable removeAllDownloads() {
        return Completable.create(emitter -> {
            try {
                downloadDao.removeAllDownloads();
                emitter.onComplete();
            } catch (Exception e) {
                emitter.onError(e);
            }
        })
                .doOnComplete(() -> downloadEntityMap.clear());
    }

    Completable removeDownload(DownloadEntity downloadEntity) {
        return Completable.create(emitter -> {
            try {
                // Success means exactly one deleted row; zero rows is an error.
                if (downloadDao.removeDownload(downloadEntity) == 1) {
                    emitter.onComplete();
                } else {
                    emitter.onError(new DownloadDbException("Could not delete request"));
                }
            } catch (Exception e) {
                emitter.onError(e);
            }
        })
                .doOnComplete(() -> downloadEntityMap.remove(downloadEntity.getId()));
    }

    Completable removeDownload(String downloadId) {
        // Resolves the id through the map only, so an id that is not cached passes null to the
        // entity overload.
        return removeDownload(downloadEntityMap.get(downloadId));
    }

    Completable updateDownload(DownloadEntity downloadEntity) {
        return Completable.create(emitter -> {
            try {
                // No DAO result is checked here; any return without an exception counts as
                // success.
                downloadDao.updateDownload(downloadEntity);
                emitter.onComplete();
            } catch (Exception e) {
                emitter.onError(e);
            }
        })
                .doOnComplete(() -> downloadEntityMap.put(downloadEntity.getId(), downloadEntity));
    }

    DownloadEntity getDownload(String downloadId) {
        return downloadEntityMap.get(downloadId);
    }

    /**
     * Null for ids not in the map; reads only the cache, never the DB.
     */
    DownloadStatus getDownloadStatus(String downloadId) {
        DownloadEntity downloadEntity = downloadEntityMap.get(downloadId);
        if (downloadEntity != null) {
            return downloadEntity.getDownloadStatus();
        }
        return null;
    }
}
