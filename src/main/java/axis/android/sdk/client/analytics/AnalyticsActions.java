/*
 * Records analytics from the UI. Each public method builds an event with AnalyticsEventMapper or a
 * mapper use case and passes it to trackEvent, which forwards it to AnalyticsService under this
 * object's lock. Two pieces of state are kept here. The last reported throwable is used to drop
 * repeated error events. The video initialisation timestamp is what playback events measure their
 * wait interval from, so setVideoInitializedTime should run before playback events whose wait time
 * matters.
 */
package axis.android.sdk.client.analytics;

import axis.android.sdk.analytics.event.AnalyticsEvent;
import axis.android.sdk.analytics.event.AppEvent;
import axis.android.sdk.analytics.event.BrowseEvent;
import axis.android.sdk.analytics.event.ItemEvent;
import axis.android.sdk.analytics.event.PlaybackEvent;
import axis.android.sdk.analytics.event.UserEvent;
import axis.android.sdk.analytics.event.item.StaticItemEvent;
import axis.android.sdk.analytics.model.browse.LocalPagePayload;
import axis.android.sdk.analytics.model.item.StaticItemPayload;
import axis.android.sdk.client.analytics.mappers.AnalyticsEventMapper;
import axis.android.sdk.client.analytics.model.ErrorUiModel;
import axis.android.sdk.client.analytics.usecases.browse.LocalPageViewedEventMapperUseCase;
import axis.android.sdk.client.analytics.usecases.item.StaticItemEventMapperUserCase;
import axis.android.sdk.common.log.AxisLogger;
import axis.android.sdk.common.util.TimeUtils;

import javax.inject.Singleton;

/**
 * Contains all analytics methods. This class is interacting with analytics model to resolve the
 * logic.
 */

@Singleton
public class AnalyticsActions {

    private final AnalyticsService analyticsService;
    private final AnalyticsModel analyticsModel;
    private final AnalyticsEventMapper analyticsEventMapper;
    private final StaticItemEventMapperUserCase staticItemEventMapperUseCase;
    private final LocalPageViewedEventMapperUseCase localPageViewedEventMapperUseCase;

    /**
     * The last error that was reported. It is compared by reference, so a new Throwable instance
     * with the same message still counts as a new error.
     */
    private Throwable previousThrowable;
    /**
     * Stays 0 until setVideoInitializedTime is called.
     */
    private long videoInitialisedTimestamp;

    public AnalyticsActions(AnalyticsService analyticsService, AnalyticsModel analyticsModel,
                            AnalyticsEventMapper analyticsEventMapper,
                            LocalPageViewedEventMapperUseCase localPageViewedEventMapperUseCase,
                            StaticItemEventMapperUserCase staticItemEventMapperUseCase) {
        this.analyticsService = analyticsService;
        this.analyticsModel = analyticsModel;
        this.analyticsEventMapper = analyticsEventMapper;
        this.localPageViewedEventMapperUseCase = localPageViewedEventMapperUseCase;
        this.staticItemEventMapperUseCase = staticItemEventMapperUseCase;
    }

    public void createAppEvent(AppEvent.Type type) {
        trackEvent(analyticsEventMapper.addEvent(type));
    }

    public void createBrowseEvent(BrowseEvent.Type type, AnalyticsUiModel analyticsUiModel) {
        trackEvent(analyticsEventMapper.addBrowseEvent(type, analyticsUiModel));
    }

    public void createItemEvent(ItemEvent.Type type, AnalyticsUiModel analyticsUiModel) {
        trackEvent(analyticsEventMapper.addItemEvent(type, analyticsUiModel));
    }

    public void setCampaignId(String campaignId) {
        trackEvent(analyticsEventMapper.setCampaignId(campaignId));
    }

    /**
     * This method is creating playbackEvent. If the page route doesn't exist,
     * the event will not be sent
     *
     * @param type               playback event type.
     * @param analyticsUiModel   analyticsUiModel which is passed to analytics event.
     */
    public void createPlaybackEvent(PlaybackEvent.Type type, AnalyticsUiModel analyticsUiModel) {
        // With no page route the mapper is never called, so no event is built or sent.
        if (analyticsUiModel.getPageRoute() != null) {
            // The wait interval is computed when the event is created, not when playback starts.
            trackEvent(analyticsEventMapper
                    .addPlaybackEvent(type, analyticsUiModel, getWaitTimeInterval()));
        }
    }

    public void sendLocalPageViewEvent(LocalPagePayload localPagePayload) {
        trackEvent(localPageViewedEventMapperUseCase.invoke(localPagePayload));
    }

    public void sendStaticItemClickedEvent(StaticItemPayload staticItemPayload) {
        trackEvent(staticItemEventMapperUseCase.invoke(staticItemPayload,
                StaticItemEvent.Type.ITEM_CLICKED));
    }

    public void sendStaticItemFocusedEvent(StaticItemPayload staticItemPayload) {
        trackEvent(staticItemEventMapperUseCase.invoke(staticItemPayload,
                StaticItemEvent.Type.ITEM_FOCUSED));
    }

    public void createErrorEvent(AnalyticsUiModel analyticsUiModel) {
        // Drops only consecutive repeats of the same instance. Starting from null: E1 is reported
        // and stored, E1 again is skipped, E2 is reported. A null throwable while nothing has been
        // stored yet is skipped as well.
        if (previousThrowable != analyticsUiModel.getThrowable()) {
            trackEvent(analyticsEventMapper.addErrorEvent(analyticsUiModel));
            previousThrowable = analyticsUiModel.getThrowable();
        }
    }

    public void createErrorEvent(ErrorUiModel errorUiModel) {
        // This overload also refuses null throwables outright, so a null can never replace the
        // stored error.
        if (errorUiModel.getThrowable() != null && previousThrowable != errorUiModel.getThrowable()) {
            trackEvent(analyticsEventMapper.addErrorEvent(errorUiModel));
            previousThrowable = errorUiModel.getThrowable();
        }
    }

    public void createUserEvent(UserEvent.Type type, AnalyticsUiModel analyticsUiModel) {
        trackEvent(analyticsEventMapper.addUserEvent(type, analyticsUiModel));
    }

    public void resetSearchCache() {
        // Only clears the model's search deque; no event is sent.
        analyticsModel.clearSearchCache();
    }

    public void setVideoInitializedTime(long videoInitialisedTime) {
        videoInitialisedTimestamp = videoInitialisedTime;
    }

    /**
     * Synchronized so that events from concurrent callers are handed to the service one at a time.
     */
    private synchronized void trackEvent(AnalyticsEvent analyticsEvent) {
        analyticsService.trackEvent(analyticsEvent);
    }

    /**
     * Logs a fixed message; the throwable's details are not included.
     */
    private static void logTrackEventFailure(Throwable throwable) throws Exception {
        AxisLogger.instance().e("Analytics trigger event failed");
    }

    private long getWaitTimeInterval() {
        // Elapsed interval measured from the stored initialisation timestamp by TimeUtils.
        return TimeUtils.getInterval(videoInitialisedTimestamp);
    }
}
