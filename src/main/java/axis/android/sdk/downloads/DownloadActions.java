/*
 * Pairs the download provider with DownloadModel so that each action runs on the provider first
 * and then updates the stored and cached record. Call initDownloadModel first: it loads every
 * stored download into the model, initialises the provider, and then subscribes to the provider's
 * progress stream. That stream saves each status and republishes the updated entity on a relay.
 * Add, delete and pause/resume chain the provider call and then the model call with andThen, so a
 * provider failure skips the model change.
 */
package axis.android.sdk.downloads;

import axis.android.sdk.common.rx.CommonSubscribers;
import axis.android.sdk.common.rx.RxUtils;
import axis.android.sdk.downloads.db.entity.DownloadEntity;
import axis.android.sdk.downloads.model.DownloadStatus;
import axis.android.sdk.downloads.provider.DownloadManagerProvider;
import axis.android.sdk.downloads.provider.DownloadProviderException;

import com.jakewharton.rxrelay2.PublishRelay;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Singleton;

/**
 * Case class for download actions.
 */
@Singleton
public class DownloadActions {

    private final DownloadManagerProvider downloadManagerProvider;
    private final DownloadModel downloadModel;
    /**
     * Receives each entity after its provider status has been saved. The progress chain reads this
     * field when it is built, so replace the relay before initDownloadModel completes.
     */
    private PublishRelay<DownloadEntity> downloadProgressUpdateRelay = PublishRelay.create();
    /**
     * Holds the progress subscription made at init; a container set later does not include that
     * subscription.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    public DownloadActions(DownloadManagerProvider downloadManagerProvider, DownloadModel downloadModel) {
        this.downloadManagerProvider = downloadManagerProvider;
        this.downloadModel = downloadModel;
    }

    /**
     * The provider is initialised only after the DB load succeeds, and progress updates are
     * registered only after that. On a load error, neither step happens.
     */
    public Completable initDownloadModel() {
        return downloadModel.getAllDownloads()
                .doOnSuccess(requests -> downloadManagerProvider.init())
                .ignoreElement()
                .doOnComplete(this::registerProgressUpdates);
    }

    public Completable download(DownloadEntity downloadEntity) {
        return downloadManagerProvider.download(downloadEntity)
                .andThen(downloadModel.addDownload(downloadEntity));
    }

    /**
     * The cached status is flipped in place as soon as this method is called, not on subscribe.
     * For example, IN_PROGRESS becomes PAUSED, then pause runs on the provider. Any other state,
     * or an unknown id, yields an error Completable.
     */
    public Completable pauseOrResume(final String downloadId) {
        DownloadStatus downloadStatus = getPausedOrResumedItemStatus(downloadId);
        if (downloadStatus != null) {
            return pauseOrResumeFromProvider(downloadId, downloadStatus.getState())
                    .andThen(updateDownloadStatus(downloadStatus).ignoreElement());
        }
        return Completable.error(new DownloadProviderException("Could not pause/resume the download at this time"));
    }

    public Completable delete(String downloadId) {
        return downloadManagerProvider.delete(downloadId)
                .andThen(downloadModel.removeDownload(downloadId));
    }

    public Completable deleteAll() {
        return downloadManagerProvider.deleteAll()
                .andThen(downloadModel.removeAllDownloads());
    }

    public DownloadEntity getDownloadEntity(String downloadId) {
        return downloadModel.getDownload(downloadId);
    }


    public PublishRelay<DownloadEntity> getDownloadProgressUpdateRelay() {
        return downloadProgressUpdateRelay;
    }

    public void setDownloadProgressUpdateRelay(PublishRelay<DownloadEntity> downloadProgressUpdateRelay) {
        this.downloadProgressUpdateRelay = downloadProgressUpdateRelay;
    }

    public void setCompositeDisposable(CompositeDisposable compositeDisposable) {
        this.compositeDisposable = compositeDisposable;
    }

    private void registerProgressUpdates() {
        compositeDisposable.add(getProgressUpdatesFromProvider()
                .compose(RxUtils.Flowables.setSchedulers())
                .subscribeWith(CommonSubscribers.Flowables.doNothingOnError()));
    }

    private Flowable<DownloadEntity> getProgressUpdatesFromProvider() {
        // LATEST keeps only the newest pending status when updates arrive faster than DB writes
        // finish. Each status is saved before its entity reaches the relay.
        return downloadManagerProvider.updateProgress()
                .toFlowable(BackpressureStrategy.LATEST)
                .flatMapSingle(this::updateDownloadStatus)
                .doOnNext(downloadProgressUpdateRelay);
    }

    /**
     * Sets the status on the cached entity, persists it, and emits that same entity. For an id
     * that is not cached it returns Single.never(), so flatMapSingle drops that update without
     * emitting.
     */
    private Single<DownloadEntity> updateDownloadStatus(DownloadStatus downloadStatus) {
        DownloadEntity downloadEntity = downloadModel.getDownload(downloadStatus.getDownloadId());
        if (downloadEntity != null) {
            downloadEntity.setDownloadStatus(downloadStatus);
            return downloadModel.updateDownload(downloadEntity)
                    .toSingle(() -> downloadEntity);
        }
        return Single.never();
    }

    /**
     * Returns the cached entity's status already changed: IN_PROGRESS becomes PAUSED and PAUSED
     * becomes RESUMED. Any other state, or an unknown id, gives null.
     */
    private DownloadStatus getPausedOrResumedItemStatus(String downloadId) {
        DownloadStatus downloadStatus = downloadModel.getDownloadStatus(downloadId);
        if (downloadStatus != null) {
            if (downloadStatus.getState() == DownloadStatus.State.IN_PROGRESS) {
                downloadStatus.setState(DownloadStatus.State.PAUSED);
                return downloadStatus;
            } else if (downloadStatus.getState() == DownloadStatus.State.PAUSED) {
                downloadStatus.setState(DownloadStatus.State.RESUMED);
                return downloadStatus;
            }
        }
        return null;
    }

    private void clearSubscriptions(){
        compositeDisposable.clear();
    }

    /**
     * Only PAUSED maps to pause; RESUMED, the other state the toggle produces, maps to resume.
     */
    private Completable pauseOrResumeFromProvider(String downloadId, DownloadStatus.State state) {
        return state == DownloadStatus.State.PAUSED ?
                downloadManagerProvider.pause(downloadId) : downloadManagerProvider.resume(downloadId);
    }
}
