/*
 * Sends viewing events (stop, play, watchlist add and remove) to an analytics API. Each request
 * carries the device kind, the cached region, the timezone and the last saved rail context. Play
 * events are throttled per content id: an in-memory list and a database table of played items
 * record when each id was last reported. A new play is posted only when no record exists or the
 * configured number of days has passed, and after a successful post the item is written to both.
 * Stop events are limited to one until resetStopActionEvent is called, and the static rail context
 * is shared by every instance.
 */
package axis.android.sdk.client.thinkAnalytics;

import androidx.room.EmptyResultSetException;

import axis.android.sdk.client.base.network.ApiHandler;
import axis.android.sdk.client.config.ConfigActions;
import axis.android.sdk.client.region.RegionInteractor;
import axis.android.sdk.client.thinkAnalytics.db.ThinkAnalyticsDatabase;
import axis.android.sdk.client.thinkAnalytics.db.dao.PlayedItemDao;
import axis.android.sdk.client.thinkAnalytics.db.entity.PlayedItemEntity;
import axis.android.sdk.client.ui.pageentry.PropertyKey;
import axis.android.sdk.common.log.AxisLogger;
import axis.android.sdk.common.util.CustomFieldsUtils;
import axis.android.sdk.service.api.AnalyticsApi;
import axis.android.sdk.service.model.Body1;
import axis.android.sdk.service.model.Body2;
import axis.android.sdk.service.model.Body3;
import axis.android.sdk.service.model.Body4;
import axis.android.sdk.service.model.ItemSummary;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit2.Response;

public class ThinkAnalyticsActions {

    private final AnalyticsApi analyticsApi;
    private final RegionInteractor regionInteractor;
    private final ConfigActions configActions;
    private final PlayedItemDao playedItemDao;
    /**
     * Matched in each request builder against "tv_elisa", "tv_altibox" and "tv_firetv". Any other
     * value, including a different letter case, maps to TV_ANDROID. A null value makes the String
     * switch throw NullPointerException.
     */
    private final String deviceType;
    private final ThinkAnalyticsDatabase thinkAnalyticsDatabase;
    /**
     * Holds played items known not to be expired, guarded by synchronizing on the list itself. It
     * can hold several entries for one id, because savePlayedItemInDb and onPlayItemFoundInDb
     * append without checking for one.
     */
    private final List<PlayedItemEntity> playedItemsCache = new ArrayList<>();

    /**
     * One guard shared by both stop-event methods. It is set before any request is made, so a
     * failed or never-subscribed request still blocks later ones until resetStopActionEvent runs.
     */
    private boolean stopActionEventSent = false;
    /**
     * Static, so saveRailInteractionData works without an instance and every instance reads the
     * same last-saved page context. Its fields are null until the first save.
     */
    private static final RailData currentRailInteractionData = new RailData();

    public ThinkAnalyticsActions(PlayedItemDao playedItemDao, ApiHandler apiHandler, RegionInteractor regionInteractor,
                                 ConfigActions configActions, ThinkAnalyticsDatabase thinkAnalyticsDatabase,
                                 String deviceType) {
        this.playedItemDao = playedItemDao;
        // The API proxy is built once here and reused by every event method.
        this.analyticsApi = apiHandler.createService(AnalyticsApi.class);
        this.regionInteractor = regionInteractor;
        this.configActions = configActions;
        this.thinkAnalyticsDatabase = thinkAnalyticsDatabase;
        this.deviceType = deviceType;
    }

    /**
     * Enable the event to be sent again.
     */
    public void resetStopActionEvent() {
        stopActionEventSent = false;
    }

    /**
     * Send stop action event.
     * NOTE: make sure to call `resetStopActionEvent` before the event will be sent again.
     *
     * @param contentId           AssetId
     * @param currentPosition     item current position
     * @param currentSessionTime  session current time
     */
    public void sendStopActionEvent(String contentId, long currentPosition,
                                    int currentSessionTime) {
        if (stopActionEventSent) {
            return;
        }
        stopActionEventSent = true;

        // Fire-and-forget: the call runs on the io scheduler, the response is ignored and errors
        // are only logged.
        analyticsApi.stopPlayVOD(prepareStopPlayRequest(contentId, currentPosition, currentSessionTime))
                .subscribeOn(Schedulers.io())
                .subscribe(playedResponse -> {
                },
                        throwable -> AxisLogger.instance().e("Think Analytics stop action failed: "
                                + throwable.getMessage()));
    }

    /**
     * Leaves subscribing to the caller but shares the stopActionEventSent guard with
     * sendStopActionEvent. After either has run it returns null, so callers must check for null
     * before subscribing.
     */
    public Observable<Response<Void>> getStopActionEventObservable(
            String contentId, long currentPosition, int currentSessionTime) {
        if (stopActionEventSent) {
            return null;
        }
        // Set even if the caller never subscribes to the returned Observable.
        stopActionEventSent = true;

        return analyticsApi.stopPlayVOD(
                prepareStopPlayRequest(contentId, currentPosition, currentSessionTime));
    }

    /**
     * Prepare stop play request object.
     *
     * @param contentId          assetId
     * @param currentPosition    item current position
     * @param currentSessionTime session current time
     * @return request object
     */
    private Body4 prepareStopPlayRequest(String contentId, long currentPosition,
                                         int currentSessionTime) {
        Body4 stopPlayRequest = new Body4();

        switch (deviceType) {
            case "tv_elisa":
                stopPlayRequest.setDevice(Body4.DeviceEnum.TV_ELISA);
                break;
            case "tv_altibox":
                stopPlayRequest.setDevice(Body4.DeviceEnum.TV_ALTIBOX);
                break;
            case "tv_firetv":
                stopPlayRequest.setDevice(Body4.DeviceEnum.TV_FIRETV);
                break;
            default:
                stopPlayRequest.setDevice(Body4.DeviceEnum.TV_ANDROID);
        }
        stopPlayRequest.customId(contentId);
        stopPlayRequest.country(getCountry());
        stopPlayRequest.region(getRegion());
        // A negative position is left unset. Otherwise milliseconds become whole seconds,
        // truncated and cast to int; for example, 90500 ms gives 90.
        if (currentPosition >= 0) {
            stopPlayRequest.position((int) TimeUnit.MILLISECONDS.toSeconds(currentPosition));
        }
        stopPlayRequest.sessionDuration(currentSessionTime);
        stopPlayRequest.timezone(getTimezone());
        // These three are read from the static rail context when the request is built. They
        // reflect the last accepted saveRailInteractionData call, or null if none happened.
        stopPlayRequest.setPageTemplate(getPageTemplate());
        stopPlayRequest.setPagePath(getPagePath());
        stopPlayRequest.setRefUseCase(getRefUseCase());

        return stopPlayRequest;
    }

    /**
     * Fills the same fields as the stop request, minus position and session duration, then posts
     * them fire-and-forget on the io scheduler, logging only failures.
     */
    public void sendAddToWatchlistActionEvent(String contentId) {
        Body1 request = new Body1();
        switch (deviceType) {
            case "tv_elisa":
                request.setDevice(Body1.DeviceEnum.TV_ELISA);
                break;
            case "tv_altibox":
                request.setDevice(Body1.DeviceEnum.TV_ALTIBOX);
                break;
            case "tv_firetv":
                request.setDevice(Body1.DeviceEnum.TV_FIRETV);
                break;
            default:
                request.setDevice(Body1.DeviceEnum.TV_ANDROID);
        }
        request.customId(contentId);
        request.country(getCountry());
        request.region(getRegion());
        request.timezone(getTimezone());
        request.setPageTemplate(getPageTemplate());
        request.setPagePath(getPagePath());
        request.setRefUseCase(getRefUseCase());

        analyticsApi.addToWatchlist(request)
                .subscribeOn(Schedulers.io())
                .subscribe(response -> {
                }, throwable -> AxisLogger.instance()
                        .e("ThinkAnalyticsActionsAddToWatchlist failed: "
                                + throwable.getMessage()));
    }

    /**
     * Mirrors sendAddToWatchlistActionEvent, using the Body3 model and the removeFromWatchlist
     * endpoint.
     */
    public void sendRemoveFromWatchlistActionEvent(String contentId) {
        Body3 request = new Body3();
        switch (deviceType) {
            case "tv_elisa":
                request.setDevice(Body3.DeviceEnum.TV_ELISA);
                break;
            case "tv_altibox":
                request.setDevice(Body3.DeviceEnum.TV_ALTIBOX);
                break;
            case "tv_firetv":
                request.setDevice(Body3.DeviceEnum.TV_FIRETV);
                break;
            default:
                request.setDevice(Body3.DeviceEnum.TV_ANDROID);
        }
        request.customId(contentId);
        request.country(getCountry());
        request.region(getRegion());
        request.timezone(getTimezone());
        request.setPageTemplate(getPageTemplate());
        request.setPagePath(getPagePath());
        request.setRefUseCase(getRefUseCase());

        analyticsApi.removeFromWatchlist(request)
                .subscribeOn(Schedulers.io())
                .subscribe(response -> {
                }, throwable -> AxisLogger.instance()
                        .e("ThinkAnalyticsActionsRemoveFromWatchlist failed: "
                                + throwable.getMessage()));
    }

    /**
     * Trigger VOD play action after validation of TA expiry.
     *
     * @param contentId                AssetId
     * @param currentPlaybackPosition  currentPlaybackPosition
     * @param currentSessionTime  session current time
     */

    public void sendPlayActionEvent(String contentId, long currentPlaybackPosition,
                                    int currentSessionTime) {
        // return - if event already been sent in current cache(not expired)
        synchronized (playedItemsCache) {
            // An explicit iterator is needed so expired entries can be dropped mid-scan; removing
            // inside a for-each loop would throw ConcurrentModificationException. A live entry for
            // the id ends the call with no database read and no request.
            Iterator<PlayedItemEntity> iterator = playedItemsCache.iterator();
            while (iterator.hasNext()) {
                PlayedItemEntity playedItem = iterator.next();
                if (playedItem.getId().equals(contentId)) {
                    if (isPlayTaExpired(playedItem)) {
                        iterator.remove();
                        // Keeps scanning, since the list can hold more entries for the same id.
                        continue;
                    } else {
                        return;
                    }
                }
            }
        }

        // Reached on a cache miss or when only expired entries were found. A found row goes to
        // onPlayItemFoundInDb, and any error, including the no-row case, goes to
        // onPlayItemNotFoundInDb, both off the caller's thread.
        playedItemDao.getPlayedItemById(contentId)
                .subscribeOn(Schedulers.io())
                .subscribe(
                        playedItem -> onPlayItemFoundInDb(playedItem, currentPlaybackPosition,
                                currentSessionTime),
                        throwable -> onPlayItemNotFoundInDb(throwable, contentId,
                                currentPlaybackPosition, currentSessionTime)
                );
    }

    /**
     * Handle - if item is already present in db
     *
     * @param existingPlayedItem       Existing item in db
     * @param currentPlaybackPosition  currentPlaybackPosition
     * @param currentSessionTime  session current time
     */
    private void onPlayItemFoundInDb(PlayedItemEntity existingPlayedItem, long
            currentPlaybackPosition, int currentSessionTime) {
        // Is Think analytics timer expired
        if (isPlayTaExpired(existingPlayedItem)) {
            // Trigger the api event
            triggerPlayAction(existingPlayedItem.getId(), currentPlaybackPosition, true, currentSessionTime);
        } else {
            // Reached when the row has not expired. It is copied into the cache so later calls for
            // this id return from the list without a database read.
            synchronized (playedItemsCache) {
                playedItemsCache.add(existingPlayedItem);
            }
        }
    }

    /**
     * Returns - if Think analytics timer expired or not
     *
     * @param existingPlayedItem Existing item cache or db.
     */
    private boolean isPlayTaExpired(PlayedItemEntity existingPlayedItem) {
        // The expiry setting is read from the general app config custom fields on every check, not
        // kept between calls.
        int taExpiryInDays;
        try {
            taExpiryInDays = CustomFieldsUtils
                    .getCustomFieldIntegerValue(configActions.getAppConfigGeneral()
                            .getCustomFields(), PropertyKey.TA_EXPIRY_DAYS.toString());
        } catch (NullPointerException e) {
            // A NullPointerException while reading the setting acts like an expiry of zero days.
            // The item counts as expired unless its played date is a whole day or more in the
            // future, because TimeUnit.DAYS.convert truncates toward zero (for example, -23 hours
            // gives 0).
            AxisLogger.instance().e(e.getMessage());
            return TimeUnit.DAYS.convert(new Date().getTime() - existingPlayedItem
                    .getPlayedDateTime().getTime(), TimeUnit.MILLISECONDS) >= 0;
        } catch (Throwable e) {
            // Any other failure counts as expired unless the played date lies in the future
            if (TimeUnit.DAYS.convert(new Date().getTime() - existingPlayedItem
                    .getPlayedDateTime().getTime(), TimeUnit.MILLISECONDS) < 0) {
                // In that future-date case the caught throwable is rethrown to the caller instead
                // of returning a result.
                throw e;
            }
            return true;
        }

        // Compares truncated whole elapsed days with the setting. With a 2-day expiry, 47 hours
        // elapsed gives 1 day and is not expired, while 48 hours gives 2 and is.
        return TimeUnit.DAYS.convert(
                new Date().getTime() - existingPlayedItem
                        .getPlayedDateTime().getTime(), TimeUnit.MILLISECONDS) >= taExpiryInDays;
    }

    /**
     * Handle - if item is not present in db
     *
     * @param throwable                Exception received in case there's no item id db
     * @param contentId                AssetId
     * @param currentPlaybackPosition  currentPlaybackPosition
     * @param currentSessionTime  session current time
     */
    private void onPlayItemNotFoundInDb(Throwable throwable, String contentId,
                                        long currentPlaybackPosition, int currentSessionTime) {
        // EmptyResultSetException is the expected no-row case, so it is not logged; any other
        // error is logged. In both cases the play is still posted and later saved as a new row.
        if (!(throwable instanceof EmptyResultSetException)) {
            AxisLogger.instance().e("ThinkAnalyticsActions: onPlayItemNotFoundInDb exception: "
                    + throwable.getMessage());
        }
        // Trigger the api event
        triggerPlayAction(contentId, currentPlaybackPosition, false, currentSessionTime);
    }

    /**
     * Trigger actual play api
     *
     * @param contentId                assetId
     * @param currentPlaybackPosition  currentPlaybackPosition
     * @param alreadyExists            true if in db
     * @param currentSessionTime session current time
     */
    private void triggerPlayAction(String contentId, long currentPlaybackPosition,
                                   boolean alreadyExists, int currentSessionTime) {

        // alreadyExists only travels through to savePlayedItemInDb to choose update or insert; the
        // request is the same either way.
        Body2 playRequest = new Body2();

        switch (deviceType) {
            case "tv_elisa":
                playRequest.setDevice(Body2.DeviceEnum.TV_ELISA);
                break;
            case "tv_altibox":
                playRequest.setDevice(Body2.DeviceEnum.TV_ALTIBOX);
                break;
            case "tv_firetv":
                playRequest.setDevice(Body2.DeviceEnum.TV_FIRETV);
                break;
            default:
                playRequest.setDevice(Body2.DeviceEnum.TV_ANDROID);
        }
        playRequest.customId(contentId);
        playRequest.country(getCountry());
        playRequest.region(getRegion());
        // Same position rule as the stop request: negatives are skipped and milliseconds are
        // truncated to seconds.
        if (currentPlaybackPosition >= 0) {
            playRequest.position((int) TimeUnit.MILLISECONDS.toSeconds(currentPlaybackPosition));
        }
        playRequest.sessionDuration(currentSessionTime);
        playRequest.timezone(getTimezone());
        playRequest.setPageTemplate(getPageTemplate());
        playRequest.setPagePath(getPagePath());
        playRequest.setRefUseCase(getRefUseCase());
        // The played item is recorded only after the API call succeeds. On failure nothing is
        // stored, so the next sendPlayActionEvent for this id tries again.
        analyticsApi.playVOD(playRequest)
                .subscribeOn(Schedulers.io())
                .subscribe((response) -> savePlayedItemInDb(contentId, alreadyExists),
                        throwable -> AxisLogger.instance()
                                .e("ThinkAnalyticsActions: triggerPlayAction exception: "
                                        + throwable.getMessage()));
    }

    /**
     * Update or Add new played item
     *
     * @param contentId     assetId
     * @param alreadyExists boolean
     */
    private void savePlayedItemInDb(String contentId, boolean alreadyExists) {

        // The stored date is the moment the response was handled, and isPlayTaExpired later
        // measures elapsed days from it.
        PlayedItemEntity playedItem = new PlayedItemEntity(contentId, new Date());
        if (alreadyExists) {
            // Neither database Completable sets a scheduler here, and its result does not affect
            // the cache add below. The item enters the cache even if the write fails.
            playedItemDao.updatePlayedItem(playedItem)
                    .subscribe(() -> {
                            },
                            throwable -> AxisLogger.instance()
                                    .e("ThinkAnalyticsActions: savePlayedItemInDb - updatePlayedItem exception: "
                                                    + throwable.getMessage(),
                                            throwable));
        } else {
            playedItemDao.addPlayedItem(playedItem)
                    .subscribe(() -> {
                            },
                            throwable -> AxisLogger.instance()
                                    .e("ThinkAnalyticsActions: savePlayedItemInDb - addPlayedItem exception: "
                                                    + throwable.getMessage(),
                                            throwable));
        }
        // This adds to the cache on an RxJava io thread, while sendPlayActionEvent iterates the
        // same ArrayList on the caller's thread. Access is synchronized on the list.
        synchronized (playedItemsCache) {
            playedItemsCache.add(playedItem);
        }
    }

    /**
     * Deferred: nothing is cleared until subscription, and the caller chooses the scheduler. Any
     * Exception from the database becomes onError. Only the tables are cleared; playedItemsCache
     * keeps its entries, so plays already cached by this instance stay suppressed until they
     * expire.
     */
    public Completable clearAllTables() {
        return Completable.create(emitter -> {
            try {
                thinkAnalyticsDatabase.clearAllTables();
                emitter.onComplete();
            } catch (Exception e) {
                emitter.onError(e);
            }
        });
    }

    public static void saveRailInteractionData(String pageName, String pagePath,
                                               String refUseCase, ItemSummary.TypeEnum railItemType) {
        // Trailer, episode and program selections leave the stored context unchanged, so events
        // for them carry the context of the last other item saved. A null type is not in this list
        // and is stored.
        if (railItemType == ItemSummary.TypeEnum.TRAILER
                || railItemType == ItemSummary.TypeEnum.EPISODE
                || railItemType == ItemSummary.TypeEnum.PROGRAM) {
            return;
        }
        // pageName is stored as the page template name that every later request sends.
        currentRailInteractionData.setRailInteractionData(pageName, pagePath, refUseCase);
    }


    private RailData getRailInteractionData() {
        return currentRailInteractionData;
    }

    private String getTimezone() {
        return regionInteractor.getTimezoneForCachedRegion();
    }

    private String getRegion() {
        return regionInteractor.cachedGetRegion().getRegion();
    }

    private String getCountry() {
        return regionInteractor.cachedGetRegion().getRegion();
    }

    private String getPageTemplate() {
        return getRailInteractionData().pageTemplateName;
    }

    private String getPagePath() {
        return getRailInteractionData().pagePath;
    }

    private String getRefUseCase() {
        return getRailInteractionData().thinkAnalyticsUseCaseId;
    }

    /**
     * A plain mutable holder with no locking. setRailInteractionData replaces all three fields
     * together, and the getters above read them one at a time.
     */
    private static class RailData {
        private String pageTemplateName = null;
        private String pagePath = null;
        private String thinkAnalyticsUseCaseId = null;

        private void setRailInteractionData(String pageTemplateName, String pagePath,
                                            String thinkAnalyticsUseCaseId) {
            this.pageTemplateName = pageTemplateName;
            this.pagePath = pagePath;
            this.thinkAnalyticsUseCaseId = thinkAnalyticsUseCaseId;
        }
    }
}
