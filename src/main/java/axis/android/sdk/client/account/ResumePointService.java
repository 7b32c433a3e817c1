/*
 * Reads and stores playback resume points for the current profile. Reads go to ProfileModel, which
 * holds watched records. Writes send the position through ProfileActions and, on success, store
 * the returned Watched record in ProfileModel together with a trailer flag. setResumePoint
 * subscribes by itself and reports errors only through an optional callback.
 * getResumePointObservable returns a lazy Single that does nothing until the caller subscribes,
 * and the live variants send only the item id and never update the model.
 */
package axis.android.sdk.client.account;

import androidx.core.util.Pair;

import axis.android.sdk.client.account.profile.ProfileActions;
import axis.android.sdk.client.account.profile.ProfileModel;
import axis.android.sdk.client.content.itementry.ItemParams;
import axis.android.sdk.common.log.AxisLogger;
import axis.android.sdk.common.objects.functional.Action1;
import axis.android.sdk.common.rx.CommonSubscribers;
import axis.android.sdk.service.model.ItemSummary;
import axis.android.sdk.service.model.Watched;

import io.reactivex.Single;
import io.reactivex.observers.DisposableSingleObserver;

import javax.inject.Singleton;

@Singleton
public class ResumePointService {

    private final ProfileModel profileModel;
    private final ProfileActions profileActions;

    public ResumePointService(ProfileActions profileActions, ProfileModel profileModel) {
        this.profileModel = profileModel;
        this.profileActions = profileActions;
    }

    /**
     * True only for a stored position greater than zero.
     */
    public boolean hasResumePoint(String itemId) {
        return getResumePoint(itemId) > 0;
    }

    public int getResumePoint(String itemId) {
        return profileModel.getResumePoint(itemId);
    }


    public Watched getWatchedForItem(String itemId) {
        return profileModel != null ? profileModel.getWatchedForItem(itemId) : null;
    }

    /**
     * Returns null when no watched record exists. A fully watched item reports the supplied
     * duration as its position, so a duration of 3600 gives (true, 3600); otherwise the result is
     * (false, stored position).
     */
    public Pair<Boolean, Integer> getWatchedStatusForItem(String videoId, Integer videoDuration) {
        Watched watchedItem = profileModel.getWatchedForItem(videoId);
        if (watchedItem != null) {
            boolean isWatched = watchedItem.getIsFullyWatched();
            Integer resumePosition = isWatched ? videoDuration : watchedItem.getPosition();
            return new Pair<>(isWatched, resumePosition);
        }
        return null;
    }

    public void setResumePoint(ItemSummary item, int playedDuration, int totalDuration) {
        setResumePoint(item.getId(), playedDuration, totalDuration,
                item.getType() == ItemSummary.TypeEnum.TRAILER, null);
    }

    public void setResumePoint(ItemSummary item, int playedDuration, int totalDuration, Action1<Throwable> errorAction) {
        setResumePoint(item.getId(), playedDuration, totalDuration,
                item.getType() == ItemSummary.TypeEnum.TRAILER, errorAction);
    }

    /**
     * Whether playedDuration equals totalDuration is passed to the returned record's
     * isFullyWatched, and the result is added to the profile model with the trailer flag. Errors
     * are logged and still reach the subscriber.
     */
    public Single<Watched> getResumePointObservable(ItemSummary item, int playedDuration, int totalDuration) {
        ItemParams itemParams = new ItemParams(item.getId());
        itemParams.setResumePosition(playedDuration);
        return profileActions.setItemWatchedStatus(itemParams)
                .doOnSuccess(watched ->
                        profileModel.addWatched(
                                watched.isFullyWatched(playedDuration == totalDuration),
                                item.getType() == ItemSummary.TypeEnum.TRAILER))
                .doOnError(throwable -> AxisLogger.instance().e("Error storing resume point", throwable));
    }

    /**
     * Sends only the item id, with no resume position, and leaves the profile model untouched.
     */
    public Single<Watched> getResumePointObservableForLive(String itemId) {
        ItemParams itemParams = new ItemParams(itemId);
        return profileActions.setItemWatchedStatusForLive(itemParams);
    }

    /**
     * Fire-and-forget write: the subscription is not kept, so the caller cannot cancel it. Errors
     * are logged and then passed to errorAction when one is given.
     */
    public void setResumePoint(String itemId, final int position, final int totalDuration, boolean isTrailer, Action1<Throwable> errorAction) {
        DisposableSingleObserver<Watched> disposableSingleObserver = CommonSubscribers.Singles.listenToError(errorAction);
        // With no callback, the observer is replaced by one that ignores errors, so a failed write
        // is only logged.
        if (errorAction == null) {
            disposableSingleObserver = CommonSubscribers.Singles.doNothingOnError();
        }

        ItemParams itemParams = new ItemParams(itemId);
        itemParams.setResumePosition(position);
        profileActions.setItemWatchedStatus(itemParams)
                .doOnSuccess(watched -> {
                    // The record is marked fully watched when the reported position equals
                    // totalDuration, for example 5400 of 5400.
                    profileModel.addWatched(watched.isFullyWatched(position == totalDuration), isTrailer);
                })
                .doOnError(throwable -> AxisLogger.instance().e("Error storing resume point", throwable))
                .subscribe(disposableSingleObserver);
    }

    /**
     * Uses the same observer choice as setResumePoint, but nothing is logged here and the profile
     * model is not updated on success.
     */
    public void setResumePointForLive(String itemId, Action1<Throwable> errorAction) {
        DisposableSingleObserver<Watched> disposableSingleObserver = CommonSubscribers.Singles.listenToError(errorAction);
        if (errorAction == null) {
            disposableSingleObserver = CommonSubscribers.Singles.doNothingOnError();
        }

        ItemParams itemParams = new ItemParams(itemId);
        profileActions.setItemWatchedStatusForLive(itemParams)
                .subscribe(disposableSingleObserver);
    }
}
