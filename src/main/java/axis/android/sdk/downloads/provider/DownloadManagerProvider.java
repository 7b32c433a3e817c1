/*
 * Contract for queuing, pausing, resuming and deleting downloads by id, each returning a
 * Completable. It also declares an init step and a relay that publishes download status updates.
 */
package axis.android.sdk.downloads.provider;

import axis.android.sdk.downloads.model.Download;
import axis.android.sdk.downloads.model.DownloadStatus;

import com.jakewharton.rxrelay2.PublishRelay;

import io.reactivex.Completable;

/**
 * Defines contract for operations on downloads
 */
public interface DownloadManagerProvider {
    void init();

    Completable download(Download download);

    Completable pause(String id);

    Completable resume(String id);

    Completable delete(String id);

    Completable deleteAll();

    PublishRelay<DownloadStatus> updateProgress();
}
