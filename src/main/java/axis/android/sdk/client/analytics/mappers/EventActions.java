/*
 * Factory for the seven per-category event mappers, all built on the injected AnalyticsModel and
 * AnalyticsDataMapper. Each getter constructs a new mapper on every call, so a caller that wants
 * one instance per category must keep the result, as AnalyticsEventMapper does in its constructor.
 */
package axis.android.sdk.client.analytics.mappers;

import axis.android.sdk.client.analytics.AnalyticsModel;
import axis.android.sdk.client.analytics.mappers.event.AppEventMapper;
import axis.android.sdk.client.analytics.mappers.event.BrowseEventMapper;
import axis.android.sdk.client.analytics.mappers.event.CustomEventMapper;
import axis.android.sdk.client.analytics.mappers.event.ErrorEventMapper;
import axis.android.sdk.client.analytics.mappers.event.ItemsEventMapper;
import axis.android.sdk.client.analytics.mappers.event.PlaybackEventMapper;
import axis.android.sdk.client.analytics.mappers.event.UserEventMapper;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Event actions that include all the different event mappers.
 */
@Singleton
public class EventActions {
    private final AnalyticsModel analyticsModel;
    private final AnalyticsDataMapper analyticsDataMapper;

    /**
     * Both collaborators are passed unchanged to every mapper created here, so all of them send
     * payloads to and read caches from the same model instance.
     */
    @Inject
    public EventActions(AnalyticsModel analyticsModel, AnalyticsDataMapper analyticsDataMapper) {
        this.analyticsModel = analyticsModel;
        this.analyticsDataMapper = analyticsDataMapper;
    }

    public AppEventMapper getAppEventMapper() {
        return new AppEventMapper(analyticsModel, analyticsDataMapper);
    }

    public BrowseEventMapper getBrowseEventMapper() {
        return new BrowseEventMapper(analyticsModel, analyticsDataMapper);
    }

    public ItemsEventMapper getItemsEventMapper() {
        return new ItemsEventMapper(analyticsModel, analyticsDataMapper);
    }

    public PlaybackEventMapper getPlaybackEventMapper() {
        return new PlaybackEventMapper(analyticsModel, analyticsDataMapper);
    }

    public UserEventMapper getUserEventMapper() {
        return new UserEventMapper(analyticsModel, analyticsDataMapper);
    }

    public ErrorEventMapper getErrorEventMapper() {
        return new ErrorEventMapper(analyticsModel, analyticsDataMapper);
    }

    public CustomEventMapper getCustomEventMapper() {
        return new CustomEventMapper(analyticsModel, analyticsDataMapper);
    }
}
