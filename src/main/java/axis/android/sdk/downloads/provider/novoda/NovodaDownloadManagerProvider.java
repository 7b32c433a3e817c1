/*
 * Implements the download operations on top of the Novoda download manager by turning each
 * Download into a batch that saves one .zip file under the axis directory of primary storage. Ids
 * are sanitized into batch ids. A map from sanitized raw id to batch id tracks batches queued
 * through download() until they finish or are deleted. The manager reports batch changes to a
 * callback, which converts each change into a DownloadStatus and publishes it on a relay that
 * callers read through updateProgress(). init() registers that callback and replays the current
 * status of every existing batch through it.
 */
package axis.android.sdk.downloads.provider.novoda;

import android.content.Context;

import axis.android.sdk.common.di.qualifiers.ForApplication;
import axis.android.sdk.downloads.model.Download;
import axis.android.sdk.downloads.model.DownloadStatus;
import axis.android.sdk.downloads.provider.DownloadManagerProvider;
import axis.android.sdk.downloads.provider.DownloadProviderException;

import com.jakewharton.rxrelay2.PublishRelay;
import com.novoda.downloadmanager.AllBatchStatusesCallback;
import com.novoda.downloadmanager.Batch;
import com.novoda.downloadmanager.DownloadBatchId;
import com.novoda.downloadmanager.DownloadBatchIdCreator;
import com.novoda.downloadmanager.DownloadBatchStatus;
import com.novoda.downloadmanager.DownloadBatchStatusCallback;
import com.novoda.downloadmanager.DownloadError;
import com.novoda.downloadmanager.DownloadFileIdCreator;
import com.novoda.downloadmanager.DownloadManager;
import com.novoda.downloadmanager.StorageRoot;
import com.novoda.downloadmanager.StorageRootFactory;

import io.reactivex.Completable;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Singleton;

@Singleton
public class NovodaDownloadManagerProvider implements DownloadManagerProvider {

    /**
     * DIRECTORY_PATH and FILE_FORMAT are used both when saving a batch and when building its local
     * file URL, so changing either one changes where files are written and where statuses say they
     * are.
     */
    private final static String DIRECTORY_PATH = "axis";
    private final static String FILE_FORMAT = ".zip";

    private final DownloadManager downloadManager;
    /**
     * Root of the primary storage downloads directory, created once from the application context;
     * every batch created here is saved beneath it.
     */
    private final StorageRoot primaryStorageWithDownloadsSubpackage;
    /**
     * Used to synchronise downloads and to cache batch ids by download id
     */
    private final Map<String, DownloadBatchId> downloadQueueCache = new HashMap<>();
    /**
     * A PublishRelay delivers only to subscribers present when a status is accepted, so later
     * subscribers do not receive earlier updates.
     */
    private final PublishRelay<DownloadStatus> progressRelay = PublishRelay.create();

    /**
     * Callback to receive changes to any download batch.
     */
    private DownloadBatchStatusCallback batchStatusCallback = downloadBatchStatus -> {
        // Every status is published, including those for batches that were never put in the cache.
        progressRelay.accept(mapToDownloadStatus(downloadBatchStatus));

        // remove download from cache once it has been downloaded
        if (downloadBatchStatus.status() == DownloadBatchStatus.Status.DOWNLOADED) {
            // Removal uses the raw batch id as the key, which matches the sanitized id that
            // download() stores entries under.
            downloadQueueCache.remove(downloadBatchStatus.getDownloadBatchId().rawId());
        }
    };


    /**
     * Replays each current batch status through batchStatusCallback, so existing batches are
     * published, and finished ones are dropped from the cache, exactly as live updates are.
     */
    private AllBatchStatusesCallback downloadBatchStatusesCallback = statuses -> {
        for (DownloadBatchStatus status : statuses) {
            batchStatusCallback.onUpdate(status);
        }
    };

    public NovodaDownloadManagerProvider(DownloadManager downloadManager, @ForApplication Context androidContext) {
        this.downloadManager = downloadManager;
        primaryStorageWithDownloadsSubpackage = StorageRootFactory.createPrimaryStorageDownloadsDirectoryRoot(androidContext);
    }

    @Override
    public void init() {
        // Resets the cache on every init(); the replayed statuses only remove entries and never
        // add them.
        downloadQueueCache.clear();

        // Registers for future batch changes; without this call the relay receives nothing after
        // the initial replay.
        downloadManager.addDownloadBatchCallback(batchStatusCallback);

        // Requests the statuses of all batches the manager already holds; they are delivered to
        // downloadBatchStatusesCallback.
        downloadManager.getAllDownloadBatchStatuses(downloadBatchStatusesCallback);
    }

    @Override
    public Completable download(Download download) {
        // The work runs when the Completable is subscribed, not when download() is called, and
        // each subscription submits the batch again.
        return Completable.create(completableEmitter -> {
            // Locking on the cache map keeps batch creation, caching and submission for one
            // subscription from interleaving with another download() subscription.
            synchronized (downloadQueueCache) {
                final Batch batch = createBatch(download);
                // The key is the sanitized raw id, so two downloads whose ids sanitize to the same
                // value share one entry, and the later one replaces the earlier.
                downloadQueueCache.put(batch.downloadBatchId().rawId(), batch.downloadBatchId());
                downloadManager.download(batch);
                completableEmitter.onComplete();
            }
        });
    }

    @Override
    public Completable pause(String id) {
        return Completable.create(completableEmitter -> {
            // The id is sanitized in the same way as in download(), so callers pass the original
            // Download id.
            downloadManager.pause(getBatchIdFromRawId(id));
            completableEmitter.onComplete();
        });
    }

    @Override
    public Completable resume(String id) {
        return Completable.create(completableEmitter -> {
            downloadManager.resume(getBatchIdFromRawId(id));
            completableEmitter.onComplete();
        });
    }

    @Override
    public Completable delete(final String id) {
        return Completable.create(completableEmitter -> {
            // The batch id is rebuilt from the given id rather than looked up in the cache, so the
            // manager is asked to delete it whether or not the cache holds an entry.
            DownloadBatchId batchId = getBatchIdFromRawId(id);
            downloadManager.delete(batchId);
            // The cache is keyed by the sanitized id, so this removes the entry download() stored
            // for the same id.
            downloadQueueCache.remove(batchId.rawId());
            completableEmitter.onComplete();
        });
    }

    @Override
    public Completable deleteAll() {
        return Completable.create(completableEmitter -> {
            // Only batches in the cache are deleted here; batches the manager holds that were not
            // queued through download() since the last init() are left in place.
            for (Map.Entry<String, DownloadBatchId> downloadBatch : downloadQueueCache.entrySet()) {
                DownloadBatchId downloadBatchId = downloadBatch.getValue();

                if (downloadBatchId != null) {
                    downloadManager.delete(downloadBatchId);
                } else {
                    // fail every time no download Batch Id exists for given id
                    completableEmitter.onError(new DownloadProviderException("Could not delete download Batch for id : " + downloadBatch.getKey()));
                }
            }
            // Clearing once after the loop, instead of removing entries inside it, avoids changing
            // the HashMap while its entry set is being iterated.
            downloadQueueCache.clear();
            completableEmitter.onComplete();
        });
    }

    @Override
    public PublishRelay<DownloadStatus> updateProgress() {
        return progressRelay;
    }

    /**
     * The batch id and the file name come from the same sanitized id, so the file is saved as
     * axis/<sanitized id>.zip. That is the same path getLocalFileUrl rebuilds from a status. The
     * file identifier, by contrast, is created from the unsanitized id.
     */
    private Batch createBatch(Download download) {
        return Batch.with(primaryStorageWithDownloadsSubpackage, getBatchIdFromRawId(download.getId()), download.getTitle())
                .downloadFrom(download.getRequestUrl())
                .saveTo(DIRECTORY_PATH, MessageFormat.format("{0}{1}", getBatchIdFromRawId(download.getId()).rawId(), FILE_FORMAT))
                .withIdentifier(DownloadFileIdCreator.createFrom(download.getId()))
                .apply()
                .build();
    }

    /**
     * The status id is the batch's raw id, which is the sanitized form of the Download id.
     * Progress, bytes and timestamp are copied as they are, while the state, file URL and error
     * come from the helper methods below.
     */
    private DownloadStatus mapToDownloadStatus(DownloadBatchStatus downloadBatchStatus) {
        DownloadStatus downloadStatus = new DownloadStatus(downloadBatchStatus.getDownloadBatchId().rawId());
        downloadStatus.setState(mapToDownloadState(downloadBatchStatus.status()));
        downloadStatus.setPercentageProgress(downloadBatchStatus.percentageDownloaded());
        downloadStatus.setBytesDownloaded(downloadBatchStatus.bytesDownloaded());
        downloadStatus.setTimestamp(downloadBatchStatus.downloadedDateTimeInMillis());
        downloadStatus.setFileUrl(getLocalFileUrl(downloadBatchStatus));
        downloadStatus.setError(mapToDownloadError(downloadBatchStatus.downloadError()));
        return downloadStatus;
    }

    /**
     * A status without a failure carries no error object, so the mapped error is null too.
     */
    private DownloadStatus.Error mapToDownloadError(DownloadError downloadError) {
        if (downloadError == null) {
            return null;
        }

        switch (downloadError.type()) {
            case FILE_CURRENT_AND_TOTAL_SIZE_MISMATCH:
                return DownloadStatus.Error.FILE_CURRENT_AND_TOTAL_SIZE_MISMATCH;
            case FILE_TOTAL_SIZE_REQUEST_FAILED:
                return DownloadStatus.Error.FILE_TOTAL_SIZE_REQUEST_FAILED;
            case FILE_CANNOT_BE_CREATED_LOCALLY_INSUFFICIENT_FREE_SPACE:
                return DownloadStatus.Error.FILE_CANNOT_BE_CREATED_LOCALLY_INSUFFICIENT_FREE_SPACE;
            case FILE_CANNOT_BE_WRITTEN:
                return DownloadStatus.Error.FILE_CANNOT_BE_WRITTEN;
            case NETWORK_ERROR_CANNOT_DOWNLOAD_FILE:
                return DownloadStatus.Error.NETWORK_ERROR_CANNOT_DOWNLOAD_FILE;
            case REQUIREMENT_RULE_VIOLATED:
                return DownloadStatus.Error.REQUIREMENT_RULE_VIOLATED;
            default:
                // covers UNKNOWN type
                return DownloadStatus.Error.UNKNOWN;
        }
    }

    /**
     * Collapses the library's statuses onto fewer states: waiting for network counts as queued,
     * and both deleting and deleted become cancelled.
     */
    private DownloadStatus.State mapToDownloadState(DownloadBatchStatus.Status status) {
        switch (status) {
            case WAITING_FOR_NETWORK:
            case QUEUED:
                return DownloadStatus.State.QUEUED;
            case DOWNLOADING:
                return DownloadStatus.State.IN_PROGRESS;
            case PAUSED:
                return DownloadStatus.State.PAUSED;
            case DELETING:
            case DELETED:
                // cancelled state means Batch has been deleted
                return DownloadStatus.State.CANCELLED;
            case DOWNLOADED:
                return DownloadStatus.State.COMPLETED;
            case ERROR:
                return DownloadStatus.State.ERROR;
            // Any status not listed above becomes UNKNOWN instead of throwing.
            default:
                return DownloadStatus.State.UNKNOWN;
        }
    }

    /**
     * Every id passes through this sanitizing step before it reaches the manager or the cache,
     * which keeps keys consistent across download, pause, resume and delete.
     */
    private DownloadBatchId getBatchIdFromRawId(String id) {
        return DownloadBatchIdCreator.createSanitizedFrom(id);
    }

    /**
     * Produces "<storage root>/axis/<raw id>.zip"; for a batch whose raw id is x, the result ends
     * in "/axis/x.zip", matching the saveTo path in createBatch.
     */
    private String getLocalFileUrl(DownloadBatchStatus downloadBatchStatus) {
        return MessageFormat.format(
                "{0}/{1}/{2}{3}",
                downloadBatchStatus.storageRoot(),
                DIRECTORY_PATH,
                downloadBatchStatus.getDownloadBatchId().rawId(),
                FILE_FORMAT);
    }
}
